/*
 * Checks that list rows and indices reach packaged asset pages. A row of ProgramListActivity
 * starts ProgramSolution with "U" set to the row, and ProgramSolution loads pages[U] plus ".html".
 * ForAboutfaqutilityremActivity maps U from 0 to 5 onto six fixed pages. shownAsset cuts the asset
 * prefix off the WebView's last URL and opens the file to prove the app holds it.
 */
package com.torlaria.cppprowess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramsAndPagesTest {

    /** The page an activity's WebView shows, after checking that the app holds it. */
    static String shownAsset(Activity activity, int webView) throws Exception {
        String url = shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
        // Assumes the URL starts with CPPTutorialsTest.ASSETS; only that prefix's length is used
        // to cut it.
        String asset = url.substring(CPPTutorialsTest.ASSETS.length());
        activity.getAssets().open(asset).close();
        return asset;
    }

    @Test
    public void eachProgramRowOpensItsOwnPage() throws Exception {
        ProgramListActivity list = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.listView2);
        assertEquals(16, lv.getAdapter().getCount());
        // A ProgramSolution made with new and never started, used only to read its pages array.
        String[] pages = new ProgramSolution().pages;
        for (int row = 0; row < 16; row++) {
            lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
            Intent it = shadowOf(list).getNextStartedActivity();
            assertEquals(ProgramSolution.class.getName(), it.getComponent().getClassName());
            assertEquals(row, it.getIntExtra("U", -1));
            Activity solution = Robolectric.buildActivity(ProgramSolution.class, it).setup().get();
            assertEquals(pages[row] + ".html", shownAsset(solution, R.id.webView));
        }
    }

    static String page(Intent it) throws Exception {
        return shownAsset(Robolectric.buildActivity(ForAboutfaqutilityremActivity.class, it).setup().get(), R.id.webView2);
    }

    @Test
    public void eachHelpPageOpensByItsIndex() throws Exception {
        String[] expected = {"help.html", "C++Quiz.htm", "UtilityCodes.html", "RememberC.html", "FAQ.html", "about-app.html"};
        for (int u = 0; u < 6; u++)
            assertEquals(expected[u], page(new Intent().putExtra("U", u)));
        // An intent without "U" falls back to the help page, the page for index 0.
        assertEquals("help.html", page(new Intent().putExtra("other", 3)));
    }
}

package com.torlaria.cppprowess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CPPTutorialsTest {

    static final String ASSETS = "file:///android_asset/";

    /**
     * JUnit makes a new instance for every test, so each test starts on the first page with an
     * empty history.
     */
    CPPTutorials tutorials = Robolectric.buildActivity(CPPTutorials.class).setup().get();
    /**
     * Cast to MenuBuilder so items can be performed directly instead of tapped.
     */
    MenuBuilder drawerMenu = (MenuBuilder) ((NavigationView) tutorials.findViewById(R.id.nav_view)).getMenu();

    String shownPage() {
        // Robolectric only records the last URL handed to the WebView; nothing is rendered, so
        // this is what the activity asked to show.
        return shadowOf((WebView) tutorials.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    String subtitle() {
        return tutorials.getSupportActionBar().getSubtitle().toString();
    }

    void pick(int id) {
        drawerMenu.performIdentifierAction(id, 0);
    }

    @Test
    public void startsOnTheIntroductionAndKeepsLinksInTheWebView() {
        assertEquals(ASSETS + "1.introduction-of-c++.html", shownPage());
        assertEquals("Introduction of C++", subtitle());
        WebView wv = tutorials.findViewById(R.id.webView);
        // True means the activity handled the link itself, and the next assert shows it loaded the
        // link into the same WebView.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, ASSETS + "14.cpp-arrays.html"));
        assertEquals(ASSETS + "14.cpp-arrays.html", shownPage());
    }

    @Test
    public void backWalksTheHistoryOfTheCommentExample() {
        pick(R.id.pointers);
        assertEquals(ASSETS + "13.cpp-pointers.html", shownPage());
        assertEquals("Pointers", subtitle());
        pick(R.id.arrays);
        // The backs below expect Arrays and then the introduction, so picking Pointers again must
        // drop its earlier place in the history rather than add a second entry.
        pick(R.id.pointers);
        tutorials.onBackPressed();
        assertEquals("Arrays", subtitle());
        assertEquals(ASSETS + "14.cpp-arrays.html", shownPage());
        tutorials.onBackPressed();
        assertEquals("Introduction of C++", subtitle());
        assertEquals(ASSETS + "1.introduction-of-c++.html", shownPage());
        assertFalse(tutorials.isFinishing());
        // The introduction is the bottom of the history, so this back finishes the activity.
        tutorials.onBackPressed();
        assertTrue(tutorials.isFinishing());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        DrawerLayout drawer = tutorials.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        tutorials.onBackPressed();
        // The drawer slides shut: let its animation run out.
        shadowOf(tutorials.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll makes the drawer catch up with the advanced clock, and idle runs anything
        // that posted.
        drawer.computeScroll();
        shadowOf(tutorials.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back was spent on closing the drawer; only the next one, with the drawer shut,
        // finishes the activity.
        assertFalse(tutorials.isFinishing());
        tutorials.onBackPressed();
        assertTrue(tutorials.isFinishing());
    }

    @Test
    public void everyDrawerItemShowsAnAssetThatBackFindsAgainByItsTitle() throws Exception {
        // Item 0 is left out. Every other item is shown, covered by picking the introduction, and
        // then found again by one back press with the same title and URL.
        for (int i = 1; i < drawerMenu.size(); i++) {
            MenuItem item = drawerMenu.getItem(i);
            drawerMenu.performItemAction(item, 0);
            String page = shownPage();
            assertEquals(item.getTitle(), subtitle());
            // Opening and closing the asset throws IOException when the file named by the URL is
            // not among the app's assets.
            tutorials.getAssets().open(page.substring(ASSETS.length())).close();
            pick(R.id.introduction_of_cpp);
            tutorials.onBackPressed();
            assertEquals(item.getTitle(), subtitle());
            assertEquals(item.getTitle().toString(), page, shownPage());
        }
    }

    /** Picks an options item of a fresh CPPTutorials, as a tap in the toolbar's overflow does. */
    static CPPTutorials choose(int id) throws Exception {
        CPPTutorials activity = Robolectric.buildActivity(CPPTutorials.class).setup().get();
        // Runs what setup posted to the main looper before the toolbar's menu is read.
        shadowOf(activity.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // getOptionalIconsVisible is not public, so reflection reads whether the menu shows icons
        // in the overflow. The asserts need both that flag and an icon on the chosen item.
        Method iconsShown = MenuBuilder.class.getDeclaredMethod("getOptionalIconsVisible");
        iconsShown.setAccessible(true);
        assertTrue((Boolean) iconsShown.invoke(menu));
        assertNotNull(menu.findItem(id).getIcon());
        menu.performIdentifierAction(id, 0);
        return activity;
    }

    static Intent started(int id) throws Exception {
        // The intent the chosen item passed to startActivity, or null if it started none.
        return shadowOf(choose(id)).getNextStartedActivity();
    }

    @Test
    public void optionsItemsDoTheirJobs() throws Exception {
        String store = "https://play.google.com/store/apps/details?id=com.torlaria.";
        // item1 and item6 open store web pages for two apps, item5 uses the market scheme, and
        // item2 wraps an ACTION_SEND of the store link in a chooser.
        Intent rate = started(R.id.item1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store + "cppprowess", rate.getDataString());
        assertEquals(store + "cprowess", started(R.id.item6).getDataString());
        assertEquals("market://details?id=com.torlaria.cppprowess", started(R.id.item5).getDataString());
        Intent chooser = started(R.id.item2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store + "cppprowess", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MarketingPage.class.getName(), started(R.id.item4).getComponent().getClassName());
        // item3 and item7 both finish the activity.
        assertTrue(choose(R.id.item3).isFinishing());
        assertTrue(choose(R.id.item7).isFinishing());
    }
}

/*
 * Checks the home screen's routing. tap starts MainActivity with the package's launch intent and
 * clicks one row. The test expects rows 0 and 1 to open their own screens, and rows 2 to 7 to open
 * ForAboutfaqutilityremActivity with "U" equal to the row minus two.
 */
package com.torlaria.cppprowess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does and taps a row of the home screen. */
    static Intent tap(int row) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torlaria.cppprowess");
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ListView lv = home.findViewById(R.id.listView1);
        // performItemClick needs a row view, so one is made from the adapter. Position and id are
        // both the row, and MainActivity's listener reads only the position.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        // Every call builds a fresh activity, so this is the one intent started by that tap.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherRowsOpenTheirScreens() {
        assertEquals(CPPTutorials.class.getName(), tap(0).getComponent().getClassName());
        assertEquals(ProgramListActivity.class.getName(), tap(1).getComponent().getClassName());
        for (int row = 2; row < 8; row++) {
            Intent page = tap(row);
            assertEquals(ForAboutfaqutilityremActivity.class.getName(), page.getComponent().getClassName());
            // The default -1 shows up if "U" is missing; for example, row 5 must give 3.
            assertEquals(row - 2, page.getIntExtra("U", -1));
        }
    }
}

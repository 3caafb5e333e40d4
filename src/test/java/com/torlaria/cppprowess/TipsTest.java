/*
 * Checks that the floating action button of CPPTutorials, ProgramListActivity and ProgramSolution
 * each shows a Snackbar whose text is one of Util.tips. The helper clicks the button, runs the
 * main looper so the Snackbar appears, and reads its text through the design library's view id.
 */
package com.torlaria.cppprowess;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    static void assertFabShowsATip(Activity activity) {
        activity.findViewById(R.id.fab).performClick();
        shadowOf(activity.getMainLooper()).idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertTrue(Arrays.asList(Util.tips).contains(text.getText().toString()));
    }

    @Test
    public void eachFabShowsATip() {
        assertFabShowsATip(Robolectric.buildActivity(CPPTutorials.class).setup().get());
        assertFabShowsATip(Robolectric.buildActivity(ProgramListActivity.class).setup().get());
        // ProgramSolution is given "U" 0, a valid program index, so it has a page to load.
        Intent program = new Intent().putExtra("U", 0);
        assertFabShowsATip(Robolectric.buildActivity(ProgramSolution.class, program).setup().get());
    }
}

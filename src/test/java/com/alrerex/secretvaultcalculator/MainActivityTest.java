/*
 * Checks the home screen's first state and its two ways out: after a full launch the action bar
 * and both vault buttons are visible, and each button starts its own vault activity.
 */
package com.alrerex.secretvaultcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alrerex.secretvaultcalculator.audio.AudioActivity;
import com.alrerex.secretvaultcalculator.viewimage.viewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android's launcher would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothVaultsAndEachButtonOpensOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.getSupportActionBar().isShowing());
        View images = main.findViewById(R.id.images);
        View audio = main.findViewById(R.id.audio);
        assertTrue(images.isShown() && audio.isShown());

        // Each click's intent is read before the next click, because getNextStartedActivity
        // removes the intent it returns.
        images.performClick();
        assertEquals(viewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        audio.performClick();
        assertEquals(AudioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

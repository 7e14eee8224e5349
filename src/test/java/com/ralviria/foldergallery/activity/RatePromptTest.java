/*
 * Checks the rate prompt that the studio shows after an export. openAfterExport opens
 * StudioActivity with EXTRA_FROM_VIDEO set and waits for queued work, and dialog finds a shown
 * dialog fragment by its tag. The test sets the show step to 2 and expects no prompt on the first
 * opening and a prompt on the second. It then clicks through both dialogs to the store intent and
 * checks that the saved rate time keeps the prompt away until that time is more than thirty days
 * old.
 */
package com.ralviria.foldergallery.activity;

import static com.ralviria.foldergallery.TestHelpers.idle;
import static com.ralviria.foldergallery.TestHelpers.resetPreferenceHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.PrefsHelper;
import com.ralviria.foldergallery.util.VideoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to move the saved rate time back by
     * days.
     */
    private static final long DAY_MS = 86_400_000L;

    @Before
    public void setUp() throws Exception {
        // Preferences are cleared before each test so the opening count and the rate time start
        // empty.
        resetPreferenceHelper();
    }

    /** The studio as the export's done screen opens it. */
    private static StudioActivity openAfterExport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioActivity.class)
                .putExtra(StudioActivity.EXTRA_FROM_VIDEO, true);
        StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, intent).setup().get();
        idle();
        return studio;
    }

    private static DialogFragment dialog(StudioActivity studio, String tag) {
        // Returns null when no fragment has this tag, which the assertNull checks rely on.
        return (DialogFragment) studio.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void showsOnTheCountedStepOpensTheStoreAndWaitsThirtyDays() {
        // With the step at 2, the first opening after an export shows nothing and the second shows
        // RateDialog.
        VideoUtils.INSTANCE.setStepShowRate(RuntimeEnvironment.getApplication(), 2);
        assertNull(dialog(openAfterExport(), "RateDialog"));

        StudioActivity studio = openAfterExport();
        dialog(studio, "RateDialog").requireView().findViewById(R.id.btn_ok).performClick();
        idle();
        dialog(studio, "SimpleRateDialog").requireView().findViewById(R.id.btn_ok).performClick();
        idle();
        Intent store = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + studio.getPackageName(), store.getDataString());
        // Any positive value under this key shows that pressing OK in the second dialog recorded a
        // rate time.
        long rated = PrefsHelper.getLong2(studio, "last_time_rate_app");
        assertTrue(rated > 0);

        assertNull(dialog(openAfterExport(), "RateDialog"));

        // Moves the saved time back 31 days (rated − 2,678,400,000 ms), which is past the
        // thirty-day wait, so the next opening shows the prompt again.
        PrefsHelper.putLong2(studio, "last_time_rate_app", rated - 31 * DAY_MS);
        assertNotNull(dialog(openAfterExport(), "RateDialog"));
    }
}

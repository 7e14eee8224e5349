/*
 * Checks where the splash screen leads. With no saved language, it opens the language screen in
 * setup mode, and Apply there saves a language and opens the main screen. Once a language is
 * saved, the splash goes straight to the main screen. Each step builds the next activity from the
 * intent the previous one started.
 */
package com.ralviria.foldergallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.MainActivity;
import com.ralviria.foldergallery.activity.SelectLanguageActivity;
import com.ralviria.foldergallery.activity.SplashActivity;
import com.ralviria.foldergallery.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /** Starts the splash and lets its start sequence run; returns the screen it opens. */
    private static Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ten seconds of virtual time lets the splash's delayed steps run; the splash must then be
        // finishing and have started exactly the screen that is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughTheLanguageScreenToTheMainScreen() {
        Intent language = runSplash();
        assertEquals(SelectLanguageActivity.class.getName(), language.getComponent().getClassName());
        // The extra marks the first-run setup, as opposed to opening the language screen later.
        assertTrue(language.getBooleanExtra("key_setup_language", false));

        SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class, language)
                .setup().get();
        screen.findViewById(R.id.btn_apply).performClick();
        // Runs the work the click posted, so the next activity has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        // The click must have stored a language; a later run of the splash reads this to skip the
        // language screen.
        assertTrue(PrefsHelper.getPrefs(context).contains("key_language"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(home.findViewById(R.id.btnCreateVideo).isShown());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        // A saved language is what turns the first-run path into the direct path.
        PrefsHelper.saveLanguage(RuntimeEnvironment.getApplication(), "fr");
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

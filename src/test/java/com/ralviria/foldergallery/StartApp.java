/*
 * Walks the app's start chain one screen at a time. start() resolves the launcher activity and
 * builds each screen from the intent the previous screen started. It advances the main looper so
 * that timed steps run, then prints the screen through print(), which gathers texts with the
 * recursive collect(). The walk ends when a screen starts nothing, even after Apply is pressed, or
 * after ten screens.
 */
package com.ralviria.foldergallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.photo.video.editor.slideshow.videomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: opens the manifest's launcher activity under Robolectric, lets the
 * start sequence run and prints each screen it reaches with its visible texts. Where a screen
 * waits for the user, it presses that screen's confirm button (Apply on the language screen).
 * Not part of the test run (surefire excludes it); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Limiting the query to the app's own package keeps other apps' launchers out;
        // setClassName later fills in the component from the match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // found.get(0) needs at least one launcher match; an empty list throws
        // IndexOutOfBoundsException before any screen is built.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(RuntimeEnvironment.getApplication(),
                found.get(0).activityInfo.name);
        // The cap of ten stops the loop if screens keep starting one another.
        for (int screens = 0; next != null && screens < 10; screens++) {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Ten seconds of virtual looper time lets delayed posts, such as a splash timer, fire
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            print(activity);
            next = shadowOf(activity).getNextStartedActivity();
            View confirm = activity.findViewById(R.id.btn_apply);
            // Apply is pressed only on a screen that started nothing by itself; without a
            // btn_apply view, a null next ends the loop.
            if (next == null && confirm != null) {
                System.out.println("  (presses Apply)");
                confirm.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and their whole subtrees are skipped, so only visible texts are printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

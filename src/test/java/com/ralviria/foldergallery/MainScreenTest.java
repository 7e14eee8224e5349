/*
 * Robolectric tests drive the home screen and the language screen it opens: media buttons ask for
 * media permissions and open the photo picker or the video editor only when granted, settings
 * items start share, rate and feedback intents, back shows a quit prompt, and a picked language is
 * confirmed, stored and followed by a restart of home. The helpers read the shadow activity's
 * queue of started intents. A permission request appears in that queue as an
 * ACTION_REQUEST_PERMISSIONS intent, which clickAndAnswer answers through receiveResult as the
 * system dialog would. Each test builds its own MainActivity.
 */
package com.ralviria.foldergallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.activity.EditVideoActivity;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.MainActivity;
import com.ralviria.foldergallery.activity.SelectImageActivity;
import com.ralviria.foldergallery.activity.SelectLanguageActivity;
import com.ralviria.foldergallery.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Idling the main looper runs whatever the settings click posted before the caller clicks a
     * settings item.
     */
    private static MainActivity openSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Each call takes one entry off the started-activity queue and returns null when the click
     * started nothing.
     */
    private static Intent clickAndGetStarted(MainActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Clicks a button that needs media access, with none granted: checks that the screen asks the
     * system for asked, and answers every permission with answer, as the system dialog would.
     */
    private static Intent clickAndAnswer(MainActivity home, int id, int answer, String... asked) {
        home.findViewById(id).performClick();
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(asked,
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // One result per asked permission, all the same; two names answered with PERMISSION_DENIED
        // give {DENIED, DENIED}.
        int[] results = new int[asked.length];
        Arrays.fill(results, answer);
        // The answer is delivered as the activity result of the request intent, carrying the
        // permission names and results in the extras the platform uses.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever the screen started after the answer; null means the button opened nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void mediaButtonsAskAndOpenNothingWhenRefused() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(clickAndAnswer(home, R.id.btnCreateVideo1, PackageManager.PERMISSION_DENIED,
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES"));
        assertNull(clickAndAnswer(home, R.id.btn_edit_video, PackageManager.PERMISSION_DENIED,
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"));
        // The second refusal leaves an AlertDialog; its negative button ends in a toast with
        // msg_need_permission.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.msg_need_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaButtonsOpenTheirScreensOnceGranted() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = clickAndAnswer(home, R.id.btnCreateVideo1, PackageManager.PERMISSION_GRANTED,
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES");
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        Intent edit = clickAndAnswer(home, R.id.btn_edit_video, PackageManager.PERMISSION_GRANTED,
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO");
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        // Each granted button started exactly one screen, so the queue is now empty.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingsShareRateAndFeedbackStartTheirIntents() {
        MainActivity home = openSettings();

        Intent share = clickAndGetStarted(home, R.id.share_us);
        // Share is wrapped in a chooser; the inner ACTION_SEND intent carries text containing the
        // package name.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));

        Intent rate = clickAndGetStarted(home, R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());

        Intent feedback = clickAndGetStarted(home, R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back does not leave at once; it shows a prompt holding btn_quit.
        assertTrue(home.findViewById(R.id.btn_quit).isShown());

        home.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel removes the prompt's views from the activity and keeps it open.
        assertNull(home.findViewById(R.id.btn_quit));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A second back shows the prompt again, and quit finishes the activity.
        home.findViewById(R.id.btn_quit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageFromSettingsSearchesAndAsksBeforeRestarting() {
        MainActivity home = openSettings();
        Intent open = clickAndGetStarted(home, R.id.language);
        assertEquals(SelectLanguageActivity.class.getName(), open.getComponent().getClassName());

        SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class, open)
                .setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_back).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rv_language);
        EditText search = screen.findViewById(R.id.edt_search);

        // Each idleFor(300 ms) lets posted or delayed filtering run before the row count and the
        // empty label are read; "SPAN" leaves one row and "zzz" none.
        search.setText("SPAN");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        search.setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Measuring and laying the list out at 480 x 2000 binds its rows, so a holder exists for
        // position 3 of the full, unfiltered list.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        screen.findViewById(R.id.btn_apply).performClick();
        // Apply alone starts nothing; the restart waits for the confirmation dialog's positive
        // button.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, and the stored language is entries_list_language[3], the
        // code of the row clicked.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        String[] codes = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.entries_list_language);
        assertEquals(codes[3], PrefsHelper.getLanguage(RuntimeEnvironment.getApplication()));
    }
}

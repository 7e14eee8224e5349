/*
 * Drives the export from a progress screen. The extras PreviewActivity put on the intent are
 * forwarded whole to CreateVideoService. Progress comes from mobile-ffmpeg's statistics callback,
 * measured against the duration extra. The outcome returns as one of four broadcast actions, and
 * each of them ends the screen. Cancelling goes the other way, as an ACTION_CANCEL_VIDEO
 * broadcast. The receiver and the callback are both set in onCreate and both undone in onDestroy.
 */
package com.ralviria.foldergallery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arthenica.mobileffmpeg.Config;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.service.CreateVideoService;
import com.ralviria.foldergallery.util.VideoUtils2;

import app.binding.ActivityProgressBinding;
import app.binding.DialogStopExportBinding;

/**
 * Starts CreateVideoService with this screen's extras (those of CreateVideoService and the video's
 * duration, "extra_video_duration_v2") and shows how far ffmpeg has got into the video. Cancel or
 * back asks first, then stops the creation. Done: the studio opens with the new video; failed or
 * too little space: says so and goes back to the preview.
 */
public class ProgressActivity extends BaseActivity {
    private ActivityProgressBinding binding;
    /**
     * Expected video length in ms; 0 turns progress updates off.
     */
    private long durationMs;
    private AlertDialog stopDialog;

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onResult(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.making_process);
        durationMs = getIntent().getLongExtra(VideoUtils2.EXTRA_VIDEO_DURATION, 0L);
        binding.progressBar.setMax(100);
        showProgress(0);
        binding.cancel.setOnClickListener(v -> askStop());

        IntentFilter filter = new IntentFilter(VideoUtils2.ACTION_FINISH_CREATE);
        filter.addAction(VideoUtils2.ACTION_FAILED_CREATE_VIDEO);
        filter.addAction(VideoUtils2.ACTION_NOT_ENOUGH_SPACE);
        filter.addAction(VideoUtils2.ACTION_FAIL_STOP_SERVICE);
        registerReceiver(resultReceiver, filter);
        // Clears statistics left from an earlier run, so the bar does not start from that run's
        // time.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {
            if (durationMs > 0) {
                // Percentage of the duration written so far, capped at 100: 4500 ms of 10000 gives
                // 45. The guard avoids dividing by zero.
                showProgress((int) Math.min(100, statistics.getTime() * 100L / durationMs));
            }
        });
        // Only on first creation; a recreated screen keeps following the service already running
        // instead of starting it again.
        if (savedInstanceState == null) {
            startService(new Intent(this, CreateVideoService.class).putExtras(getIntent()));
        }
    }

    private void showProgress(int percent) {
        binding.progressBar.setProgress(percent);
        binding.progressText.setText(percent + "%");
    }

    private void askStop() {
        DialogStopExportBinding dialogBinding = DialogStopExportBinding.inflate(getLayoutInflater());
        // No ad is shown in the dialog.
        dialogBinding.adView.setVisibility(View.GONE);
        dialogBinding.messageText.setText(R.string.do_you_want_to_stop_export_video);
        dialogBinding.okText.setText(R.string.stop_export);
        dialogBinding.cancelText.setText(R.string.cancel);
        stopDialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.cancelText.setOnClickListener(v -> stopDialog.dismiss());
        dialogBinding.okText.setOnClickListener(v -> {
            stopDialog.dismiss();
            // Limited to this app's package, so only its own receivers get the cancel.
            sendBroadcast(new Intent(VideoUtils2.ACTION_CANCEL_VIDEO).setPackage(getPackageName()));
        });
        stopDialog.show();
    }

    private void onResult(Intent intent) {
        String action = intent.getAction();
        if (VideoUtils2.ACTION_FINISH_CREATE.equals(action)) {
            showProgress(100);
            Intent studio = new Intent(this, StudioActivity.class);
            studio.putExtra(StudioActivity.EXTRA_FROM_VIDEO, true);
            startActivity(studio);
        } else if (VideoUtils2.ACTION_NOT_ENOUGH_SPACE.equals(action)) {
            Toast.makeText(this, R.string.not_enough_space, Toast.LENGTH_LONG).show();
        } else if (VideoUtils2.ACTION_FAILED_CREATE_VIDEO.equals(action)) {
            Toast.makeText(this, R.string.exporting_video_has_failed, Toast.LENGTH_LONG).show();
        }
        // Each of the four actions ends this screen; ACTION_FAIL_STOP_SERVICE does so without a
        // message.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it asks first, as Cancel does.
        askStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed so that a dialog still showing does not outlive the activity's window.
        if (stopDialog != null) {
            stopDialog.dismiss();
        }
        // Cleared so ffmpeg's statistics no longer reach this screen's views.
        Config.enableStatisticsCallback(null);
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
}

package com.daasuu.gpuv.player;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daasuu.gpuv.composer.FillMode;
import com.daasuu.gpuv.composer.IBackgroundComposer;
import com.google.android.exoplayer2.ExoPlayer;

import effect.EffectFilter;

/**
 * Stand-in for GPUVideo-android's GL preview view (an OpenGL renderer, which cannot run here).
 * It is a plain frame with a SurfaceView that shows the ExoPlayer picture as it is: the effect
 * filter, fill mode and background are kept but not drawn.
 */
public class GPUPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private ExoPlayer player;
    private EffectFilter filter;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private IBackgroundComposer background;

    public GPUPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GPUPlayerView setSimpleExoPlayer(ExoPlayer player) {
        if (this.player != null) {
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        return this;
    }

    public void setGlFilter(EffectFilter filter) {
        this.filter = filter;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setBg(IBackgroundComposer background) {
        this.background = background;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The GL view resumes its renderer here; the plain view has none. */
    public void onResume() {
    }

    /** The GL view pauses its renderer here; the plain view has none. */
    public void pausePreview() {
    }

    public void releasePlayerView() {
        setSimpleExoPlayer(null);
    }
}

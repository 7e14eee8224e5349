/*
 * Builds ExoPlayer media sources and a track-selection factory for local video playback. Every
 * source is a ProgressiveMediaSource that reads bytes through the FileDataSource factory made by
 * createFileDataSourceFactory. The variants differ in three ways: whether they take a Uri or a
 * file path, whether constant-bitrate seeking is on, and whether a ClippingMediaSource wraps the
 * result. Only createUriSourceWithSeeking passes its URI to MediaUriChecker before building the
 * source.
 */
package com.elmerio.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import media.MediaUriChecker
import p5.FactoryMethod
import java.io.File

object VideoMediaSources {
    const val USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; rv:91.0) Gecko/20100101 Firefox/91.0"

    @JvmStatic
    @FactoryMethod
    fun createUriSourceWithSeeking(context: Context, mediaUri: Uri): MediaSource {
        // The check runs before any ExoPlayer object is built, so anything it throws stops
        // creation here.
        MediaUriChecker.check(context, mediaUri)
        // Constant-bitrate seeking lets the extractor seek in files without a seek index by
        // estimating byte offsets from the bitrate. The variants without "WithSeeking" leave it
        // off.
        val extractorsFactory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        return ProgressiveMediaSource.Factory(createFileDataSourceFactory(), extractorsFactory)
                .createMediaSource(MediaItem.fromUri(mediaUri))
    }

    @JvmStatic
    @FactoryMethod
    fun createUriSource(mediaUri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(createFileDataSourceFactory())
                .createMediaSource(MediaItem.fromUri(mediaUri))
    }

    @JvmStatic
    @FactoryMethod
    fun createFileSourceWithSeeking(path: String): MediaSource {
        val extractorsFactory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        return ProgressiveMediaSource.Factory(createFileDataSourceFactory(), extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(path))))
    }

    @JvmStatic
    @FactoryMethod
    fun createClippedFileSource(path: String, startMs: Long, endMs: Long, clip: Boolean): MediaSource {
        // Clipping applies only when clip is set and the range is non-empty. Equal or reversed
        // bounds, such as 5000 and 5000, give the whole file with seeking still enabled.
        return if (startMs < endMs && clip) {
            val progressiveMediaSource = ProgressiveMediaSource.Factory(createFileDataSourceFactory(), DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                    .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(path))))
            // ClippingMediaSource takes microseconds, so the millisecond bounds are multiplied by
            // 1000. For example, startMs 1500 becomes 1,500,000.
            ClippingMediaSource(progressiveMediaSource, 1000L * startMs, 1000L * endMs)
        } else ProgressiveMediaSource.Factory(createFileDataSourceFactory(), DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(path))))
    }

    @JvmStatic
    @FactoryMethod
    fun createFileSource(path: String): MediaSource {
        return ProgressiveMediaSource.Factory(createFileDataSourceFactory())
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(path))))
    }

    /**
     * FileDataSource opens the URI's path as a local file, so every source built here can read
     * only file-system media.
     */
    private fun createFileDataSourceFactory(): DataSource.Factory {
        return FileDataSource.Factory()
    }

    @JvmStatic
    @FactoryMethod
    fun createAdaptiveTrackSelectionFactory(): ExoTrackSelection.Factory {
        // In ExoPlayer's argument order, quality rises only after 1 s of buffer and may drop while
        // up to 25 s is buffered. At least 25 s is retained after a discard, and 70% of measured
        // bandwidth is used as the estimate.
        return AdaptiveTrackSelection.Factory(1000, 25000, 25000, 0.7f)
    }
}

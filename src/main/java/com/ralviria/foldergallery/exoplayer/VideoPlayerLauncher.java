/*
 * Builds and sends the intent that opens EPlayerActivity, collecting a title and a media source
 * through chained setters before start is called. A Uri, whether set directly or built from a file
 * path, takes precedence over a URL, and start puts only one of the two source extras.
 */
package com.ralviria.foldergallery.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class VideoPlayerLauncher {
    private String title = null;
    private String url = null;
    private Uri uri = null;
    private final Context context;

    public VideoPlayerLauncher(Context context) {
        this.context = context;
    }

    public void start() {
        Intent startIntent = new Intent(context, EPlayerActivity.class);
        startIntent.putExtra(EPlayerActivity.VIDEO_TITLE_EXTRA, title);
        if (uri == null) {
            startIntent.putExtra(EPlayerActivity.VIDEO_URL_EXTRA, url);
        } else {
            startIntent.putExtra(EPlayerActivity.VIDEO_URI_EXTRA, uri);
        }
        context.startActivity(startIntent);
    }

    /**
     * setUri and setFilePath share one field, so whichever is called last wins.
     */
    public VideoPlayerLauncher setFilePath(String filePath) {
        this.uri = Uri.fromFile(new File(filePath));
        return this;
    }

    public VideoPlayerLauncher setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoPlayerLauncher setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public VideoPlayerLauncher setUrl(String url) {
        this.url = url;
        return this;
    }
}

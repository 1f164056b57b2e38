/*
 * Stacks three children in one frame: the video at the bottom, the cover image over it, and a
 * centred play icon on top. Hiding the cover and the icon reveals the video, and the end of a
 * video brings them back. The static weak reference sCurrent points to the one player now playing.
 * startVideo releases the previous player before claiming the slot, and setUp and releaseAllVideos
 * clear it.
 */
package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * Video player on the platform VideoView: setUp gives the address, thumbImageView shows the cover
 * until playing starts, a tap on the cover or startVideo plays it with the system media controls.
 * One video plays at a time; releaseAllVideos stops it. There is no full-screen mode, so
 * backPress has nothing to leave and returns false.
 */
public class MyJzvdStd extends FrameLayout {
    /**
     * The reference is weak so the static field does not keep a closed screen's player alive;
     * get() can return null once that player has been collected.
     */
    private static WeakReference<MyJzvdStd> sCurrent;

    public ImageView thumbImageView;
    private final VideoView videoView;
    private final ImageView startButton;
    private String url;
    private String title;

    public MyJzvdStd(Context context) {
        this(context, null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The cover and the play icon share one listener, so a tap on either starts the video.
        OnClickListener play = v -> startVideo();
        thumbImageView.setOnClickListener(play);
        startButton.setOnClickListener(play);
        MediaController controller = new MediaController(context);
        // The controls are anchored to this frame, so their bar appears over the player.
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(mp -> showCover(true));
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        // The slot is cleared only when it points to this player, so setting up one player does
        // not lose track of another that is still playing.
        if (sCurrent != null && sCurrent.get() == this) {
            sCurrent = null;
        }
        // Stops any playback and shows the cover again, so a reused player shows the new cover
        // instead of the old video.
        release();
    }

    public void startVideo() {
        // With no address nothing happens, and the cover and play icon stay visible.
        if (url == null || url.isEmpty()) {
            return;
        }
        MyJzvdStd current = sCurrent == null ? null : sCurrent.get();
        if (current != null && current != this) {
            // Only one video plays at a time: a different player that is still playing is stopped
            // and shows its cover again.
            current.release();
        }
        // The slot is taken before playback starts, so releaseAllVideos can always reach the
        // player that is running.
        sCurrent = new WeakReference<>(this);
        showCover(false);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void showCover(boolean show) {
        thumbImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        startButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void release() {
        videoView.stopPlayback();
        showCover(true);
    }

    public static void releaseAllVideos() {
        // The weak reference may already be cleared, in which case there is nothing to stop.
        MyJzvdStd current = sCurrent == null ? null : sCurrent.get();
        if (current != null) {
            current.release();
        }
        sCurrent = null;
    }

    public static boolean backPress() {
        return false;
    }
}

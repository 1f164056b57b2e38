// Part of the WN ad SDK, replaced for this project: the video view of its reward-video screen, a
// surface that plays a file with the platform's MediaPlayer. A file that can't be played is
// reported to the error listener, as MediaPlayer reports its own errors.
package com.pelridex.sdk.ad.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    /** The ad being played, for the SDK's reports. */
    public String slotId, uuid, adxInfo;
    public MediaPlayer mediaPlayer;

    private String path;
    private boolean fitXY;
    private int state = STATE_IDLE;
    private float leftVolume = 1.0f, rightVolume = 1.0f;
    private int videoWidth, videoHeight;
    private SurfaceHolder holder;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** The file to play; startPlayback opens it. */
    public void setVideoPath(String path) {
        this.path = path;
    }

    /** Stretch the video over the view, or else keep its shape inside it. */
    public void setFitXY(boolean fitXY) {
        this.fitXY = fitXY;
        requestLayout();
    }

    public int getCurrentState() {
        return state;
    }

    /** Opens the file afresh and plays it once it is prepared. */
    public void startPlayback() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    state = STATE_PLAYING;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    state = STATE_COMPLETED;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return reportError(what, extra);
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    requestLayout();
                }
            });
        } else {
            mediaPlayer.reset();
        }
        state = STATE_PREPARING;
        try {
            mediaPlayer.setDataSource(path);
            if (holder != null) {
                mediaPlayer.setDisplay(holder);
            }
            mediaPlayer.setVolume(leftVolume, rightVolume);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }
    }

    public void pausePlayback() {
        mediaPlayer.pause();
        state = STATE_PAUSED;
    }

    public void resumePlayback() {
        mediaPlayer.start();
        state = STATE_PLAYING;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private boolean reportError(int what, int extra) {
        state = STATE_ERROR;
        return onErrorListener != null && onErrorListener.onError(what, extra);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (!fitXY && videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }
}

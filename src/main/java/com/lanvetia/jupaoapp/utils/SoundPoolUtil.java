/*
 * A lazily created singleton loads one raw sound into a single-stream SoundPool on the system
 * stream and plays it on demand; the first context passed is the one used for loading.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanvetia.jupaoapp.R;

public class SoundPoolUtil {

    private static SoundPoolUtil soundPoolUtil;
    private SoundPool soundPool;
    private int load;

    public static SoundPoolUtil getInstance(Context context) {
        if (soundPoolUtil == null) {
            soundPoolUtil = new SoundPoolUtil(context);
        }

        return soundPoolUtil;
    }

    private SoundPoolUtil(Context context) {
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        load = soundPool.load(context, R.raw.lh, 1);
    }
    public void play() {
        // Plays the loaded sound once at full left and right volume, normal rate, with no loop.
        soundPool.play(load, 1, 1, 0, 0, 1);
    }
}

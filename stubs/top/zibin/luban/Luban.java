package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Small replacement of the Luban image compression library for this project: launch() hands the
 * loaded file on unchanged, onStart then onSuccess, or onError when the file is missing.
 */
public class Luban {

    private File file;
    private OnCompressListener listener;

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener == null) return;
        listener.onStart();
        if (file != null && file.isFile()) {
            listener.onSuccess(file);
        } else {
            listener.onError(new FileNotFoundException(String.valueOf(file)));
        }
    }
}

package top.zibin.luban;

import java.io.File;

/**
 * Small replacement of the Luban library for this project: what a compression reports.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

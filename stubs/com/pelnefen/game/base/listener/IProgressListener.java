// Small replacement of the Leto game SDK's download progress listener for this project: what its
// caller hands in.
package com.pelnefen.game.base.listener;

public interface IProgressListener {

    void onProgressUpdate(long progress, long downloaded, long total);

    void abort();
}

// Small replacement of the Leto game SDK's IO helper for this project: closes streams, skipping
// nulls.
package com.pelnefen.game.base.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    public static void closeAll(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * File helpers that list a directory's plain files by modification time, read a whole file into
 * memory, and delete a file tree depth first.
 */
package org.ox.auth.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileUtil {

    private FileUtil() {
    }

    /** Files in dir last modified from begin to end (milliseconds), inclusive. */
    public static List<File> listFiles(File dir, long begin, long end) {
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, and the result is
        // then an empty list.
        if (files != null) {
            for (File f : files) {
                // Subdirectories are skipped, and both bounds are inclusive, so a file modified
                // exactly at end is kept.
                if (f.isFile() && f.lastModified() >= begin && f.lastModified() <= end) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    public static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream and, with a 4096-byte buffer, never returns 0, so
            // the loop ends only at the end of the file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void delete(File file) {
        // For a plain file listFiles gives null, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because a directory can only be deleted once it is empty.
        file.delete();
    }
}

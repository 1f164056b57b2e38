// Small replacement of the Leto game SDK's file helper for this project: reads, writes and renames
// files.
package com.pelnefen.game.base.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

    /** The file's text (UTF-8), "" when it is missing or unreadable. */
    public static String readContent(File file) {
        if (file == null || !file.isFile()) return "";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean write(File file, String content, String charset) {
        return write(file, content, charset, false);
    }

    /** Writes (or appends) the text, making the parent directories; false when it fails. */
    public static boolean write(File file, String content, String charset, boolean append) {
        if (file == null || content == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file, append)) {
            out.write(content.getBytes(Charset.forName(charset)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }
}

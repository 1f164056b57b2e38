/*
 * Writes and reads whole files on external storage. Byte arrays and strings are written in one
 * pass, strings are read back as UTF-8 and trimmed, and getSDPath supplies the storage root used
 * by saveString. Most methods print or ignore their exceptions. saveSdCard22 and readSdCard throw
 * to the caller instead, and getSDJsonString turns their failure into null.
 */
package com.peldevo.scenemodule.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileService {
    /**
     * 把字节数组保存为一个文件
     */
    public static void writeBytesToFile(byte[] b) throws IOException {
        try {

            OutputStream output = null;
            // Always writes to this one fixed path, replacing its contents on each call.
            output = new FileOutputStream("/sdcard/jsonbyteMyWorld");

            InputStream input = new ByteArrayInputStream(b);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = input.read(buff)) != -1) {
                output.write(buff, 0, len);
            }

            input.close();
            output.close();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public static  void writeSelfFile(String path,String filename,String str){
        try {
            File file = new File(path,filename);
            if(file.exists()){
                file.delete();
            }
            // Any failure here is swallowed silently, while saveSdCard prints its own errors.
            saveSdCard(path,filename,str);
        }catch (Exception e){

        }
    }
    /**
     * 把字符串保存为文件
     */
    public static void saveSdCard(String path, String filename, String str) {
        File file;
        try {
            file = new File(path);
            if (!file.exists()) {
                // mkdirs creates every missing parent. Its result is not checked, so a failure
                // only shows up as the FileOutputStream exception below.
                file.mkdirs();
            }
            file = new File(path, filename);
            FileOutputStream outStream = new FileOutputStream(file);
            // Encodes with the platform default charset, which on Android is UTF-8 and so matches
            // the decoding in readSdCard.
            outStream.write(str.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void saveSdCard22(String path, String filename, byte[] fileData) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(path, filename);
        FileOutputStream outStream = new FileOutputStream(file);
        outStream.write(fileData);
        outStream.close();
    }

    public static String readSdCard(String path, String filename) throws Exception {
        File file = new File(path, filename);
        if (!file.exists()) {
            // A missing file gives null instead of an exception, so null means absent.
            return null;
        }
        FileInputStream inStream = new FileInputStream(file);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        // Decodes as UTF-8 and strips leading and trailing whitespace, including a trailing
        // newline.
        return new String(outStream.toByteArray(), "utf-8").trim();
    }

    public static void saveString(String content) {
        try {
            saveSdCard(getSDPath() +"/", "cachejson.txt", content);

        } catch (Exception e) {

        }
    }

    public static String getSDJsonString(String path, String filename) {
        String content = null;
        try {
            content = readSdCard(path, filename);
        } catch (Exception e) {

        }
        // Absent files and whitespace-only files both come back as null, so callers only need to
        // test for null. A file holding "  {}\n" returns "{}".
        return (content != null && !"".equals(content.trim())) ? content.trim() : null;
    }

    public static String getSDPath() {
        String filePath = null;
        // Storage counts as present only in the MEDIA_MOUNTED state. A read-only mount makes this
        // method return null.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在;
        if (sdCardExist) {
            filePath = Environment.getExternalStorageDirectory()
                    .toString();
        }
        return filePath;
    }
}

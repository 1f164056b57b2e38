/*
 * Opens an installed APK as a zip archive and looks for entries whose names start with a META-INF/
 * prefix. The APK is either this app's own or another app found by package name through
 * getAvailableInfo. getFileContent returns the text of the first matching appid entry, while the
 * getZipFileName overloads return the part of the first matching entry name after the prefix. Each
 * method opens its own ZipFile and closes it in a finally block, and an IOException is printed and
 * turned into an empty or default result instead of being thrown.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 从apk安装包的META-INF目录中读取渠道等信息
 */
public class ZipUtils {

    /**
     * 读取apk中META-INF/appid文件的内容，失败返回空字符串
     *
     * @param context
     * @return
     */
    public static String getFileContent(Context context) {
        String zipFile = context.getApplicationInfo().sourceDir;
        String result = "";
        ZipFile pathName = null;
        try {
            pathName = new ZipFile(zipFile);
            Enumeration<?> entries = pathName.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                // The prefix test also matches longer names that begin with appid. The first match
                // ends the search even when it has no content. Lines are joined without
                // separators, so a file holding "ab" and "cd" yields "abcd".
                if (name.startsWith("META-INF/appid")) {
                    // getSize is -1 when the size is unknown and 0 for an empty file; in both
                    // cases result stays "".
                    if (entry.getSize() > 0) {
                        BufferedReader reader = null;
                        reader = new BufferedReader(new InputStreamReader(pathName.getInputStream(entry)));
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            result += line;
                        }
                        reader.close();

                    }
                    break;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            result =  "";
        } finally {
            if (pathName != null) {
                try {
                    pathName.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 在apk的META-INF目录中查找以指定前缀开头的文件，返回去掉前缀后的文件名
     *
     * @param context
     * @param contain 文件名前缀
     * @return 未找到或出错时返回空字符串
     */
    public static String getZipFileName(Context context,String contain) {
        if (context == null)
            return "";
        String zipFile = context.getApplicationInfo().sourceDir;
        String result = "";
        ZipFile pathName = null;
        try {
            pathName = new ZipFile(zipFile);
            Enumeration<?> entries = pathName.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                if(name.startsWith("META-INF/" + contain)){
                    // Entries are scanned in archive order and the first match wins. With contain
                    // "channel_", the entry "META-INF/channel_abc" gives "abc". With no match,
                    // result stays "".
                    result = name.replace("META-INF/" + contain,"");
                    break;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (pathName != null) {
                try {
                    pathName.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 在指定包名应用的apk的META-INF目录中查找以指定前缀开头的文件，返回去掉前缀后的文件名
     *
     * @param context
     * @param assistname 应用包名
     * @param contain    文件名前缀
     * @return 应用不存在返回"nopackage"，未找到返回"@"，出错返回空字符串
     */
    public static String getZipFileName(Context context,String assistname,String contain) {
        if (context == null)
            return "";
        ApplicationInfo assInfo = getAvailableInfo(context,assistname);
        if(assInfo == null) return  "nopackage";
        String zipFile = assInfo.sourceDir;
        // Starting from "@" lets a caller tell a missing entry apart from the "" set on a read
        // error.
        String result = "@";
        ZipFile pathName = null;
        try {
            pathName = new ZipFile(zipFile);
            Enumeration<?> entries = pathName.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                if(name.startsWith("META-INF/" + contain)){
                    result = name.replace("META-INF/" + contain,"");
                    break;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            result = "";
        } finally {
            if (pathName != null) {
                try {
                    pathName.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取指定包名应用的ApplicationInfo，获取失败返回null
     * @param assContext
     * @param assistname 应用包名
     * @return
     */
    public static ApplicationInfo getAvailableInfo(Context assContext,String assistname){
        try {
            // getPackageInfo throws NameNotFoundException when no package has that name. That and
            // any other exception become null, which the three-argument getZipFileName maps to
            // "nopackage".
            return assContext.getPackageManager().getPackageInfo(assistname,PackageManager.GET_ACTIVITIES).applicationInfo;}
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}

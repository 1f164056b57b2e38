/*
 * Stands in for the media store, serving rows from a static list of photo files that tests fill
 * through add. Both query forms pass a projection and an optional page string to one builder. That
 * builder walks the list backwards, so the photo added last comes first, and fills a MatrixCursor
 * column by column from value. Each row's _id is its list index plus one, and openFile turns the
 * URI's last segment back into that index. onCreate empties the list, so photos must be added
 * after the provider starts.
 */
package com.lanvetia.jupaoapp;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The device's gallery for the start and the tests: the media store (authority "media") holding
 * the photos that the user has, listed as PictureSelector and the app query them (every query
 * answers all photos, newest first, a page at a time) and opened by their content URI.
 */
public class HostGallery extends ContentProvider {

    /**
     * The list is static so that the static add and each provider instance see the same photos.
     */
    private static final List<File> photos = new ArrayList<>();

    /** The user has taken these photos: the gallery lists them. */
    static void add(File photo) {
        // Only existing files are accepted: value reads their length, modified time and pixels.
        if (!photo.isFile()) {
            throw new IllegalArgumentException("no photo " + photo);
        }
        photos.add(photo.getAbsoluteFile());
    }

    @Override
    public boolean onCreate() {
        photos.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // The picker asks for a page as "LIMIT offset OFFSET" (MediaStore's SQL limit argument).
        return query(projection, args == null ? null : args.getString("android:query-arg-sql-limit"));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The older query form carries the page in its sort order, so that string is searched for
        // the same pattern.
        return query(projection, sortOrder);
    }

    /** The photos, newest first; a page of them where the query names one. */
    private Cursor query(String[] projection, String page) {
        // The page is the first "count offset start" pair, lowercase as written. Without one,
        // every photo is returned from the newest.
        Matcher limit = Pattern.compile("(\\d+) offset (\\d+)").matcher(page == null ? "" : page);
        boolean paged = limit.find();
        int count = paged ? Integer.parseInt(limit.group(1)) : photos.size();
        int offset = paged ? Integer.parseInt(limit.group(2)) : 0;
        // With no projection, a default set of three columns is used. The clone lets the renaming
        // below leave the caller's array untouched.
        String[] columns = projection != null ? projection.clone() : new String[] {"_id", "_data", "mime_type"};
        for (int c = 0; c < columns.length; c++) {
            // "COUNT(*) AS count" is read as "count".
            columns[c] = columns[c].replaceAll("(?i).* AS ", "");
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        // The loop starts offset places below the newest and takes at most count rows. For
        // example, with 5 photos, count 2 and offset 2, it takes indices 2 then 1. An offset at or
        // past the size gives an empty cursor.
        for (int i = photos.size() - 1 - offset; i >= 0 && i >= photos.size() - offset - count; i--) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                row.add(value(column, i));
            }
        }
        return cursor;
    }

    private static Object value(String column, int i) {
        File photo = photos.get(i);
        switch (column) {
            case "_id":
                // The _id is 1-based so that openFile's subtraction of one maps it back.
                return i + 1;
            case "_data":
                return photo.getPath();
            case "_display_name":
                return photo.getName();
            case "mime_type":
                // Any name not ending in .png is reported as JPEG.
                return photo.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            case "media_type":
                return 1;
            case "_size":
                return photo.length();
            case "width":
            case "height":
                return size(photo, column);
            case "bucket_id":
                return 1;
            case "bucket_display_name":
                return "Camera";
            case "date_added":
            case "date_modified":
                // Milliseconds are turned into seconds, the unit of the media store's date
                // columns.
                return photo.lastModified() / 1000;
            case "count":
                // Every row carries the total number of photos, not the size of the page.
                return photos.size();
            default:
                return null;
        }
    }

    private static int size(File photo, String side) {
        try {
            BufferedImage image = ImageIO.read(photo);
            // The image is decoded just to read its size. A file that ImageIO cannot decode, or
            // cannot read, gives 0.
            return image == null ? 0 : "width".equals(side) ? image.getWidth() : image.getHeight();
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A last segment that is not a number throws NumberFormatException before the range check.
        // Ids outside 1 to the list size give FileNotFoundException.
        int i = (int) Long.parseLong(uri.getLastPathSegment()) - 1;
        if (i < 0 || i >= photos.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(photos.get(i), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

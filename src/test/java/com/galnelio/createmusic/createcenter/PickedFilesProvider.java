/*
 * Serves files from the working directory as if they had been chosen in the system document
 * picker. pick() registers the provider and an input stream for the file and returns its uri.
 * getType derives the MIME type from the file's extension. The uri path, minus its leading slash,
 * is read as a path relative to the current directory.
 */
package com.galnelio.createmusic.createcenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Plays the system document picker's provider: content://picked.files/<path under /work/main> has
 * the type of the file's extension, and its content is that file.
 */
public class PickedFilesProvider extends ContentProvider {
    static final String AUTHORITY = "picked.files";

    /** The content uri a document picker would return for the file at path. */
    public static Uri pick(Context context, String path) {
        Robolectric.setupContentProvider(PickedFilesProvider.class, AUTHORITY);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + path);
        try {
            // The file is opened here, so a missing file fails pick() itself rather than a later
            // read.
            Shadows.shadowOf(context.getContentResolver()).registerInputStream(uri, new FileInputStream(fileOf(uri)));
        } catch (FileNotFoundException e) {
            throw new AssertionError(e);
        }
        return uri;
    }

    private static File fileOf(Uri uri) {
        // Dropping the leading slash turns the uri path back into the relative path given to
        // pick(), which is then resolved against the working directory.
        return new File(uri.getPath().substring(1)).getAbsoluteFile();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileOf(uri).getName();
        // With no dot in the name, lastIndexOf gives -1 and the whole name is taken as the
        // extension.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        // jpg and mp3 are answered directly. Other extensions go to MimeTypeMap, which may return
        // null for an unknown one.
        return "jpg".equals(ext) ? "image/jpeg" : "mp3".equals(ext) ? "audio/mpeg" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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

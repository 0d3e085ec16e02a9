/*
 * Imitates the media store's audio table for tests. place() copies a file into the shared Music
 * folder and registers every file there, sorted by name, so that the content uri with id i + 1
 * streams the i-th file. query() rebuilds the same sorted list, so its ids agree with those uris.
 * Durations come from running ffprobe, both for cursor rows and, through the Metadata shadow, for
 * MediaMetadataRetriever. The folder is the only shared state, and its sort order decides every
 * id.
 */
package com.galnelio.createmusic.createcenter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's media store for audio: content://media/external/audio/media lists the files
 * in the shared Music folder (id = place in the name order, name, duration as ffprobe reads it),
 * and content://media/external/audio/media/<id> reads as that file (through Robolectric's content
 * resolver: its file descriptors can't be closed on this JVM); Metadata reads a file's duration.
 */
public class DeviceMusicProvider extends ContentProvider {

    /** Copies the file into the shared Music folder under the name, where the media store finds it. */
    public static File place(String path, String name) {
        // Registering under MediaStore's authority sends resolver queries for media uris to
        // query() below. It is done on every call, so a test needs no separate setup step.
        Robolectric.setupContentProvider(DeviceMusicProvider.class, MediaStore.AUTHORITY);
        File file = new File(folder(), name);
        try {
            // REPLACE_EXISTING lets a test place the same name twice. A failed copy becomes an
            // AssertionError, which fails the test at setup.
            Files.copy(new File(path).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Every file is re-registered, not only the new one, because a name that sorts earlier
        // shifts the ids after it. With b.mp3 present as id 1, placing a.mp3 makes a.mp3 id 1 and
        // b.mp3 id 2.
        File[] files = files();
        for (int i = 0; i < files.length; i++) {
            // Each supplier captures its own file and opens a fresh stream on every read, so the
            // same uri can be read more than once.
            File each = files[i];
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, i + 1), () -> {
                        try {
                            return new FileInputStream(each);
                        } catch (FileNotFoundException e) {
                            throw new AssertionError(e);
                        }
                    });
        }
        return file;
    }

    /**
     * mkdirs creates the folder on a fresh storage directory; its result is ignored because the
     * folder may already exist.
     */
    private static File folder() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        folder.mkdirs();
        return folder;
    }

    private static File[] files() {
        File[] files = folder().listFiles();
        // listFiles guarantees no order, so the array is sorted by path to fix the order the ids
        // follow.
        Arrays.sort(files);
        return files;
    }

    /**
     * Runs ffprobe so that it prints only the container duration, in seconds, as a bare number.
     * The value is converted to milliseconds with truncation: output 31.02 gives 31020. Failing to
     * start, empty output or non-numeric text fails the test.
     */
    private static long durationMs(File file) {
        try {
            Process ffprobe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath()).start();
            // The whole output is read before waitFor, so the child process cannot stall on a full
            // output pipe.
            String seconds = new String(ffprobe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            ffprobe.waitFor();
            return (long) (Double.parseDouble(seconds) * 1000);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's metadata reader: a file's duration as ffprobe reads it. */
    @Implements(MediaMetadataRetriever.class)
    public static class Metadata extends ShadowMediaMetadataRetriever {
        /**
         * setDataSource sets this path and extractMetadata reads it, so setDataSource must be
         * called first.
         */
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            // Only the duration key is answered, as milliseconds in a decimal string; every other
            // key gives null.
            return keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION ? String.valueOf(durationMs(new File(path))) : null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns follow the caller's projection. The uri, selection and sort order are ignored,
        // so every query lists all files.
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = files();
        for (int i = 0; i < files.length; i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                String column = projection[c];
                // _ID is the file's 1-based place in the sorted list, matching the uris registered
                // by place(). Columns not named here stay null. DURATION runs ffprobe once per
                // row.
                row[c] = MediaStore.Audio.Media._ID.equals(column) ? i + 1
                        : MediaStore.Audio.Media.DISPLAY_NAME.equals(column) ? files[i].getName()
                        : MediaStore.Audio.Media.DURATION.equals(column) ? durationMs(files[i]) : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports audio/mpeg, whatever the file's real extension.
        return "audio/mpeg";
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

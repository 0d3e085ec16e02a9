/*
 * Resolves and manipulates app files: asset copying and reading, path builders for the internal
 * files folder and the external app folder, and small existence, delete and copy checks. The path
 * builders create missing parent folders but never the files themselves. Several methods are
 * aliases that resolve to the same file as another.
 */
package com.galnelio.createmusic.utils;

import android.content.Context;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.common.fragment.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件工具类
 */
public class CTMFileUtils {

    public static File getExternalDir() {
        Context context = CTMApplication.instance;
        // May return null when external storage is unavailable, which getExternalFileByName checks
        // for.
        return context.getExternalFilesDir("");
    }

    /**
     * Copies an asset path to dstPath. A path that lists children is treated as a folder and
     * copied recursively, and anything else as one file. An empty asset folder lists nothing, so
     * it is opened as a file and the failure is only printed.
     */
    public static void copyAssets(String dstPath, String Path) {

        InputStream is = null;
        FileOutputStream fos = null;

        try {
            String[] fileNames = CTMApplication.instance.getAssets().list(Path);
            if (fileNames.length > 0) {

                File file = new File(dstPath);
                file.mkdirs();

                for (String filename : fileNames) {
                    copyAssets(dstPath + "/" + filename, Path + "/" + filename);
                }
            } else {
                is = CTMApplication.instance.getAssets().open(Path);
                File outFile = new File(dstPath);
                fos = new FileOutputStream(outFile);

                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes as ISO-8859-1, one char per byte, and joins lines without their terminators, so
     * "a\nb" reads as "ab"; returns null on any failure.
     */
    public static String readAssetAsString(CTMApplication application, String filePath) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(application.getResources().getAssets().open(filePath), "ISO_8859_1");
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            inputStreamReader.close();
            bufReader.close();
            return result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * False for null; otherwise CommonUtils.fileExists decides.
     */
    public static boolean checkPathValid(String accompanyId) {
        if (accompanyId == null) {
            return false;
        }

        if (CommonUtils.fileExists(accompanyId)) {
            return true;
        }
        return false;
    }

    /**
     * sessionId may hold subfolders, e.g. "melody/melody_record.pcm" creates files/melody if
     * needed; the file itself is not created.
     */
    public static File getInternalFile(String sessionId) {
        File file = new File(CTMApplication.instance.getFilesDir().getAbsolutePath(),sessionId);
        File parentFile = file.getParentFile();
        if(!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return file;
    }

    public static File getAccompanyFile(String midi_name) {
        File dir = new File(getExternalDir(), "accompany");
        if (!dir.exists()) dir.mkdirs();
        // E.g. the name "abc" gives accompany/accompanyMidi_abc.mp3 under the external folder.
        return new File(dir, "accompanyMidi_" + midi_name + ".mp3");
    }

    public static File getExternalFileByName(String url) {

        // The name is the text after the last '/'; split drops trailing empty parts, so "a/b.mp3/"
        // also gives "b.mp3", and a query string stays in the name.
        String[] split = url.split("/");
        String fileName = split[split.length - 1];

        File dir = getExternalDir();
        if (dir != null && dir.isDirectory()) {
            return new File(dir, fileName);
        }
        return null;
    }

    /**
     * The melody take recorded by RecordMelodyDialog (16-bit mono 44.1 kHz PCM).
     */
    public static File getRecordPath() {
        return getInternalFile("melody/melody_record.pcm");
    }

    /**
     * The saved melody take that AiRecordMelodyView encodes and uploads; the same file as the take.
     */
    public static File getMelodyRecordPath() {
        return getRecordPath();
    }

    public static boolean isFileExists(File file) {
        // An empty file counts as absent.
        return file != null && file.exists() && file.length() > 0;
    }

    public static boolean deleteFile(File file) {
        // Folders are not deleted; they return false like a missing file.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static boolean deleteFileByPath(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static boolean copyFile(final File src, final File dst) {
        try {
            // Fails for a missing, non-file or unreadable source; an existing dst is overwritten.
            if (!src.exists() || !(src.isFile() && src.canRead())) {
                return false;
            }
            FileInputStream fis = new FileInputStream(src);
            FileOutputStream fos = new FileOutputStream(dst);
            byte[] bytes = new byte[1024];
            int n;
            while ((n = fis.read(bytes)) != -1) {
                fos.write(bytes, 0, n);
            }
            fis.close();
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * getRecordPath, getMelodyRecordPath and getRecordMelodyPath all resolve to the same file.
     */
    public static File getRecordMelodyPath() {
        return getMelodyRecordPath();
    }

    /** An mp3 of the given name in the export folder, which is created if needed. */
    public static File getExportFile(String name) {
        File dir = new File(getExternalDir(), "export");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name + ".mp3");
    }

    public static File createFile(String name) {
        // Alias of getExportFile.
        return getExportFile(name);
    }

    // Files of the old recording flow (record/), one folder under the internal work folder.
    public static File getWorkFile(String id) {
        return getInternalFile("work/" + id + "/work.mp3");
    }

    public static File getWorkHqFile(String id) {
        return getInternalFile("work/" + id + "/work_hq.wav");
    }

    public static File getVoiceFile(String id) {
        // Voice and harmony takes share flat folders keyed by id, while work files get one folder
        // per id.
        return getInternalFile("work/voice/" + id + ".pcm");
    }

    public static File getHarmonyFile(String id) {
        return getInternalFile("work/harmony/" + id + ".pcm");
    }

    public static File getSongFile(String id) {
        // No separator follows "song", so id "7" gives work/song/song7.mp3.
        return getInternalFile("work/song/song" + id + ".mp3");
    }
}

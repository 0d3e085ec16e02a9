/*
 * Streams one HTTP response body into a file on a dedicated thread and reports progress through a
 * single replaying subject. A caller builds the task, subscribes through any alias of
 * downloadSubject, and calls start or one of its synonyms; later calls do nothing. The copy loop
 * reads the shared cancel flag between chunks, and every exit path sets info's state before ending
 * the subject.
 */
package com.galnelio.createmusic.download;

import com.galnelio.createmusic.download.model.ProgressModel;
import com.galnelio.createmusic.download.model.StateModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url to path on its own thread. Progress (0..100) goes to downloadSubject, which also
 * completes on success or errors on failure; the last value and the end are replayed to late
 * subscribers. info.state is STATE_DOWNLOADING, STATE_COMPLETED or STATE_FAILED.
 */
public class DownloadTask {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_COMPLETED = 256;
    public static final int STATE_FAILED = 512;

    /**
     * One client for all tasks, so downloads share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String url;
    public final String path;
    public final StateModel info = new StateModel();
    public final Subject<ProgressModel> downloadSubject = ReplaySubject.createWithSize(1);
    /** The same stream under the names the callers use. */
    public final Observable<ProgressModel> progressSource = downloadSubject;
    public final Observable<ProgressModel> progressObservable = downloadSubject;
    /**
     * volatile so a flag set from a caller's thread is seen by the worker loop.
     */
    private volatile boolean canceled;
    /**
     * Read and written only inside synchronized start and never reset, so a task runs at most
     * once, even after failing.
     */
    private boolean started;

    public DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
        info.setTask(this);
        info.setState(STATE_IDLE);
    }

    public Observable<ProgressModel> getProgressObservable() {
        return downloadSubject;
    }

    public Observable<ProgressModel> observable() {
        return downloadSubject;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        info.setState(STATE_DOWNLOADING);
        new Thread(this::run, "DownloadTask").start();
    }

    public void startDownload() {
        start();
    }

    public void download() {
        start();
    }

    // One stop flag, under the names the callers use.
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCancelled() {
        return canceled;
    }

    public void setCancelled(boolean cancelled) {
        this.canceled = cancelled;
    }

    public boolean getMStop() {
        return canceled;
    }

    public void setMStop(boolean stop) {
        this.canceled = stop;
    }

    private void run() {
        File file = new File(path);
        try {
            // A null or empty url fails before any directory or network work.
            if (url == null || url.isEmpty()) {
                throw new IOException("No url");
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the length is unknown; percent then stays 0, so only
                // one 0 is emitted before the final 100.
                long total = body.contentLength();
                long read = 0;
                // Starting at -1 makes the first chunk always emit, even at 0 percent.
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked after each read, so cancelling stops at the next chunk and ends
                        // as a failure with a Canceled IOException.
                        if (canceled) {
                            throw new IOException("Canceled");
                        }
                        out.write(buffer, 0, n);
                        read += n;
                        // If total is 20000 and reads return 8192 bytes, percents are
                        // 8192*100/20000 = 40, then 81, then 100; read*100 is computed in long, so
                        // large files do not overflow.
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emit(percent);
                        }
                    }
                }
            }
            // Runs after the stream, file and response are closed, so 100 arrives once the file is
            // complete; it may repeat a 100 already sent by the loop.
            emit(100);
            info.setState(STATE_COMPLETED);
            downloadSubject.onComplete();
        } catch (Exception e) {
            // Reached for unchecked errors too, such as a malformed url rejected by the request
            // builder; the partial file is deleted and the state set before onError.
            file.delete();
            info.setState(STATE_FAILED);
            downloadSubject.onError(e);
        }
    }

    private void emit(int percent) {
        // A fresh model per call, so the value the subject keeps for late subscribers is never
        // changed later; onNext runs on the worker thread.
        ProgressModel model = new ProgressModel();
        model.setTask(this);
        model.setProgress(percent);
        downloadSubject.onNext(model);
    }
}

/*
 * Downloads an update APK into app-private storage and, when the download completes, opens the
 * system installer for it through a FileProvider URI. Each start call first cancels any earlier
 * task and observer. It then builds the target path from the version name, starts a DownloadTask
 * and subscribes to its progress on the main thread. Progress, errors and completion are passed on
 * to the callback. The observer clears itself on error or completion, so start can be called again
 * to restart.
 */
package com.galnelio.createmusic.home.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.download.model.ProgressModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import java.io.File

class DownloadInstaller(
    context: Context,
    private val downloadApkUrl: String,
    private val versionName: String,
    private val callback: DownloadProgressCallBack
) {

    var downloadTask: DownloadTask? = null

    private lateinit var storageApkPath: String

    private val context: Context = context.applicationContext

    private lateinit var authority: String

    var downloadObserver: DisposableObserver<ProgressModel>? = null


    private val mimeType: String = "application/vnd.android.package-archive"

    fun start() {
        // Drops the previous task and observer first, so a repeated start call abandons the
        // earlier download before a new one begins.
        downloadTask?.isCancelled = true
        downloadTask = null

        downloadObserver?.dispose()
        downloadObserver = null

        // Must match a FileProvider authority declared for this package, or getUriForFile fails on
        // completion.
        authority = "${context.packageName}.provider"

        val dirPath = "${context.filesDir.path}/update/"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // One file per version, e.g. versionName "2.1.0" gives <filesDir>/update/2.1.0.apk.
        storageApkPath = "${dirPath}${versionName}.apk"

        downloadTask = DownloadTask(downloadApkUrl, storageApkPath)
        downloadTask?.start()

        downloadObserver?.dispose()
        // Events are observed on the main thread, where the callback and startActivity run; hide()
        // exposes the progress source only as a plain Observable.
        downloadObserver = downloadTask?.progressSource?.hide()?.observeOn(AndroidSchedulers.mainThread())?.let { observable ->
            val observer = object : DisposableObserver<ProgressModel>() {
                override fun onNext(progressModel: ProgressModel) {
                    callback.onProgress(progressModel.progress.toInt())
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                    downloadObserver?.dispose()
                    downloadObserver = null
                }

                override fun onComplete() {
                    // If the file is missing, no installer opens and callback.onComplete is not
                    // called, but the observer is still cleared below.
                    if (this@DownloadInstaller::storageApkPath.isInitialized &&
                        this@DownloadInstaller::authority.isInitialized
                    ) {
                        val file = File(storageApkPath)
                        if (file.exists()) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val apkUri = FileProvider.getUriForFile(context, authority, file)
                            intent.setDataAndType(apkUri, mimeType)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // NEW_TASK is needed because the application context, not an activity,
                            // starts the installer; the read grant lets the installer open the
                            // app-private file.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            callback.onComplete()
                        }
                    }
                    downloadObserver?.dispose()
                    downloadObserver = null
                }
            }
            observable.subscribe(observer)
            observer
        }
    }

}

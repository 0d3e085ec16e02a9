/*
 * Handles clicks on the app-update view, with the type given at construction choosing what a click
 * does. Type 0 stores the offered version name, switches the view to its progress state, tears
 * down any earlier installer and starts a new DownloadInstaller that reports through
 * UpdateProgressCallback. Type 1 toggles the notes text between collapsed and expanded by
 * animating its height and rotating the expand icon, using the view's downloading flag as the
 * expanded state. Any other type stores the version name and hides the view.
 */
package com.galnelio.createmusic.home.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.galnelio.createmusic.home.util.DownloadInstaller
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil

class UpdateAppViewClickListener(
    val view: UpdateAppView,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val targetView = view
                // A click does nothing when there is no version info, it is empty, or its URL is
                // empty, so the view keeps its current state.
                val version = targetView.versionInfo ?: return
                if (ObjectUtils.isEmpty(version) || TextUtils.isEmpty(version.url)) {
                    return
                }

                // The same key is written by the hide branch below, so both paths record the
                // offered version name.
                CTMPreference.putString2("key_version_name", version.version)
                val binding = targetView.binding

                // Hides the notes, buttons and close controls, leaving the progress bar visible
                // while the download runs.
                binding.updateText.visibility = View.GONE
                binding.linearNotLayout.visibility = View.GONE
                binding.imgClose.visibility = View.GONE
                binding.close.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                binding.title.text = "版本更新中"

                // Marks the earlier download task cancelled and disposes its observer, then clears
                // both references, before a new installer replaces it.
                targetView.installer?.apply {
                    downloadTask?.isCancelled = true
                    downloadTask = null
                    downloadObserver?.dispose()
                    downloadObserver = null
                }

                targetView.apply {
                    // The URL fallback is never reached because the check above has already
                    // rejected an empty URL.
                    val newInstaller = DownloadInstaller(
                        context,
                        version.url ?: "",
                        version.version ?: "",
                        UpdateProgressCallback(this)
                    )
                    newInstaller.start()
                    // Assigned after start, so the next click's teardown above reaches the
                    // installer that is running.
                    installer = newInstaller
                }
            }

            1 -> {
                val targetView = view

                // 计算需要展开的全部高度
                val srcText = targetView.textView?.text?.toString() ?: ""
                // Splits on CRLF, CR or LF and drops trailing empty strings, so "a\nb\n" counts as
                // 2 lines, not 3.
                val lines = Regex("\r\n|\r|\n")
                    .split(srcText, 0)
                    .dropLastWhile { it.isEmpty() }
                val realLineCount = lines.size

                // Height is estimated at 18dp per line break, not measured, so a wrapped long line
                // counts once; 3 lines give 54dp in px, truncated to Int.
                val lineHeight = UiUtil.dpToPx(18)
                val totalHeight = (realLineCount * lineHeight).toInt()
                val layoutParams = targetView.textView?.layoutParams

                // With any other params type, nothing happens, not even the flag or label change.
                if (layoutParams is LinearLayout.LayoutParams) {
                    val params: LinearLayout.LayoutParams = layoutParams
                    val binding = targetView.binding
                    // Here the flag means expanded, so true collapses the text and false expands
                    // it.
                    if (targetView.downloading) {
                        targetView.downloading = false
                        binding.expandText.text = "展开"

                        val rotationAnimator = ObjectAnimator.ofFloat(binding.expandIcon, "rotation", 180f, 0f)
                        rotationAnimator.duration = 300
                        rotationAnimator.start()

                        // 收缩
                        val heightAnimator = ValueAnimator.ofInt(totalHeight, 0)
                        heightAnimator.duration = 300
                        heightAnimator.interpolator = LinearInterpolator()
                        heightAnimator.addUpdateListener(
                            UpdateHeightListener(
                                params,
                                targetView,
                                0
                            )
                        )
                        heightAnimator.start()
                    } else {
                        targetView.downloading = true
                        binding.expandText.text = "收起"

                        val rotationAnimator = ObjectAnimator.ofFloat(binding.expandIcon, "rotation", 0f, 180f)
                        rotationAnimator.duration = 300
                        rotationAnimator.start()

                        // 展开
                        val heightAnimator = ValueAnimator.ofInt(0, totalHeight)
                        heightAnimator.duration = 300
                        heightAnimator.interpolator = LinearInterpolator()
                        heightAnimator.addUpdateListener(
                            UpdateHeightListener(
                                params,
                                targetView,
                                1
                            )
                        )
                        heightAnimator.start()
                    }
                }
            }

            else -> {
                // The version name is stored only when version info is present, but the view is
                // hidden either way.
                view.versionInfo?.let {
                    CTMPreference.putString2("key_version_name", it.version)
                }
                view.visibility = View.GONE
            }
        }
    }
}

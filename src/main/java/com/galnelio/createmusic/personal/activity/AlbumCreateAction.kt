/*
 * Turns one mode number into one action of the album-creation page, run when the object is invoked
 * as a no-argument function. Mode 0 reads the album id extra. Mode 1 opens work selection. Mode 2
 * checks the works and the album info, then starts a progress ticker and the sequential publish.
 * Mode 3 creates the progress dialog, and any other mode opens the cover editor. Every branch
 * reads or writes state held on the activity, such as its works list, view model, launchers and
 * disposables, so that state must exist before any mode runs.
 */
package com.galnelio.createmusic.personal.activity

import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 观察者实现类 - 用于替代Lambda表达式（Java兼容）
 * 按 mode 区分专辑创建页面的各个操作
 */
class AlbumCreateAction(
    private val activity: AlbumCreateActivity,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Only modes 0 and 3 return a real value: 0 gives the id, or an empty string when the
        // extra is missing, and 3 gives whatever createAndShow returns; the other modes return
        // Unit.
        return when (mode) {
            // 处理专辑ID获取
            0 -> activity.intent.getStringExtra("key_album_id") ?: ""

            // 处理选择作品
            1 -> {
                // The picked works come back through the activity's audioPickLauncher, not as a
                // return value.
                AlbumSelectWorkActivity.startAlbumSelectWorksActivityForResult(
                    activity,
                    activity.audioPickLauncher,
                    activity.works
                )
                Unit
            }

            // 处理发布作品
            2 -> {
                // The checks run in order, so with 2 works the count message shows even if the
                // album info is also missing; publishing needs at least 3 works and a loaded
                // album.
                if (activity.works.size < 3) {
                    CTMToast.showOtherStyledToast("最少需要3首作品才能构成专辑")
                } else if (activity.albumViewModel.albumInfo.value?.album == null) {
                    CTMToast.showOtherStyledToast("专辑信息获取失败，请稍后重试")
                } else {
                    // The progress bar rises by 2 every 50 ms up to 100 (CallbackDispatcher mode
                    // 7), while the works, the cover and the album are sent.
                    val progress = Ref.IntRef()
                    val ticker = CallbackDispatcher(progress, activity, 7)
                    // Any earlier ticker is disposed first, so a second publish tap leaves only
                    // one interval advancing the bar.
                    activity.progressTicker?.dispose()
                    activity.progressTicker = Observable.interval(50L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { tick -> ticker.invoke(tick) }
                    // The ticker is also kept in the activity's disposables so it stops with them.
                    activity.disposables.add(activity.progressTicker!!)
                    // Publishing starts at index 0 of the same works list that was checked above.
                    activity.publishSequentially(0, activity.works)
                }
                Unit
            }

            // 处理进度弹窗创建
            3 -> CTMProgressDialog.createAndShow(activity)

            // 处理封面点击
            else -> {
                // Here the album may be null, while the click listener's edit path returns early
                // when it is null.
                AlbumEditActivity.startAlbumEditActivityForResult(
                    activity,
                    activity.imagePickLauncher,
                    activity.albumViewModel.albumInfo.value?.album,
                )
                Unit
            }
        }
    }
}

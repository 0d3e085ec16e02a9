/*
 * Handles two clicks on the album-creation page, chosen by mode: 0 opens album editing, and any
 * other mode opens work management. Both read the activity's shared view model and works list, and
 * their results come back through the activity's launchers.
 */
package com.galnelio.createmusic.personal.activity

import android.view.View

/**
 * 点击事件实现类 - 用于替代Lambda表达式（Java兼容）
 * 按 mode 区分专辑创建页面的点击
 */
class AlbumCreateClickListener(
    private val activity: AlbumCreateActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // 处理专辑封面/信息编辑点击; nothing opens before the album info has loaded.
            0 -> {
                val album = activity.albumViewModel.albumInfo.value?.album ?: return
                AlbumEditActivity.startAlbumEditActivityForResult(
                    activity,
                    activity.imagePickLauncher,
                    album,
                )
            }

            // 处理专辑作品管理点击
            else -> {
                // With an empty works list this click does nothing.
                if (activity.works.isNotEmpty()) {
                    AlbumWorkManagerActivity.startAlbumWorkManager(
                        activity,
                        activity.works,
                        activity.workManagerLauncher
                    )
                }
            }
        }
    }
}

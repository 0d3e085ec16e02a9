package com.galnelio.createmusic.utils

import android.app.Activity

import com.bytedance.sdk.open.douyin.a_2
import com.bytedance.sdk.open.tt.f

/**
 * Lazily creates one share client and reuses it for both checks.
 */
object DouyinShareHelper {
    //分享客户端
    var shareClient: f? = null

    /**
     * 抖音分享功能是否可用
     */
    fun isDouyinShareSupported(activity: Activity): Boolean {
        if (shareClient == null) {
            // Stays null when a_2.a is null, so creation is retried on the next call.
            shareClient = a_2.a?.let { f(activity, it.a) }
        }
        // Returns false while no client could be created.
        return shareClient?.let { it.c.isAppSupportShare() } ?: false
    }

    /**
     * 抖音授权功能是否可用
     */
    fun isDouyinAuthSupported(activity: Activity): Boolean {
        if (shareClient == null) {
            shareClient = a_2.a?.let { f(activity, it.a) }
        }
        // Returns false early when no client exists.
        val checkHelper = (shareClient ?: return false).c
        // Requires the app to be installed and its auth entry activity to meet level 8.
        return checkHelper.isAppInstalled() && checkHelper.isAppSupportAPI(
            "com.ss.android.ugc.aweme", checkHelper.getRemoteAuthEntryActivity(), 8
        )
    }
}

/*
 * Lazily creates one shared Douyin open API client from the factory's global config and uses its
 * check helper to report whether sharing or authorization is available. Both checks return false
 * while no client exists.
 */
package com.galnelio.createmusic.utils

import android.app.Activity

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.tt.DouYinOpenApiImpl

object DouyinShareHelper {
    //分享客户端
    var shareClient: DouYinOpenApiImpl? = null

    /**
     * 抖音分享功能是否可用
     */
    fun isDouyinShareSupported(activity: Activity): Boolean {
        // The client is built from the activity of the first call that finds a config, and later
        // calls reuse it with other activities.
        if (shareClient == null) {
            // Stays null when DouYinOpenApiFactory.sConfig is null, so creation is retried on the next call.
            shareClient = DouYinOpenApiFactory.sConfig?.let { DouYinOpenApiImpl(activity, it.clientKey) }
        }
        return shareClient?.let { it.checkHelper.isAppSupportShare() } ?: false
    }

    /**
     * 抖音授权功能是否可用
     */
    fun isDouyinAuthSupported(activity: Activity): Boolean {
        if (shareClient == null) {
            shareClient = DouYinOpenApiFactory.sConfig?.let { DouYinOpenApiImpl(activity, it.clientKey) }
        }
        // Authorization needs Douyin installed and isAppSupportAPI to accept the package, the
        // remote auth entry activity and the value 8. A missing client returns false early.
        val checkHelper = (shareClient ?: return false).checkHelper
        return checkHelper.isAppInstalled() && checkHelper.isAppSupportAPI(
            "com.ss.android.ugc.aweme", checkHelper.getRemoteAuthEntryActivity(), 8
        )
    }
}

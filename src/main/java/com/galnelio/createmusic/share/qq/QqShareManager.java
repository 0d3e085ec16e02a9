/*
 * Shares an audio item to QQ through the Tencent SDK using one cached manager. getInstance builds
 * the SDK handle on first use, and shareAudioToQq relies on that handle, so sharing must go
 * through getInstance: a manager made with new has a null tencent field.
 */
package com.galnelio.createmusic.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ActivityUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

public class QqShareManager {
    public Tencent tencent;
    public static QqShareManager instance;

    /**
     * The first call builds the handle from the application context, with a provider authority
     * made of the package name plus ".provider". Later calls return the cached object unchanged.
     */
    public static QqShareManager getInstance() {
        if (instance == null) {
            QqShareManager manager = new QqShareManager();
            Context context = CTMApplication.instance;
            manager.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context, context.getPackageName() + ".provider");
            Tencent.setIsPermissionGranted(true);
            instance = manager;
        }
        return instance;
    }

    public final void shareAudioToQq(Context context, String title, String summary, String targetUrl, String imgUrl, String audioUrl, int qFlag) {
        // If the context resolves to no Activity, the whole call does nothing, because shareToQQ
        // needs an Activity to launch from.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
            params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, audioUrl);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, qFlag);
            QqUiListener listener = new QqUiListener();
            tencent.shareToQQ(activity, params, listener);
        }
    }

}

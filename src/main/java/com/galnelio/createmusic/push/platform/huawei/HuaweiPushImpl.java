/*
 * Registers the device with the HMS push SDK and reports the resulting token to the shared
 * receiver from PushManager. init only delegates to register. The token lookup runs on an RxJava
 * io thread, so register returns before any result is known. The app id read from the AGConnect
 * config and the "HCM" scope are used both to get and to delete the token, so both must stay in
 * step.
 */
package com.galnelio.createmusic.push.platform.huawei;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galnelio.createmusic.push.core.IPush;
import com.galnelio.createmusic.push.core.IPushReceiver;
import com.galnelio.createmusic.push.core.PushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import io.reactivex.schedulers.Schedulers;

public class HuaweiPushImpl implements IPush {

    @Override
    public void init(Application application) {
        register(application, PushManager.getPushReceiver());
    }

    @Override
    public void register(final Context context, final IPushReceiver receiver) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the app id under the "client/app_id" key of the AGConnect services
                    // config for this context.
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // Asks HMS for a token bound to this app id and the "HCM" scope on the
                    // background thread.
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // A null or empty token sends no callback at all, neither success nor failure.
                    if (!TextUtils.isEmpty(token)) {
                        PushManager.getPushReceiver().onRegisterSuccess("huawei", token);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    // The message carries the exception's text after the "huawei connect fail: "
                    // prefix, so the receiver sees the HMS error detail.
                    PushManager.getPushReceiver().onRegisterFailure("huawei", "huawei connect fail: " + e);
                }
            }
        });
    }

    @Override
    public void unRegister(final Context context) {

        // Deletion also runs on an io thread, so unRegister returns before the token is removed.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // Uses the same app id and "HCM" scope as register so that the same token is
                    // deleted.
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                } catch (ApiException e) {
                }
            }
        });

    }

    @Override
    public void setAlias(String alias) {

    }

    @Override
    public void addTopic(String topic) {

    }

    @Override
    public void delAlias(String alias) {

    }

    @Override
    public void delTopic(String topic) {

    }

    @Override
    public void replaceTopic(String keyword, String newTopic) {

    }
}

/*
 * Drives MiPushClient through the shared IPush interface. init registers with the app id and key,
 * and the result arrives asynchronously in XiaoMiPushReceiver. The alias and topic calls use
 * mApplication, so init must run first. replaceTopic keeps one topic for a given keyword by
 * unsubscribing other matching topics and then subscribing the new one.
 */
package com.galnelio.createmusic.push.platform.xiaomi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galnelio.createmusic.push.core.IPush;
import com.galnelio.createmusic.push.core.IPushReceiver;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaomiPushImpl implements IPush {

    private static String TAG = "XiaomiPushImpl";

    public static final String XIAOMI_PUSH_APPID = "YOUR_XIAOMI_PUSH_APPID";
    public static final String XIAOMI_PUSH_APPKEY = "YOUR_XIAOMI_PUSH_APPKEY";

    private Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
        // Returns at once. The register result is delivered to
        // XiaoMiPushReceiver.onReceiveRegisterResult.
        MiPushClient.registerPush(application, XIAOMI_PUSH_APPID, XIAOMI_PUSH_APPKEY);
    }

    @Override
    public void register(Context context, IPushReceiver receiver) {

    }

    @Override
    public void unRegister(Context context) {
        MiPushClient.unregisterPush(context);
    }

    @Override
    public void setAlias(String alias) {
        // The null third argument is the MiPush category. The same holds for the other alias and
        // topic calls.
        MiPushClient.setAlias(mApplication, alias, null);
    }

    @Override
    public void addTopic(String topic) {
        MiPushClient.subscribe(mApplication, topic, null);
    }

    @Override
    public void delAlias(String alias) {
        MiPushClient.unsetAlias(mApplication, alias, null);
    }

    @Override
    public void delTopic(String topic) {
        MiPushClient.unsubscribe(mApplication, topic, null);
    }

    @Override
    public void replaceTopic(String keyword, String newTopic) {
        // Same rule as in the vivo code. For topics [a_1, b], keyword "a_" and newTopic "a_2", it
        // unsubscribes a_1 and subscribes a_2, leaving b.
        List<String> topics = MiPushClient.getAllTopic(mApplication);
        // With no current topics, nothing is done, and newTopic is not subscribed.
        if (!ObjectUtils.isEmpty(topics)) {
            boolean isExist = false;
            for (String topic : topics) {
                if (ObjectUtils.isEqual(topic, newTopic)) {
                    isExist = true;
                } else {
                    if (topic.contains(keyword)) {
                        delTopic(topic);
                    }
                }
            }
            // newTopic is subscribed only if it was not found and is not empty.
            if (!isExist && !TextUtils.isEmpty(newTopic)) {
                addTopic(newTopic);
            }
        }
    }
}

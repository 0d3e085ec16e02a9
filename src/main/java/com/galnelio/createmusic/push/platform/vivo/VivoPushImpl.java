/*
 * Connects the vivo PushClient to the shared IPush interface. init initialises the client and
 * turns push on, and the alias and topic calls forward to the client with CaseDispatchListener
 * callbacks. The registration id is saved by VivoPushMessageReceiver under PREF_VIVO_TOKEN.
 * onInitResult reads it back, so it reports success only once that receiver has stored an id. init
 * must run before the alias and topic methods because they use the stored mApplication.
 */
package com.galnelio.createmusic.push.platform.vivo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galnelio.createmusic.market.activity.CaseDispatchListener;
import com.galnelio.createmusic.push.core.IPush;
import com.galnelio.createmusic.push.core.IPushReceiver;
import com.galnelio.createmusic.push.core.PushManager;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import java.util.List;

public class VivoPushImpl implements IPush {

    private Application mApplication;

    @Override
    public void init(Application application) {

        // Kept for setAlias, addTopic, delAlias, delTopic and replaceTopic, which all look up the
        // client through it.
        mApplication = application;

        try {
            // A VivoPushException here is only printed, and turnOnPush below still runs.
            PushClient.getInstance(mApplication).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        // 打开push开关
        PushClient.getInstance(mApplication).turnOnPush(new CaseDispatchListener(14));
    }


    @Override
    public void register(Context context, IPushReceiver receiver) {

    }

    @Override
    public void unRegister(Context context) {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
    }

    @Override
    public void setAlias(String alias) {
        PushClient.getInstance(mApplication).bindAlias(alias, new CaseDispatchListener(15));
    }

    @Override
    public void addTopic(String topic) {
        PushClient.getInstance(mApplication).setTopic(topic, new CaseDispatchListener(13));
    }

    @Override
    public void delAlias(String alias) {
        PushClient.getInstance(mApplication).unBindAlias(alias, new CaseDispatchListener(17));
    }

    @Override
    public void delTopic(String topic) {
        PushClient.getInstance(mApplication).delTopic(topic, new CaseDispatchListener(16));
    }

    @Override
    public void replaceTopic(String keyword, String newTopic) {
        // Example: topics [a_1, a_2, b], keyword "a_", newTopic "a_3" deletes a_1 and a_2, keeps
        // b, then adds a_3. If a_3 were already there, it would be kept and not added again.
        List<String> vivoTopics = PushClient.getInstance(mApplication).getTopics();
        // When the client reports no topics, nothing happens, so newTopic is not added either.
        if (!ObjectUtils.isEmpty(vivoTopics)) {
            boolean isExist = false;
            for (String topic : vivoTopics) {
                if (ObjectUtils.isEqual(topic, newTopic)) {
                    isExist = true;
                } else {
                    // Matching is by substring, so any topic that contains keyword anywhere is
                    // removed.
                    if (topic.contains(keyword)) {
                        delTopic(topic);
                    }
                }
            }
            // A null or empty newTopic is never subscribed.
            if (!isExist && !TextUtils.isEmpty(newTopic)) {
                addTopic(newTopic);
            }
        }
    }

    /**
     * State 0 is success and any other state reports failure as "state = N". On success with no
     * stored id, nothing is reported.
     */
    public static void onInitResult(int state) {
        if (state != 0) {
            PushManager.getPushReceiver().onRegisterFailure("vivo", "state = " + state);
            return;
        }

        // Null is the default when VivoPushMessageReceiver has not yet saved a registration id.
        String pushId = CTMPreference.getString(VivoPushMessageReceiver.PREF_VIVO_TOKEN, null);
        if (!TextUtils.isEmpty(pushId)) {
            PushManager.getPushReceiver().onRegisterSuccess("vivo", pushId);
        }
    }

    public static void onSetAliasResult(int state){
    }

    public static void onDelAliasResult(int state){
    }

    public static void onAddTopicResult(int state){
    }

    public static void onDelTopicResult(int state){
    }
}

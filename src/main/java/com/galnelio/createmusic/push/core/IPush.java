/*
 * Contract for one push platform's implementation. Through PushManager's proxy, untagged calls run
 * at once, while methods marked StickBehaviorTag wait until that platform reports a successful
 * registration.
 */
package com.galnelio.createmusic.push.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

public interface IPush {


    void init(Application application);


    void register(Context context, IPushReceiver receiver);


    void unRegister(Context context);

    @StickBehaviorTag
    void addTopic(String topicId);


    @StickBehaviorTag
    void delTopic(String topicId);


    @StickBehaviorTag
    void setAlias(String aliasName);


    @StickBehaviorTag
    void delAlias(String aliasName);


    @StickBehaviorTag
    void replaceTopic(String preTopicId, @Nullable String replaceTopic);

}

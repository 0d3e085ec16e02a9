package com.galnelio.createmusic.push.core;

import android.content.Context;

/**
 * pushModel is PushPlatform.NOTIFICATION (0) or PASS_THROUGH (1). Register callbacks may arrive
 * before the app sets a receiver; DefaultPushReceiver caches them and replays them in setDelegate.
 * Message callbacks are not cached.
 */
public interface IPushReceiver {


    /**
     * 透传@PushMode.PASS_THROUGH的回调
     *
     * @param context   上下文
     * @param message   消息内容
     * @param pushModel @link PushMode
     * @param title     通知标题
     */
    void onNotificationMessageArrived(Context context, String title, int pushModel, String message);


    /**
     * 通知@PushMode.NOTIFICATION的点击回调
     *
     * @param context   上下文
     * @param message   消息内容
     * @param pushModel @link PushMode
     * @param title     通知标题
     */
    void onNotificationMessageClicked(Context context, String title, int pushModel, String message);


    /**
     * 注册失败后回调
     *
     * @param pushPlatform 当前平台名称
     * @param message      错误信息
     */
    void onRegisterFailure(String pushPlatform, String message);


    /**
     * 注册成功后回调
     *
     * @param pushPlatform 当前平台名称
     * @param token        当前注册的唯一凭证
     */
    void onRegisterSuccess(String pushPlatform, String token);


}

/*
 * Collects registration results and notification callbacks from the push platform implementations
 * and forwards them to an application delegate that can be installed later. Until setDelegate
 * runs, register outcomes are cached per platform name and replayed once a delegate arrives, while
 * notification callbacks with no delegate are dropped. Every register outcome is also broadcast to
 * the state listeners whether or not a delegate exists, which lets other code track when a
 * platform has its token.
 */
package com.galnelio.createmusic.push.core;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息接收
 */
public class DefaultPushReceiver implements IPushReceiver {

    /**
     * These listeners see every register result at once, independent of the delegate and of the
     * two caches.
     */
    private final ListenerEx<OnRegisterStateChangedListener> mStateChangedListener = new ListenerEx<>();
    /**
     * Declared volatile so a delegate set on one thread is visible to callbacks that arrive on
     * another.
     */
    private volatile IPushReceiver mDelegate;
    /**
     * Holds the latest token per platform received before any delegate exists; a repeated success
     * for the same platform overwrites the earlier token.
     */
    private Map<String, String> mTokenMap = new ConcurrentHashMap<>();
    private Map<String, String> mFailMap = new ConcurrentHashMap<>();

    public void addRegisterCallback(OnRegisterStateChangedListener listener) {
        mStateChangedListener.addListener(listener);
    }

    public DefaultPushReceiver() {
    }

    @Override
    public void onNotificationMessageArrived(Context context, String title,
                                             int platform, String message) {
        if (mDelegate != null) {
            mDelegate.onNotificationMessageArrived(context, title, platform, message);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, String title,
                                             int platform, String message) {
        if (mDelegate != null) {
            mDelegate.onNotificationMessageClicked(context, title, platform, message);
        }
    }

    @Override
    public void onRegisterFailure(String pushPlatform, String message) {
        if (mDelegate != null) {
            mDelegate.onRegisterFailure(pushPlatform, message);
        } else {
            mFailMap.put(pushPlatform, message);
        }
        List<OnRegisterStateChangedListener> listeners = mStateChangedListener.getListeners();
        for (OnRegisterStateChangedListener listener : listeners) {
            listener.onFailure(pushPlatform, message);
        }
    }

    @Override
    public void onRegisterSuccess(String pushPlatform, String token) {
        if (mDelegate != null) {
            mDelegate.onRegisterSuccess(pushPlatform, token);
        } else {
            mTokenMap.put(pushPlatform, token);
        }
        List<OnRegisterStateChangedListener> listeners = mStateChangedListener.getListeners();
        for (OnRegisterStateChangedListener listener : listeners) {
            listener.onSuccess(pushPlatform, token);
        }
    }

    /**
     * Successes are replayed before failures, so a platform that both failed and succeeded before
     * this call reaches the delegate in that order, whatever the real order was. The caches are
     * then emptied, so a later call replays nothing.
     */
    public void setDelegate(IPushReceiver delegate) {
        mDelegate = delegate;
        // 把代理设置前缓存的注册结果补发给代理
        Set<Map.Entry<String, String>> entries = mTokenMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            mDelegate.onRegisterSuccess(entry.getKey(), entry.getValue());
        }
        entries = mFailMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            mDelegate.onRegisterFailure(entry.getKey(), entry.getValue());
        }
        mTokenMap.clear();
        mFailMap.clear();
    }


    public interface OnRegisterStateChangedListener {
        void onFailure(String platform, String message);

        void onSuccess(String platform, String message);
    }
}

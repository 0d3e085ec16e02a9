/*
 * Single process-wide entry point. On first use it instantiates the implementation for each
 * platform chosen by PushPlatform, using no-argument constructors, and wraps them in a dynamic
 * IPush proxy backed by PushInvocationHandler. The shared DefaultPushReceiver, exposed by
 * getPushReceiver, feeds the handler's register state, and register installs the application's
 * receiver as its delegate.
 */
package com.galnelio.createmusic.push.core;

import java.lang.reflect.Proxy;

/**
 * 消息推送管理，通过代理把调用分发给当前平台的推送实现
 */
public class PushManager {

    private IPush mPush;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs that exactly once.
     */
    public static class SingletonHolder {
        private static final PushManager INSTANCE = new PushManager();

        private SingletonHolder() {
        }
    }

    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultPushReceiver mPushReceiver;


    private PushManager() {
        mPushReceiver = new DefaultPushReceiver();
        PushFactory.NewInstanceFactory newInstanceFactory = new PushFactory.NewInstanceFactory();
        PushInvocationHandler invocationHandler = new PushInvocationHandler(mPushReceiver);
        for (PushPlatform.PushPlatformInfo info : PushPlatform.sConcretePushImpl) {
            IPush iPush = newInstanceFactory.create(info.pushClassName);
            invocationHandler.addRealPushImpl(info.pushPlatformName, iPush);
        }
        mPush = (IPush) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IPush.class}, invocationHandler);
    }

    public static IPush getPushProxy() {
        return getInstance().mPush;
    }

    public void register(IPushReceiver receiver) {
        ((DefaultPushReceiver) getPushReceiver()).setDelegate(receiver);
    }

    public static IPushReceiver getPushReceiver() {
        return getInstance().mPushReceiver;
    }


}

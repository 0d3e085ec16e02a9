package com.galnelio.createmusic.push.core;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Backs the IPush proxy by fanning each call out to every registered platform implementation. Each
 * platform has a BehaviorSubject fed by DefaultPushReceiver's state listener: a success emits the
 * token and a failure completes the subject. Methods tagged StickBehaviorTag subscribe for one
 * emission, so they run only once the platform has a token, or immediately if one was already
 * emitted. All other methods run at once.
 */
public class PushInvocationHandler implements InvocationHandler {

    private Map<String, IPush> mPushMap = new HashMap<>();
    /**
     * Filled together with mPushMap in addRealPushImpl, so every platform iterated in invoke has a
     * subject here.
     */
    private Map<String, BehaviorSubject<String>> mPushRegisterStateMap = new HashMap<>();

    public PushInvocationHandler(DefaultPushReceiver pushReceiver) {
        pushReceiver.addRegisterCallback(new DefaultPushReceiver.OnRegisterStateChangedListener() {
            @Override
            public void onFailure(String platform, String message) {
                BehaviorSubject<String> stringBehaviorSubject = mPushRegisterStateMap.get(platform);
                if (stringBehaviorSubject != null) {
                    // After completion no later token is delivered, so tagged calls waiting on
                    // this platform, or made afterwards, never run.
                    stringBehaviorSubject.onComplete();
                }
            }

            @Override
            public void onSuccess(String platform, String message) {
                BehaviorSubject<String> stringBehaviorSubject = mPushRegisterStateMap.get(platform);
                if (stringBehaviorSubject != null) {
                    stringBehaviorSubject.onNext(message);
                }
            }
        });
    }

    public void addRealPushImpl(String platform, IPush push) {
        mPushMap.put(platform, push);
        mPushRegisterStateMap.put(platform, BehaviorSubject.<String>create());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        StickBehaviorTag annotation = method.getAnnotation(StickBehaviorTag.class);
        Set<Map.Entry<String, IPush>> entries = mPushMap.entrySet();
        for (Map.Entry<String, IPush> entry : entries) {
            IPush push = entry.getValue();
            if (annotation != null) {
                // 黏性调用：等到该平台注册成功后再执行
                Subject<String> subject = mPushRegisterStateMap.get(entry.getKey()).toSerialized();
                // take(1) runs the call once per invocation. The BehaviorSubject replays its
                // latest token, so after a success the call runs inside subscribe; otherwise it
                // runs later on the thread that reports the success.
                subject.take(1).subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(@NonNull String result) {
                        try {
                            method.invoke(push, args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                try {
                    method.invoke(push, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every IPush method returns void, so null is the only result the proxy has to give.
        return null;
    }
}

/*
 * Acts as an app-wide event bus: post pushes any object into one serialized PublishSubject, and
 * observers get a Flowable filtered to one event type. A subscriber receives only events posted
 * after it subscribed, because a PublishSubject does not replay.
 */
package com.galnelio.createmusic.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    //    Subject既可以作为订阅者接受多个被观察者的消息，也可以作为被观察者把消息发送给它的订阅者
    public final Subject subject;

    public RxBus() {
        // toSerialized lets post be called from several threads, with deliveries made one at a
        // time.
        subject = PublishSubject.create().toSerialized();
    }

    //    单例模式
    public static class SingletonHolder {
        public static final RxBus instance = new RxBus();
    }

    public static RxBus getInstance() {
        return SingletonHolder.instance;
    }

    //    发送消息
    public void post(Object event) {
        subject.onNext(event);
    }

    //    返回特定类型的被观察者的对象
    public <T> Flowable<T> observeEvents(final Class<T> eventType) {
        // ofType also passes subclasses of eventType; BUFFER keeps every pending event for a slow
        // subscriber, with no limit.
        return subject.hide().toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    public static final RxBus instance = SingletonHolder.instance;

    public static RxBus getDefault() {
        return getInstance();
    }

    // observeEvents under the names the callers use.
    public <T> Flowable<T> toFlowable(final Class<T> eventType) {
        return observeEvents(eventType);
    }

    public <T> io.reactivex.Observable<T> toObservable(final Class<T> eventType) {
        return observeEvents(eventType).toObservable();
    }
}

package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs DraftDao calls on the RxJava io scheduler, so the blocking DAO never runs on the main
 * thread.
 */
public class DraftDaoHelper {

    public static DraftDaoHelper instance;
    public final DraftDao dao;

    public DraftDaoHelper(DraftDao dao) {
        this.dao = dao;
    }

    public static DraftDaoHelper getInstance() {
        if (instance == null) {
            synchronized (DraftDaoHelper.class) {
                if (instance == null) {
                    instance = new DraftDaoHelper(DraftDatabase
                            .getInstance()
                            .getDraftDao());
                }
            }
        }
        return instance;
    }

    /**
     * The lock covers only building the chain; the database work runs later on an io thread.
     */
    public final synchronized void insertDraft(final DraftModel draft) {
        // Fire-and-forget: nothing is returned, so callers cannot tell when the insert finished.
        Observable.create(new DraftDaoHelper$3(this, draft)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The observable is cold, so nothing is deleted until the caller subscribes. The result
     * arrives on the main thread.
     */
    public final synchronized ObservableObserveOn deleteDraft(final DraftModel draft) {
        return (ObservableObserveOn) Observable.create(new DraftDaoHelper$1(this, draft)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cold like deleteDraft: the draft is saved when the caller subscribes, and the result arrives
     * on the main thread.
     */
    public final synchronized ObservableObserveOn updateDraft(final DraftModel draft) {
        return (ObservableObserveOn) Observable.create(new DraftDaoHelper$2(this, draft)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableObserveOn getDrafts() {
        // Also cold: each subscription queries the table again.
        return (ObservableObserveOn) Observable.create(new DraftDaoHelper$4(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

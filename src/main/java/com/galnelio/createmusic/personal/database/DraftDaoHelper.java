/*
 * Wraps the blocking DraftDao in RxJava so that drafts are saved, deleted and read on the io
 * scheduler instead of the caller's thread. A lazily created singleton holds the DAO from
 * DraftDatabase. Each public method builds an Observable from one of the nested
 * ObservableOnSubscribe classes, which calls the DAO, emits the draft or list once and completes.
 * insertDraft subscribes itself and returns nothing. deleteDraft, updateDraft and getDrafts return
 * cold observables that do nothing until subscribed and deliver their result on the main thread.
 */
package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DraftDaoHelper {

    /**
     * Shared helper, created on the first getInstance call.
     */
    public static DraftDaoHelper instance;
    public final DraftDao dao;

    public DraftDaoHelper(DraftDao dao) {
        this.dao = dao;
    }

    public static DraftDaoHelper getInstance() {
        // The outer check skips the lock once the helper exists; the inner one stops two threads
        // from each building a helper.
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

    public final synchronized void insertDraft(final DraftModel draft) {
        // Fire-and-forget: subscribe() has no handlers, so an exception from the DAO goes to
        // RxJavaPlugins' error handler, and the caller cannot tell when the row is written.
        Observable.create(new InsertDraftOnSubscribe(this, draft)).subscribeOn(Schedulers.io()).subscribe();
    }

    public final synchronized ObservableObserveOn deleteDraft(final DraftModel draft) {
        // observeOn builds an ObservableObserveOn, which this cast relies on; nothing is deleted
        // until the caller subscribes.
        return (ObservableObserveOn) Observable.create(new DeleteDraftOnSubscribe(this, draft)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cold like deleteDraft: the draft is saved when the caller subscribes, and the result arrives
     * on the main thread.
     */
    public final synchronized ObservableObserveOn updateDraft(final DraftModel draft) {
        return (ObservableObserveOn) Observable.create(new UpdateDraftOnSubscribe(this, draft)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableObserveOn getDrafts() {
        // Each subscription calls getAll again, so subscribing again picks up rows written since
        // the last read.
        return (ObservableObserveOn) Observable.create(new GetDraftsOnSubscribe(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static class DeleteDraftOnSubscribe implements ObservableOnSubscribe<DraftModel> {
        public final DraftDaoHelper helper;
        public final DraftModel draft;

        public DeleteDraftOnSubscribe(DraftDaoHelper helper, DraftModel draft) {
            this.helper = helper;
            this.draft = draft;
        }

        @Override
        public final void subscribe(ObservableEmitter emitter) {
            DraftDao dao = helper.dao;
            DraftModel draft = this.draft;
            // Deletes by id and then emits the draft it was given, whether or not a row matched.
            dao.delete(draft);
            emitter.onNext(draft);
            emitter.onComplete();
        }
    }

    /**
     * Saves the draft (a new row when its id is 0) and emits it.
     */
    static class UpdateDraftOnSubscribe implements ObservableOnSubscribe<DraftModel> {
        public final DraftDaoHelper helper;
        public final DraftModel draft;

        public UpdateDraftOnSubscribe(DraftDaoHelper helper, DraftModel draft) {
            this.helper = helper;
            this.draft = draft;
        }

        @Override
        public final void subscribe(ObservableEmitter emitter) {
            // insert uses INSERT OR ABORT, so a draft whose nonzero id is already stored throws;
            // Observable.create passes that throwable to the subscriber's onError.
            helper.dao.insert(draft);
            emitter.onNext(draft);
            emitter.onComplete();
        }
    }

    static class InsertDraftOnSubscribe implements ObservableOnSubscribe<DraftModel> {
        public final DraftDaoHelper helper;
        public final DraftModel draft;

        public InsertDraftOnSubscribe(DraftDaoHelper helper, DraftModel draft) {
            this.helper = helper;
            this.draft = draft;
        }

        @Override
        public final void subscribe(ObservableEmitter emitter) {
            DraftDao dao = helper.dao;
            DraftModel draft = this.draft;
            // Same steps as UpdateDraftOnSubscribe; the emission is not observed, because
            // insertDraft subscribes with no handlers.
            dao.insert(draft);
            emitter.onNext(draft);
            emitter.onComplete();
        }
    }

    static class GetDraftsOnSubscribe implements ObservableOnSubscribe<List<DraftModel>> {
        public final DraftDaoHelper helper;

        public GetDraftsOnSubscribe(DraftDaoHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void subscribe(ObservableEmitter emitter) {
            // Emits the whole table as one list, then completes.
            emitter.onNext(helper.dao.getAll());
            emitter.onComplete();
        }
    }

    static class FailingDraftsOnSubscribe implements ObservableOnSubscribe<List<DraftModel>> {
        @Override
        public final void subscribe(ObservableEmitter emitter) {
            throw null;
        }
    }

    static class FailingRunnable implements Runnable {
        @Override
        public final void run() {
            throw null;
        }
    }
}

package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Saves the draft (a new row when its id is 0) and emits it.
 */
class DraftDaoHelper$2 implements ObservableOnSubscribe<DraftModel> {
	public final DraftDaoHelper helper;
	public final DraftModel draft;

	public DraftDaoHelper$2(DraftDaoHelper helper, DraftModel draft) {
		this.helper = helper;
		this.draft = draft;
	}

	@Override
	public final void subscribe(ObservableEmitter emitter) {
		helper.dao.insert(draft);
		emitter.onNext(draft);
		emitter.onComplete();
	}
}

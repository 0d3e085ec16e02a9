package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DraftDaoHelper$3 implements ObservableOnSubscribe<DraftModel> {
	public final DraftDaoHelper helper;
	public final DraftModel draft;

	public DraftDaoHelper$3(DraftDaoHelper helper, DraftModel draft) {
		this.helper = helper;
		this.draft = draft;
	}

	@Override
	public final void subscribe(ObservableEmitter emitter) {
		DraftDao dao = helper.dao;
		DraftModel draft = this.draft;
		// insert blocks, so onNext fires only after it returns. An exception thrown here reaches
		// onError instead.
		dao.insert(draft);
		emitter.onNext(draft);
		emitter.onComplete();
	}
}

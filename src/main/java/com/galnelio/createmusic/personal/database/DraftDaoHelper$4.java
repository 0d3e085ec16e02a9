package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class DraftDaoHelper$4 implements ObservableOnSubscribe<List<DraftModel>> {
	public final DraftDaoHelper helper;

	public DraftDaoHelper$4(DraftDaoHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void subscribe(ObservableEmitter emitter) {
		// Emits getAll's result once, then completes. Every new subscription runs the query again.
		emitter.onNext(helper.dao.getAll());
		emitter.onComplete();
	}
}

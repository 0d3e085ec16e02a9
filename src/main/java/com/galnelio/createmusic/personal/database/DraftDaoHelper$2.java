package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DraftDaoHelper$2 implements ObservableOnSubscribe<DraftModel> {
	@Override
	public final void subscribe(ObservableEmitter emitter) {
		throw null;
	}
}

package com.galnelio.createmusic.personal.database;

import com.galnelio.createmusic.personal.model.DraftModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class DraftDaoHelper$5 implements ObservableOnSubscribe<List<DraftModel>> {
	@Override
	public final void subscribe(ObservableEmitter emitter) {
		throw null;
	}
}

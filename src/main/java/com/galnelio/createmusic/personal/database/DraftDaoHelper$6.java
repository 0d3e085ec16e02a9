package com.galnelio.createmusic.personal.database;

class DraftDaoHelper$6 implements Runnable {
	@Override
	public final void run() {
		throw null;
	}
}

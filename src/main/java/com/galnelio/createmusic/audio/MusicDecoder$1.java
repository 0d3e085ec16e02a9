package com.galnelio.createmusic.audio;

/**
 * Runs one blocking decode on the executor's worker thread.
 */
class MusicDecoder$1 implements Runnable
{
	public final MusicDecoder decoder;

	public MusicDecoder$1(MusicDecoder musicDecoder) {
		this.decoder = musicDecoder;
	}

	@Override // java.lang.Runnable
	public final void run() {
		MusicDecoder.decode(this.decoder);
	}
}

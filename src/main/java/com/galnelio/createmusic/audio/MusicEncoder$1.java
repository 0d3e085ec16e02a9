package com.galnelio.createmusic.audio;

/**
 * Carries the volume into a single encode run on the worker thread.
 */
class MusicEncoder$1 implements Runnable
{
	public final MusicEncoder encoder;
	public final float volume;

	public MusicEncoder$1(MusicEncoder musicEncoder, float f) {
		this.encoder = musicEncoder;
		this.volume = f;
	}

	@Override
	public final void run() {
		float volume = this.volume;
		MusicEncoder.encode(this.encoder, volume);
	}
}

package com.galnelio.createmusic.song.view;

class AccompanyPlayWaveView$1 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}

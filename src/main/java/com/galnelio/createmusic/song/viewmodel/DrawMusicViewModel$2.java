package com.galnelio.createmusic.song.viewmodel;

import android.media.AudioTrack;

import com.galnelio.createmusic.audio.DecoderCallback;
import com.galnelio.createmusic.audio.MusicDecoder;
import com.galnelio.createmusic.midi.AudioTrackPlayer;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;

/**
 * Sets up and starts the accompaniment player once the decoder reports state 1.
 */
class DrawMusicViewModel$2 implements DecoderCallback {
    public final DrawMusicViewModel viewModel;
    public final MusicDecoder decoder;

    public DrawMusicViewModel$2(DrawMusicViewModel viewModel, MusicDecoder decoder) {
        this.viewModel = viewModel;
        this.decoder = decoder;
    }

    @Override
    public void onDecode(byte state) {
        // 解码状态为 1 时初始化 AudioTrack 并开始播放
        if (state == 1) {
            DrawMusicPlayerHelper playIm = this.viewModel.playerHelper;
            AudioTrackPlayer audioPlayer = playIm.audioPlayer;
            int sampleRate = this.decoder.sampleRate;
            // Gives ms per byte for 16-bit mono PCM, at 2 bytes per sample; at 44100 Hz that is
            // 1000 / 88200, about 0.0113.
            audioPlayer.timeScale = 1000.0 / ((double) (sampleRate * 2));
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, 12, 2);
            // The PCM buffer is sized to the minimum AudioTrack buffer, so each write fills at
            // most one minimum buffer.
            audioPlayer.audioTrack = new AudioTrack(3, sampleRate, 12, 2, bufferSize, 1);
            audioPlayer.audioTrack.setVolume(1.0f);
            audioPlayer.pcmBuffer = new byte[bufferSize];
            audioPlayer.totalBytes = this.decoder.dataLength;
            audioPlayer.setDrawDuration(this.decoder.durationMs);
            playIm.audioPlayer.start();
            // postValue is used because this callback may arrive off the main thread.
            this.viewModel.playbackStarted.postValue(true);
        }
    }
}

/*
 * Runs a MusicEncoder asynchronously and writes its finished output to a file, reporting progress,
 * completion and failure through one optional listener. Encoder events arrive as byte codes (0
 * progress, 1 done, 2 error) and dispatchEvent routes them to the matching listener method.
 * Completion is reported only after the encoded bytes have been written to the file.
 */
package com.galnelio.createmusic.midi;

import com.galnelio.createmusic.audio.EncoderCallback;
import com.galnelio.createmusic.audio.MusicEncoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AudioMuxer {

    public AudioMuxerListener listener;

    public interface AudioMuxerListener {
        void onProgress(int progress);

        void onComplete();

        void onError();
    }

    /**
     * Maps an event code to the listener call; with no listener, or with a code other than 0, 1 or
     * 2, nothing happens.
     */
    public static void dispatchEvent(AudioMuxer muxer, byte event, int progress) {
        if (muxer.listener != null) {
            switch (event) {
                case 0:
                    muxer.listener.onProgress(progress);
                    break;
                case 1:
                    muxer.listener.onComplete();
                    break;
                case 2:
                    muxer.listener.onError();
                    break;
            }
        }
    }

    /**
     * 编码并写入输出文件
     * @param file 输出文件
     */
    public final void encodeFile(final File file, float volume, int sampleRate) {
        final MusicEncoder encoder = new MusicEncoder(sampleRate);

        encoder.encodeAsync(new EncoderCallback() {
            @Override
            public final void onEncode(float progress, byte event) {

                // Progress is truncated toward zero before reporting, so 42.9 becomes 42.
                int progressInt = (int)progress;

                // Completion is sent only after the file is written; a write failure sends an
                // error instead.
                if (event != 1) {
                    dispatchEvent(AudioMuxer.this, event, progressInt);
                }

                if (event == 1) {
                    try {
                        // The buffer size equals the byte count to write. If writeOffset is 0,
                        // BufferedOutputStream rejects that size, which lands in the catch and is
                        // reported as an error.
                        BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file), encoder.writeOffset);

                        outStream.write(encoder.encodedData, 0, encoder.writeOffset);
                        // Dropping the encoder's reference lets the encoded bytes be collected
                        // once they are written.
                        encoder.encodedData = null;
                        outStream.close();
                        dispatchEvent(AudioMuxer.this, event, progressInt);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        dispatchEvent(AudioMuxer.this, (byte) 2, progressInt);
                    }
                }
                else if (event == 2) {
                    dispatchEvent(AudioMuxer.this, (byte) 2, progressInt);
                }
            }
        }, volume);


    }
}

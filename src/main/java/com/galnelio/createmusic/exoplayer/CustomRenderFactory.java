/*
 * Supplies Media3 ExoPlayer audio renderers whose output passes through a TeeAudioProcessor, so
 * each PCM buffer reaching the sink is also handed to the AudioBufferSink given at construction
 * while playback continues.
 */
package com.galnelio.createmusic.exoplayer;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.TeeAudioProcessor;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import java.util.ArrayList;

public class CustomRenderFactory extends DefaultRenderersFactory {
    /**
     * Created once per factory and shared by every audio renderer it builds; it is public, so code
     * holding the factory can reach the same processor.
     */
    public final TeeAudioProcessor teeAudioProcessor;
    public CustomRenderFactory(Context context, TeeAudioProcessor.AudioBufferSink audioBufferSink) {
        super(context);
        teeAudioProcessor = new TeeAudioProcessor(audioBufferSink);
    }


    /**
     * The audioSink argument is ignored: a new DefaultAudioSink with default audio capabilities
     * and the tee as its only processor goes to the superclass instead.
     */
    @Override
    public void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
        //用带有音频数据分流处理器的输出替换默认输出
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
                new DefaultAudioSink.Builder(context)
                        .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                        .setAudioProcessors(new AudioProcessor[]{teeAudioProcessor})
                        .build(), eventHandler, eventListener, out);

    }
}

/*
 * Passes audio through unchanged in a Media3 processing chain, copying each input chunk into a new
 * direct buffer. configure keeps the input format, queueInput copies a chunk for getOutput, and
 * the player drains it; after queueEndOfStream an emptied output makes isEnded true, while flush
 * or reset return to the empty state.
 */
package com.galnelio.createmusic.newexoplayer

import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.util.UnstableApi

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * ExoPlayer自定义AudioProcessor，不对音频进行变编码
 */
@UnstableApi
class CustomAudioProcessor : AudioProcessor {

    companion object {
        private val emptyBuffer = ByteBuffer.allocate(0).order(ByteOrder.nativeOrder())
    }

    private var buffer = emptyBuffer
    private var outputBuffer = buffer
    private var inputEnded = false

    override fun configure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        return inputAudioFormat
    }

    override fun isActive() = true

    override fun queueInput(inputBuffer: ByteBuffer) {
        buffer = ByteBuffer.allocateDirect(inputBuffer.remaining()).order(ByteOrder.nativeOrder())
        // put advances the input's position to its limit, marking the whole chunk as consumed.
        buffer.put(inputBuffer)
        (buffer as Buffer).flip()
        outputBuffer = buffer
    }

    override fun getOutput(): ByteBuffer = outputBuffer

    /**
     * Reports ended once end of stream has been queued and all pending output has been consumed.
     */
    override fun isEnded() = inputEnded && !outputBuffer.hasRemaining()

    override fun queueEndOfStream() {
        inputEnded = true
    }

    override fun flush() {
        outputBuffer = emptyBuffer
        inputEnded = false
    }

    override fun reset() {
        flush()
    }

}

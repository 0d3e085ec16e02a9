/*
 * Converts a raw 16-bit little-endian PCM file into a mono MP3 written to outputFile, using the
 * LAME encoder. encode reads the input in 512 KB chunks, turns each chunk into samples, encodes it
 * and appends the MP3 bytes. Once input ends it flushes the frames LAME still holds.
 */
package com.galnelio.createmusic.audio

import com.naman14.androidlame.AndroidLame
import com.naman14.androidlame.LameBuilder
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MP3Converter(var outputFile: File) {




    /**
     * [sampleRate] is the rate of the raw PCM input (the recorder's PCMConfig rate); the output is
     * 320 kbps mono MP3.
     */
    fun encode(inputFile: File, sampleRate: Int) {
        val wavLength: Int = inputFile.length().toInt()


        val bufferSize = 1024 * 512
        var inputEnd = false
        var outReadCount: Int
        var inBufSize = bufferSize
        var outBufSize = bufferSize


        // A non-positive sampleRate falls back to 44100 Hz rather than reaching LAME.
        val bb = LameBuilder()
            .setInSampleRate(if (sampleRate > 0) sampleRate else 44100)
            .setOutBitrate(320)
            .setOutChannels(1)
            .setQuality(2)
            .setMode(LameBuilder.Mode.MONO)


        val androidLame: AndroidLame = bb.build()

        var outFile: BufferedOutputStream? = null
        var inFileStream: BufferedInputStream? = null

        try {

            outFile = BufferedOutputStream(
                FileOutputStream(
                    outputFile
                )
            )
            inFileStream = BufferedInputStream(
                FileInputStream(
                    inputFile
                )
            )
            // Holds 256K shorts, so one full 512 KB read fills it exactly.
            var shortBuffer = ShortArray(256 * 1024)
            var rawInputBuffer = ByteArray(inBufSize)
            var rawOutBuffer = ByteArray(outBufSize)

            do {
                val totalReadCount = inFileStream.read(rawInputBuffer, 0, inBufSize)

                if (totalReadCount > 0) {
                    // The bulk get below fails if fewer than shortBuffer.size samples remain, so a
                    // shorter read reallocates the array to totalReadCount/2. For example, a final
                    // 1000-byte read gives a 500-sample array, and an odd trailing byte is
                    // dropped.
                    if (totalReadCount / 2 < shortBuffer.size) {
                        shortBuffer = ShortArray(totalReadCount / 2)
                    }

                    ByteBuffer.wrap(rawInputBuffer, 0, totalReadCount)
                        .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()[shortBuffer]

                    // The same samples serve as both left and right input; the result is the
                    // number of MP3 bytes placed in rawOutBuffer, which can be zero while LAME is
                    // still buffering.
                    outReadCount = androidLame.encode(
                        shortBuffer,
                        shortBuffer,
                        totalReadCount / 2,
                        rawOutBuffer
                    )


                    if (outReadCount > 0) {
                        outFile.write(rawOutBuffer, 0, outReadCount)
                    }
                }

                if (totalReadCount <= 0) {
                    inputEnd = true
                }

            } while (!inputEnd)

            // Drains the frames LAME still holds; without this the end of the audio would be
            // missing from the file.
            outReadCount = androidLame.flush(rawOutBuffer)

            if (outReadCount > 0) {
                outFile.write(rawOutBuffer, 0, outReadCount)
            }


        } catch (e: Exception) {
        } finally {
            // Both streams are closed here whether encoding finished or an exception ended it
            // early.
            outFile?.close()
            inFileStream?.close()
        }

    }
}

/*
 * Produces MP3 files from PCM audio pulled out of RsAudio and reports progress as an Observable of
 * integers. subscribe first drains RsAudio.takeMP3Data, putting the main stream into block3 and a
 * secondary stream, when present, into block2. It then encodes block3 once per output path with
 * AndroidLame, at the bitrate with the same index in helper.bitrates, writing through a buffered
 * stream. When a mask file is requested, block2 is copied into block3 at mixOffset just before the
 * last bitrate is encoded. That copy changes the shared block3 buffer in place.
 */
package com.galnelio.createmusic.work.helper

import android.text.TextUtils
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.utils.CTMFileUtils
import com.naman14.androidlame.AndroidLame
import com.naman14.androidlame.LameBuilder
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * pcmLength is the number of main PCM shorts expected, pcmLength2 the room kept for the secondary
 * stream, and mixOffset where that stream is laid into the main buffer. mixOffset + pcmLength2
 * must not exceed pcmLength, or the overlay copy throws.
 */
class Mp3EncodeOnSubscribe(
    val helper: PublishHelper,
    val pcmLength2: Int,
    val pcmLength: Int,
    val mixOffset: Int,
): ObservableOnSubscribe<Int?> {

    override fun subscribe(e: ObservableEmitter<Int?>) {
        // Single-slot out parameter, read as the count of shorts placed in block1b by the last
        // take; it is reset to 0 once consumed.
        val block1 = IntArray(1)
        // Chunk size in shorts, twice helper.bufferSize. It sizes both take buffers and each slice
        // later handed to the encoder.
        val block1len = helper.bufferSize*2
        val block1a = ShortArray(block1len)
        val block1b = ShortArray(block1len)
        var block2Pos = 0
        val block2 = ShortArray(pcmLength2)

        val block3 = ShortArray(pcmLength)

        var offset3 = 0
        var len: Int
        var prevProgress = 0
        var progress = 0
        do {
            // A positive return is the number of shorts placed in block1a. Zero means nothing
            // arrived this round, and the loop keeps polling. A negative value ends the drain.
            len = RsAudio.takeMP3Data(block1a, block1b, block1)
            if (len > 0) {
                System.arraycopy(block1a, 0, block3, offset3, len)
                offset3 += len

                // Maps the drained share of pcmLength onto 4..20. With pcmLength 1,000,000 and
                // offset3 500,000: 0.5 * 16 = 8, plus 4 gives 12. Only changed values are emitted.
                progress = (offset3 / pcmLength.toFloat() * 16f).toInt() + 4
                if (prevProgress != progress) {
                    e.onNext(progress)
                    prevProgress = progress
                }
            }

            // This also runs on the final pass, so secondary data handed back together with a
            // negative length is still kept.
            if (block1[0] > 0) {
                // Copies are clamped to the remaining space in block2, and block2Pos advances by
                // the copied length, so later copies after it fills copy nothing.
                System.arraycopy(block1b, 0, block2, block2Pos, Math.min(block1[0], pcmLength2 - block2Pos))
                block2Pos += Math.min(block1[0], pcmLength2 - block2Pos)
                block1[0] = 0
            }
        } while (len >= 0)

        // Receives the encoded MP3 bytes and is reused for every chunk and for the flush of every
        // file.
        val block1W = ByteArray(helper.bufferSize*2)
        val normalFilePath = helper.normalFilePath
        val hqFilePath = helper.hqFilePath
        val maskFilePath = helper.maskFilePath
//                this is normal mp3 file
//                this is hq mp3 file
//                this is mask file
        var files = arrayOf(normalFilePath, hqFilePath)
        // The mask file is made only when a mask path is set and secondary PCM was expected. Each
        // file's progress span then shrinks from 40 to 26 so three files fit, topping out near 20
        // + 3 * 26 = 98 rather than 20 + 2 * 40 = 100.
        val bigFile = !TextUtils.isEmpty(maskFilePath) && pcmLength2 > 0
        var resolution = 40
        if (bigFile) {
            files = arrayOf(normalFilePath, hqFilePath, maskFilePath)
            resolution = 26
        }
        var fileIndex = 0
        for (out in files) {
            // helper.bitrates is indexed by fileIndex, so it needs an entry for each output path.
            // With three paths and three bitrates, the overlay lands just before the mask file is
            // encoded. Because block3 is shared, only that file and any after it contain the
            // block2 samples.
            if (fileIndex == helper.bitrates.size-1 && bigFile) {
                System.arraycopy(block2, 0, block3, mixOffset, pcmLength2)
            }

            var file = File(out)
            // An existing output is deleted first, and a failed delete is reported through
            // onError.
            if (file.exists()) {
                if (!CTMFileUtils.deleteFile(file)) {
                    e.onError(Throwable())
                }
                file = File(out)
            }

            var os: BufferedOutputStream? = null
            // If the file cannot be opened, os stays null and the encode loop below still runs but
            // writes nothing.
            try { os = BufferedOutputStream(FileOutputStream(file), helper.bufferSize) }
            catch (ex: FileNotFoundException) { ex.printStackTrace(); e.onError(Throwable()) }

            val build = LameBuilder()
            // The input rate follows RsAudio's rate, and LAME converts it to 44100 Hz stereo
            // output.
            build.inSampleRate = RsAudio.getSampleRate()//input sample rate
            build.outChannel = 2//output channels
            build.outSampleRate = 44100//output sample rate
            build.mode = LameBuilder.Mode.STEREO//channel mode
            build.outBitrate = helper.bitrates[fileIndex]//output bitrate
            val androidLame = AndroidLame(build)

            var offset3 = 0
            do {
                var lenb2w = 0
                // Slices block3 into chunks of block1len shorts. The last chunk is shorter, and a
                // zero-length slice ends the loop. With pcmLength 10 and block1len 4, the slices
                // are 4, 4, 2, then 0.
                if (block1len + offset3 < pcmLength) {
                    System.arraycopy(block3, offset3, block1a, 0, block1len)
                    lenb2w = block1len
                } else {
                    val remaining = pcmLength - offset3
                    System.arraycopy(block3, offset3, block1a, 0, remaining)
                    lenb2w = remaining
                }
                if (lenb2w > 0) {
                    // The slice holds interleaved left/right shorts, so lenb2w / 2 is the number
                    // of samples per channel. The return value is the number of bytes written into
                    // block1W.
                    val encodedLen = androidLame.encodeBufferInterLeaved(block1a, lenb2w / 2, block1W)
                    if (encodedLen > 0 && os != null) {
                        try {
                            os.write(block1W, 0, encodedLen)
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                            os.close()
                            // Dropping os makes every later chunk of this file skip writing.
                            os = null
                            e.onError(Throwable())
                        }
                    }

                    // The second phase starts at 20, and each file gets resolution points offset
                    // by fileIndex. With two files, being halfway through the second gives 20 + 20
                    // + 40 = 80.
                    progress = (20
                            + (offset3 / pcmLength.toFloat() * resolution).toInt() + fileIndex * resolution)
                    if (prevProgress != progress) {
                        e.onNext(progress)
                        prevProgress = progress
                    }

                    offset3 += lenb2w
                }
            } while (lenb2w > 0)

            // Flushes the encoder's buffered tail; the stream is closed whether or not that flush
            // returned data.
            val lenb2 = androidLame.flush(block1W)
            if (lenb2 > 0) {
                try {
                    os?.write(block1W, 0, lenb2)
                    os?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    os?.close()
                    e.onError(Throwable())
                }
            } else {
                os?.close()
            }
            fileIndex++
        }


        // Signals completion once every output path has been processed.
        e.onComplete()
    }
}

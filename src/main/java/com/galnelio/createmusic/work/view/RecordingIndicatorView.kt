/*
 * Draws a horizontal timeline of a work project's accompaniment and lets the user drag a red
 * playhead across it to seek. setWorkProject loads the project, reads each voice's PCM file into
 * per-chunk peak values and computes beat times; onDraw then lays out the background, beat lines,
 * intro and outro images, segment names, waveforms and the playhead, all mapped from milliseconds
 * onto the view width. Playback calls setCurTime to move the playhead, and setPcmData adds live
 * peaks to the current voice. Touch input goes through the gesture detector, which posts
 * UiSeekToEvent while dragging, and a finger lift posts AudioSeekToEvent.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.CTMMusicUtil
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.event.AudioIsRunningEvent
import com.galnelio.createmusic.work.event.AudioSeekToEvent
import com.galnelio.createmusic.work.event.UiSeekToEvent
import com.galnelio.createmusic.work.helper.RecordFileHelper
import com.galnelio.createmusic.work.model.RecordingPcmBean
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.min

class RecordingIndicatorView(context: Context, attr: AttributeSet) : View(context, attr) {

    /**
     * Null until setWorkProject is called; the seek, drawing and progress paths stop or draw
     * nothing for it while it is null.
     */
    private var workProject: WorkProject? = null
    /**
     * Beat timestamps in milliseconds, each drawn as a vertical line; the first and last also
     * place the intro and outro images.
     */
    private var beatTimes: ArrayList<Long>? = null

    private val contentRect = Rect()
    private val contentRectPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.color = ContextCompat.getColor(context, R.color.colore5f5f8)
    }

    private val sentenceLinePaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.color = ContextCompat.getColor(context, R.color.color242424)
        this.strokeWidth = ResourceUtils.getDimension(R.dimen.margin_size_dp_2)
    }

    private val segmentTextPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.textAlign = Paint.Align.CENTER
        this.textSize = UiUtil.spToPxWithContext(context, 10)
        this.color = ContextCompat.getColor(context, R.color.colore7e7f5)
    }
    private val segmentTextBaseline = UiUtil.getTextBaselineOffset(segmentTextPaint)

    /**
     * Left edge of the playhead in pixels. Both touch and setCurTime write it, and onDraw reads
     * it.
     */
    private var indicatorX: Int = 0
    private val indicatorLinePaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.color = ContextCompat.getColor(context, R.color.colorRed)
        this.strokeWidth = ResourceUtils.getDimension(R.dimen.margin_size_dp_4)
    }
    private val indicatorLineRect = Rect()
    private val indicatorContentPaint = Paint().apply {
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.color = ContextCompat.getColor(context, R.color.color3e3f53)
    }
    private val indicatorContentRect = Rect()

    /**
     * True from finger down until finger up, so playback progress in setCurTime does not pull the
     * playhead away from the user's finger.
     */
    private var isSeeking: Boolean = false

    /**
     * One peak list per voice in recordingVoiceBeanList, at the same index. A voice whose file is
     * missing or unreadable still gets an empty list, which keeps the later indices lined up.
     */
    val voicePcmLists = arrayListOf<ArrayList<RecordingPcmBean>>()

    /** Peak lists, one per voice track, in the project's voice order. */
    val voiceDataList: ArrayList<ArrayList<RecordingPcmBean>> get() = voicePcmLists
    private val pcmLinePaint: Paint = Paint().apply {
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.color = ContextCompat.getColor(context, R.color.colorRed)
        this.strokeWidth = 1f
    }

    private val introBitmap = BitmapFactory.decodeResource(resources, R.drawable.recording_into)
    private val outroBitmap = BitmapFactory.decodeResource(resources, R.drawable.recording_outro)

    /**
     * Always true here, so the filled progress area is always drawn.
     */
    private val showIndicator = true

    init {
        // Touch seeking stays off until a caller enables the view, because both gesture callbacks
        // return false while disabled.
        isEnabled = false
    }

    //事件监听器
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener(){
        // Starting a touch marks seeking, posts AudioIsRunningEvent with false, and jumps the
        // playhead straight to the finger.
        override fun onDown(e: MotionEvent): Boolean {
            if (!isEnabled) return false
            isSeeking = true
            LiveEventBus.get(AudioIsRunningEvent::class.java).post(AudioIsRunningEvent(false, 2))
            indicatorX = e.x.toInt()
            seekToIndicatorPosition()
            invalidate()
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (!isEnabled) return false
            // distanceX is the previous position minus the new one, so subtracting it moves the
            // playhead with the finger. The clamps below keep the whole bar inside the view.
            indicatorX = (indicatorX - distanceX).toInt()
            if (indicatorX < 0) {
                indicatorX = 0
            }
            if (indicatorX > width - indicatorLinePaint.strokeWidth) {
                indicatorX = (width - indicatorLinePaint.strokeWidth).toInt()
            }
            seekToIndicatorPosition()
            invalidate()
            return true
        }

    })

    private fun seekToIndicatorPosition(){
        // Maps the playhead to a fraction of the usable width, leaving two bar widths out. For
        // example, with width 1008 and an 8 px bar, x 496 gives 496 / 992 = 0.5, which is 90000 ms
        // of a 180000 ms accompaniment.
        val seekPercent = indicatorX / (width - indicatorLinePaint.strokeWidth * 2)
        val seekToValue = workProject?.accompanyDuration?.times(seekPercent)?.toLong()
        if (seekToValue != null){
            LiveEventBus.get(UiSeekToEvent::class.java).post(UiSeekToEvent(seekToValue))
        }
    }

    /**
     * Maps a peak's millisecond time onto the full view width. Unlike the playhead mapping, it
     * does not subtract the bar width.
     */
    private fun timeToX(data: RecordingPcmBean): Float{
        if (workProject == null) return 0f
        return data.time.toFloat() / workProject!!.accompanyDuration!! * width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制内容区域
        contentRect[0, ResourceUtils.getDimension(R.dimen.margin_size_dp_2).toInt(), width] =
            (height - ResourceUtils.getDimension(R.dimen.margin_size_dp_2)).toInt()
        canvas.drawRect(contentRect, contentRectPaint)

        // 绘制节拍线
        beatTimes?.let {
            for (index in it.indices) {
                val timestamp = it[index]
                // Beat time over accompaniment duration, scaled to width. For example, 45000 of
                // 180000 ms on a 1000 px view gives x 250.
                val x =
                    (timestamp.toFloat() / workProject!!.accompanyDuration!! *
                            width).toFloat()
                canvas.drawLine(
                    x - sentenceLinePaint.strokeWidth, 0f,
                    x - sentenceLinePaint.strokeWidth,
                    height.toFloat(), sentenceLinePaint
                )
                if (index == 0 && workProject?.song?.accompany?.intro != 0f) {
                    // (x - bitmap width) / 2 centres the intro image in the space left of the
                    // first beat line.
                    canvas.drawBitmap(
                        introBitmap,
                        (x - introBitmap.width) / 2,
                        (height - introBitmap.height) / 2f,
                        null
                    )
                }
                if (index == it.size - 1 && workProject?.song?.accompany?.outro != 0f) {
                    // Centres the outro image in the space between the last beat line and the
                    // right edge.
                    canvas.drawBitmap(
                        outroBitmap,
                        x + ((width - x) - outroBitmap.width).toFloat() / 2,
                        (height - outroBitmap.height) / 2f,
                        null
                    )
                }
            }
        }

        // 绘制轨道
        if (workProject?.song?.accompany?.isFull == true) {
            workProject?.song?.accompany?.segments?.let { segments ->
                for (index in segments.indices) {
                    val segment = segments[index]
                    // Segment times are in seconds, so they are multiplied by 1000 to match the
                    // millisecond duration.
                    val x =
                        ((segment.time * 1000) / workProject!!.accompanyDuration!! *
                                width).toFloat()
                    // 绘制轨道分割线
                    canvas.drawLine(
                        x - sentenceLinePaint.strokeWidth, 0f,
                        x - sentenceLinePaint.strokeWidth,
                        height.toFloat(), sentenceLinePaint
                    )
                    // A segment ends where the next one starts. The last one ends at the
                    // accompaniment's end minus the outro, which is outro beats × 60/bpm seconds;
                    // at 120 bpm, 4 beats take 2000 ms from the end.
                    val x2 = (if (index < segments.size - 1) {
                        (segments[index + 1].time * 1000).toLong()
                    } else {
                        (workProject?.accompanyDuration!! -
                                60.0f / workProject?.song?.accompany?.bpm!! * workProject?.song?.accompany?.outro!! * 1000f).toLong()
                    }).let { timestamp ->
                        timestamp.toFloat() / workProject?.accompanyDuration!! * width
                    }
                    // The segment name is centred between its start line and its end.
                    val textX = x + (x2 - x) / 2
                    val textY = height / 2f + segmentTextBaseline
                    // 绘制轨道文字
                    canvas.drawText(segment.name, textX, textY, segmentTextPaint)
                }
            }
        }

        // 绘制语音图
        if (workProject?.recordingVoiceBeanList != null) {
            for (index in workProject?.recordingVoiceBeanList!!.indices) {
                // The voice being recorded is drawn red at half opacity, and every other voice in
                // the company colour at one-tenth opacity.
                if (workProject?.getCurrentRecordingVoiceBean() != null &&
                    index == workProject?.getCurrentRecordingVoiceBean()?.index) {
                    pcmLinePaint.color = ContextCompat.getColor(context, R.color.colorRed)
                    pcmLinePaint.alpha = (255 * .5f).toInt()
                } else {
                    pcmLinePaint.color = ContextCompat.getColor(context, R.color.colorCompany)
                    pcmLinePaint.alpha = (255 * .1f).toInt()
                }

                // Stops if there are more voices than peak lists, for example when voices were
                // added after setWorkProject loaded the files.
                if (index >= voicePcmLists.size) break
                val pcmDataList = voicePcmLists[index]
                pcmDataList.indices.forEach { index2 ->
                    val data = pcmDataList[index2]
                    // The span is height × peak. Only bars taller than 5 px are drawn centred
                    // vertically; on a 100 px view a peak of 0.04 spans 4 px and falls to the
                    // zero-length line at the top.
                    if (abs((height / 2 + (height / 2 * data.peak)) -
                                (height / 2 - (height / 2 * data.peak))) > 5) {
                        canvas.drawLine(
                            timeToX(data), height / 2 + (height / 2 * data.peak),
                            timeToX(data), height / 2 - (height / 2 * data.peak),
                            pcmLinePaint
                        )
                    } else {
                        canvas.drawLine(
                            timeToX(data), 0f, timeToX(data), 0f, pcmLinePaint
                        )
                    }
                }
            }
        }

        // 绘制进度值
        if (showIndicator){
            // Shades everything left of the playhead as already played.
            indicatorContentRect[0, 0, indicatorX] = height
            canvas.drawRect(indicatorContentRect, indicatorContentPaint)
        }

        // 绘制当前进度
        indicatorLineRect[indicatorX, 0, (indicatorX + indicatorLinePaint.strokeWidth).toInt()] =
            height
        canvas.drawRect(indicatorLineRect, indicatorLinePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Uses the same mapping as seekToIndicatorPosition, but posts the seek that is
                // committed on finger lift. Clearing isSeeking afterwards lets setCurTime drive
                // the playhead again.
                val seekPercent = indicatorX / (width - indicatorLinePaint.strokeWidth * 2)
                val seekToValue = workProject?.accompanyDuration?.times(seekPercent)?.toLong()
                if (seekToValue != null){
                    LiveEventBus.get(AudioSeekToEvent::class.java).post(AudioSeekToEvent(seekToValue))
                }
                isSeeking = false
            }
        }
        // Every event, including ACTION_UP, is still passed to the gesture detector.
        return gestureDetector.onTouchEvent(event)
    }

    fun setCurTime(curTime: Long) {
        // Ignored while the user is dragging.
        if (isSeeking) return
        workProject?.let {
            // The fraction of the accompaniment played is scaled to the same usable width as
            // seeking, so the playhead round-trips. For example, 45000 of 180000 ms on a 1008 px
            // view with an 8 px bar gives 0.25 × 992 = 248.
            val progress = curTime.toFloat() / it.accompanyDuration!!
            indicatorX = ((width - indicatorLinePaint.strokeWidth * 2) * progress).toInt()
            invalidate()
        }
    }

    fun setPcmData(bean: RecordingPcmBean) {
        val audioTrack = workProject ?: return

        // Live peaks go to the voice being recorded. Its index must already exist in
        // voicePcmLists, which setWorkProject fills.
        val samplePeaks = voicePcmLists[audioTrack.getCurrentRecordingVoiceIndex()]

        // 判断是否已存在相同时间的数据
        var existTimeData = false
        for (index in samplePeaks.indices) {
            // A peak with the same time replaces the old one in place, so re-recording over a span
            // does not duplicate bars. Otherwise the peak is appended.
            if (samplePeaks[index].time == bean.time) {
                samplePeaks[index] = bean  // 替换数据
                existTimeData = true
                break
            }
        }

        if (!existTimeData) {
            voicePcmLists[audioTrack.getCurrentRecordingVoiceIndex()].add(bean)
        }
    }

    fun setWorkProject(workProject: WorkProject) {
        this.workProject = workProject

        // 解析录音的PCM峰值数据
        voicePcmLists.clear()
        // Rebuilds all peak lists from the voice files, one list per voice in order.
        workProject.recordingVoiceBeanList.forEach { voiceFile ->
            val pcmConfig = RecordFileHelper.pcmConfig
            val recordingVoiceFile = File(voiceFile.voiceFilePath)
            val asapList = if (!recordingVoiceFile.exists()) {
                arrayListOf()
            } else {
                val asapList = arrayListOf<RecordingPcmBean>()

                try {
                    //读取pcm文件
                    BufferedInputStream(FileInputStream(recordingVoiceFile)).use { ins ->
                    var audioTimestamp = 0
                    val readBuffer = ByteArray(RecordFileHelper.chunkSize)
                    var readBlockSize: Int
                    // Each read of up to chunkSize bytes becomes one peak bean; the loop ends when
                    // read returns -1 at end of file.
                    while (ins.read(readBuffer, 0, RecordFileHelper.chunkSize).also { readBlockSize = it } > 0) {
                        val samples = ShortArray(RecordFileHelper.chunkSize / RecordFileHelper.bytesPerSample)
                        // The chunk is read as 16-bit little-endian samples.
                        ByteBuffer.wrap(readBuffer) //Write the audio content into the byte buffer
                            .order(ByteOrder.LITTLE_ENDIAN) //Set pcm data to little-endian
                            .asShortBuffer() //pcm use 16-bit store, so we get a short buffer
                            .get(samples) //To get all the audio data
                        // The peak comes from the most negative sample only. Its magnitude over
                        // 10000 is capped at 0.9, so the bar never reaches the view edges; for
                        // example, -5000 gives 0.5.
                        val minSample = samples.minOrNull()?.toFloat() ?: 0f
                        val normalizationIndex = abs(minSample / 10000f)
                        val realPeakLevel = min(normalizationIndex, 0.9f)
                        // 累加本块数据对应的毫秒数
                        audioTimestamp +=
                            readBlockSize / RecordFileHelper.bytesPerSample / (pcmConfig.sampleRate / 1000)
                        asapList.add(RecordingPcmBean(audioTimestamp.toLong(), realPeakLevel))
                    }
                    }
                } catch (e: Exception) {
                    // Any read failure leaves this voice with no peaks instead of a partial list.
                    asapList.clear()
                }
                asapList
            }
            voicePcmLists.add(asapList)
        }

        // 解析节拍点
        if (workProject.song.isNormal) {
            // Normal songs take their beat times from the rhythm and accompaniment.
            this.beatTimes = CTMMusicUtil.getBeatTimestamps(
                workProject.song.rhythm,
                workProject.song.accompany
            )
        } else {
            this.beatTimes = arrayListOf()
            val accompany = workProject.song.accompany

            // interval is milliseconds per beat; at 120 bpm it is 500. Other songs get only two
            // marks: intro beats × interval, for example 4 × 500 = 2000, and the duration minus
            // outro beats × interval, for example 180000 − 2000 = 178000.
            val interval = 60f / accompany.bpm!! * 1000
            val introTimestamp = (accompany.intro!! * interval.toLong()).toLong()
            val outroTimestamp = (accompany.duration * 1000f -
                    accompany.outro!! * interval.toLong()).toLong()
            this.beatTimes?.add(introTimestamp)
            this.beatTimes?.add(outroTimestamp)
        }

        // Redraws with the new project, peaks and beats.
        invalidate()
    }
}

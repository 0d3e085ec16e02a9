/*
 * Edits the offset in milliseconds between the recorded voice and the accompaniment. The offset
 * held in currentTime changes in two ways: the delay and advance buttons step it by 1, and
 * scrolling the ruler in voiceAligningView sets it through applyRulingModel. Every change goes
 * through setTextTime, which updates the label, stores the value in voiceBean and posts
 * ChangeAligningEvent along with aligningMode. While recording is true, setTextTime only shows a
 * cannot-adjust message.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingVoiceAligningBinding
import com.galnelio.createmusic.record.view.VoiceAligningView.RulingModel
import com.galnelio.createmusic.work.event.ChangeAligningEvent
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs

class RecordingVoiceAligningView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    val binding = ViewRecordingVoiceAligningBinding.bind(
        View.inflate(context, R.layout.view_recording_voice_aligning, this)
    )
    private var voiceBean: RecordingVoiceBean? = null
    /**
     * The offset in milliseconds: negative puts the voice earlier and positive puts it later.
     */
    private var currentTime: Int = 0
    private var aligningMode: Int = 0
    private var recording: Boolean = false

    init {
        binding.textAligningTime.text = "0ms"
        binding.voiceAligningView.setOnProgressListener { model ->
            applyRulingModel(model)
        }
        binding.imageDelay.setOnClickListener {
            // The pre-increment updates the field before the call, so 0 becomes 1 and the label
            // shows the delay wording with 1ms.
            setTextTime(++currentTime)
        }
        binding.imageAdvance.setOnClickListener {
            setTextTime(--currentTime)
        }
    }

    private fun setTextTime(time: Int) {
        if (recording) {
            // While recording, nothing is stored or posted, but a button tap has already changed
            // currentTime by then.
            binding.textAligningTime.text = "录制中不能调节"
        } else {
            val timeText = when {
                // abs drops the sign because the wording carries the direction, so -3 shows the
                // advance text with 3ms.
                time < 0 -> "人声提前${abs(time)}ms"
                time > 0 -> "人声延后${abs(time)}ms"
                else -> "0ms"
            }
            binding.textAligningTime.text = timeText
            voiceBean?.voiceAligningTime = time
            // Posted even when voiceBean is null, so listeners still get the change when nothing
            // is stored.
            LiveEventBus.get(ChangeAligningEvent::class.java).post(ChangeAligningEvent(time, aligningMode))
        }
    }

    /**
     * Enables or disables the buttons and ruler scrolling and sets the opacity. It does not call
     * super.setEnabled, so this view's own isEnabled is left as it is.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            binding.imageDelay.isEnabled = true
            binding.imageAdvance.isEnabled = true
            binding.voiceAligningView.setIsScroll(true)
            alpha = 1f
        } else {
            binding.imageDelay.isEnabled = false
            binding.imageAdvance.isEnabled = false
            binding.voiceAligningView.setIsScroll(false)
            alpha = 0.5f
        }
    }

    /**
     * Public, and also used by the ruler listener. It adopts the model's time as currentTime so
     * later button steps continue from the ruler value.
     */
    fun applyRulingModel(model: RulingModel?) {
        model?.let {
            currentTime = it.time
            val x = it.x
            if (binding.layoutRuling.width != 0) {
                // The negative x shifts the ruler content right by x pixels, for example x=40
                // gives scrollTo(-40). The vertical position comes from this view's scrollY.
                binding.layoutRuling.scrollTo(-x, scrollY)
            } else {
                // not laid out yet, scroll once the layout pass has run
                binding.layoutRuling.post {
                    binding.layoutRuling.scrollTo(-x, scrollY)
                }
            }
            // Goes through setTextTime, so the recording check and the event apply to ruler
            // changes too.
            setTextTime(it.time)
        }
    }

}

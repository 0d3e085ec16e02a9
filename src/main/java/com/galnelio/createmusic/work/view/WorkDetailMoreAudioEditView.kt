/*
 * A panel of edit buttons for a work that reports each click to one listener as an Action value.
 * bindMode picks which buttons show for AI-made or recorded works, setTimedActionsSupported
 * toggles three of the AI buttons, and setAiContentAvailable shows or hides the whole panel. Later
 * calls overwrite earlier ones on the same views, so the order of calls decides what ends up
 * visible.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewWorkDetailMoreAudioEditBinding

class WorkDetailMoreAudioEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout in one step; it holds every button that the
     * methods below toggle.
     */
    private val binding: ViewWorkDetailMoreAudioEditBinding =
        ViewWorkDetailMoreAudioEditBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While null, clicks are ignored.
     */
    private var actionListener: ((Action) -> Unit)? = null

    /**
     * Chooses the button set in bindMode.
     */
    enum class Mode { AI, NORMAL }

    /**
     * One value per button, sent to the listener when that button is tapped.
     */
    enum class Action {
        LOCAL_EDIT,
        FLAWS,
        ORIGINAL,
        CLIP,
        CONTINUE,
        TUNE,
        CHANGE_VOICE,
        LYRIC,
        MV_CREATE,
        VOICE_CLONE,
        LYRIC_SCROLL,
        OTHER_INFO,
        COPY_TEXT
    }

    init {
        binding.buttonLocal.setOnClickListener {
            dispatchAction(Action.LOCAL_EDIT)
        }
        binding.buttonRepair.setOnClickListener {
            dispatchAction(Action.FLAWS)
        }
        binding.buttonOriginal.setOnClickListener {
            dispatchAction(Action.ORIGINAL)
        }
        binding.buttonClip.setOnClickListener {
            dispatchAction(Action.CLIP)
        }
        binding.buttonContinue.setOnClickListener {
            dispatchAction(Action.CONTINUE)
        }
        binding.buttonTuneFix.setOnClickListener {
            dispatchAction(Action.TUNE)
        }
        binding.buttonModifyRecording.setOnClickListener {
            dispatchAction(Action.CHANGE_VOICE)
        }
        binding.buttonLyric.setOnClickListener {
            dispatchAction(Action.LYRIC)
        }
        binding.buttonMv.setOnClickListener {
            dispatchAction(Action.MV_CREATE)
        }
        binding.buttonVoiceClone.setOnClickListener {
            dispatchAction(Action.VOICE_CLONE)
        }
        binding.buttonScrollLyric.setOnClickListener {
            dispatchAction(Action.LYRIC_SCROLL)
        }
        binding.buttonOtherInfo.setOnClickListener {
            dispatchAction(Action.OTHER_INFO)
        }
        binding.buttonCopyLyric.setOnClickListener {
            dispatchAction(Action.COPY_TEXT)
        }
    }

    /**
     * Null hides the panel. AI works get the AI edit buttons, recorded works the recording ones;
     * the lyric, info, scroll, copy and MV buttons show in both.
     */
    fun bindMode(mode: Mode?) {
        visibility = if (mode == null) View.GONE else View.VISIBLE
        // A null mode leaves both groups GONE, so a later setAiContentAvailable(true) shows only
        // the shared buttons.
        val ai = if (mode == Mode.AI) View.VISIBLE else View.GONE
        val normal = if (mode == Mode.NORMAL) View.VISIBLE else View.GONE
        binding.buttonLocal.visibility = ai
        binding.buttonRepair.visibility = ai
        binding.buttonOriginal.visibility = ai
        binding.buttonClip.visibility = ai
        binding.buttonContinue.visibility = ai
        binding.buttonVoiceClone.visibility = ai
        binding.buttonModifyRecording.visibility = normal
        binding.buttonTuneFix.visibility = normal
    }

    fun setAiContentAvailable(available: Boolean) {
        // Changes only the panel's own visibility, overriding what bindMode chose for it.
        visibility = if (available) View.VISIBLE else View.GONE
    }

    fun setTimedActionsSupported(supported: Boolean) {
        // Touches only the local, repair and continue buttons; true in NORMAL mode shows those AI
        // buttons, and a later bindMode resets them.
        val visibility = if (supported) View.VISIBLE else View.GONE
        binding.buttonLocal.visibility = visibility
        binding.buttonRepair.visibility = visibility
        binding.buttonContinue.visibility = visibility
    }

    /**
     * Replaces any earlier listener; null stops click delivery.
     */
    fun setOnActionClickListener(listener: ((Action) -> Unit)?) {
        this.actionListener = listener
    }

    private fun dispatchAction(action: Action) {
        actionListener?.invoke(action)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

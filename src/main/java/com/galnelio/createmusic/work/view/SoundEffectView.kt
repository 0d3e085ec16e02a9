/*
 * Shows the available sound effects as a horizontally scrolling strip for a single
 * RecordingVoiceBean. setData rebuilds one item per effect from RecordingUtil.getSoundEffects().
 * Each item shows a VIP badge when flagged, and it is highlighted when its id matches the bean's
 * current effect, in which case its layout is stored in selectedLayout. Each item's click listener
 * gets this view, the item's layout, the bean and the effect.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.utils.RecordingUtil

class SoundEffectView(context: Context, attr: AttributeSet) : HorizontalScrollView(context, attr) {

    /**
     * Created in code rather than inflated, and attached to the scroll view on the first setData
     * call.
     */
    private val container:LinearLayout

    // 记录上一个被选中的 RelativeLayout
    var selectedLayout: RelativeLayout? = null

    init {
        container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        isHorizontalScrollBarEnabled = false
    }

    /**
     * Can be called again for another bean; it clears the previous items. selectedLayout is not
     * reset, so if nothing matches, it keeps the layout from an earlier call.
     */
    fun setData(recordingVoiceBean: RecordingVoiceBean) {
        container.removeAllViews()
        for (i in 0 until RecordingUtil.getSoundEffects().size) {
            val soundEffectBean = RecordingUtil.getSoundEffects()[i]
            val layoutInflate = LayoutInflater.from(context)
            // With a null root, the XML root's layout params are dropped, which is why params are
            // built and set below.
            val view = layoutInflate.inflate(R.layout.item_sound_effect, null)
            val certifiedImg = view.findViewById<AppCompatImageView>(R.id.iv_sound_effect_item_vip)
            if(soundEffectBean.isVip) {
                certifiedImg.visibility = VISIBLE
            }else {
                certifiedImg.visibility = GONE
            }
            val soundEffectLayout = view.findViewById<RelativeLayout>(R.id.rl_soundEffectLayout)
            // If the bean has no sound effect, the comparison is against null, so an item is
            // highlighted only if its own id is null.
            if (soundEffectBean.id == recordingVoiceBean.soundEffect?.id) {
                selectedLayout = soundEffectLayout
                soundEffectLayout.setBackgroundResource(R.drawable.bg_recording_sound_effect_selected)
            } else {
                soundEffectLayout.setBackgroundResource(R.drawable.bg_recording_sound_effect_unselected)
            }
            val textViewName = view.findViewById<AppCompatTextView>(R.id.tv_sound_effect_item)
            textViewName.text = soundEffectBean.name
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = UiUtil.dpToPx(15).toInt();
            // Example: with six effects, all six get a 15dp left margin and only index 5 also gets
            // 15dp on the right, so the strip has equal insets at both ends.
            if (i == RecordingUtil.getSoundEffects().size - 1) {
                params.rightMargin = UiUtil.dpToPx(15).toInt();
            }
            view.layoutParams = params
            container.addView(view)

            view.setOnClickListener(
                SoundEffectSelectListener(
                    this,
                    soundEffectLayout,
                    recordingVoiceBean,
                    soundEffectBean
                )
            )
        }
        // A HorizontalScrollView accepts only one child, so the container is attached only once.
        if (container.parent == null) {
            addView(container)
        }
    }
}

/*
 * A toggle card for guide singing. A click flips the selected state, and every selection change
 * recolors the background and posts a TestSelectGuideSingEvent with the new state through
 * LiveEventBus. setWorkProject hides the card or shows it according to the project's
 * guideSingType; when it shows the card, it also selects it and sets the icon.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewGuideSingBinding
import com.galnelio.createmusic.work.event.TestSelectGuideSingEvent
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus

class GuideSingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    companion object {
        const val defaultType = 0
    }

    val binding: ViewGuideSingBinding =
        ViewGuideSingBinding.bind(View.inflate(context, R.layout.view_guide_sing, this))

    init {
        // This must run before any selection change, because setSelected casts this background.
        background = ContextCompat.getDrawable(context, R.drawable.recording_view_background)
        setOnClickListener {
            isSelected = !isSelected
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The cast only works while the background from init is a GradientDrawable; any other
        // background makes it throw.
        val gradientDrawable = background as GradientDrawable
        if (selected) {
            gradientDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_loop_stop_bg
                )
            )
        } else {
            gradientDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_recording_view_bg
                )
            )
        }
        // This posts on every call, not only on clicks, so binding a project of type 1 or 2 also
        // sends an event with true.
        LiveEventBus.get<TestSelectGuideSingEvent>(TestSelectGuideSingEvent::class.java)
            .post(TestSelectGuideSingEvent(selected))
    }

    fun setWorkProject(workProject: WorkProject) {
        // Type 1 uses the accompaniment icon and type 2 the guide icon, with the same title. Any
        // other value leaves visibility, selection and content unchanged.
        when (workProject.guideSingType) {
            0 -> {
                this.isVisible = false
            }
            1 -> {
                this.isVisible = true
                this.isSelected = true
                binding.iconImage.setImageResource(R.drawable.accompany_sing_icon)
                binding.titleText.text = "导唱"
            }
            2 -> {
                this.isVisible = true
                this.isSelected = true
                binding.iconImage.setImageResource(R.drawable.guide_sing_icon)
                binding.titleText.text = "导唱"
            }
        }
    }
}

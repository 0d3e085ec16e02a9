package com.galnelio.createmusic.personal.activity

import android.view.KeyEvent
import android.widget.CompoundButton
import com.galnelio.createmusic.personal.event.SelectIsShown
import com.galnelio.createmusic.personal.view.PersonalLevelItemView
import com.google.android.material.chip.Chip
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shared checked-change listener; type decides which concrete class target is cast to, so a
 * mismatched pair throws ClassCastException.
 */
class UploadCheckedChangeListener(
    callback: KeyEvent.Callback,
    type: Int
) : CompoundButton.OnCheckedChangeListener {

    private val target = callback
    private val type = type

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                val activity = target as UploadLocalWorkActivity
                // Flips the checkbox from its own current state instead of using isChecked.
                activity.binding.checkboxAi.isChecked = !activity.binding.checkboxAi.isChecked
            }

            1 -> {
                val activity = target as VisitActivity
                if (isChecked) {
                    activity.viewModel.setInvisible()
                } else {
                    activity.viewModel.unsetInvisible()
                }
            }

            2 -> {
                val levelItemView = target as PersonalLevelItemView
                if (isChecked) {
                    // shown is stored as 1 or 0; if level is null nothing is set, yet an event
                    // carrying null is still posted.
                    levelItemView.level?.shown = 1
                } else {
                    levelItemView.level?.shown = 0
                }
                LiveEventBus.get<SelectIsShown>(SelectIsShown::class.java)
                    .post(SelectIsShown(levelItemView.level))
            }

            else -> {
                Chip.a(target as Chip, buttonView, isChecked)
            }
        }
    }
}

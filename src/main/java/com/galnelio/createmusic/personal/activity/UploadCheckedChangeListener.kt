package com.galnelio.createmusic.personal.activity

import android.view.KeyEvent
import android.widget.CompoundButton
import com.galnelio.createmusic.personal.event.SelectIsShown
import com.galnelio.createmusic.personal.view.PersonalLevelItemView
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shared checked-change listener; type decides which concrete class target is cast to, so a
 * mismatched pair throws ClassCastException. Type 1: VisitActivity's invisible-visit switch;
 * type 2: a level's "show on profile" switch in PersonalLevelItemView.
 */
class UploadCheckedChangeListener(
    callback: KeyEvent.Callback,
    type: Int
) : CompoundButton.OnCheckedChangeListener {

    private val target = callback
    private val type = type

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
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
                    levelItemView.level?.isShown = 1
                } else {
                    levelItemView.level?.isShown = 0
                }
                LiveEventBus.get<SelectIsShown>(SelectIsShown::class.java)
                    .post(SelectIsShown(levelItemView.level))
            }

            else -> {}
        }
    }
}

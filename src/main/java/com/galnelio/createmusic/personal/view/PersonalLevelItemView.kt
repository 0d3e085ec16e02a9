/*
 * One row in a level list: it inflates its layout into itself and looks up its children once in
 * the constructor. Most children are public, so the owning list fills title, name, description,
 * value and progress directly. bindLevel sets only the lock icon and the switch state. setUserId
 * shows or hides the icon and switch depending on whether the row belongs to the logged-in user.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.common.view.CommonLevelView
import com.galnelio.createmusic.personal.activity.UploadCheckedChangeListener

class PersonalLevelItemView : FrameLayout {

    private val levelIcon: AppCompatImageView
    /**
     * Public so the caller fills these itself. Neither bindLevel nor setUserId writes text or
     * progress.
     */
    val badgeIcon: AppCompatImageView
    val titleText: AppCompatTextView
    val levelView: CommonLevelView
    val levelSwitch: SwitchCompat
    val progressBar: ProgressBar
    val nameText: AppCompatTextView
    val descriptionText: AppCompatTextView
    val valueText: AppCompatTextView

    /**
     * bindLevel does not assign this, so it stays null unless a caller sets it.
     */
    var level: LevelModel? = null

    /**
     * There is only a Context constructor, so this view is built in code. Inflating it from XML
     * needs a (Context, AttributeSet) constructor.
     */
    constructor(context: Context) : super(context) {
        // Passing this as root attaches the layout as a child, so the findViewById calls below
        // search it.
        LayoutInflater.from(context).inflate(R.layout.view_personal_level_item, this)

        levelIcon = findViewById(R.id.level_icon)
        badgeIcon = findViewById(R.id.level_switch_badge)
        titleText = findViewById(R.id.level_item_title)
        levelView = findViewById(R.id.level_view)
        levelSwitch = findViewById(R.id.switch_view)
        progressBar = findViewById(R.id.level_progress)
        nameText = findViewById(R.id.level_item_name)
        descriptionText = findViewById(R.id.level_item_description)
        valueText = findViewById(R.id.level_item_value)

        // The listener is installed before any bindLevel call. When bindLevel changes isChecked in
        // code, the listener also fires if the state actually changes.
        levelSwitch.setOnCheckedChangeListener(UploadCheckedChangeListener(this, 2))
    }

    /**
     * Example: isMajor 1 gives the locked icon and a disabled switch forced checked at alpha 0.3.
     * isMajor 0 with level 3 gives an enabled switch at alpha 1. isMajor 0 with level 0 gives a
     * disabled switch at alpha 0.3.
     */
    fun bindLevel(level: LevelModel) {

        if (level.isMajor == 1) {
            levelIcon.setImageResource(R.drawable.ic_select_checked_locked)
            levelSwitch.isEnabled = false
            levelSwitch.isChecked = true
            levelSwitch.alpha = 0.3f
        } else {
            levelIcon.setImageResource(R.drawable.ic_select_unchecked)
            // For non-major levels the checked state is left untouched and only enabled state and
            // alpha follow the level.
            if (level.level > 0) {
                levelSwitch.isEnabled = true
                levelSwitch.alpha = 1f
            } else {
                levelSwitch.isEnabled = false
                levelSwitch.alpha = 0.3f
            }
        }
    }

    fun setUserId(userId: String) {
        // Independent of bindLevel: this sets visibility, while bindLevel sets enabled state, so
        // the two can be called in either order.
        val isCurrentUser = UserSessionManager.getInstance().isCurrentUser(userId)
        if (isCurrentUser) {
            levelIcon.visibility = View.VISIBLE
            levelSwitch.visibility = View.VISIBLE
        } else {
            levelIcon.visibility = View.GONE
            levelSwitch.visibility = View.GONE
        }
    }
}

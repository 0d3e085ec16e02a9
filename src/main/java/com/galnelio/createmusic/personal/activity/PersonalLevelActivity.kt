/*
 * Shows a user's level for each role as a stack of item views, one per LevelModel. For the
 * signed-in user it adds a save action and an owner-only section. initView subscribes to
 * SelectMajor and SelectIsShown bus events, and initData reads the user id and sets up the title
 * bar. initViewModel requests the user info and observes userInfo and levelConfigSaved.
 * createLevelItemView turns one LevelModel into a configured row, deriving the switch state,
 * progress percentage and labels from its fields.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.view.CommonLevelView
import com.galnelio.createmusic.databinding.ActivityPersonalLevelBinding
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.personal.event.SelectIsShown
import com.galnelio.createmusic.personal.event.SelectMajor
import com.galnelio.createmusic.personal.view.PersonalLevelItemView
import com.galnelio.createmusic.personal.viewmodel.PersonalLevelViewModel
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class PersonalLevelActivity :
    BaseActivity<ActivityPersonalLevelBinding, PersonalLevelViewModel>() {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun startPersonalLevelActivity(context: Context, userId: String) {
            // The id travels under key_user_id, which initData reads back.
            context.startActivity(Intent(context, PersonalLevelActivity::class.java).putExtra("key_user_id", userId))
        }
    }

    /**
     * Empty until initData runs. initViewModel sends it to getUserInfo, so it relies on initData
     * having run first.
     */
    var userId = ""

    override fun isStatusBarDark() = true

    override fun getViewModelClass() = PersonalLevelViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityPersonalLevelBinding.inflate(inflater)

    override fun initView() {
        // Both subscriptions use the same observer class and differ only in the int passed to it;
        // each is tied to this activity's lifecycle.
        LiveEventBus.get(SelectMajor::class.java).observe(
            this,
            PersonalLevelObserver2(
                this,
                0
            )::onChanged
        )
        LiveEventBus.get(SelectIsShown::class.java).observe(
            this,
            PersonalLevelObserver2(
                this,
                1
            )::onChanged
        )
    }

    override fun initData() {
        // Because of the string template, a missing extra becomes the text "null", not a Kotlin
        // null.
        userId = "${intent.getStringExtra("key_user_id")}"
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)


        if (UserSessionManager.getInstance().isCurrentUser(userId)) {
            // The owner branch only adds the save text and its listener; the title "等级" is set
            // only for other users.
            binding.titleBar.setRightText("保存", PersonalLevelClickListener(this, 1))
        } else {
            binding.titleBar.setTitle("等级")
        }

        if (UserSessionManager.getInstance().isCurrentUser(userId)) {
            binding.layoutOwner.visibility = View.VISIBLE
            binding.textOwner.visibility = View.VISIBLE
        } else {
            binding.layoutOwner.visibility = View.GONE
            binding.textOwner.visibility = View.GONE
        }
    }

    override fun initViewModel() {
        viewModel.getUserInfo(userId)

        // Two PersonalLevelObserver instances, told apart by 0 and 1, handle the two LiveData
        // streams.
        viewModel.userInfo.observe(this, PersonalLevelObserver(this, 0)::invoke)
        viewModel.levelConfigSaved.observe(this, PersonalLevelObserver(this, 1)::invoke)
    }

    override fun initObserver() {
        binding.imgAction.setOnClickListener(
            PersonalLevelClickListener(
                this,
                0
            )
        )
    }

    fun createLevelItemView(model: LevelModel): PersonalLevelItemView {
        val levelItemView = PersonalLevelItemView(this)
        levelItemView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The 12 dp gap is converted to pixels for this activity's screen density.
            topMargin = UiUtil.dpToPxWithContext(this@PersonalLevelActivity, 12).toInt()
        }

        levelItemView.setUserId(userId)
        levelItemView.level = model

        val role = model.role
        val title = levelItemView.titleText
        // Role codes 1 through 5 map to fixed titles, and any other code leaves the title blank.
        when (role) {
            1 -> title.text = "歌手"
            2 -> title.text = "作词人"
            3 -> title.text = "作曲人"
            4 -> title.text = "编曲人"
            5 -> title.text = "AI音乐人"
            else -> title.text = ""
        }

        val levelView: CommonLevelView = levelItemView.levelView
        levelView.setLevelData(model)

        // The switch is on only when isShown is 1 and the level is above zero. For example,
        // isShown 1 with level 0 stays off.
        val isEnabled = model.isShown == 1 && model.level > 0
        val levelSwitch: SwitchCompat = levelItemView.levelSwitch
        levelSwitch.setChecked(isEnabled)

        // Progress is the percentage of the way from this level's threshold to the next. For
        // example, experience 150, current 100 and next 200 give 50/100*100 = 50. When next equals
        // current and experience equals current, 0/0 gives NaN, which toInt turns into 0.
        val progress = (model.experience - model.currentLevelExp).toFloat() /
            (model.nextLevelExp - model.currentLevelExp).toFloat() * 100
        levelItemView.progressBar.progress = progress.toInt()

        // For example, level 3 with thresholds 100 and 200 shows "L3:100" and "L4:200".
        levelItemView.nameText.text =
            "L" + model.level + ":" + model.currentLevelExp
        levelItemView.valueText.text =
            "L" + (model.level + 1) + ":" + model.nextLevelExp
        levelItemView.descriptionText.text = model.experience.toString() + ""

        val level = model.level
        if (0 == level) {
            levelItemView.badgeIcon.visibility = View.VISIBLE
            levelView.visibility = View.GONE
            levelSwitch.isEnabled = false
        } else {
            levelItemView.badgeIcon.visibility = View.GONE
            levelView.visibility = View.VISIBLE
            levelSwitch.isEnabled = true
            // Only the owner's rows above level 0 get the click action.
            if (UserSessionManager.getInstance().isCurrentUser(userId)) {
                levelItemView.setOnClickListener(
                    ActionClickListener(
                        model, 2
                    )
                )
            }
        }

        levelItemView.bindLevel(model)
        return levelItemView
    }
}

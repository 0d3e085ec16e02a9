/*
 * Handles the two buttons of the competition screen, chosen by defaultValue: 0 shares the activity
 * page, and any other value starts creation and closes the screen.
 */
package com.galnelio.createmusic.home.activity

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity
import com.galnelio.createmusic.createcenter.dialog.ShareWebPageDialogFragment
import com.galnelio.createmusic.weight.CTMToast

/**
 * 活动话题按钮点击监听
 */
class TopicActionClickListener(private val activity: CompetitionNewActivity, private val defaultValue: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (defaultValue) {
            0 -> {

                val detailModel = activity.viewModel.detail.value
                // Before the detail has loaded, the click does nothing.
                if (detailModel != null) {
                    // The loaded id wins, with the activity's topicId as the fallback when it is
                    // empty; the page link uses the same id.
                    val id = detailModel.id.ifEmpty { activity.topicId }
                    ShareWebPageDialogFragment.show(activity.supportFragmentManager, detailModel.run { ShareModel("h5", id,
                        "https://h5.app.example/activity/" + id,
                        cover.ifEmpty { header }, text, description
                    )
                    })
                }
            }
            else -> {

                // Users who arrived from the create-center banner go straight to the AI music
                // creator; others get a hint toast and the main screen's create center.
                if (activity.sourceType == "create_center_banner") {
                    CreateAiMusicActivity.startWithDefaultTab(activity, 0,
                        "热门活动", 10)
                } else {
                    CTMToast.showStyledToast("作品发布时带上该话题即可")
                    activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                        putExtra("key_show_create_center", true)
                    })
                }
                activity.finish()
            }
        }
    }
}

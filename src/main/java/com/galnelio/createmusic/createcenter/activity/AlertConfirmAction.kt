/*
 * One class serves three callback roles for CreateAiMusicSimpleActivity: it finishes the activity
 * when a CTMAlert is confirmed, labels TabLayoutMediator tabs from the activity's tabTitles, and
 * reacts to fragment results. For fragment results, kind 2 asks the view model to create lyrics
 * from the activity's source, topicId, receiver and message. Other kinds read a
 * CreateSunoWorkModel from the result and, if one is present, refresh user info and show the
 * generating dialog.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.weight.CTMAlert
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AlertConfirmAction(private val activity: CreateAiMusicSimpleActivity, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy, CTMAlert.OnClickConfirmListener, FragmentResultListener {
    override fun onConfirm() {
        activity.finish()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes tabTitles directly, so the list must have an entry for every tab the
        // mediator creates.
        tab.text = activity.tabTitles[position]
    }

    override fun onFragmentResult(p1: String, result: Bundle) {
        when (kind) {
            2 -> {
                // Kind 2 ignores the result bundle entirely and passes updateCustomMode as false.
                activity.viewModel.createLyric(activity.source, activity.topicId, activity.receiver, activity.message, updateCustomMode = false)
            }

            3 -> {
                val workModel = BundleCompat.getSerializable(
                    result,
                    "create_work",
                    CreateSunoWorkModel::class.java
                )
                // A missing "create_work" entry, or one of a different class, yields null, and
                // then nothing happens.
                if (workModel != null) {
                    activity.viewModel.getUserInfo()
                    AiMusicUtils.showGeneratingDialog(activity.supportFragmentManager, workModel)
                }
            }

            else -> {
                val workModel = BundleCompat.getSerializable(
                    result,
                    "create_work",
                    CreateSunoWorkModel::class.java
                )
                if (workModel != null) {
                    activity.viewModel.getUserInfo()

                    AiMusicUtils.showGeneratingDialog(activity.supportFragmentManager, workModel)
                }
            }
        }
    }
}

/*
 * Runs one of three service item actions for the view, chosen by [type]. Each branch checks for
 * work info and passes a string to the view's callback. It then starts AiMvCreateActivity, starts
 * VoiceCloneActivity with the work's details, or calls the view's extraAction.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity

/**
 * Action for a service item of MyWorkDetailServicesView, selected by [type].
 * Does nothing while the view has no work info.
 */
class ServiceCallback(
        val view: MyWorkDetailServicesView,
        val context: Context,
        val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val workInfo = view.workInfo
                if (workInfo != null) {
                    view.callback?.invoke(context.getString(2131952847))
                    // work.url is passed as it is, without the empty-string fallback used in the
                    // next branch.
                    AiMvCreateActivity.start(context, workInfo.work.url, workInfo.id, "work")
                }
            }
            1 -> {
                val workInfo = view.workInfo
                if (workInfo != null) {
                    view.callback?.invoke(context.getString(2131952864))
                    // A missing cover, title or url becomes an empty string. The lyric sentences
                    // are joined one per line, so sentences a and b give two lines and null
                    // sentences give an empty string.
                    VoiceCloneActivity.start(
                            context,
                            AiFlawsObject(
                                    workInfo.id,
                                    "work",
                                    workInfo.work.cover ?: "",
                                    workInfo.work.title ?: "",
                                    workInfo.work.isAI,
                                    workInfo.work.duration2,
                                    workInfo.work.url ?: "",
                                    (workInfo.lyric.sentences ?: emptyList()).joinToString("\n"),
                                    workInfo.data
                            )
                    )
                }
            }
            else -> {
                if (view.workInfo != null) {
                    view.callback?.invoke(context.getString(2131952855))
                    // extraAction may be unset; then only the callback fires.
                    view.extraAction?.invoke()
                }
            }
        }
    }
}

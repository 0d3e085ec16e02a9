/*
 * Routes a tap on one of the work page's action buttons to the screen or event chosen by the
 * action code, starting activities from payView's context. The whole decision happens in onClick,
 * and the listener holds no state beyond its three constructor values. Actions 3 to 6 and 8 do
 * nothing when workInfo is null, and 1, 2 and 7 carry the null through safe calls. Action 0 and
 * the default branch use !! and throw instead.
 */
package com.galnelio.createmusic.work.view

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.AiMvCreateActivity
import com.galnelio.createmusic.createcenter.activity.MusicScoreActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.activity.WorkExportActivity
import com.galnelio.createmusic.song.event.WorkExportSuccessEvent
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.galnelio.createmusic.work.activity.GetAccompanyActivity
import com.galnelio.createmusic.work.activity.TuneFixNewActivity

class WorkActionClickListener(
    private val workInfo: WorkInfo2Model?,
    private val payView: WorkPayView,
    private val action: Int
) : View.OnClickListener {

    /**
     * Builds the same listener with payView and workInfo given in the other order, delegating
     * straight to the primary constructor.
     */
    constructor(payView: WorkPayView, workInfo: WorkInfo2Model?, action: Int) : this(workInfo, payView, action)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                AiMusicAuthorizationActivity.start(payView.context, workInfo!!.work.sunoId)
            }
            1 -> {
                val licenseProductIds = workInfo?.song?.accompany?.licenseProductIds
                // Licensing opens only when the accompaniment lists at least one license product
                // id; a null or empty list shows a toast instead.
                if (!licenseProductIds.isNullOrEmpty()){
                    GetAccompanyLicenseActivity.launch(payView.context, 0, licenseProductIds)
                }else{
                    CTMToast.showOtherStyledToast("该伴奏暂不支持授权")
                }
            }
            2 -> {
                val userId = UserSessionManager.getInstance().userId
                val authorId = workInfo?.song?.accompany?.user?.id
                val work = workInfo?.work
                // Kotlin == is null-safe, so a null author id matches only a null user id. A
                // match, or a work type of 2, posts WorkExportSuccessEvent on RxBus instead of
                // starting the order check.
                if (userId == authorId || work?.type == 2) {
                    RxBus.getInstance().post(WorkExportSuccessEvent())
                } else {
                    WorkExportActivity.checkOrderAndStart(payView.context, workInfo?.song?.accompany)
                }
            }
            3 -> {
                if (workInfo != null) {
                    CopyrightActivity.startWithWork(payView.context, workInfo)
                }
            }
            4 -> {
                if (workInfo != null) {
                    TuneFixNewActivity.start(payView.context, workInfo.id)
                }
            }
            5 -> {
                if (workInfo != null) {
                    MusicScoreActivity.start(payView.context, null, workInfo.id)
                }
            }
            6 -> {
                if (workInfo != null) {
                    ReportUserUtil.reportUserEvent("WorkMvClick")
                    AiMvCreateActivity.start(payView.context, workInfo.work.url, workInfo.work.id, "work")
                }
            }
            7 -> {
                // Unlike the branches around it, this one has no null check and passes
                // workInfo?.id as it is.
                PromoteActivity.start(payView.context, workInfo?.id, "work")
            }
            8 -> {
                if (workInfo != null) {
                    // Null cover, title and url become empty strings. The lyric sentences are
                    // joined by newlines, so ["a", "b"] becomes "a\nb", and a null list becomes an
                    // empty string.
                    val ai_flaws_object = AiFlawsObject(
                        workInfo.id,
                        "work",
                        workInfo.work.cover ?: "",
                        workInfo.work.title ?: "",
                        true,
                        workInfo.work.duration2,
                        workInfo.work.url ?: "",
                        (workInfo.lyric.sentences ?: emptyList()).joinToString("\n"),
                        workInfo.data,
                    )
                    val intent = Intent(payView.context, AiFlawsProductActivity::class.java)
                    // The receiving activity must read the object back under this same extra name.
                    intent.putExtra("key_ai_flaws_object", ai_flaws_object)
                    payView.context.startActivity(intent)
                }
            }
            else -> {
                GetAccompanyActivity.start(payView.context, workInfo!!.id, "", false)
            }
        }
    }
}

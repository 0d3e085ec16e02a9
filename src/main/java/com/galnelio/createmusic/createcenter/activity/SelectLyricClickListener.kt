/*
 * Starts one of three singing or composing flows from the lyric-selection screen, based on the
 * flag. Flags 0 and 1 open RecordingActivity with a dummy song built from the selected
 * accompaniment. Flag 0 pairs it with the chosen lyric, and flag 1 pairs it with a dummy lyric
 * once a user is logged in. Any other flag requests a rhythm list. Each flow reports an analytics
 * event.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.song.util.GetRhythmListUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.ReportNewUserUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject

// The flag selects which of the activity's buttons this instance handles
class SelectLyricClickListener(
    val activity: SelectLyricByAccompanyActivity,
    val flag: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (flag) {
            0 -> {
                val song = SongModel.createDummySong(activity.accompany)
                val lyric = activity.lyric
                // Without a chosen lyric no recording opens, but the event below is still
                // reported.
                if (lyric != null) {
                    // The non-null assertion throws if createDummySong returns null.
                    RecordingActivity.start(activity, WorkProject(lyric, song!!))
                }
                ReportNewUserUtil.reportEvent("selectLyricFreeSing")
            }

            1 ->
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.start(activity)
                } else {
                    val song = SongModel.createDummySong(activity.accompany)
                    RecordingActivity.start(
                        activity,
                        WorkProject(LyricModel.createDummyLyric(), song!!),
                    )
                    ReportNewUserUtil.reportEvent("selectLyricCreateSing")
                }
            else -> {
                // Only an accompaniment marked full is refused. A null accompaniment goes on to
                // the rhythm request.
                if (activity.accompany?.isFull == true) {
                    CTMToast.showOtherStyledToast("该伴奏不支持谱曲")
                } else {
                    GetRhythmListUtil.requestRhythmList(activity, activity.lyric, activity.accompany)
                }
                // Reported in both branches, including when the toast refuses the request.
                ReportNewUserUtil.reportEvent("selectLyricCreateMusic")
            }
        }
    }
}

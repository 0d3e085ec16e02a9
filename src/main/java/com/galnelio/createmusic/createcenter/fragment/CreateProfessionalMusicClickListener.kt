/*
 * Click handler for the professional music creation fragment. cbType chooses between opening the
 * AI lyric editor with a new LyricProject, opening the accompaniment picker in one of two action
 * modes, and opening the personal accompaniment tabs. The picker is AccompanyTabFragment hosted in
 * CommonFragmentActivity and set up through a Bundle. The two picker branches differ in their
 * AccompanyListActionModel code (2 or 1), their reported event and the login check, which only the
 * last branch makes.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.View
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.ReportNewUserUtil
import com.galnelio.createmusic.utils.ReportUserUtil

class CreateProfessionalMusicClickListener(
    val fragment: CreateProfessionalMusicFragment,
    val cbType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (cbType) {
            0 -> {
                // The editor opens with an empty project, 0 and null as its remaining arguments.
                LyricAiCreateActivity.start(fragment.requireContext(), LyricProject(), 0, null)
                fragment.requireContext()
                ReportNewUserUtil.reportNewUserEvent("createLyric")
            }
            1 -> {
                // Action code 2 is used here, and code 1 in the logged-in branch below; the Bundle
                // is otherwise built the same way in both.
                val model = AccompanyListActionModel(2)
                val bundle = Bundle()
                bundle.putSerializable("key_accompany_list_action_model", model)
                bundle.putBoolean("key_is_show_title", true)
                bundle.putString("key_title", "选择伴奏")

                CommonFragmentActivity.start(
                    fragment.requireContext(), AccompanyTabFragment::class.java.name, bundle
                )
                fragment.requireContext()
                ReportNewUserUtil.reportNewUserEvent("createCenterCreateSong")
            }
            2 -> {
                // This branch passes no extras and reports no event.
                CommonUtils.startActivity(fragment.requireContext(), PersonalAccompanyTabActivity::class.java)
            }
            else -> {
                // If there is no valid current user, the login screen opens and the method
                // returns, so neither the picker nor the report runs.
                if (!ObjectUtils.isValid(UserSessionManager.getInstance().user)) {
                    LoginNewActivity.Companion.start(fragment.requireContext())
                    return
                }
                val model = AccompanyListActionModel(1)
                val bundle = Bundle()
                bundle.putSerializable("key_accompany_list_action_model", model)
                bundle.putBoolean("key_is_show_title", true)
                bundle.putString("key_title", "选择伴奏")

                CommonFragmentActivity.start(
                    fragment.requireContext(), AccompanyTabFragment::class.java.name, bundle
                )
                // The event is reported only after the picker has been started.
                ReportUserUtil.reportUserEvent("aiSingerClick")
            }
        }
    }
}

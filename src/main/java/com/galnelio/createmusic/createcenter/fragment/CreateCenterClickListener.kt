/*
 * A single click listener whose cbType chooses the action. Each branch casts the generic Fragment
 * to the concrete fragment it needs: the recharge fragment to buy a product, the AI music fragment
 * to open help, the simple fragment to ask for regeneration, or the MV fragment to open work
 * selection. Pairing a cbType with the wrong fragment class throws a ClassCastException when the
 * view is clicked.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity
import com.galnelio.createmusic.createcenter.activity.DigitalSelectWorkActivity
import com.galnelio.createmusic.utils.ReportUserUtil

class CreateCenterClickListener(
    val fragment: Fragment,
    val cbType: Int,
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(cbType) {
            0 -> {
                fragment as AiCreatingSingerRechargeFragment
                fragment.viewModel.buyProduct2(fragment.requireActivity())
            }

            1 -> {
                fragment as CreateAiMusicNewFragment
                val act = fragment.activity as? CreateAiMusicActivity

                // The category is null when the host is not a CreateAiMusicActivity or when the
                // source extra is missing.
                AnalyticsTracker.trackEvent(
                    "AI写歌创作页",
                    "帮助",
                    category = if (act != null) act.intent.getStringExtra("key_analytics_source") else null
                )
                // The viewed flag is stored and the red point hidden before the help page opens,
                // so the dot does not come back once help has been seen.
                CommonStore.hasViewedAiMusicHelp = true

                fragment.binding!!.viewQuestionRedPoint.isVisible = false

                WebActivity.launch(
                    fragment.context,
                    "https://resource.studio.example/web/resource/f80c869f025e86b1a36072af9842387495f67439.html"
                )
            }

            2 -> {
                fragment as CreateAiMusicSimpleFragment
                // The Bundle is empty; the result key on its own is the signal to whatever
                // listener the parent manager has registered for "simple_regenerate".
                fragment.parentFragmentManager.setFragmentResult("simple_regenerate",
                    Bundle()
                )
            }

            else -> {
                // The report is sent before the cast and before the activity starts.
                ReportUserUtil.reportUserEvent("CreateMvClick")

                fragment as CreateMvFragment
                fragment.requireContext().apply {
                    val intent = Intent(this, DigitalSelectWorkActivity::class.java)
                    // DigitalSelectWorkActivity receives key_from set to 1.
                    intent.putExtra("key_from", 1)
                    startActivity(intent)
                }
            }
        }
    }
}

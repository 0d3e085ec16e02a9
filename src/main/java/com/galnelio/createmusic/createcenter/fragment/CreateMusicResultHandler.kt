/*
 * Handles callbacks from the create-music page according to its mode. Mode 0 turns a Boolean
 * switch into a model name and sends it to five child result keys. Mode 1 asks the view model for
 * user info. Any other mode stores the fetched user info in the session and shows its ticket
 * count.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.databinding.FragmentAiMusicBinding

class CreateMusicResultHandler(val fragment: CreateAiMusicNewFragment, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // true maps to "v2" and false to "v1"; a non-Boolean argument throws on the cast.
                val model = if (p1 as Boolean) "v2" else "v1"
                val bundle = Bundle().apply {
                    putString("model", model)
                }
                fragment.childFragmentManager.setFragmentResult("lyric_model_change", bundle)
                // Every key gets its own Bundle; the remix key gets a copy of the lyric bundle
                // rather than the same instance.
                fragment.childFragmentManager.setFragmentResult("remix_model_change", Bundle(bundle))
                fragment.childFragmentManager.setFragmentResult("picture_model_change", Bundle().apply { putString("model", model) })
                fragment.childFragmentManager.setFragmentResult("inspiration_model_change", Bundle().apply { putString("model", model) })
                fragment.childFragmentManager.setFragmentResult("instrumental_model_change", Bundle().apply { putString("model", model) })
                Unit
            }
            1 -> {
                fragment.viewModel.getUserInfo()
                Unit
            }
            else -> {
                val model = p1 as UserInfo2Model
                UserSessionManager.getInstance().updateUserInfo(model)
                (fragment.binding!! as FragmentAiMusicBinding).aiTicketView.setAiTicket(model.userAccount.sunoTicket)
                Unit
            }
        }
    }
}

/*
 * Shows the music service screen and opens the payment dialog when the user taps either its text
 * view or its image view. A static start helper launches it from any Context.
 */
package com.galnelio.createmusic.market.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityMusicServiceBinding
import com.galnelio.createmusic.market.fragment.MusicServicePayDialogFragment
import com.galnelio.createmusic.market.viewmodel.MusicServiceViewModel

class MusicServiceActivity : BaseActivity<ActivityMusicServiceBinding, MusicServiceViewModel>() {
    companion object {
        /**
         * Adds no flags, so a non-activity context would need FLAG_ACTIVITY_NEW_TASK to start it.
         */
        fun start(context: Context) {
            val intent = Intent(context, MusicServiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<MusicServiceViewModel> {
        return MusicServiceViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMusicServiceBinding
    = ActivityMusicServiceBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        getBinding().textView.setOnClickListener{
            MusicServicePayDialogFragment.show(supportFragmentManager)
        }

        // The image uses the same action as the text, so both targets open the same dialog.
        getBinding().imageView.setOnClickListener{
            MusicServicePayDialogFragment.show(supportFragmentManager)
        }
    }
}

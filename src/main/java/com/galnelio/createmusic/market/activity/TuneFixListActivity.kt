/*
 * Hosts the shared own-work list fragment in a screen that callers open through the static start
 * helper; it fills its fragment container inside initData.
 */
package com.galnelio.createmusic.market.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.databinding.ActivityTuneFixListBinding

class TuneFixListActivity : BaseActivity<ActivityTuneFixListBinding, BaseViewModel>() {

    /**
     * Returns the plain base type, since this screen defines no view model of its own.
     */
    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityTuneFixListBinding {
        return ActivityTuneFixListBinding.inflate(inflater)
    }

    /**
     * Using replace keeps a single list fragment in the container, and committing with state loss
     * allowed avoids an exception when the state is already saved.
     */
    override fun initData() {
        // Shows the user's own works, list type 2
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, CommonMyselfWorkListFragment.newInstance(2))
            .commitAllowingStateLoss()
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Builds an explicit intent with no extras, so the screen takes no arguments.
            context.startActivity(Intent(context, TuneFixListActivity::class.java))
        }
    }
}

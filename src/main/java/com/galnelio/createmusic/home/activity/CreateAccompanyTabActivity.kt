/*
 * Hosts a single AccompanyTabFragment, built from an AccompanyListActionModel that the caller
 * passes as a serializable extra. The base activity supplies the binding and a plain
 * BaseViewModel.
 */
package com.galnelio.createmusic.home.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.databinding.ActivityCreateAccompanyTabBinding
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment

class CreateAccompanyTabActivity : BaseActivity<ActivityCreateAccompanyTabBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityCreateAccompanyTabBinding {
        return ActivityCreateAccompanyTabBinding.inflate(inflater)
    }

    override fun initView() {
        // The caller must supply this extra. Without it, the non-null cast throws.
        val action = intent.getSerializableExtra("key_accompany_list_action_model") as AccompanyListActionModel
        val fragment = AccompanyTabFragment.newInstance(action)
        // commitNowAllowingStateLoss attaches the fragment synchronously, before initView returns,
        // and does not throw if the state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .commitNowAllowingStateLoss()
    }
}

/*
 * Hosts an AccompanyListFragment in fl_container and passes on the action model and genre id from
 * its own arguments under the same keys.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.databinding.FragmentMyAccompanyBinding

class MyAccompanyFragment : BaseFragment<FragmentMyAccompanyBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentMyAccompanyBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The cast is to a non-null type, so missing arguments or a missing model throw here,
        // while genreId may be null.
        val model = arguments?.getSerializable("key_accompany_list_action_model") as AccompanyListActionModel
        val genreId = arguments?.getString("key_genre_id")
        // After recreation the child fragment manager restores the earlier child, so adding
        // another one would stack a second list.
        if (childFragmentManager.findFragmentById(R.id.fl_container) != null) return

        AccompanyListFragment().also { fragment: Fragment ->
            val bundle = Bundle()
            bundle.putSerializable("key_accompany_list_action_model", model)
            bundle.putString("key_genre_id", genreId)
            fragment.arguments = bundle
            // Commits synchronously, so the child is in place before initView returns, and state
            // loss is allowed if this runs after state was saved.
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment).commitNowAllowingStateLoss()
        }
    }

}

/*
 * Embeds an accompaniment tab list in fl_container and lays out four buttons as equal-width
 * columns across the screen. initView adds the child list once and sizes the buttons.
 * initListeners binds each button to a CreateProfessionalMusicClickListener that receives this
 * fragment and the button's index. Only the base view model is used, so this fragment keeps no
 * state beyond its view binding.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.databinding.FragmentCreateProfessionalMusicBinding
import com.galnelio.createmusic.home.fragment.AccompanyTabFragment
import com.galnelio.createmusic.im.uicore.util.ScreenUtil
import com.galnelio.createmusic.utils.ext.dpToPx

class CreateProfessionalMusicFragment : BaseFragment<FragmentCreateProfessionalMusicBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentCreateProfessionalMusicBinding {
        return FragmentCreateProfessionalMusicBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The child fragment manager restores its fragments after the fragment is recreated, so
        // the list is added only when the container is empty. Adding it again would put a second
        // copy on top.
        if (childFragmentManager.findFragmentById(com.galnelio.createmusic.R.id.fl_container) == null) {
            val fragment = AccompanyTabFragment.newInstance(AccompanyListActionModel(0))
            // commitNowAllowingStateLoss performs the add at once instead of queuing it, and is
            // allowed even after the instance state has been saved.
            childFragmentManager.beginTransaction()
                .add(com.galnelio.createmusic.R.id.fl_container, fragment)
                .commitNowAllowingStateLoss()
        }
        // Four equal-width buttons across the screen, less 10dp
        val width = ((ScreenUtil.getScreenWidth(
            CTMApplication.instance
        ) - dpToPx(10)) / 4f).toInt()
        // For example, a 1080px screen where 10dp is 30px gives (1080 - 30) / 4 = 262.5, which is
        // truncated to 262px per button.
        viewBinding.tvAiMusic.width = width
        viewBinding.tvPatch.width = width
        viewBinding.tvVocal.width = width
        viewBinding.tvOther.width = width
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        // Each button runs CreateProfessionalMusicClickListener with its index 0 to 3 in the same
        // order as the buttons.
        viewBinding.tvAiMusic.setOnClickListener(CreateProfessionalMusicClickListener(this, 0))
        viewBinding.tvPatch.setOnClickListener(CreateProfessionalMusicClickListener(this, 1))
        viewBinding.tvVocal.setOnClickListener(CreateProfessionalMusicClickListener(this, 2))
        viewBinding.tvOther.setOnClickListener(CreateProfessionalMusicClickListener(this, 3))
    }
}

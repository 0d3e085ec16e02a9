/*
 * Shows one music score product passed in through the fragment arguments, putting its info1 text
 * into the content view and loading its info2 image into ivInfo2. It uses the plain BaseViewModel
 * type and keeps no data of its own beyond the arguments.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel
import com.galnelio.createmusic.databinding.FragmentMusicScoreItemBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class MusicScoreItemFragment : BaseFragment<FragmentMusicScoreItemBinding,BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentMusicScoreItemBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        super.initView(view)
        (arguments?.getSerializable(KEY_MUSIC_SCORE_PRODUCT) as? MusicScoreProductModel)?.let {
            getViewBinding().content.text = it.info1
            getViewBinding().ivInfo2.loadImageWithOptions(it.info2)
        }
    }

    companion object {
        private const val KEY_MUSIC_SCORE_PRODUCT = "key_music_score_product"
    }
}

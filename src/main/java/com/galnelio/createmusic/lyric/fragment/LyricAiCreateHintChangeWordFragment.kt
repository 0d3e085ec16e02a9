/*
 * Supplies the shared base fragment with a plain BaseViewModel and the view binding for its
 * layout, and adds no behavior of its own. The base class is expected to call both overrides when
 * it sets up the view.
 */
package com.galnelio.createmusic.lyric.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentLyricAiCreateHintChangeWordBinding

class LyricAiCreateHintChangeWordFragment :
    BaseFragment<FragmentLyricAiCreateHintChangeWordBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentLyricAiCreateHintChangeWordBinding {
        // Only the inflater is passed, so the container and the saved state are ignored here.
        return FragmentLyricAiCreateHintChangeWordBinding.inflate(inflater)
    }
}

/*
 * Shows one image whose URL comes from the "argImageUrl" argument and loads it into ivContent when
 * data initialisation runs.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentPromoteSamplesBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class PromoteSamplesFragment : BaseFragment<FragmentPromoteSamplesBinding>() {

    /**
     * Read lazily, once; missing arguments or a missing key become an empty string instead of
     * null.
     */
    private val imageUrl by lazy { arguments?.getString("argImageUrl").orEmpty() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPromoteSamplesBinding {
        return FragmentPromoteSamplesBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding!!.ivContent.loadImageWithOptions(imageUrl)
    }

    companion object
}

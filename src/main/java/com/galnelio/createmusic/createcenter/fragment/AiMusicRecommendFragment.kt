/*
 * Fills a card with one `WorkInfo2Model` passed in the fragment arguments: its cover, title,
 * lyricist, description and lyric lines. The `favorite` property keeps the collect icon in step
 * with its value. Taps on the card and on the collect icon both go to `FragmentInvoker` kind 2.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.FragmentAiMusicRecommendBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class AiMusicRecommendFragment : BaseFragment<FragmentAiMusicRecommendBinding, BaseViewModel>() {

    companion object {}

    var workInfo: WorkInfo2Model? = null

    /**
     * The setter writes through to `viewBinding`, so it should only be set once the binding
     * exists.
     */
    var favorite: Boolean = false
        set(value) {
            field = value
            if (value) {
                viewBinding.ivCollect.setImageResource(R.drawable.icon_music_collect_selected)
            } else {
                viewBinding.ivCollect.setImageResource(R.drawable.icon_music_collect_unselected)
            }
        }

    override fun getViewModelClass(): Class<BaseViewModel> =
        BaseViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicRecommendBinding {
        // `attachToRoot` is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentAiMusicRecommendBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        super.initView(view)
        // A missing argument casts to null, so the `let` block is skipped and the views keep their
        // layout defaults.
        workInfo = arguments?.getSerializable("key_work_info") as WorkInfo2Model?
        workInfo?.let {
            viewBinding.ivCover.loadImageWithOptions(it.work.cover)
            viewBinding.tvTitle.text = it.work.title
            viewBinding.tvLyricist.text = "作词: ${it.work.user.nickName}"
            // Null lyric sentences become an empty string rather than the text "null".
            viewBinding.tvDescription.text = "描述:${it.work.description}\n已发行: QQ、酷狗、网易云音乐、抖音"
            // The lyric is shown as plain centred lines.
            viewBinding.lyricView.text = it.lyric.sentences?.joinToString("\n").orEmpty()
        }

        // Tapping the card (or its play icon) asks the host to play this work
        // (AiMusicRecommendPlayEvent, FragmentInvoker kind 2).
        viewBinding.layoutParent.setOnClickListener { FragmentInvoker(this, 2).invoke() }
        viewBinding.ivCollect.setOnClickListener { FragmentInvoker(this, 2).invoke() }
        // Runs on every `initView`, so a recreated view always starts with the unselected icon.
        favorite = false
    }

}

/*
 * Bottom sheet that sends a lyric to the optimize endpoint and then shows the result along with
 * its actions. show puts the lyric and a source in the arguments. onInitData reads the lyric back
 * and launches the request in the view lifecycle scope, so the request is cancelled if the view
 * goes away first. On success, showLyric stores the text in optimizedLyric, fills the view and
 * posts the reveal animations. On error, a toast is shown and the sheet closes. The copy, apply
 * and close buttons all go through OptimizationLyricActionFunction with this fragment.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.databinding.DialogOptimizationLyricBinding
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

/**
 * AI优化歌词: sends the current lyric to suno/optimizeMessage and shows the optimized text, which
 * can be copied or applied (OptimizationLyricActionFunction 0 copy, 1 apply, 2 close).
 */
class OptimizationLyricDialogFragment : BaseBottomDialogFragment<DialogOptimizationLyricBinding>() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, lyric: String, source: String? = null) {
            OptimizationLyricDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("key_lyric", lyric)
                    putString("analytics_source", source)
                }
            }.show(fragmentManager, "OptimizationLyricDialogFragment")
        }
    }

    /** The optimized lyric, empty until the request returns. */
    @JvmField
    var optimizedLyric: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogOptimizationLyricBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.tvCopy.onClick { OptimizationLyricActionFunction(this, 0).invoke() }
        binding.tvApply.onClick { OptimizationLyricActionFunction(this, 1).invoke() }
        binding.ivClose.onClick { OptimizationLyricActionFunction(this, 2).invoke() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // A missing argument sends an empty lyric.
        val lyric = arguments?.getString("key_lyric").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            // safeRequest wraps the call so that failures come back as NetworkResult.Error rather
            // than being thrown into the coroutine.
            when (val result = safeRequest {
                RetrofitHelper.createService(SunoApi::class.java).optimizeMessage(lyric, "lyric")
            }) {
                is NetworkResult.Success -> showLyric(result.data.message.orEmpty())
                is NetworkResult.Error -> {
                    // A blank server message is replaced by the default failure text.
                    CTMToast.showOtherStyledToast(result.message.ifBlank { "歌词优化失败，请重试" })
                    // The response can arrive after the state is saved; a plain dismiss would
                    // throw at that point, while this variant does not.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun showLyric(lyric: String) {
        optimizedLyric = lyric
        binding.tvLyric.text = lyric
        // Posting delays the animations until after the next layout, when the new text has been
        // measured; the two root posts run in the order they were queued.
        binding.root.post(DialogAnimationRunnable(this, 0))
        binding.root.post(DialogAnimationRunnable(this, 1))
        // The actions are made visible before the scroll view's post is queued, so that runnable
        // sees the final layout.
        binding.layoutActions.visibility = View.VISIBLE
        binding.lyricScrollView.post(DialogAnimationRunnable(this, 2))
    }
}

/*
 * Renders one LyricRecommendModel passed as a Serializable under "key_lyric": the lyric's title,
 * the author's avatar and nickname, then each sentence as its own text view in layoutLyric, ending
 * with a blank spacer. The recommend text is shown below when present. A plain BaseViewModel is
 * used, and all work happens in initView from the arguments.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentSelectLyricItemBinding
import com.galnelio.createmusic.lyric.model.LyricRecommendModel
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil

class SelectLyricItemFragment : BaseFragment<FragmentSelectLyricItemBinding, BaseViewModel>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSelectLyricItemBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        // The safe cast yields null for a missing argument or one of another type; the lyric block
        // is then skipped and the recommend line is hidden.
        val model = arguments?.getSerializable("key_lyric") as? LyricRecommendModel
        model?.lyric?.let {
            viewBinding.textTitle.text = it.title
            GlideUtil.loadImageWithPlaceholder(
                requireContext(),
                it.user.headPhoto,
                viewBinding.imageAvatar
            )
            viewBinding.textNickName.text = it.user.nickName
            // Clearing first keeps sentence views from piling up if initView runs again on the
            // same layout.
            viewBinding.layoutLyric.removeAllViews()
            // Inside this loop it is the sentence string, shadowing the outer lyric; a null
            // sentences list adds no text but the spacer below is still added.
            it.sentences?.forEach {
                val messageView = AppCompatTextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Every sentence, the first included, gets a 15dp top margin, so lines sit
                        // evenly spaced below the nickname.
                        topMargin = UiUtil.dpToPx(15).toInt()
                    }
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_888C95
                        )
                    )
                    text = it
                }
                viewBinding.layoutLyric.addView(messageView)
            }
            // A content-less view with a fixed 50dp height, added after the last sentence to leave
            // blank space at the end of the list.
            val emptyView = View(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    height = UiUtil.dpToPx(50).toInt()
                }
            }
            viewBinding.layoutLyric.addView(emptyView)
        }
        // isNullOrEmpty covers a missing model as well as a null or empty recommend, hiding the
        // view in each case; the else branch sets VISIBLE explicitly.
        if (model?.recommend.isNullOrEmpty()) {
            viewBinding.textRecommend.visibility = View.GONE
        } else {
            viewBinding.textRecommend.visibility = View.VISIBLE
            viewBinding.textRecommend.text = model?.recommend
        }
    }

    companion object {

    }
}

/*
 * Shows the stored generation parameters for one AI music work, which the view model loads by an
 * id taken from the fragment arguments. The view model exposes a ui state flow, and the fragment
 * re-renders the whole screen on each emission. Each render switches on the work's type. Type 0
 * fills the inspiration section, type 1 fills the lyric section and type 2 fills the photo
 * section. Any other type gets only its type label and create time. Blank or missing values fall
 * back to a shared "unspecified" label through the companion helpers.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.model.AiWorkInspirationParams
import com.galnelio.createmusic.createcenter.model.AiWorkLyricParams
import com.galnelio.createmusic.createcenter.model.AiWorkPhotoParams
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicGenerationInfoViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicGenerationInfoBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import kotlinx.coroutines.launch

class AiMusicGenerationInfoFragment : BaseFragment<FragmentAiMusicGenerationInfoBinding>() {
    private val viewModel: AiMusicGenerationInfoViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicGenerationInfoBinding {
        return FragmentAiMusicGenerationInfoBinding.inflate(inflater, container, false)
    }

    override fun onInitListener() {
        // A missing argument becomes an empty id rather than null, so loadInfo always receives a
        // string. This is also the retry entry point used by the empty-state text.
        viewModel.loadInfo(arguments?.getString("suno_id").orEmpty())
    }

    override fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so binding is never touched
            // while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    val workInput = state.workInput
                    // The detail layout and the empty text are mutually exclusive, keyed only on
                    // whether workInput is present. Loading and error states differ only in the
                    // empty text's label.
                    binding.layoutGenerationInfo.isVisible = workInput != null
                    binding.textEmpty.isVisible = workInput == null
                    binding.textEmpty.text = when {
                        state.isLoading -> "加载中…"
                        state.errorMessage != null -> "生成信息加载失败，点击重试"
                        else -> "暂无生成信息"
                    }
                    // The listener is replaced on every emission and captures that emission's
                    // state, so a tap retries only while the latest state carries an error.
                    binding.textEmpty.setOnClickListener {
                        if (state.errorMessage != null) {
                            onInitListener()
                        }
                    }
                    if (workInput == null) return@collect

                    // Type 0 and any unknown type share the fallback label. Type 7 has its own
                    // label but no detail section below.
                    binding.textGenerationType.text = when (workInput.type) {
                        1 -> "歌词写歌"
                        2 -> "图片写歌"
                        7 -> "热歌改编"
                        else -> "灵感写歌"
                    }
                    val createTime = workInput.createTime.orEmpty()
                    // Only the first ten characters, the date part, have dashes turned into
                    // slashes. For example, "YYYY-MM-DD hh:mm" becomes "YYYY/MM/DD hh:mm", and
                    // anything shorter is shown unchanged.
                    binding.textCreateTime.text = if (createTime.length >= 10) {
                        "${createTime.take(10).replace('-', '/')}${createTime.drop(10)}"
                    } else {
                        textOrUnspecified(createTime)
                    }
                    binding.layoutInspirationInfo.isVisible = workInput.type == 0
                    binding.layoutPhotoInfo.isVisible = workInput.type == 2
                    binding.layoutLyricInfo.isVisible = workInput.type == 1

                    when (workInput.type) {
                        0 -> {
                            // Missing params fall back to a default instance, so the fields always
                            // render with fallbacks instead of leaving stale text.
                            val params = workInput.inspirationParams ?: AiWorkInspirationParams()
                            binding.textInspirationPrompt.text = textOrUnspecified(params.prompt)
                            binding.textInspirationVoice.text = genderText(params.gender)
                            bindCopyButton(binding.imageCopyInspiration, params.prompt)
                        }

                        1 -> {
                            val params = workInput.lyricParams ?: AiWorkLyricParams()
                            val template = params.template
                            (binding.labelLyricStyle.layoutParams as ConstraintLayout.LayoutParams).apply {
                                // With a template the style label is centred against the taller
                                // template row; without one it is pinned to the top. Reassigning
                                // layoutParams makes the view apply the changed bias.
                                verticalBias = if (template != null) 0.5f else 0f
                            }.also {
                                binding.labelLyricStyle.layoutParams = it
                            }
                            binding.textLyricTemplate.isVisible = template != null
                            binding.textLyricTemplate.text = template?.title
                            binding.textLyricStyle.isVisible = template == null
                            binding.textLyricStyle.text = textOrUnspecified(params.showTags)
                            bindCopyButton(
                                binding.imageCopyLyricStyle,
                                when {
                                    // An empty string hides the copy button, so a template
                                    // selection is never copyable.
                                    template != null -> ""
                                    else -> params.showTags
                                }
                            )

                            // A non-blank singer title wins; otherwise the gender label is shown.
                            val singerText = params.singer?.title?.takeIf { it.isNotBlank() }
                                ?: genderText(params.gender)
                            binding.textLyricVoice.text = singerText
                            val hasHeadPhoto = !params.singer?.headPhoto.isNullOrBlank()
                            binding.imageSinger.isVisible = hasHeadPhoto
                            (binding.layoutLyricVoiceValue.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                // A head photo gets the smaller top margin, and without one the
                                // larger margin is used.
                                topMargin = resources.getDimensionPixelSize(
                                    if (hasHeadPhoto) R.dimen.spacing_medium else R.dimen.spacing_large
                                )
                            }.also {
                                binding.layoutLyricVoiceValue.layoutParams = it
                            }
                            if (hasHeadPhoto) {
                                binding.imageSinger.loadImageWithOptions(params.singer?.headPhoto)
                            }

                            binding.textReferenceSong.text = textOrUnspecified(params.cover?.title)
                            // Melody weight is shown as unspecified whenever no reference song
                            // title exists, even if audioWeight holds a value.
                            binding.textReferenceWeights.text = listOf(
                                "旋律灵感权重：${
                                    if (params.cover?.title.isNullOrBlank()) {
                                        "未指定"
                                    } else {
                                        formatWeightPercent(params.audioWeight)
                                    }
                                }",
                                "风格描述权重：${formatWeightPercent(params.styleWeight)}",
                                "创意发散权重：${formatWeightPercent(params.weirdnessConstraint)}"
                            ).joinToString("\n")
                        }

                        2 -> {
                            val params = workInput.photoParams ?: AiWorkPhotoParams()
                            binding.textPhotoDescription.text = textOrUnspecified(params.description)
                            val genderText = when (params.gender) {
                                1 -> "男声"
                                2 -> "女声"
                                else -> "未指定"
                            }
                            binding.textPhotoVoice.text = genderText
                            bindCopyButton(binding.imageCopyPhotoStyle, params.description)
                            binding.imageReference.loadImageWithOptions(params.photoUrl)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun bindCopyButton(view: AppCompatImageView, text: String?) {
        // Blank or null text hides the button, so its click listener can only fire with non-blank
        // text.
        view.isVisible = !text.isNullOrBlank()
        view.setOnClickListener {
            // Copies the shown generation parameter to the clipboard
            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, text))
        }
    }

    /**
     * Only 1 and 2 map to voice labels; 0 and every other value read as unspecified.
     */
    private fun genderText(gender: Int): String {
        return when (gender) {
            1 -> "男声"
            2 -> "女声"
            else -> "未指定"
        }
    }

    companion object {
        /**
         * Accepts both fractional and percent scales. For example, 0.35 gives 35% and 1.0 gives
         * 100%, while 35.0 gives 35%. The value is truncated, so 0.999 gives 99%.
         */
        private fun formatWeightPercent(weight: Double): String {
            return if (weight <= 1.0) "${(weight * 100).toInt()}%" else "${weight.toInt()}%"
        }

        /**
         * Blank text is treated the same as null.
         */
        private fun textOrUnspecified(text: String?): String {
            return text?.takeIf { it.isNotBlank() } ?: "未指定"
        }
    }
}

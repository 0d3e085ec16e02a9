/*
 * Shows a transparent bottom-sheet dialog with a description template's prompt, which it reads
 * from the fragment arguments. It also restyles the title bar, turning the back icon into a 24 dp
 * close button. Tapping "use template" launches the edit-description screen with the prompt and
 * then dismisses the dialog. The activity result is requested through the parent fragment when one
 * exists, so the screen that opened this dialog receives it under REQUEST_CODE.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.activity.EditMusicDescribeActivity
import com.galnelio.createmusic.databinding.DialogAiMusicDescribeTemplateDetailBinding
import com.galnelio.createmusic.utils.ext.dpToPx

class AiMusicDescribeTemplateDetailDialog :
    BaseBottomDialogFragment<DialogAiMusicDescribeTemplateDetailBinding>() {

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return DialogAiMusicDescribeTemplateDetailBinding.inflate(inflater, container, false)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTransparent
    }

    override fun onInitData(bundle: Bundle?) {
        // Missing arguments or a missing key give an empty string. A blank prompt only changes the
        // shown text to a placeholder; the raw value is still what the use button passes on.
        val promptText = arguments?.getString(ARG_TEMPLATE_PROMPT).orEmpty()
        binding.descriptionText.text = promptText.ifBlank { "暂无模板描述" }
        // 描述区域最高占屏幕高度的55%
        binding.descriptionScroll.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // This caps the scroll area at 55% of the screen height, so on a 2000 px tall display
            // the description scrolls past 1100 px.
            matchConstraintMaxHeight = (resources.displayMetrics.heightPixels * 0.55f).toInt()
        }
        binding.titleBar.titleView.apply {
            // getDimension already returns pixels, so the size is applied in px to avoid scaling
            // it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_dialog_title)
            )
            // Passing the current typeface keeps the title's font family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
        }
        binding.titleBar.imgBack.apply {
            setImageResource(R.drawable.ic_dialog_close)
            contentDescription = "关闭"
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // dpToPx converts the 24 dp size and 20 dp margin to pixels, because layout params
                // take pixel values.
                width = 24f.dpToPx()
                height = 24f.dpToPx()
                marginStart = 20f.dpToPx()
            }
            setOnClickListener { dismiss() }
        }
        binding.btnUseTemplate.setOnClickListener {
            //选择描述模板: the template screen (the parent fragment) receives the edited text
            (parentFragment ?: this).startActivityForResult(
                EditMusicDescribeActivity.createUseIntent(
                    requireContext(), promptText
                ), EditMusicDescribeActivity.REQUEST_CODE
            )
            // The dialog closes right after launching, and the result goes to the fragment chosen
            // above rather than to this dialog.
            dismiss()
        }
    }

    companion object {
        /**
         * Argument key under which the prompt text is read in onInitData.
         */
        private const val ARG_TEMPLATE_PROMPT = "template_prompt"
    }
}

/*
 * Shows a bottom dialog inflated from DialogFragmentAiMusicFreeBinding, paired with the plain
 * BaseViewModel. Once its view exists it turns off cancelling by back press and by outside touch,
 * so a tap on the title text is the one close path set up here.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogFragmentAiMusicFreeBinding

class AiMusicFreeDialogFragment : BaseBottomDialogFragment<DialogFragmentAiMusicFreeBinding, BaseViewModel>() {
    private fun onCloseClick(view: View) {
        // Dismissing while allowing state loss avoids the exception a plain dismiss throws if the
        // tap lands after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogFragmentAiMusicFreeBinding {
        return DialogFragmentAiMusicFreeBinding.inflate(inflater);
    }
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The dialog is read with a null-safe call, so these settings are skipped if no dialog is
        // attached.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.titleText.setOnClickListener(this::onCloseClick)
    }
}

/*
 * Shows a bottom sheet with a work title taken from the arguments and two buttons, close and
 * confirm. Both buttons use EarningsSettlingClickListener, each with its own code.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogEarningsSettlingBinding

class EarningsSettlingDialogFragment :
    BaseBottomDialogFragment<DialogEarningsSettlingBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogEarningsSettlingBinding = DialogEarningsSettlingBinding.inflate(layoutInflater, container, false)

    override fun onInitData(savedInstanceState: Bundle?) {
        // requireArguments throws if no bundle was set. A missing or blank title falls back to the
        // placeholder text.
        binding.textTitle.text = requireArguments().getString("arg_title")
            .orEmpty()
            .ifBlank { "未命名作品" }
        binding.btnClose.setOnClickListener(EarningsSettlingClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(EarningsSettlingClickListener(this, 1))
    }

    companion object
}

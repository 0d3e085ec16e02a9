/*
 * Shows a frameless, full-screen dialog on a transparent background with no dim, drawn edge to
 * edge behind the system bars. It has a close button and a withdraw button, both handled by
 * ReleaseIncomeClickListener with type 0 and type 1.
 */
package com.galnelio.createmusic.personal.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogReleaseIncomeArrivedBinding

class ReleaseIncomeArrivedDialogFragment : BaseDialogFragment<DialogReleaseIncomeArrivedBinding>() {
    override fun shouldUseDefaultWindow(): Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogReleaseIncomeArrivedBinding {
        return DialogReleaseIncomeArrivedBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the frameless translucent
        // style to apply.
        setStyle(STYLE_NO_FRAME, R.style.TranslucentDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Type 0 only dismisses; type 1 opens withdrawal and then dismisses.
        binding.btnClose.setOnClickListener(ReleaseIncomeClickListener(this, 0))
        binding.ivWithdraw.setOnClickListener(ReleaseIncomeClickListener(this, 1))
    }
}

/*
 * Shows a bottom-anchored, full-width dialog with an input field and drives it from a
 * fragment-scoped view model. onInitData sets up the window and hands the three click listeners to
 * action objects; onInitView connects two view-model LiveData streams to callback objects. onStart
 * then sizes the window and posts work to the input field once it is laid out.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.createcenter.viewmodel.PresentsCreateSongViewModel
import com.galnelio.createmusic.databinding.DialogPresentsCreateSongBinding
import com.galnelio.createmusic.utils.ext.setSafeClickListener

class PresentsCreateSongDialogFragment : BaseDialogFragment<DialogPresentsCreateSongBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    val viewModel: PresentsCreateSongViewModel by viewModels()
    var retryCount = 0

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogPresentsCreateSongBinding {
        return DialogPresentsCreateSongBinding.inflate(inflater, viewGroup, false)
    }

    /** The presents (topic) the song is for, from the "arg_presents_id" argument (action 3). */
    val presentsId: String by lazy { PresentsCreateSongAction(this, 3).invoke() as String }

    override fun onInitData(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // With ADJUST_NOTHING the window is neither resized nor panned when the forced
            // keyboard opens.
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
        binding.imageClose.setSafeClickListener(PresentsCreateSongAction(this, 0))
        binding.imageOptimize.setSafeClickListener(PresentsCreateSongAction(this, 1))
        binding.textNext.setSafeClickListener(PresentsCreateSongAction(this, 2))
    }

    override fun onInitView() {
        // Using this fragment as lifecycle owner means the callbacks run only while it is at least
        // started and are dropped when it is destroyed.
        viewModel.greetingResult.observe(this, Observer(PresentsCreateSongCallback(this, 1)))
        viewModel.loading.observe(this, Observer(PresentsCreateSongCallback(this, 2)))
    }

    override fun shouldUseDefaultWindow(): Boolean = false

    override fun onStart() {
        super.onStart()
        // Sizing happens after super.onStart(), once the dialog has been shown, so the window is
        // as wide as the screen and as tall as its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // post() defers the runnable until the input field has been attached and laid out.
        binding.editContent.post(ViewActionRunnable(this, 7))
    }

    companion object {}

}

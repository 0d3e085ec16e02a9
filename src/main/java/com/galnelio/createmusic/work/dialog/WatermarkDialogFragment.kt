/*
 * Bottom-sheet dialog for picking a watermark, which inflates its layout from the generated
 * binding and uses the plain base view model with no screen-specific state.
 */
package com.galnelio.createmusic.work.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.databinding.DialogWatermarkBinding

/**
 * 水印选择
 */
class WatermarkDialogFragment : BaseBottomDialogFragment<DialogWatermarkBinding, BaseViewModel>() {
    /**
     * Inflates without attaching; the container only supplies layout parameters.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogWatermarkBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass() = BaseViewModel::class.java
}

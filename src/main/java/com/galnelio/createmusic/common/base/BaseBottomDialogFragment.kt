package com.galnelio.createmusic.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    protected var binding: T? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun getTheme(): Int = R.style.BaseBottomDialogStyle

    open fun onInitListener() {}

    open fun onInitData(savedInstanceState: Bundle?) {}

    open fun onInitView() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        // The binding is assigned on the line above and is non-null here; it is never reset to
        // null in this class.
        return binding!!.root
    }

    /**
     * Expands the bottom sheet fully and skips the collapsed state.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // The sheet view can be missing before the dialog is shown, so return instead of failing.
        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return
        // With skipCollapsed set, dragging down dismisses the sheet outright instead of stopping
        // at a peek height.
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    /**
     * Final, so subclasses get the fixed order data, then view, then listener.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitData(savedInstanceState)
        onInitView()
        onInitListener()
    }
}

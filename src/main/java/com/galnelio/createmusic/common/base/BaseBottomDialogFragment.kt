/*
 * Base bottom sheet dialog fragment that inflates its binding in a final onCreateView, opens fully
 * expanded, and calls subclass hooks in a fixed order once the view exists. The binding comes from
 * overriding createBinding or createViewBinding; if neither is overridden, onCreateView throws.
 * The dialog always uses the BaseBottomDialogStyle theme.
 */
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

    /**
     * JvmName avoids a JVM signature clash with getBinding(). All accessors share one lateinit
     * field, which onCreateView sets on every call.
     */
    @get:JvmName("getBindingValue")
    lateinit var binding: T
    fun getBinding(): T = binding
    val mBinding: T get() = binding
    @get:JvmName("getViewBindingValue")
    val viewBinding: T get() = binding

    /** Subclasses give the binding through one of these two. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = createViewBinding(inflater, container)
    /**
     * The default throws, so each subclass must override this or createBinding.
     */
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no binding")

    open fun initData() {}

    open fun initView() {}

    override fun getTheme(): Int = R.style.BaseBottomDialogStyle

    open fun onInitListener() {}

    open fun onInitData(savedInstanceState: Bundle?) {}

    open fun onInitView() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        @Suppress("UNCHECKED_CAST")
        binding = createBinding(inflater, container) as T
        return binding!!.root
    }

    /**
     * Expands the bottom sheet fully and skips the collapsed state.
     */
    override fun onStart() {
        super.onStart()
        // If there is no dialog or no sheet view yet, the behavior keeps its current settings.
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return
        // skipCollapsed makes hiding skip the collapsed state, so the sheet goes from expanded
        // straight to hidden.
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data hooks run before view hooks, and listeners are wired last, so views and listeners
        // can use data prepared first.
        onInitData(savedInstanceState)
        initData()
        onInitView()
        initView()
        onInitListener()
    }
}

/*
 * Base dialog fragment with the same binding contract and hook order as the bottom sheet base,
 * without the listener hook. In onStart it applies DialogWindowUtil.setupWindow to the dialog
 * unless shouldUseDefaultWindow returns false.
 */
package com.galnelio.createmusic.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.aiflaws.dialog.AiFlawsEditDialogFragment
import com.galnelio.createmusic.utils.DialogWindowUtil

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    @get:JvmName("getBindingValue")
    lateinit var binding: T
    fun getBinding(): T = binding
    val mBinding: T get() = binding
    @get:JvmName("getViewBindingValue")
    val viewBinding: T get() = binding

    /** Subclasses give the binding through one of these two. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = createViewBinding(inflater, container)
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no binding")

    open fun initData() {}

    open fun initView() {}

    open fun onInitData(savedInstanceState: Bundle?) {}

    open fun onInitView() {}

    /**
     * AiFlawsEditDialogFragment is excluded by type check here; other subclasses can opt out by
     * overriding.
     */
    open fun shouldUseDefaultWindow(): Boolean = this !is AiFlawsEditDialogFragment

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        @Suppress("UNCHECKED_CAST")
        binding = createBinding(inflater, container) as T
        // onCreateView sets the binding again each time, so the field always points at the latest
        // view.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists, and again on every later start.
        if (shouldUseDefaultWindow()) {
            DialogWindowUtil.setupWindow(dialog)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data hooks come first, then the view hooks.
        onInitData(savedInstanceState)
        initData()
        onInitView()
        initView()
    }
}

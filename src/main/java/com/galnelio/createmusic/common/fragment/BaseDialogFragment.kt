/*
 * Base for dialog fragments that creates a fragment-scoped view model, gives it this fragment as
 * owner, builds the view binding and then runs the setup hooks in onCreateView. The hooks run as
 * initViewModel, initView, initListeners, observeData and loadData, so each one sees both binding
 * and view model. Each onStart reapplies the shared window style, and onDestroy releases the
 * collected Rx subscriptions.
 */
package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.utils.DialogWindowUtil
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment<T : ViewBinding, M : BaseViewModel> : DialogFragment() {
    @get:JvmName("getBindingValue")
    lateinit var binding: T
    @get:JvmName("getViewModelValue")
    lateinit var viewModel: M
    val disposables: CompositeDisposable = CompositeDisposable()
    val compositeDisposable get() = disposables

    // The binding and view model under the other names the subclasses use.
    fun getBinding(): T = binding
    fun getViewBinding(): T = binding
    @get:JvmName("getViewBindingValue")
    val viewBinding: T get() = binding
    val mViewBinding: T get() = binding
    fun getViewModel(): M = viewModel
    val mViewModel: M get() = viewModel
    val mActivity: FragmentActivity get() = requireActivity()

    /** Subclasses give the binding through one of these three. */
    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        inflateBinding(inflater, container, null)
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding =
        createBinding(inflater, container, savedInstanceState)
    /**
     * The default chain ends here and throws, so a subclass must override at least one link of it.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no binding")
    abstract fun getViewModelClass(): Class<M>
    /**
     * 加载数据
     */
    open fun loadData() {}

    /**
     * 初始化页面
     */
    open fun initView(view: View) {}
    open fun observeData() {}
    open fun initViewModel() {}

    open fun initListeners(view: View) {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Needs a no-argument constructor. A second onCreateView gets the same instance back from
        // this fragment's view model store.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            getViewModelClass()
        )

        viewModel.owner = this
        @Suppress("UNCHECKED_CAST")
        binding = createViewBinding(inflater, container) as T
        val view = binding.root
        initViewModel()
        initView(view)
        initListeners(view)
        // observeData runs before loadData, so observers are in place when the first load starts.
        observeData()
        loadData()
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, after the base class has shown the dialog.
        DialogWindowUtil.applyWindowStyle(dialog)
    }
}

/*
 * Base for fragments that pairs a view binding with a view model and runs setup hooks from
 * onCreateView. Unlike the dialog bases, it creates the view model in the overridable
 * initViewModel, which runs before the binding is built. The hooks then run in view, listener,
 * observer and load order. hasBinding lets code check the lateinit binding before touching it, and
 * onDestroy releases the collected Rx subscriptions.
 */
package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

@Deprecated(message = "不用了")
abstract class BaseFragment<T : ViewBinding, M : BaseViewModel> : Fragment() {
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
     * The default chain ends here and throws, so a subclass must override at least one link.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no binding")
    /**
     * True once onCreateView has set the binding. It stays true after the view is destroyed, since
     * a lateinit field is never cleared.
     */
    fun hasBinding(): Boolean = this::binding.isInitialized
    abstract fun getViewModelClass(): Class<M>
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun observeEvents() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initListener(view: View) {}

    open fun initView(view: View) {}

    /**
     * 加载数据
     */
    open fun loadData() {}
    open fun initListeners(view: View) {}
    /**
     * An override that skips super leaves viewModel unset, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    open fun initViewModel() {
        viewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
        viewModel.owner = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        initViewModel()
        @Suppress("UNCHECKED_CAST")
        binding = createViewBinding(inflater, container) as T
        val view = binding.root
        initView(view)
        // Both initView overloads run, the View one first, then the one taking the saved state.
        initView(savedInstanceState)
        initListeners(view)
        initListener(view)
        observeData()
        observeViewModel()
        observeEvents()
        // loadData runs last, after all three observer hooks.
        loadData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls the one-argument hook below, not itself, since the arity differs.
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions live until the fragment itself is destroyed, not just its view.
        disposables.dispose()
    }
}

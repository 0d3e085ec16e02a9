/*
 * Base for bottom-sheet dialog fragments that pairs a view binding with a view model and runs a
 * fixed chain of setup hooks from onCreateView. The view model is created first and given this
 * fragment as owner. The binding is built next, and then the hooks run, so every hook can use
 * both. Rx subscriptions collected in disposables are released in onDestroy.
 */
package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable

@Deprecated(message = "不用了")
abstract class BaseBottomDialogFragment<T : ViewBinding, M : BaseViewModel> :
    BottomSheetDialogFragment() {
    /**
     * JvmName renames the property getter so it does not clash on the JVM with the getBinding()
     * function below. viewModel does the same with getViewModel().
     */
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
     * Reached only when neither of the two methods above is overridden, so a subclass that gives
     * no binding throws as soon as onCreateView runs.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no binding")
    override fun getTheme(): Int {
        return R.style.Theme_TransparentBottomSheetDialog
    }

    abstract fun getViewModelClass(): Class<M>
    open fun initView(view: View) {}
    open fun initData() {}
    open fun initListeners(view: View) {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // NewInstanceFactory needs a no-argument constructor on the view model class. The model is
        // scoped to this fragment.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
        viewModel.owner = this
        @Suppress("UNCHECKED_CAST")
        binding = createViewBinding(inflater, container) as T
        val view = binding.root
        initViewModel()
        initView(view)
        initListeners(view)
        // Both listener hooks run, initListeners first, so a subclass may use either name.
        initListener(view)
        initData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}
    open fun initViewModel() {}
    open fun initListener(view: View) {}


    override fun onDestroy() {
        super.onDestroy()
        // Disposing in onDestroy rather than with the view keeps subscriptions alive across view
        // recreation. Anything added afterwards is disposed at once.
        disposables.dispose()
    }
}

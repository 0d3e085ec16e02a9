package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.utils.DialogWindowUtil
import io.reactivex.disposables.CompositeDisposable

/**
 * Base dialog fragment that builds the ViewModel before the binding so init hooks can use both.
 */
abstract class BaseDialogFragment<T : ViewBinding, M : BaseViewModel> : DialogFragment() {
    lateinit var viewBinding: ViewBinding
    lateinit var viewModel: BaseViewModel
    val disposables: CompositeDisposable = CompositeDisposable()
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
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

    open fun initListeners(view: View) {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the ViewModel survives configuration changes for the same
        // fragment.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            getViewModelClass()
        )

        // The owner is set before any hook runs, so observeData and loadData can rely on it.
        viewModel.owner = this
        viewBinding = createViewBinding(inflater, container)
        val view = viewBinding.root
        initView(view)
        initListeners(view)
        // Observers are registered before loadData so results from the first load are not missed.
        observeData()
        loadData()
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions live until onDestroy, not onDestroyView, so they outlast a recreated view.
        disposables.d()
    }

    override fun onStart() {
        super.onStart()
        // Window style is applied in onStart because the dialog window exists only after creation.
        DialogWindowUtil.applyWindowStyle(dialog)
    }
}

package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable

@Deprecated(message = "不用了")
abstract class BaseBottomDialogFragment<T : ViewBinding, M : BaseViewModel> :
    BottomSheetDialogFragment() {
    lateinit var viewBinding: ViewBinding
    lateinit var viewModel: BaseViewModel
    val disposables: CompositeDisposable = CompositeDisposable()
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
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
        // NewInstanceFactory needs the ViewModel class to have a no-argument constructor.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
        viewModel.owner = this
        viewBinding = createViewBinding(inflater, container)
        val view = viewBinding.root
        // Order matters: views are set up before listeners, and data loads only after both exist.
        initView(view)
        initListeners(view)
        initData()
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears all subscriptions added by subclasses when the fragment is destroyed.
        disposables.d()
    }
}

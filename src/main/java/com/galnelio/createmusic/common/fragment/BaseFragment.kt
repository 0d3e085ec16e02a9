package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

@Deprecated(message = "不用了")
abstract class BaseFragment<T : ViewBinding, M : BaseViewModel> : Fragment() {
    lateinit var binding: ViewBinding
    lateinit var viewModel: BaseViewModel
    val disposables: CompositeDisposable = CompositeDisposable()
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    /**
     * Lets callers check whether the view was created before touching the lateinit binding.
     */
    fun hasBinding(): Boolean = this::binding.isInitialized
    abstract fun getViewModelClass(): Class<M>
    open fun observeData() {}

    open fun initView(view: View) {}

    /**
     * 加载数据
     */
    open fun loadData() {}
    open fun initListeners(view: View) {}
    /**
     * Open so subclasses can supply the ViewModel differently; it must still assign viewModel
     * before the hooks run.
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
        binding = createViewBinding(inflater, container)
        val view = binding.root
        initView(view)
        initListeners(view)
        // Observing comes before loadData so the first emitted result is received.
        observeData()
        loadData()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.d()
    }
}

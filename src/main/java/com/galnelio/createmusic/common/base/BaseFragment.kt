/*
 * Base fragment that inflates its binding in a final onCreateView, runs subclass hooks in a fixed
 * order once the view is created, and adds pause and resume hooks. Rx subscriptions go through
 * addDisposable into a lazily created CompositeDisposable, which is disposed in onDestroy.
 * onResumed tells a subclass whether this is the first resume of the fragment instance.
 */
package com.galnelio.createmusic.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    @get:JvmName("getBindingValue")
    lateinit var binding: T
    fun getBinding(): T = binding
    val mBinding: T get() = binding
    @get:JvmName("getViewBindingValue")
    val viewBinding: T get() = binding

    /**
     * Stays null until the first addDisposable, so a fragment without subscriptions never creates
     * one.
     */
    protected var disposables: CompositeDisposable? = null

    override fun onDestroy() {
        // dispose, unlike clear, leaves the container unusable: anything added after onDestroy is
        // disposed at once.
        disposables?.dispose()
        super.onDestroy()
    }

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    /** Subclasses give the binding through one of these two. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = inflateBinding(inflater, container)
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} gives no binding")

    open fun initData() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViewModel() {}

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
        // Reassigned on each onCreateView, so after the view is recreated it refers to the new
        // views.
        return binding.root
    }

    open fun onPauseHook() {}

    override fun onPause() {
        super.onPause()
        onPauseHook()
    }

    /**
     * Lives on the fragment instance, so it survives view recreation but starts false again in a
     * new instance.
     */
    private var hasResumed = false

    /**
     * Called on every onResume.
     * @param isFirstResume true only on the first onResume call.
     */
    open fun onResumed(isFirstResume: Boolean) {}

    override fun onResume() {
        super.onResume()
        // Example: the first onResume passes true, and every later onResume passes false.
        onResumed(!hasResumed)
        hasResumed = true
    }

    /**
     * The order is onInitData, initData, onInitView, initView, initViewModel, then listeners last.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitData(savedInstanceState)
        initData()
        onInitView()
        initView(savedInstanceState)
        initViewModel()
        onInitListener()
    }
}

/*
 * Abstract base activity that builds its screen in a fixed order inside onCreate: it inflates the
 * binding, registers itself in ActivityCollector, gets its view model, sets edge-to-edge bar
 * colors, sets the content view, optionally installs inset padding, and then calls a chain of
 * empty hooks. The binding comes through a chain of overridable factories, so a subclass overrides
 * whichever one it likes and the calls fall through to it. Several alias accessors expose the same
 * binding and view model. onDestroy undoes the collector registration and disposes the shared
 * CompositeDisposable.
 */
package com.galnelio.createmusic.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.InsetsPaddingListener
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.utils.ActivityCollector
import io.reactivex.disposables.CompositeDisposable

@Deprecated("不用了")
abstract class BaseActivity<T : ViewBinding, M : BaseViewModel> : AppCompatActivity() {
    /**
     * The getter is renamed because the explicit getBinding() below would otherwise clash with the
     * property's generated JVM getter of the same name.
     */
    @get:JvmName("getBindingValue")
    lateinit var binding: T
    /**
     * Renamed for the same reason, since getViewModel() is declared explicitly.
     */
    @get:JvmName("getViewModelValue")
    lateinit var viewModel: M

    // The binding and view model under the other names the subclasses use.
    fun getBinding(): T = binding
    fun getViewBinding(): T = binding
    val mBinding: T get() = binding
    /**
     * Without the rename, this getter would compile to getViewBinding() and clash with the
     * function of that name.
     */
    @get:JvmName("getViewBindingValue")
    val viewBinding: T get() = binding
    fun getViewModel(): M = viewModel
    val mViewModel: M get() = viewModel
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds subscriptions until onDestroy; once disposed, a CompositeDisposable disposes anything
     * added afterward right away.
     */
    val disposables = CompositeDisposable()
    val compositeDisposable get() = disposables
    
    /**
     * When a subclass overrides this to false, no inset listener is installed and the root keeps
     * its own padding.
     */
    protected open val applyWindowInsets: Boolean = true

    /** Subclasses give the binding through one of these. */
    open fun inflateBinding(inflater: LayoutInflater): T = createViewBinding(inflater)
    /**
     * Each default delegates one step down the chain: inflateBinding, createViewBinding,
     * getViewBinding(inflater), createBinding(inflater), then createBinding().
     */
    open fun createViewBinding(inflater: LayoutInflater): T = getViewBinding(inflater)
    open fun getViewBinding(inflater: LayoutInflater): T = createBinding(inflater)
    open fun createBinding(inflater: LayoutInflater): T = createBinding()
    /**
     * Reached only when no override in the chain returns a binding, so onCreate fails immediately.
     */
    open fun createBinding(): T = throw IllegalStateException("${javaClass.name} gives no binding")

    protected abstract fun getViewModelClass(): Class<M>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything else reads binding, because it is a lateinit property.
        binding = inflateBinding(layoutInflater)
        ActivityCollector.activities.add(this)
        // NewInstanceFactory builds the class through its no-argument constructor; owner is
        // reassigned on every onCreate so a retained view model points at the current activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass()).apply {
            owner = this@BaseActivity
        }

        // The status bar becomes transparent only when isStatusBarDark() is true and otherwise
        // uses bg_style1; the navigation bar always uses bg_style1.
        enableEdgeToEdge(
            SystemBarStyle.dark(
                if (isStatusBarDark()) android.graphics.Color.TRANSPARENT
                else ContextCompat.getColor(this, R.color.bg_style1)
            ),
            SystemBarStyle.dark(
                ContextCompat.getColor(this, R.color.bg_style1)
            )
        )

        setContentView(binding.root)

        if (applyWindowInsets) {
            // The root's current paddings are passed in as the base that the listener works from.
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root,
                InsetsPaddingListener(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    this,
                    binding.root.paddingRight,
                    binding.root.paddingBottom,
                    3
                )
            )
            // Asks for an inset dispatch now so the new listener runs without waiting for a later
            // layout change.
            ViewCompat.requestApplyInsets(binding.root)
        }

        // Hooks run in this exact order after the content view and insets exist, so each one can
        // rely on binding and viewModel.
        initStatusBar()
        initView()
        initViews()
        initViewModel()
        initData()
        initListener()
        onSetListener()
        bindEvents()
        initObserver()
        afterCreate()
    }

    open fun isStatusBarDark() = false

    open fun initStatusBar() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initViewModel() {}

    open fun onSetListener() {}

    open fun bindEvents() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initObserver() {}

    open fun afterCreate() {}

    /**
     * Removes this activity from the shared list and ends every subscription held in disposables.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.activities.remove(this)
        disposables.dispose()
    }
}

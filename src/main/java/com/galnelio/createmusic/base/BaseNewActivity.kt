/*
 * Base for activities tied to a BaseViewModel type T. onCreate is final: it styles the system
 * bars, sets the layout and pads the content view through InsetsPaddingListener in mode 1. It then
 * obtains the view model from ViewModelProvider, hands it the activity through setOwner, and
 * registers with ActivityCollector. Last, it runs initView and the parameterless onPostCreate
 * hook. onDestroy unregisters the activity and disposes every subscription collected in
 * disposables.
 */
package com.galnelio.createmusic.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.activity.TrainingApplyActivity
import com.galnelio.createmusic.utils.ActivityCollector
import io.reactivex.disposables.CompositeDisposable

abstract class BaseNewActivity<T :BaseViewModel?>:AppCompatActivity() {
    /** Null until onCreate, and when getViewModelClass gives null. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var viewModel: T = null as T

    /**
     * Unless a subclass overrides this, only TrainingApplyActivity gets a transparent status bar
     * and no top inset padding.
     */
    open fun isStatusBarPaddingSkipped() = this is TrainingApplyActivity

    // 减少沉浸式适配等基础操作的基类 默认全部适配
    private val applyWindowInsets: Boolean = true
    abstract fun getLayoutId(): Int
    open fun onPostCreate(){}
    abstract fun initView()
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * Alias of disposables, for code that reads it under this name.
     */
    val compositeDisposable get() = disposables
    companion object {
        @JvmField
        val defaultValue = 0
    }
    /**
     * Returning null leaves viewModel null and skips setOwner.
     */
    abstract fun getViewModelClass(): Class<T>?
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBR = ContextCompat.getColor(this, R.color.statusBar)
        enableEdgeToEdge(
            if (isStatusBarPaddingSkipped()) SystemBarStyle.dark(Color.TRANSPARENT)
            else SystemBarStyle.dark(statusBR),
            SystemBarStyle.dark(statusBR)
        )
        setContentView(getLayoutId())
        if (applyWindowInsets) {
            val vieww = findViewById<View>(android.R.id.content)
            val padding = with(vieww) { intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom) }
            ViewCompat.setOnApplyWindowInsetsListener(vieww, InsetsPaddingListener(padding[0], padding[1], this, padding[2], padding[3], mode = 1))
            ViewCompat.requestApplyInsets(vieww)
        }
        val cls = getViewModelClass()
        @Suppress("UNCHECKED_CAST")
        viewModel = cls?.let { ViewModelProvider(this).get(it as Class<BaseViewModel>) } as T
        viewModel?.setOwner(this)
        ActivityCollector.addActivity(this)
        initView()
        onPostCreate()
    }
    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
        disposables.dispose()
    }
}

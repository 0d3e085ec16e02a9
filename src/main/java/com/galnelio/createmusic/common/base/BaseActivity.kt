/*
 * Base activity that builds its view binding, sets up edge-to-edge system bars and root insets
 * padding, and then runs subclass hooks in a fixed order, all from a final onCreate. Subclasses
 * supply the binding by overriding one link of the chain createBinding, createViewBinding,
 * inflateBinding, getViewBinding. Each link delegates to the next, and the last one throws. The
 * activity registers itself with ActivityCollector during onCreate and unregisters in onDestroy,
 * which also clears the Rx disposables.
 */
package com.galnelio.createmusic.common.base

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.InsetsPaddingListener
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity
import com.galnelio.createmusic.utils.ActivityCollector
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Subscriptions added here end in onDestroy through clear, which disposes them but keeps the
     * container usable.
     */
    val disposables = CompositeDisposable()

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getBinding() below. Every accessor reads the same lateinit field, so any of them throws if
     * read before onCreate assigns it.
     */
    @get:JvmName("getBindingValue")
    lateinit var binding: T
    fun getBinding(): T = binding
    val mBinding: T get() = binding
    @get:JvmName("getViewBindingValue")
    val viewBinding: T get() = binding

    /**
     * 是否需要处理 WindowInsets Padding。
     */
    private val shouldApplyInsets: Boolean = true

    /**
     * @return true 表示当前 Activity 是 CreateAiMusicActivity，状态栏使用透明 scrim
     */
    open fun isAiMusicActivity(): Boolean =
        this is CreateAiMusicActivity

    /** Subclasses give the binding through one of these four. */
    open fun createBinding(): ViewBinding = createViewBinding()
    open fun createViewBinding(): ViewBinding = inflateBinding()
    open fun inflateBinding(): ViewBinding = getViewBinding()
    /**
     * Reached only when no subclass overrides an earlier link, so onCreate fails here.
     */
    open fun getViewBinding(): ViewBinding = throw IllegalStateException("${javaClass.name} gives no binding")

    /** False keeps the window out of edge-to-edge. */
    open val edgeToEdge: Boolean = true

    /**
     * 允许子类在 setContentView 之前修改窗口样式。
     */
    open fun onPreCreate() {}

    open fun onInitView() {}

    open fun onInitData(savedInstanceState: Bundle?) {}

    open fun onInitListener() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViewModel() {}

    open fun initData() {}

    open fun loadData() {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        val statusBarColor = ContextCompat.getColor(this, R.color.cctvCount)
        // CreateAiMusicActivity gets a transparent status bar scrim. Every other screen uses the
        // cctvCount color, which the navigation bar also uses.
        val style = when {
            isAiMusicActivity() -> SystemBarStyle.dark(scrim = Color.TRANSPARENT)
            else -> SystemBarStyle.dark(statusBarColor)
        }
        // Runs before setContentView, so the bar styles are in place when the content is attached.
        if (edgeToEdge) enableEdgeToEdge(statusBarStyle = style, navigationBarStyle = SystemBarStyle.dark(statusBarColor))
        // The cast is unchecked, so a binding of the wrong type fails only at a later typed use of
        // binding.
        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as T
        setContentView(binding.root)

        // 统一 insets 分发：对 root 设置 padding
        if (shouldHandleInsets()) {
            // Captures the root's own padding before any insets are applied and hands it to
            // InsetsPaddingListener.
            val rootView = binding.root
            val initPl = rootView.paddingLeft
            val initPt = rootView.paddingTop
            val initPr = rootView.paddingRight
            val initPb = rootView.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsPaddingListener(initPl, initPt, this@BaseActivity, initPr, initPb, 2))
            // Asks for a fresh insets dispatch so the newly set listener receives the current
            // insets.
            ViewCompat.requestApplyInsets(rootView)
        }

        // The order is fixed: data hooks first, then the view hooks, registration with
        // ActivityCollector, then initView, initData, initViewModel, listeners and finally
        // loadData.
        onInitData(savedInstanceState)
        onInitView()
        ActivityCollector.addActivity(this)
        initView(savedInstanceState)
        initData()
        initViewModel()
        onInitListener()
        loadData()
    }

    /**
     * 子类可重写以控制是否由 BaseActivity 统一处理 insets。
     */
    open fun shouldHandleInsets(): Boolean = shouldApplyInsets

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
        disposables.clear()
    }

    companion object {
        const val defaultState = 0
    }
}

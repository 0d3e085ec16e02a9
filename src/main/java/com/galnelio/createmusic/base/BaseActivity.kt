/*
 * Deprecated base for activities that sets up edge-to-edge system bars, pads the content view for
 * the bar insets and registers itself with ActivityCollector. onCreate is final and fixes the
 * order: onPreCreate, bar styling, setContentView, the inset listener, registration, then initView
 * and initData. onDestroy unregisters the activity and disposes the Rx subscriptions.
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
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.ActivityCollector
import io.reactivex.disposables.CompositeDisposable

@Deprecated("不用了")
abstract class BaseActivity : AppCompatActivity() {
    val disposables = CompositeDisposable()
    companion object {
        @JvmField
        val defaultValue = 0
    }
    /**
     * Returning true makes the status bar transparent and drops the top inset padding, so content
     * draws under the bar.
     */
    open fun isStatusBarPaddingSkipped() = false

    // 减少沉浸式适配等基础操作的基类 默认全部适配
    private val applyWindowInsets: Boolean = true

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    protected open fun onPreCreate() {}
    
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        val statusBR = ContextCompat.getColor(this, R.color.statusBar)
        // The first style is the status bar and the second the navigation bar, which always takes
        // the statusBar color.
        enableEdgeToEdge(
            if (isStatusBarPaddingSkipped()) SystemBarStyle.dark(Color.TRANSPARENT)
            else SystemBarStyle.dark(statusBR),
            SystemBarStyle.dark(statusBR)
        )
        setContentView(getLayoutId())
        if (applyWindowInsets) {
            val vieww = findViewById<View>(android.R.id.content)
            // The view's own padding is captured once, so every inset dispatch adds insets to this
            // base instead of stacking on the previous result.
            val padding = with(vieww) { intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom) }
            ViewCompat.setOnApplyWindowInsetsListener(vieww, InsetsPaddingListener(padding[0], padding[1], this, padding[2], padding[3], mode = 0))
            ViewCompat.requestApplyInsets(vieww)
        }
        ActivityCollector.addActivity(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
        disposables.dispose()
    }

}

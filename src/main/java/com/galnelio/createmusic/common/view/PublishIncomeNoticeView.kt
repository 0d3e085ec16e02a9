/*
 * Shows notice strings from a shared ViewModel one at a time, switching every three seconds with a
 * slide-and-fade transition. On attach it finds the view tree's lifecycle and ViewModel store
 * owners. While the lifecycle is at least STARTED, it asks the ViewModel to load and collects its
 * notice list. Each new list replaces the running rotation. Tagged parts of a notice are rendered
 * bold and coloured. Detaching cancels the job and clears any running animations.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.viewmodel.PublishIncomeNoticeViewModel
import com.galnelio.createmusic.databinding.ViewPublishIncomeNoticeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// 发布收益公告轮播控件
class PublishIncomeNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 视图绑定
    private val binding: ViewPublishIncomeNoticeBinding = ViewPublishIncomeNoticeBinding.inflate(LayoutInflater.from(context), this, true)
    // 当前轮播索引
    private var currentIndex = 0
    // 轮播任务协程
    private var updateJob: Job? = null

    /**
     * The view stays GONE until a non-empty list arrives. Incoming text rises from one own-height
     * below, and outgoing text leaves one height upward while fading.
     */
    init {
        // 编辑模式默认显示
        visibility = if (isInEditMode) View.VISIBLE else View.GONE
        // 设置入场动画
        binding.nickName.inAnimation = createSlideFadeAnimation(1f, 0f, 0f, 1f)
        // 设置出场动画
        binding.nickName.outAnimation = createSlideFadeAnimation(0f, -1f, 1f, 0f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 编辑模式不初始化
        if (isInEditMode) return
        // If either owner is missing, nothing is observed and the view stays hidden.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        // 获取 ViewModel
        val viewModel = ViewModelProvider(viewModelStoreOwner).get(PublishIncomeNoticeViewModel::class.java)
        // Cancels any loop from an earlier attach so two rotations never run at once.
        updateJob?.cancel()
        // 观察通知数据并处理轮播
        updateJob = lifecycleOwner.lifecycleScope.launch {
            // The block is cancelled below STARTED and rerun on each return to STARTED, so
            // loadIfNeeded is called on every start.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadIfNeeded()
                // collectLatest cancels the previous list's rotation loop as soon as a new list is
                // emitted.
                viewModel.notices.collectLatest { items ->
                    // 数据为空隐藏控件
                    visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    if (items.isEmpty()) return@collectLatest
                    // Keeps the index valid when the new list is shorter. For example, index 4
                    // with 3 items becomes 1.
                    currentIndex %= items.size
                    binding.nickName.setText(buildSpannableText(currentIndex, items))
                    // 只有一条不轮播
                    if (items.size == 1) return@collectLatest
                    // 协程活跃时循环轮播
                    while (isActive) {
                        delay(3000)
                        // While the view is not shown, the index is not advanced and the text
                        // stays put.
                        if (isShown) {
                            // Wraps around, so 3 items cycle 0, 1, 2, 0.
                            currentIndex = (currentIndex + 1) % items.size
                            binding.nickName.setText(buildSpannableText(currentIndex, items))
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // 取消轮播任务
        updateJob?.cancel()
        // Nulling the job lets the next attach start fresh.
        updateJob = null
        // 清除视图动画
        binding.nickName.currentView?.clearAnimation()
        binding.nickName.nextView?.clearAnimation()
        super.onDetachedFromWindow()
    }

    // 构建带样式的文本
    private fun buildSpannableText(index: Int, notices: List<String>): SpannableStringBuilder {
        // Callers keep the index within range through the modulo above.
        val notice = notices[index]
        val spannable = SpannableStringBuilder()
        var start = 0
        // For example, "Hi <user>X</user> got <m>5</m>" becomes "Hi X got 5", with X and 5 bold
        // and coloured.
        for (match in TAG_PATTERN.findAll(notice)) {
            // 添加前置普通文本
            spannable.append(notice.substring(start, match.range.first))
            val content = match.groupValues[2]
            val startIndex = spannable.length
            spannable.append(content)
            // 根据标签设置颜色
            val colorRes = if (match.groupValues[1] == "m") R.color.dark_color_627ded else R.color.text_color_1871ff
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), startIndex, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Skips past the closing tag so it is not copied.
            start = match.range.last + 1
        }
        // Appends text after the last tag, or the whole notice if it has no tags.
        spannable.append(notice.substring(start))
        return spannable
    }

    companion object {
        // 匹配<user>与<m>标签
        private val TAG_PATTERN = Regex("<(user|m)>(.*?)</\\1>")

        // 创建纵向平移与透明度组合动画
        private fun createSlideFadeAnimation(
            fromYValue: Float,
            toYValue: Float,
            fromAlpha: Float,
            toAlpha: Float
        ): AnimationSet {
            // With `true`, the set's interpolator is shared by both children, and the 350 ms
            // duration applies to both. Y values are fractions of the view's own height.
            return AnimationSet(true).apply {
                addAnimation(
                    TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, fromYValue,
                        Animation.RELATIVE_TO_SELF, toYValue
                    )
                )
                addAnimation(AlphaAnimation(fromAlpha, toAlpha))
                duration = 350
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}

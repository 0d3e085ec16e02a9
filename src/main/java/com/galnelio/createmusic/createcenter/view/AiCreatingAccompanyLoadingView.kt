/*
 * Shows a loading overlay in which three ring images spin at different speeds while a randomly
 * picked hint cross-fades between two text views every five seconds. startLoading makes the view
 * visible, starts the ring animator set and subscribes an RxJava interval timer on the main
 * thread. stopLoading cancels the animators, disposes the timer and hides the view, so the two
 * calls are meant to be used as a pair.
 */
package com.galnelio.createmusic.createcenter.view

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class AiCreatingAccompanyLoadingView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private val firstRingView: AppCompatImageView
    private val secondRingView: AppCompatImageView
    private val thirdRingView: AppCompatImageView
    private val primaryTextView: AppCompatTextView
    private val secondaryTextView: AppCompatTextView

    private val tips = arrayOf(
        "伴奏生成后，点击“收录”按钮既可成为自己的专属伴奏",
        "伴奏收录后，点击“使用”按钮就可以继续进行作曲演唱",
        "伴奏收录后，可以去往个人主页进行查看",
        "伴奏收录后，点击伴奏卡片可修改封面和标题",
        "未收录的伴奏可以在页面右上角的生成记录中找到",
        "AI专属伴奏仅支持使用即兴作曲演唱模式",
        "AI专属伴奏仅限个人使用，限制他人使用",
        "使用AI专属伴奏的作品不支持翻唱，但可以合唱",
        "生成次数可以通过音符购买",
        "创作中心顶部的“新手教学视频”能帮助小白快速上手",
        "作曲完成后，要先将曲子发布，才能继续填词或演唱",
        "作词完成后，要先将歌词发布，才能继续谱曲或演唱",
        "谱曲演唱的流程是先选择伴奏和歌词，再进行谱曲和演唱",
        "即兴演唱的流程是先选择伴奏和歌词，然后直接即兴演唱",
        "编曲人可在创作中心，通过发布伴奏来上传自己的编曲作品，成为编曲人",
        "在任意作品播放页点击“分享”-“伴奏导出”按钮，即可直接购买伴奏",
        "在任意伴奏列表页点击伴奏卡片，即可进入伴奏详情页购买伴奏",
        "在个人作品页点击“分享”-“作品导出”即可将作品导出到本地",
        "作品导出前需要购买伴奏授权，否则将被追究法律责任",
        "购买伴奏并将作品导出后，即可上传到网易、酷狗 、抖音或QQ音乐",
        "所有伴奏授权方式均为非独家授权，其他人也可以进行使用",
        "作品发布到第三方平台，要根据授权书如实填写编曲人姓名，否则将追究法律责任",
        "带有【完整版】字样的伴奏为完整版伴奏",
        "伴奏没有完整版，可以进入伴奏详情页，点击右上角更多按钮进行完整版定制",
    )
    /**
     * Public so callers can reach the ring animation. Its three children repeat forever, so the
     * set only ends through cancel in stopLoading.
     */
    val animatorSet = AnimatorSet()

    /**
     * Last randomly drawn position in tips. Consecutive draws can pick the same tip twice in a
     * row.
     */
    private var tipIndex = 0
    /**
     * Handle for the interval subscription, kept so stopLoading can end the tip rotation.
     */
    private var timerDisposable: Disposable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ai_creating_accompany_loading, this)
        firstRingView = findViewById(R.id.iv_loading_first_ring)
        secondRingView = findViewById(R.id.iv_loading_second_ring)
        thirdRingView = findViewById(R.id.iv_loading_third_ring)
        primaryTextView = findViewById(R.id.tv_loading_primary_tip)
        secondaryTextView = findViewById(R.id.tv_loading_secondary_tip)
    }

    @SuppressLint("CheckResult")
    fun startLoading() {
        visibility = VISIBLE
        // Periods of 3, 4 and 5 seconds per full turn keep the rings out of step. For example,
        // after 12 seconds the first ring has turned four times and the second three times.
        val ofFirstRingRotation = ObjectAnimator.ofFloat(firstRingView, "rotation", 0f, 360f)
        ofFirstRingRotation.repeatCount = ValueAnimator.INFINITE
        ofFirstRingRotation.duration = 3 * 1000L
        val ofSecondRingRotation = ObjectAnimator.ofFloat(secondRingView, "rotation", 0f, 360f)
        ofSecondRingRotation.repeatCount = ValueAnimator.INFINITE
        ofSecondRingRotation.duration = 4 * 1000L
        val ofThirdRingRotation = ObjectAnimator.ofFloat(thirdRingView, "rotation", 0f, 360f)
        ofThirdRingRotation.repeatCount = ValueAnimator.INFINITE
        ofThirdRingRotation.duration = 5 * 1000L

        // The linear interpolator set on the AnimatorSet is passed to each child, so rotation
        // speed stays constant with no easing at the end of each turn.
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(ofFirstRingRotation).with(ofSecondRingRotation).with(ofThirdRingRotation)
        animatorSet.start()
        // Fires immediately and then every five seconds on a background scheduler, so observeOn
        // moves each tick to the main thread before the views are touched.
        val timer = Observable.interval(0, 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        timerDisposable = timer.subscribe {
            tipIndex = tips.indices.random()
            // With a one-second fade and a five-second tick, each fade has finished before the
            // next tick. Primary alpha is therefore exactly 0 or 1, and this branch flips on every
            // tick. If primary starts at alpha 0, the first tick fades it in and fades secondary
            // out.
            if (primaryTextView.alpha == 0f) {
                val firstTextShowAnim =
                    ObjectAnimator.ofFloat(primaryTextView, "alpha", 0f, 1f).setDuration(1000)
                firstTextShowAnim.start()
                val firstTextHideAnimator =
                    ObjectAnimator.ofFloat(secondaryTextView, "alpha", 1f, 0f).setDuration(1000)
                firstTextHideAnimator.start()

                Math.random()
                primaryTextView.text = tips[tipIndex % tips.size]
            } else {
                val firstTextHideAnimator =
                    ObjectAnimator.ofFloat(primaryTextView, "alpha", 1f, 0f).setDuration(1000)
                firstTextHideAnimator.start()
                val secondTextShowAnimator =
                    ObjectAnimator.ofFloat(secondaryTextView, "alpha", 0f, 1f).setDuration(1000)
                secondTextShowAnimator.start()
                // The secondary text is replaced as it fades in, while the primary keeps its old
                // tip as it fades out.
                secondaryTextView.text = tips[tipIndex % tips.size]
            }
        }
    }

    /**
     * Stops both ring and tip animations and hides the view. A later startLoading creates a fresh
     * timer subscription.
     */
    fun stopLoading() {
        animatorSet.cancel()
        timerDisposable?.dispose()
        visibility = GONE
    }
}

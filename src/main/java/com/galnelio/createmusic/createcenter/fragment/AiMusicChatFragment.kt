/*
 * Builds the chat song-writing screen. It tracks taps on the hint row and the input box, hands
 * send and history taps to click listeners, and loads theme hints into the hint row. It also keeps
 * the bottom input bar above the soft keyboard. Three paths call applyImeInsets: the insets
 * listener, each frame of an IME animation, and the end of that animation, which reads the root's
 * current insets. Together they make the bar follow the keyboard and settle at its final height.
 * imeOffset caches the last applied offset, so repeated calls with the same value skip the view
 * update.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicInspirationViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationBinding

// AI灵感创作 - 聊天写歌 页面
class AiMusicChatFragment : BaseFragment<FragmentAiMusicInspirationBinding>() {

    private val viewModel: AiMusicInspirationViewModel by viewModels()

    /**
     * Starts at -1, which no computed offset can equal because offsets are clamped at zero, so the
     * first applyImeInsets call always sets translationY.
     */
    private var imeOffset: Int = -1
    /**
     * Reused buffer for getLocationInWindow, so no new array is made on every animation frame.
     */
    private val location = IntArray(2)

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAiMusicInspirationBinding {
        return FragmentAiMusicInspirationBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                applyImeInsets(insets)
                // Insets are returned unconsumed so child views still receive them.
                insets
            }
            ViewCompat.setWindowInsetsAnimationCallback(
                binding.root,
                object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onEnd(animation: WindowInsetsAnimationCompat) {
                        super.onEnd(animation)
                        // Only IME animations count; reading the root insets at the end makes the
                        // offset match the settled keyboard even if the last progress frame did
                        // not.
                        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
                            ViewCompat.getRootWindowInsets(binding.root)?.let {
                                applyImeInsets(it)
                            }
                        }
                    }

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        applyImeInsets(insets)
                        return insets
                    }

                })
            // Triggers an insets pass so the bar is placed once at setup, before any keyboard
            // change.
            ViewCompat.requestApplyInsets(binding.root)
        }()

        binding.inspirationHint.actionClickListener = {
            AnalyticsTracker.trackEvent("聊天写歌", it, category = "AI写歌创作页")
        }
        // 点击输入框
        binding.chatBottom.etView.setOnClickListener {
            AnalyticsTracker.trackEvent("聊天写歌底部", "输入框", category = "AI写歌创作页")
        }
        // 点击发送按钮: AiMusicChatClickListener 1 opens the chat with the typed text
        binding.chatBottom.sendView.setOnClickListener(AiMusicChatClickListener(this, 1))
        // 点击对话历史按钮: AiMusicChatClickListener 2 opens the chat history
        binding.chatBottom.historyView.setOnClickListener(AiMusicChatClickListener(this, 2))
    }

    override fun onInitView() {
        {
            viewModel.getSunoWorkThemeHintList(0)
            // The observer refills the hint row on each themeHintList change; mapNotNull drops
            // entries that are not ThemeHintModel or have null text.
            viewModel.themeHintList.observe(this) {
                // The hint row shows the hint texts (FragmentStateConsumer case 2).
                FragmentStateConsumer(this, 2).invoke((it as List<*>).mapNotNull { hint -> (hint as? ThemeHintModel)?.text })
            }
        }()
    }

    fun applyImeInsets(compat: WindowInsetsCompat) {
        val isVisible = compat.isVisible(WindowInsetsCompat.Type.ime())
        val insets = compat.getInsets(WindowInsetsCompat.Type.ime())
        val offset: Int
        if (isVisible) {
            // 只上移键盘超出根布局底部与窗口底部间距的部分
            binding.root.getLocationInWindow(location)
            // Example: root top at 100 with height 1800 in a 2000 px window gives rootBottom 1900
            // and gap 100. A keyboard inset of 800 then gives offset 700, while an inset below 100
            // clamps to 0.
            val rootBottom = location[1] + binding.root.height
            val screenHeight = binding.root.rootView.height
            val gap = (screenHeight - rootBottom).coerceAtLeast(0)
            offset = (insets.bottom - gap).coerceAtLeast(0)
        } else {
            offset = 0
        }
        if (offset != imeOffset) {
            // A negative translation moves only the bar upward; the layout itself is not resized.
            binding.chatBottom.translationY = -offset.toFloat()
            imeOffset = offset
        }
    }

    companion object {}
}

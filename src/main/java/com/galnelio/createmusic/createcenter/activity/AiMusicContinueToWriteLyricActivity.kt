/*
 * Lets the user edit lyrics for a continuation, starting from the AiMusicModel passed in the
 * intent, and submits them through ActionClickListener. initData fills the editor and keeps the
 * content above the keyboard. afterCreate loads the user's info, shows its ticket count in the
 * bottom view, and reloads it whenever a WXPaySuccessEvent arrives on RxBus, so the count stays
 * current after a purchase.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicContinueToWriteViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicContinuToWriteLyricBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.StatusBarUtil

import io.reactivex.android.schedulers.AndroidSchedulers

class AiMusicContinueToWriteLyricActivity : BaseActivity<ActivityAiMusicContinuToWriteLyricBinding, AiMusicContinueToWriteViewModel>() {

    private val immersive = true

    override fun getViewModelClass(): Class<AiMusicContinueToWriteViewModel> {
        return AiMusicContinueToWriteViewModel::class.java
    }
    /**
     * Holds a Lazy rather than a delegated value, so readers go through .value. The extra is read
     * and cast on first access, and that access throws if the extra is missing or is not an
     * AiMusicModel.
     */
    val model = lazy {
        intent.getSerializableExtra(KEY_MUSIC_MODEL) as AiMusicModel
    }
    val user = lazy {
        intent.getSerializableExtra(KEY_USER)
    }

    override fun initData() {
        //设置状态栏填充区域高度
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.titleBar.setTitle("续写歌词")
        binding.editLyric.setText(model.value.lyric)
        // Bottom padding follows the keyboard: a visible 300 px IME gives 300 px of bottom
        // padding, and it drops back to 0 once the keyboard hides. Returning CONSUMED stops the
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContent) { v, insets ->
            //键盘弹出时为底部留出键盘高度
            val stateBar = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, stateBar)
            WindowInsetsCompat.CONSUMED
        }
        // Asks for an inset pass straight away, so the padding is set before the keyboard first
        // changes.
        ViewCompat.requestApplyInsets(binding.layoutContent)
        // Generate: ticket check, then the continue task from the chosen start time
        // (ActionClickListener ITEM_CLICK_SUBMIT).
        binding.bottomView.textCreate.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_SUBMIT))
    }
    override fun afterCreate() {
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this) {
            // Shows 0 tickets when the user or its account is null.
            binding.bottomView.setAiTicket(it?.userAccount?.sunoTicket ?: 0)
        }
        // The subscription is added to disposables instead of being kept on its own.
        val disposable = RxBus.getInstance()
            .observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getUserInfo()
            }
        disposables.add(disposable)
    }
    /** Reloads the user (ticket count), e.g. after a payment. */
    fun reloadUserInfo() = viewModel.getUserInfo()

    override fun isStatusBarDark():Boolean {
        return immersive
    }
    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicContinuToWriteLyricBinding {
        return ActivityAiMusicContinuToWriteLyricBinding.inflate(inflater)
    }

    companion object {
        /**
         * Uses the same key string as the continue-to-write activity's model extra.
         */
        private const val KEY_MUSIC_MODEL = "key_ai_music"
        private const val KEY_USER = "key_start_time"
    }

}

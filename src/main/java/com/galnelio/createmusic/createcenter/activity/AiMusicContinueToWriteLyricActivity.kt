package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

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
    private val model = lazy {
        // Reading the model fails with an exception if the intent lacks it, so every launch must
        // supply the model.
        intent.getParcelableExtra<AiMusicModel>(KEY_MUSIC_MODEL)!!
    }
    private val user = lazy {
        intent.getSerializableExtra(KEY_USER)
    }

    override fun initData() {
        //设置状态栏填充区域高度
        binding.e.layoutParams.height = StatusBarUtil.a(this)
        binding.b.setText(model.value.lyric)
        // Only the keyboard inset is applied, as bottom padding. Returning CONSUMED stops child
        // views from also receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.c) { v, insets ->
            //键盘弹出时为底部留出键盘高度
            val stateBar = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, stateBar)
            WindowInsetsCompat.CONSUMED
        }
        // Asks for an inset pass right away, so the padding is set before the keyboard first
        // changes.
        ViewCompat.requestApplyInsets(binding.c)
        binding.d.getTextCreate().setOnClickListener {
            viewModel.continueToWrite(model.value, binding.b.text.toString())
        }
    }
    override fun afterCreate() {
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this) {
            binding.d.setUserInfo(it)
        }
        // After a WeChat payment succeeds, user info is reloaded on the main thread to refresh
        // what the view shows.
        val disposable = RxBus.getInstance()
            .observeEvents(WXPaySuccessEvent::class.java)
            .a(AndroidSchedulers.mainThread())
            .c {
                viewModel.getUserInfo()
            }
        // Adding the subscription to disposables ties its lifetime to the activity's shared
        // container.
        disposables.b(disposable)
    }
    override fun isStatusBarDark():Boolean {
        return immersive
    }
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAiMusicContinuToWriteLyricBinding.inflate(inflater)
    }

    companion object {
        private const val KEY_MUSIC_MODEL = "KEY_MUSIC_MODEL"
        private const val KEY_USER = "KEY_USER"
    }

}

package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.event.UserOptimizationLyricEvent
import com.galnelio.createmusic.createcenter.helper.LyricSectionTagHelper
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicByLyricViewModel
import com.galnelio.createmusic.databinding.ActivityCreateAiMusicByLyricFullScreenBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Full-screen editor of the title and lyric of "write a song from a lyric" (opened from the lyric
 * card, LyricContentActionFunction 0): section tags, AI lyric writing and optimising, custom
 * pronunciation and translation. Leaving hands the hint, title, lyric and pronunciation back
 * (key_lyric_hint, key_title, key_lyric, key_support_pronunciation, key_pinyins, key_selected_indexes).
 */
class CreateAiMusicByLyricFullScreenActivity : BaseActivity<ActivityCreateAiMusicByLyricFullScreenBinding>() {

    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun trackEvent(label: String) {
            AnalyticsTracker.trackClick("全屏歌词", label, emptyMap(), "AI写歌创作页")
        }

        @JvmStatic
        fun handleInputClick(label: String) = trackEvent(label)
    }

    val viewModelLazy = viewModels<CreateAiMusicByLyricViewModel>()
    val sectionTagHelper = lazy { LyricFullScreenActions(this, 0).invoke() as LyricSectionTagHelper }

    @JvmField
    val pronunciationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CreateLyricFullScreenListener(this)
    )

    var hint: String? = null

    /** Pronunciation state: the lyric it was picked for, one pinyin per character, and the picked indexes. */
    var lyric = ""
    var pinyins: List<String> = emptyList()
    var selectedSourceIndexes: List<Int> = emptyList()
    var supportPronunciation = true

    val selectedPinyins: List<String> get() = pinyins
    val lyricText: String get() = binding.editLyric.text?.toString().orEmpty()
    val songTitle: String get() = binding.editTitle.text?.toString().orEmpty()

    fun sourceTitle() = songTitle
    fun sourceLyric() = lyricText

    fun trackClick(label: String) = trackEvent(label)

    override fun createBinding(): ViewBinding = ActivityCreateAiMusicByLyricFullScreenBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        hint = intent.getStringExtra("key_lyric_hint")
        supportPronunciation = intent.getBooleanExtra("key_support_pronunciation", true)
        pinyins = intent.getStringArrayListExtra("key_pinyins") ?: emptyList()
        selectedSourceIndexes = intent.getIntegerArrayListExtra("key_selected_indexes") ?: emptyList()
        lyric = if (pinyins.isEmpty()) "" else intent.getStringExtra("key_lyric").orEmpty()
    }

    override fun onInitView() {
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.editTitle.setText(intent.getStringExtra("key_title"))
        binding.editLyric.setText(intent.getStringExtra("key_lyric"))
        binding.editLyric.hint = hint
        binding.editTitle.setOnClickListener(CreateAiMusicByLyricClickListener(this, 0))
        binding.editLyric.setOnClickListener(CreateAiMusicByLyricClickListener(this, 1))
        binding.ivSectionTag.setOnClickListener { LyricFullScreenActions(this, 1).invoke() }
        binding.ivExitFullScreen.setOnClickListener { LyricFullScreenActions(this, 2).invoke() }
        binding.tvCreateLyric.setOnClickListener { LyricFullScreenActions(this, 3).invoke() }
        binding.tvOptimizationLyric.setOnClickListener { LyricFullScreenActions(this, 4).invoke() }
        binding.ivClear.setOnClickListener { LyricFullScreenActions(this, 5).invoke() }
        binding.tvPronunciationLyric.setOnClickListener { LyricFullScreenActions(this, 6).invoke() }
        binding.tvLyricLanguage.setOnClickListener { LyricFullScreenActions(this, 7).invoke() }
        refreshLyricView()
        onBackPressedDispatcher.addCallback(this) { CreateLyricFullScreenCallback(this@CreateAiMusicByLyricFullScreenActivity, 3).invoke(null) }
    }

    override fun initViewModel() {
        val viewModel = viewModelLazy.value
        viewModel.sectionHint.observe(this) { CreateLyricFullScreenCallback(this, 0).invoke(it) }
        viewModel.isLoading.observe(this) { CreateLyricFullScreenCallback(this, 1).invoke(it) }
        viewModel.lyricResult.observe(this) { CreateLyricFullScreenCallback(this, 2).invoke(it) }
        LiveEventBus.get(ShowLoadingEvent::class.java).observe(this, Observer { AiMusicLyricObserver(this, 0).onChanged(it) })
        LiveEventBus.get(UserOptimizationLyricEvent::class.java).observe(this, Observer { AiMusicLyricObserver(this, 1).onChanged(it) })
        supportFragmentManager.setFragmentResultListener("lyric_language_apply", this, CreateLyricFullScreenListener(this))
    }

    /** Custom pronunciation is offered only where the lyric supports it. */
    fun refreshLyricView() {
        binding.tvPronunciationLyric.visibility = if (supportPronunciation) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun handleBackPressed() = exitFullScreen()

    /** Hands the edited content back and closes; pronunciation picked for another text is dropped. */
    fun exitFullScreen() {
        val keepPinyins = supportPronunciation && lyric == lyricText
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("key_lyric_hint", hint)
            putExtra("key_title", songTitle)
            putExtra("key_lyric", lyricText)
            putExtra("key_support_pronunciation", supportPronunciation)
            putStringArrayListExtra("key_pinyins", ArrayList(if (keepPinyins) pinyins else emptyList()))
            putIntegerArrayListExtra("key_selected_indexes", ArrayList(if (keepPinyins) selectedSourceIndexes else emptyList()))
        })
        finish()
    }
}

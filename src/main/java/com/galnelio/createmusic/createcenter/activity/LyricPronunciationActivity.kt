/*
 * Lets the user mark pinyin on characters of a lyric and return the choices. A caller launches it
 * through start with an ActivityResultLauncher, which packs the lyric, earlier pinyin choices and
 * their character indexes into extras. The activity reads these lazily, loads the supported
 * character set in a coroutine and hands everything to the mark view. postCreated turns true only
 * after onPostCreate.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.pinyin.PinyinFormatter
import com.galnelio.createmusic.databinding.ActivityLyricPronunciationBinding
import com.galnelio.createmusic.utils.ext.setOnClick
import kotlinx.coroutines.launch

class LyricPronunciationActivity : BaseActivity<ActivityLyricPronunciationBinding>() {

    companion object {
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            lyric: String,
            selectedPinyins: List<String>,
            selectedSourceIndexes: List<Int>
        ) {
            // Intent extras need ArrayList, so both lists are copied in the order given.
            launcher.launch(
                CommonUtils.createIntentWithExtra(context, LyricPronunciationActivity::class.java, "key_lyric", lyric).apply {
                    putStringArrayListExtra("key_selected_pinyins", ArrayList(selectedPinyins))
                    putIntegerArrayListExtra("key_selected_source_indexes", ArrayList(selectedSourceIndexes))
                }
            )
        }
    }

    var postCreated: Boolean = false

    /**
     * Lazy, so the intent is read on first use; a missing extra gives an empty lyric.
     */
    private val lyric by lazy { intent.getStringExtra("key_lyric").orEmpty() }

    /** The lyric being marked (for LyricPronunciationResultProvider). */
    fun getLyricText(): String = lyric
    private val selectedPinyins by lazy {
        // A missing extra gives an empty list here and in the index list below.
        intent.getStringArrayListExtra("key_selected_pinyins").orEmpty()
    }
    private val selectedSourceIndexes by lazy {
        intent.getIntegerArrayListExtra("key_selected_source_indexes").orEmpty()
    }

    override fun createBinding(): ActivityLyricPronunciationBinding = ActivityLyricPronunciationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // The page view is tracked once per fresh start, not again when the activity is recreated.
        if (savedInstanceState == null) {
            AnalyticsTracker.trackPageView("歌词发音标注", "作词写歌")
        }

        // lifecycleScope runs this on the main thread and cancels it if the activity is destroyed;
        // the mark view gets its lyric only after the character set has loaded.
        lifecycleScope.launch {
            val supportedCharacters = PinyinFormatter.getHighConfidenceCharacters()
            binding.markView.setLyric(
                lyric,
                supportedCharacters,
                selectedPinyins,
                selectedSourceIndexes
            )
        }
        // The switch only toggles the mask on the mark view; selections are unaffected.
        // The switch highlights every polyphonic character (SwitchCheckedListener 1).
        binding.switchMask.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))
        // Done returns the lyric, the chosen pinyins and their character indexes
        // (key_result_*), as the lyric screens read them (LyricPronunciationResultProvider 3).
        binding.tvDone.setOnClick { LyricPronunciationResultProvider(this, 3).invoke() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Set after super returns, so it is still false while initView runs during onCreate.
        postCreated = true
    }

}

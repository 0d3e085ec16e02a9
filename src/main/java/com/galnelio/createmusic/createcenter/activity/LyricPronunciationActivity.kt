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
        /**
         * Results come back through the given launcher; the pinyin and index lists are copied into
         * ArrayLists because intent extras need that type.
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            lyric: String,
            selectedPinyins: List<String>,
            selectedSourceIndexes: List<Int>
        ) {
            launcher.launch(
                CommonUtils.createIntentWithExtra(context, LyricPronunciationActivity::class.java, "key_lyric", lyric).apply {
                    putStringArrayListExtra("key_selected_pinyins", ArrayList(selectedPinyins))
                    putIntegerArrayListExtra("key_selected_source_indexes", ArrayList(selectedSourceIndexes))
                }
            )
        }
    }

    private var postCreated: Boolean = false
    private val binding get() = requireBinding<ActivityLyricPronunciationBinding>()

    /**
     * Lazy so the intent is read only on first use; missing extras become an empty string or empty
     * list rather than null.
     */
    private val lyric by lazy { intent.getStringExtra("key_lyric").orEmpty() }
    private val selectedPinyins by lazy {
        intent.getStringArrayListExtra("key_selected_pinyins").orEmpty()
    }
    private val selectedSourceIndexes by lazy {
        intent.getIntegerArrayListExtra("key_selected_source_indexes").orEmpty()
    }

    override fun createBinding(): ViewBinding = ActivityLyricPronunciationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            AnalyticsTracker.trackPageView("歌词发音标注", "作词写歌")
        }

        // The supported-character lookup runs in a coroutine, so the mark view is filled only
        // after it returns and is empty until then; the job is cancelled with the activity.
        lifecycleScope.launch {
            val supportedCharacters = PinyinFormatter.getHighConfidenceCharacters()
            binding.markView.setData(
                lyric,
                supportedCharacters,
                selectedPinyins,
                selectedSourceIndexes
            )
        }
        // The switch only toggles the mask on the mark view; selections are unaffected.
        binding.switchMask.setOnCheckedChangeListener { _, isChecked ->
            binding.markView.setMaskEnabled(isChecked)
        }
        binding.tvDone.setOnClick {
            val pinyins = binding.markView.getSelectedPinyins()
            val sourceIndices = binding.markView.getSelectedSourceIndices()
            // Returns the current selections under the same keys used to start the page, so the
            // caller can pass them straight back on a later launch.
            setResult(
                RESULT_OK,
                Intent()
                    .putStringArrayListExtra("key_selected_pinyins", ArrayList(pinyins))
                    .putIntegerArrayListExtra("key_selected_source_indexes", ArrayList(sourceIndices))
            )
            finish()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Set once onPostCreate has run; nothing shown here reads it.
        postCreated = true
    }

}

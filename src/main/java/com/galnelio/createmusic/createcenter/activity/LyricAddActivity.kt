/*
 * Hosts the screen for writing a new lyric. On first creation the title and lyric fields are
 * filled from the launching intent and the title gets focus. The title bar's save icon and the
 * root view's window insets are handed to listener objects that are given this activity.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.LyricAddViewModel
import com.galnelio.createmusic.databinding.ActivityLyricAddBinding

/** 新增歌词页面。*/
class LyricAddActivity : BaseActivity<ActivityLyricAddBinding>() {

    companion object {}

    val viewModel: LyricAddViewModel by viewModels()

    // Insets are handled here (ActivityActionListener 23), not by the base class.
    override fun shouldHandleInsets(): Boolean = false

    override fun createBinding(): ActivityLyricAddBinding = ActivityLyricAddBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Prefill only when there is no saved state, so text restored after recreation is not
        // overwritten by the intent extras; a missing extra becomes empty text.
        if (savedInstanceState == null) {
            binding.secondEditText.setText(intent.getStringExtra("key_title").orEmpty())
            binding.firstEditText.setText(intent.getStringExtra("key_lyric").orEmpty())
            binding.secondEditText.requestFocus()
        }

        binding.titleBar.setRightImage(R.drawable.ic_title_save, ActionClickListener(this, 16))

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActivityActionListener(this, 23))
        // Requesting insets right away makes the listener set above run even if the root has
        // already received its first insets.
        ViewCompat.requestApplyInsets(binding.root)
    }

}

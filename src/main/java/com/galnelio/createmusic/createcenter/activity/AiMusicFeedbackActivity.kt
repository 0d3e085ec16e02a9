/*
 * Shows an AI music item's lyrics so the user can send feedback on them, and closes the screen
 * once the report is accepted. initData reads the serialized item from the intent, builds the
 * scrolling lyrics and wires the submit button to a listener that holds the item. afterCreate then
 * watches the view model's report result.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import app.click.ActionClickListener
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicFeedbackViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicFeedbackBinding

class AiMusicFeedbackActivity : BaseActivity<ActivityAiMusicFeedbackBinding, AiMusicFeedbackViewModel>() {

    companion object {}


    override fun getViewModelClass(): Class<AiMusicFeedbackViewModel> {
        return AiMusicFeedbackViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicFeedbackBinding {
        return ActivityAiMusicFeedbackBinding.inflate(inflater, null, false)
    }

    override fun initData() {
        // The cast throws if the extra is missing or holds another type, so callers must always
        // put an AiMusicModel under this key.
        val aiMusicModel: AiMusicModel =
            intent.getSerializableExtra("key_ai_music") as AiMusicModel
        // LyricScrollModel.getLyrics combines the lyric text with the model's data before the view
        // receives it.
        binding.lyricFeedbackView.setLyric(
            LyricScrollModel.getLyrics(
                aiMusicModel.lyric,
                aiMusicModel.data
            )
        )

        // The submit listener gets this activity, the same model and the action code 3.
        binding.textSubmit.setOnClickListener(
            ActionClickListener(
                this,
                aiMusicModel,
                3
            )
        )
    }

    override fun afterCreate() {
        // Report results are observed with this activity as lifecycle owner, so updates stop once
        // it is destroyed.
        // A sent report thanks the user and closes the screen.
        viewModel.reportResult.observe(this) { ok ->
            if (ok == true) {
                com.galnelio.createmusic.weight.CTMToast.showStyledToast("反馈成功，感谢您的反馈")
                finish()
            }
        }
    }
}

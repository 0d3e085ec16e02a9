/*
 * Edits the title and lyric of an existing song, which arrives either as a WorkInfo2Model or as an
 * AiMusicModel. initView fills the two fields from whichever model is present, preferring the
 * work, and closes the screen with a toast if neither is present. A soft keyboard listener moves
 * the content area's bottom margin with the keyboard. onInitView observes the view model's update
 * results and, on success, posts a change event for each source model that is set before
 * finishing. pendingTitle and lyricLines are read only when the work event is posted, so they must
 * hold the saved values before Success arrives.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.LyricModifyViewModel
import com.galnelio.createmusic.databinding.ActivityLyricModifyBinding
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.weight.CTMToast

class LyricModifyActivity : BaseActivity<ActivityLyricModifyBinding>() {

    companion object {
        /**
         * The cast assumes contentLayout's parent gives it margin-capable layout params; otherwise
         * it throws ClassCastException.
         */
        private fun applyBottomMargin(activity: LyricModifyActivity, bottom: Int) {
            val params = activity.binding.contentLayout.layoutParams
                as android.view.ViewGroup.MarginLayoutParams
            params.bottomMargin = bottom
            // Assigning the params back, rather than only mutating them, makes the view request a
            // layout so the new margin takes effect.
            activity.binding.contentLayout.layoutParams = params
        }
    }

    val viewModel: LyricModifyViewModel by viewModels()

    var workInfo: WorkInfo2Model? = null
    var aiMusic: AiMusicModel? = null

    var pendingTitle: String = ""
    var lyricLines: List<String> = emptyList()

    override fun createBinding(): ActivityLyricModifyBinding = ActivityLyricModifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏高度
        binding.overlayView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        aiMusic = IntentCompat.getSerializableExtra(intent, "key_ai_music", AiMusicModel::class.java)

        // 解析 WorkInfo2Model
        workInfo = IntentCompat.getSerializableExtra(intent, "key_work_info", WorkInfo2Model::class.java)

        // Copied to a local val so it can be smart-cast; workInfo is a mutable property.
        val work = workInfo
        if (work != null) {
            binding.secondEditText.setText(work.work.title.orEmpty())
            // Each sentence goes on its own line; a null sentence list gives an empty field.
            binding.firstEditText.setText(work.lyric.sentences.orEmpty().joinToString("\n"))
        } else if (aiMusic != null) {
            binding.secondEditText.setText(aiMusic?.title)
            binding.firstEditText.setText(aiMusic?.lyric)
        }   else {
            CTMToast.showOtherStyledToast("歌曲数据异常")
            finish()
            // Returning here skips the title bar and keyboard setup for a screen that is already
            // finishing.
            return
        }

        // 标题栏右侧按钮
        binding.titleBar.setRightImage(R.drawable.ic_title_save, ActionClickListener(this, 17))

        // 监听键盘高度，动态调整内容区域底部间距
        val keyboardListener = SoftKeyBoardListener(this)
        keyboardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                // The margin keeps a 20 dp gap above the keyboard: if dpToPx(20) gives 60, a 900
                // px keyboard yields a 960 px margin.
                applyBottomMargin(this@LyricModifyActivity, dpToPx(20) + height)
            }

            override fun onKeyboardHidden() {
                // With the keyboard hidden, only the 20 dp gap remains.
                applyBottomMargin(this@LyricModifyActivity, dpToPx(20))
            }
        })
    }

    override fun onInitView() {
        // The save (ActionClickListener 17) reports here: success tells the work / AI song screens
        // and closes; an error is shown and the editor stays open.
        viewModel.updateResults.observe(this) { result ->
            when (result) {
                is LyricModifyViewModel.UpdateResult.Loading -> Unit
                is LyricModifyViewModel.UpdateResult.Success -> {
                    CTMToast.showStyledToast("修改成功")
                    workInfo?.let { work ->
                        LiveEventBus.get(WorkContentChangedEvent::class.java)
                            .post(WorkContentChangedEvent(work.id, pendingTitle, lyricLines))
                    }
                    aiMusic?.let { music ->
                        LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java)
                            .post(AiMusicLyricModifySuccessEvent(music.id))
                    }
                    // Finishing comes after both posts, so listeners get the events before this
                    // screen goes away.
                    finish()
                }
                is LyricModifyViewModel.UpdateResult.Error ->
                    CTMToast.showOtherStyledToast(result.message.ifBlank { "保存失败，请稍后重试" })
                // A null value means nothing has been posted yet, and it is ignored.
                null -> Unit
            }
        }
    }
}

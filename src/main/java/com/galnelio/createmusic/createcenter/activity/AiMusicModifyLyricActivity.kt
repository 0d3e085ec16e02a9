/*
 * Lets the user edit the lyric of one timed section of a generated song. initData reads the song
 * model and the section's start and end times from the intent, then splits the song's lyric into
 * timed lines. Each line is sorted into the selected text shown in the editor, or into the
 * surrounding context strings kept in public fields. The title-bar reset and the create button
 * both go through AiMusicModifyLyricClickListener, which the payment event also calls. afterCreate
 * loads the user and keeps the bottom bar's balance in step with it.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicModifyLyricViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicModifyLyricBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers

class AiMusicModifyLyricActivity : BaseActivity<ActivityAiMusicModifyLyricBinding,
        AiMusicModifyLyricViewModel>() {
    var aiMusicModel: AiMusicModel? = null
    var startTime: Long? = null
    var endTime: Long? = null
    /**
     * startIndex and endIndex are the positions of the lines that start exactly at startTime and
     * end exactly at endTime; each stays 0 when no line matches exactly.
     */
    var startIndex = 0
    var endIndex = 0
    var selectedLyric: String = ""

    //30s 段落前歌词
    var contextBeforeLyric: String = ""

    //30s 段落后歌词
    var contextAfterLyric: String = ""

    //段落前全部歌词
    var lyricsBeforeStart: String = ""

    //段落后全部歌词
    var lyricsAfterEnd: String = ""

    override fun getViewModelClass(): Class<AiMusicModifyLyricViewModel> =
        AiMusicModifyLyricViewModel::class.java

    override fun initData() {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        aiMusicModel = intent.getSerializableExtra("key_ai_music") as AiMusicModel?
        startTime = intent.getLongExtra("key_start_time", 0)
        endTime = intent.getLongExtra("key_end_time", 0)
        aiMusicModel?.let { model ->
            val lyricList = LyricScrollModel.getLyrics(model.lyric, model.data)
            // For startTime 60000 and endTime 90000, a line running 60000–65000 is selected and
            // sets startIndex, and a line running 85000–90000 is selected and sets endIndex.
            lyricList.forEachIndexed { index, lyricScrollModel ->
                if (lyricScrollModel.startTime >= (startTime ?: 0)
                    && lyricScrollModel.endTime <= (endTime ?: 0)) {
                    selectedLyric = "${selectedLyric}${lyricScrollModel.text}\n"
                    if (lyricScrollModel.startTime == (startTime ?: 0)) {
                        startIndex = index
                    }
                    if (lyricScrollModel.endTime == (endTime ?: 0)) {
                        endIndex = index
                    }
                }
                // This keeps lines that end within the 30000 ms before startTime and start before
                // it. With startTime 60000, a 40000–55000 line qualifies but a 10000–25000 line
                // does not.
                if (lyricScrollModel.endTime > (startTime ?: 0) - 30000
                    && lyricScrollModel.startTime < startTime ?: 0) {
                    contextBeforeLyric = "${contextBeforeLyric}${lyricScrollModel.text}\n"
                }
                // This mirrors the check above for the 30000 ms after endTime. With endTime 90000,
                // a 90000–95000 line qualifies.
                if (lyricScrollModel.startTime < (endTime ?: 0) + 30000
                    && endTime ?: 0 < lyricScrollModel.endTime) {
                    contextAfterLyric = "${contextAfterLyric}${lyricScrollModel.text}\n"
                }
                // A line straddling the start, such as 55000–62000, is not selected and lands only
                // in the before strings.
                if (lyricScrollModel.startTime < startTime ?: 0) {
                    lyricsBeforeStart = "${lyricsBeforeStart}${lyricScrollModel.text}\n"
                }
                if (lyricScrollModel.endTime > endTime ?: 0) {
                    lyricsAfterEnd = "${lyricsAfterEnd}${lyricScrollModel.text}\n"
                }
            }
            binding.editLyric.setText(selectedLyric)
        }

        // Reset puts back the lyric selected from the song, dropping the user's edits.
        // Reset puts back the lyric selected from the song (AiMusicModifyLyricClickListener 0).
        binding.titleBar.setRightText("\u91cd\u7f6e", AiMusicModifyLyricClickListener(this, 0))

        // While the keyboard is open, the content's bottom margin becomes 20 dp plus the keyboard
        // height. It returns to 72 dp when the keyboard is hidden.
        SoftKeyBoardListener(this).listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                setBottomMargin(this@AiMusicModifyLyricActivity, 20.dpToPx() + height)
            }

            override fun onKeyboardHidden() {
                setBottomMargin(this@AiMusicModifyLyricActivity, 72.dpToPx())
            }
        }
        // Generate: ticket check, then the edit-part task (AiMusicModifyLyricClickListener 1).
        binding.bottomView.textCreate.setOnClickListener(AiMusicModifyLyricClickListener(this, 1))
    }

    override fun afterCreate() {
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this) {
            // When the user or account is null, the balance shows 0.
            binding.bottomView.setAiTicket(it?.userAccount?.sunoTicket ?: 0)
        }
        // After a successful payment (tickets bought) generation is requested again with the
        // editor's current text, as the create button does.
        disposables.add(RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getUserInfo()
                // The bottom view is passed in as the clicked view.
                AiMusicModifyLyricClickListener(this, 1).onClick(binding.bottomView)
            })
    }

    /** Reloads the user (ticket count), e.g. after a payment. */
    fun reloadUserInfo() = viewModel.getUserInfo()

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicModifyLyricBinding {
        return ActivityAiMusicModifyLyricBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * The cast throws if layoutContent's parent does not give it margin params. Assigning the
         * params back makes the view request a new layout.
         */
        fun setBottomMargin(activity: AiMusicModifyLyricActivity, bottomMargin: Int) {
            val layoutParams = activity.binding.layoutContent.layoutParams
                    as android.view.ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMargin
            activity.binding.layoutContent.layoutParams = layoutParams
        }
    }
}

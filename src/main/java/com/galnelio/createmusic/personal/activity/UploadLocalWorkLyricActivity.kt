/*
 * Lets the user edit the lyric title, lyric text and emotion theme of a local work project passed
 * in the launching intent, then returns the updated project as the activity result. initView
 * restores saved fields into the views and wires the back, title-bar and mood-row actions, while
 * afterCreate watches the view model's theme list. Both back routes and the title bar's right
 * image go through saveAndFinish, which copies the edited text into the project and builds a
 * WorkProject from it before finishing. themePickerPending links a mood-row tap that had to fetch
 * themes to the observer that later opens the picker.
 */
package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkLyricBinding
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.viewmodel.LyricThemeListCallback
import com.galnelio.createmusic.personal.model.LocalWorkProject
import com.galnelio.createmusic.personal.viewmodel.UploadLocalWorkLyricViewModel
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ext.setOnSafeClickListener
import com.galnelio.createmusic.work.model.WorkProject

class UploadLocalWorkLyricActivity : BaseActivity<ActivityUploadLocalWorkLyricBinding, UploadLocalWorkLyricViewModel>() {

    /**
     * Null when the intent carries no project; every write through it is then skipped.
     */
    var localWorkProject: LocalWorkProject? = null
    var workProject: WorkProject? = null

    /** True while a theme list requested by a tap on the mood row has not been shown yet. */
    private var themePickerPending = false


    override fun getViewModelClass(): Class<UploadLocalWorkLyricViewModel> =
        UploadLocalWorkLyricViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityUploadLocalWorkLyricBinding {
        return ActivityUploadLocalWorkLyricBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        // System back presses end up here, so leaving the screen saves the edits and returns
        // RESULT_OK instead of discarding them.
        onBackPressedDispatcher.addCallback(this) {
            saveAndFinish()
        }
        localWorkProject = intent.getSerializableExtra("key_local_work_project") as LocalWorkProject?
        localWorkProject?.let {
            if (it.lyricTitle.isNotEmpty()) {
                getBinding().editTitle.setText(it.lyricTitle)
            }
            // The content field is filled only when a sentences JSON was saved before, but the
            // text shown comes from lyricContent.
            if (it.lyricSentencesJson.isNotEmpty()) {
                getBinding().editContent.setText(it.lyricContent)

            }
            if (it.lyricTheme != null) {
                val text = it.lyricTheme?.text ?: "未知"
                getBinding().viewLyricMood.setMoodText(text)
            }
        }

        getBinding().viewTitleBar.setRightImage(R.drawable.create_work_detail_lyric_ai_creation
        ) {
            saveAndFinish()
        }

        getBinding().viewTitleBar.imgBack.setOnClickListener {
            // Goes through the dispatcher rather than finish() so the callback above saves the
            // lyric first.
            onBackPressedDispatcher.onBackPressed()
        }


        // The mood row loads the theme list (lyric/getLyricThemeList) and shows it in a picker.
        getBinding().viewLyricMood.setOnSafeClickListener {
            val themes = getViewModel().lyricThemes.value
            // A non-empty cached list opens the picker at once; a null, empty or non-list value
            // triggers a fresh request.
            if (themes is List<*> && themes.isNotEmpty()) {
                UploadLocalWorkLyricCallback(this).invoke(themes)
            } else {
                // Set before the request so the lyricThemes observer in afterCreate knows to open
                // the picker when the list arrives.
                themePickerPending = true
                ApiUtil.getLyricApi().getLyricThemeList()
                    .observe(this, BaseObserver(LyricThemeListCallback(getViewModel())))
            }
        }

        getBinding().editTitle.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_GO
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            ) {
                // DONE, SEND, GO or a hardware Enter key-down moves focus to the content field,
                // and true consumes the event; other actions return false for default handling.
                getBinding().editContent.requestFocus()

                true
            } else {
                false
            }
        }
    }

    override fun afterCreate() {
        // 监听歌词情感列表变化: a list that arrives after a tap on the mood row opens the picker.
        getViewModel().lyricThemes.observe(this) {
            // Updates not caused by a pending tap are ignored; the flag is cleared first so a
            // later update doesn't reopen the picker.
            if (themePickerPending) {
                themePickerPending = false
                UploadLocalWorkLyricCallback(this).invoke(it)
            }
        }
    }

    /** Stores the picked emotion theme in the project and shows its text on the mood row. */
    fun onThemePicked(theme: LyricThemeModel) {
        // Without a project the theme is not stored but its text is still shown; a null text shows
        // the fallback.
        localWorkProject?.lyricTheme = theme
        getBinding().viewLyricMood.setMoodText(theme.text ?: "未知")
    }

    fun saveAndFinish() {
        // Saving comes before putExtra so the result carries the edited project; a null project
        // puts a null extra.
        saveLyricToProject()

        intent.putExtra("key_local_work_project", localWorkProject)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun saveLyricToProject() {
        localWorkProject?.lyricTitle = getBinding().editTitle.editableText.toString()
        // Splits on newlines and drops only trailing empty lines: a\nb\n\n gives [a, b] and count
        // 2, a\n\nb keeps the blank middle line for count 3, and empty text gives an empty array
        // serialized as [].
        val sentences = getBinding().editContent.editableText.toString().split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
        localWorkProject?.lyricSentenceCount = sentences.size

        localWorkProject?.lyricSentencesJson = GsonUtil.getGson().toJson(sentences)
        localWorkProject?.lyricContent = getBinding().editContent.editableText.toString()
        // Built after the fields above are written, so the lyric and song models come from the
        // updated project.
        localWorkProject?.let { project ->
            workProject = WorkProject(
                LyricModel.createLocalMusicLyric(project),
                SongModel.createLocalMusicSong(project)
            ).apply {
                this.workNormalFilePath = project.uploadFilePath
            }
        }
    }

}

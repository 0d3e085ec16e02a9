package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkLyricBinding
import com.galnelio.createmusic.lyric.activity.LyricMoodActivity
import com.galnelio.createmusic.personal.model.LocalWorkProject
import com.galnelio.createmusic.personal.viewmodel.UploadLocalWorkLyricViewModel
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ext.setOnSafeClickListener
import com.galnelio.createmusic.work.model.WorkProject

class UploadLocalWorkLyricActivity : BaseActivity<ActivityUploadLocalWorkLyricBinding, UploadLocalWorkLyricViewModel>() {

    private var localWorkProject: LocalWorkProject? = null
    private var workProject: WorkProject? = null
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val buildingPublishIds = result.data?.getLongArrayExtra(LyricMoodActivity.KEY_MOOD_RESULT)
                // Only the first returned id is used. A cancelled result, or a missing or empty
                // array, leaves the theme unchanged.
                val publishId = buildingPublishIds?.getOrNull(0) ?: return@registerForActivityResult
                getViewModel().phraseSetThemeText(publishId)
            }
        }
    }


    override val viewModelClass: Class<UploadLocalWorkLyricViewModel>
        get() = UploadLocalWorkLyricViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityUploadLocalWorkLyricBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        // Back always saves and returns RESULT_OK, so edits are never dropped by leaving the
        // screen.
        onBackPressedDispatcher.addCallback(this) {
            saveAndFinish()
        }
        localWorkProject = intent.getSerializableExtra("key_local_work_project") as LocalWorkProject?
        localWorkProject?.let {
            if (it.lyricTitle.isNotEmpty()) {
                getBinding().editTitle.setText(it.lyricTitle)
            }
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
            onBackPressedDispatcher.onBackPressed()
        }


        getBinding().viewLyricMood.setOnSafeClickListener {
            resultLauncher.launch(Intent(this, LyricMoodActivity::class.java))
        }

        getBinding().editTitle.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_GO
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            ) {
                getBinding().editContent.requestFocus()

                true
            } else {
                false
            }
        }
    }

    override fun afterCreate() {
        // 监听歌词情感列表变化
        getViewModel().lyricThemes.observe(this) {
            // The emitted list is ignored. Any change only restyles the mood view as selected.
            getBinding().viewLyricMood.tvMood.setTextColor(getColor(R.color.white))
            getBinding().viewLyricMood.rlMood.background = getDrawable(R.drawable.bg_r10_eeff6678re00)
            getBinding().viewLyricMood.rlMood.invalidate()
        }
    }

    fun saveAndFinish() {
        saveLyricToProject()

        // The incoming intent is reused as the result, so the caller reads the updated project
        // under the same key it sent.
        intent.putExtra("key_local_work_project", localWorkProject)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun saveLyricToProject() {
        localWorkProject?.lyricTitle = getBinding().editTitle.editableText.toString()
        // Trailing empty lines are dropped, but inner blank lines stay: "a\n\nb\n\n" gives ["a",
        // "", "b"], count 3. Empty text gives no sentences, count 0 and JSON "[]".
        val sentences = getBinding().editContent.editableText.toString().split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
        localWorkProject?.lyricSentenceCount = sentences.size

        localWorkProject?.lyricSentencesJson = GsonUtil.getGson().toJson(sentences)
        localWorkProject?.lyricContent = getBinding().editContent.editableText.toString()
        // With no project passed in, nothing is saved and workProject stays null.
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

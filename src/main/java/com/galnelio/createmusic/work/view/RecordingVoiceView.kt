/*
 * Shows the harmony voices of a WorkProject as a row of item views, with an add button that is
 * hidden once five voices exist. bindWorkProject must run before any other method, because it
 * fills the lateinit fields and builds the row through refreshHarmonyList. The row is rebuilt from
 * voiceBeanList in list order, so child i always stands for voiceBeanList[i]. updateSelection and
 * the selection pass in refreshHarmonyList both rely on that alignment. addHarmony appends a new
 * bean and its item view, then selects it. Selection and addition are reported to observers
 * through the LiveData fields.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.R
import com.galnelio.createmusic.record.view.RecordingHarmonyItemView
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMCenterButton
import com.galnelio.createmusic.work.helper.AudioHelper
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.utils.RecordingFileUtil

class RecordingVoiceView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    internal val addButton: CTMCenterButton
    internal val harmonyContainer: LinearLayout

    /**
     * Set only by bindWorkProject; reading this or the two fields below before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var workProject: WorkProject

    internal lateinit var audioHelper: AudioHelper

    /**
     * Holds the list obtained from workProject.recordingVoiceBeanList, and addHarmony appends to
     * it directly.
     */
    internal lateinit var voiceBeanList: ArrayList<RecordingVoiceBean>

    val deleteRecordingVoiceLiveData = MutableLiveData<RecordingVoiceBean?>()
    /**
     * Set by updateSelection when isAdd is false; addRecordingVoiceLiveData below is set when
     * isAdd is true. Both are assigned through value, so they must be set on the main thread.
     */
    val selectRecordingVoiceLiveData = MutableLiveData<RecordingVoiceBean?>()
    val addRecordingVoiceLiveData = MutableLiveData<RecordingVoiceBean?>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recording_voice_layout, this)
        addButton = findViewById(R.id.bt_recording_add_voice)
        harmonyContainer = findViewById(R.id.ll_recording_harmony_container)
    }

    /**
     * Returns the first index in RECORDING_VOICE_NAME whose name is not the text of any item view.
     * For example, if the names at 0 and 2 are shown, it returns 1, which fills the gap. If every
     * name is in use, it falls back to DEFAULT_FLAG.
     */
    private fun getNextAddHarmonyIndex(): Int {
        harmonyLoop@ for (i in 0 until RecordingVoiceBean.RECORDING_VOICE_NAME.size) {
            for (j in 0 until harmonyContainer.childCount) {
                val childView = harmonyContainer.getChildAt(j)
                if (childView is RecordingHarmonyItemView) {
                    if (RecordingVoiceBean.RECORDING_VOICE_NAME[i] == childView.getTextName().text) {
                        // One match is enough to rule out this name, so the search moves on to the
                        // next index.
                        continue@harmonyLoop
                    }
                }
            }
            return i
        }
        return DEFAULT_FLAG
    }

    /**
     * The listener keeps the item, its bean and this view, so a click can act on all three.
     */
    fun createHarmonyItemView(entity: RecordingVoiceBean): RecordingHarmonyItemView {
        val itemView = RecordingHarmonyItemView(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = UiUtil.dpToPx(2).toInt()
        itemView.layoutParams = layoutParams
        itemView.setTextName(entity.name)
        itemView.setOnClickListener(HarmonyItemClickListener(itemView, entity, this))
        return itemView
    }

    /**
     * 刷新和声列表
     */
    fun refreshHarmonyList() {
        // The old children are cleared first, so the child order mirrors voiceBeanList exactly.
        harmonyContainer.removeAllViews()
        for (i in 0 until voiceBeanList.size) {
            val entity = voiceBeanList[i]
            val harmonyItemView = createHarmonyItemView(entity)
            harmonyContainer.addView(harmonyItemView)
        }
        // If the project has no current voice, no item is marked and the new views keep their
        // default state.
        val selectRecordingVoiceBean = workProject.getCurrentRecordingVoiceBean()
        if (selectRecordingVoiceBean != null) {
            val selectedIndex = workProject.selectRecordingVoiceBean(selectRecordingVoiceBean)
            for (i in 0 until voiceBeanList.size) {
                // This cast holds because every child was just built by createHarmonyItemView.
                val harmonyItem = harmonyContainer.getChildAt(i) as RecordingHarmonyItemView
                harmonyItem.setSelected(i == selectedIndex)
            }
        }

        // The limit is five voices. This check uses >= while addHarmony checks for exactly five
        // children.
        if (voiceBeanList.size >= 5) {
            addButton.visibility = View.GONE
        } else {
            addButton.visibility = View.VISIBLE
        }
        // The listener is set again on every refresh, and the code 4 is passed through as given.
        addButton.setOnClickListener(RecordingViewClickListener(this, 4))
    }

    /**
     * 绑定作品
     */
    fun bindWorkProject(workProject: WorkProject, audioHelper: AudioHelper, isVersionView: Boolean) {
        // These fields are assigned before refreshHarmonyList, because that method reads all
        // three.
        this.workProject = workProject
        this.audioHelper = audioHelper
        this.voiceBeanList = workProject.recordingVoiceBeanList
        refreshHarmonyList()
        // A false value does not call setUseEnable(true), so the enabled state stays as it was.
        if (isVersionView) {
            setUseEnable(false)
        }
    }

    /**
     * A true value means playback: the add button is disabled and drawn at half alpha, and each
     * item's close control is hidden. A false value reverses this. Items that are already selected
     * have setSelected(true) applied again in both branches.
     */
    fun setPlayEnabled(playState: Boolean) {
        if (playState) {
            addButton.isEnabled = false
            addButton.alpha = 0.5f
            for (i in 0 until harmonyContainer.childCount) {
                val itemView = harmonyContainer.getChildAt(i) as RecordingHarmonyItemView
                itemView.setCloseShow(false)
                if (itemView.isSelected) {
                    itemView.setSelected(true)
                }
            }
        } else {
            addButton.isEnabled = true
            addButton.alpha = 1f
            for (i in 0 until harmonyContainer.childCount) {
                val itemView = harmonyContainer.getChildAt(i) as RecordingHarmonyItemView
                itemView.setCloseShow(true)
                if (itemView.isSelected) {
                    itemView.setSelected(true)
                }
            }
        }
    }

    /**
     * This dims the whole view and disables the add button and every item, but it leaves the close
     * controls alone.
     */
    fun setUseEnable(useEnable: Boolean) {
        if (useEnable) {
            alpha = 1f
            addButton.isEnabled = true
            for (i in 0 until harmonyContainer.childCount) {
                val itemView = harmonyContainer.getChildAt(i)
                itemView.isEnabled = true
            }
        } else {
            alpha = 0.5f
            addButton.isEnabled = false
            for (i in 0 until harmonyContainer.childCount) {
                val itemView = harmonyContainer.getChildAt(i)
                itemView.isEnabled = false
            }
        }
    }

    /**
     * A null entity does nothing. Only the item at the index returned by selectRecordingVoiceBean
     * is marked, and only that bean is published. If the index is outside the list, every item is
     * unmarked and nothing is emitted.
     */
    fun updateSelection(entity: RecordingVoiceBean?, isAdd: Boolean) {
        if (entity != null) {
            val selectedIndex = workProject.selectRecordingVoiceBean(entity)
            for (i in 0 until voiceBeanList.size) {
                val voiceBean = voiceBeanList[i]
                if (i == selectedIndex) {
                    val itemView: RecordingHarmonyItemView = harmonyContainer.getChildAt(i) as RecordingHarmonyItemView
                    itemView.setSelected(true)
                    if (isAdd) {
                        addRecordingVoiceLiveData.value = voiceBean
                    } else {
                        selectRecordingVoiceLiveData.value = voiceBean
                    }
                } else {
                    val itemView = harmonyContainer.getChildAt(i) as RecordingHarmonyItemView
                    itemView.setSelected(false)
                }
            }
        }
    }

    companion object {
        /**
         * This is used as a name index when all names are taken, so index 0 is reused.
         */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun addHarmony(harmonyView: RecordingVoiceView) {
            val nextAddHarmonyIndex = harmonyView.getNextAddHarmonyIndex()
            val voiceName = RecordingVoiceBean.RECORDING_VOICE_NAME[nextAddHarmonyIndex]
            val voiceFileId = RecordingFileUtil.addSampleRateSuffix("voiceHarmony$nextAddHarmonyIndex");
            val voiceFile = RecordingFileUtil.getProjectFile(harmonyView.workProject.id, voiceFileId)
            val entity = RecordingVoiceBean(
                true,
                voiceName,
                nextAddHarmonyIndex,
                voiceFile.absolutePath
            )
            harmonyView.voiceBeanList.add(entity)
            val harmonyItemView = harmonyView.createHarmonyItemView(entity)
            harmonyView.harmonyContainer.addView(harmonyItemView)
            harmonyView.updateSelection(entity, true)
            // The button is hidden only when the count reaches exactly five after this add.
            if (harmonyView.harmonyContainer.childCount == 5) {
                harmonyView.addButton.visibility = View.GONE
            }
        }
    }
}

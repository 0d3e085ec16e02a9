/*
 * Hosts the screen where a recorded work is described and then published or saved as a draft. The
 * WorkProject read from the intent is the single model: initData fills the views from it, view
 * listeners write some choices straight back into it, and saveProjectFields copies the rest of the
 * form into it. Every save and publish path calls saveProjectFields first, so the stored JSON and
 * the upload both carry the current input. Drafts are Gson JSON rows keyed by project id in
 * WorkDraftDatabase. Publishing runs UploadWorkHelper on an RxJava io thread and, on success,
 * keeps or deletes the draft, posts events and opens the main screen.
 */
package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityWorkPublishNewBinding
import com.galnelio.createmusic.personal.event.VipOpenSuccessEvent
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent
import com.galnelio.createmusic.record.view.WorkPublishBottomView
import com.galnelio.createmusic.utils.AtUserViewManager
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GotoMarketHelper
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.db.WorkDraftDatabase
import com.galnelio.createmusic.work.db.WorkDraftEntity
import com.galnelio.createmusic.work.event.WorkPublishTuneFixEvent
import com.galnelio.createmusic.weight.publishtopic.TopicAddLayout
import com.galnelio.createmusic.work.dialog.WatermarkDialogFragment
import com.galnelio.createmusic.work.helper.UploadWorkHelper
import com.galnelio.createmusic.work.model.ContributeModel
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.utils.RecordingFileUtil
import com.galnelio.createmusic.work.viewmodel.WorkPublishViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkPublishActivity : BaseActivity<ActivityWorkPublishNewBinding, WorkPublishViewModel>() {

    /**
     * Shared mutable model, set in initData and then changed by the cover picker, the watermark
     * and privacy switches, and saveProjectFields. It is null before initData runs, so every
     * callback reaches it through ?.let.
     */
    var project: WorkProject? = null

    companion object {
        const val defaultIndex = 0
        /**
         * Puts the project in as a Serializable extra under the same key that initData reads back
         * with getSerializableExtra, so the two key strings must stay identical.
         */
        fun start(context: Context, project: WorkProject) {
            val intent = Intent(context, WorkPublishActivity::class.java)
            intent.putExtra("key_work_project", project)
            context.startActivity(intent)
        }
    }

    /**
     * Only the first picked item is used. It updates both the cover preview and project.coverPath,
     * so the next draft or upload carries the new cover. An empty result changes nothing.
     */
    private val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            if (result.isEmpty()) return
            val pickedMedia = result[0] as PickedMedia
            binding.viewWorkPlay.setCoverPath(pickedMedia.localPath)
            project?.coverPath = pickedMedia.localPath
        }
    })

    /**
     * Whenever a launched activity returns, whatever its result code, the watermark row is redrawn
     * from the current project.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        project?.let { binding.viewAddWatermark.setData(it) }
    }

    override fun getViewModelClass(): Class<WorkPublishViewModel> {
        return WorkPublishViewModel::class.java
    }

    /**
     * Wires the keyboard-driven title button, reads the project, then binds each view to it.
     * Several listeners installed here write straight into project rather than waiting for
     * saveProjectFields.
     */
    override fun initData() {
        //修改标题栏布局
        binding.titleBar.setRightText("完成",
            View.OnClickListener {
                binding.editTextDescribe.clearFocus()
            })
        val listener = SoftKeyBoardListener(this)
        listener.onSoftKeyBoardChangeListener = object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // When the keyboard closes, this also clears focus from the topic view and hides its
            // list, so no field stays in editing state.
            override fun onKeyboardHidden() {
                binding.titleBar.textRight.visibility = View.GONE
                binding.editTextDescribe.clearFocus()
                binding.viewPublishTopic.clearChildFocus()
                binding.viewPublishTopic.recyclerView.visibility = View.GONE
            }

            override fun onKeyboardShown(height: Int) {
                binding.titleBar.textRight.visibility = View.VISIBLE
            }
        }

        // The extra must be present and be a WorkProject. Casting null to the non-null type
        // throws, so start() is the expected way in.
        project = intent.getSerializableExtra("key_work_project") as WorkProject
        project?.let { project ->
            //根据会员状态切换显示
            if (UserSessionManager.getInstance().isVip2){
                binding.textOpenVip.visibility = View.GONE
                binding.imageOpenVip.visibility = View.GONE
                binding.imageVipTag.visibility = View.VISIBLE
            }else{
                binding.textOpenVip.visibility = View.VISIBLE
                binding.imageOpenVip.visibility = View.VISIBLE
                binding.imageVipTag.visibility = View.GONE
            }
            //点击选择水印
            binding.layoutWatermark.setOnClickListener {
                // The watermark is chosen in the watermark sheet (the app has no separate
                // watermark screen); the row is refreshed from project when the sheet closes.
                WatermarkDialogFragment().show(supportFragmentManager, WatermarkDialogFragment::class.java.simpleName)
            }
            //设置话题信息
            binding.viewPublishTopic.setTopic(project.topic)
            //添加描述
            if(project.description.isNotEmpty()){
                // A restored description puts the cursor at its end. Focus is requested either
                // way, so editing starts in this field.
                binding.editTextDescribe.setText(project.description)
                binding.editTextDescribe.setSelection(project.description.length)
            }
            binding.editTextDescribe.requestFocus()
            //@用户
            AtUserViewManager.addAtEditText(this, binding.layoutParent, binding.editTextDescribe)
            //添加播放器信息
            val playerView = binding.viewWorkPlay
            val coverPath = project.coverPath
            val lyricTitle = project.lyric.title
            val lyricUser = project.lyric.user
            val songUser = project.song.user
            val accompanyUser = project.song.accompany.user
            val playDuration = project.accompanyDuration
            val lifecycle = this.lifecycle
            // The player view is passed this activity's lifecycle and is also added as its
            // observer, so it receives the activity's lifecycle events.
            playerView.setData(coverPath, lyricTitle, lyricUser, songUser, accompanyUser, playDuration, lifecycle)
            //生命周期绑定
            this.lifecycle.addObserver(binding.viewWorkPlay)
            //点击封面图片
            binding.viewWorkPlay.binding.coverImage.setOnClickListener {
                // The picked image comes back through the mediaPicker listener above, not here.
                mediaPicker.pickImage()
            }
            //水印
            binding.viewAddWatermark.setData(project)
            // The watermark choice goes into project.isOpenMask at once, because saveProjectFields
            // does not read this switch.
            binding.viewAddWatermark.binding.switchAddWatermark.setOnCheckedChangeListener { _, isChecked ->
                project.isOpenMask = isChecked
            }
        }
    }

    /**
     * Listens for VipOpenSuccessEvent on the main thread and re-checks isVip2, so a purchase made
     * elsewhere hides the prompt. It then asks the ViewModel for contribution rights. A null
     * result hides the contribution option, and a ContributeModel fills it.
     */
    override fun afterCreate() {
        disposables.add(RxBus.getInstance()
            .observeEvents(VipOpenSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (UserSessionManager.getInstance().isVip2) {
                    binding.textOpenVip.visibility = View.GONE
                    binding.imageOpenVip.visibility = View.GONE
                    binding.imageVipTag.visibility = View.VISIBLE
                }
            })
        //查询贡献库权限
        viewModel.getContribute()
        //贡献库权限结果
        viewModel.contribute.observe(this) { contribute ->
            // The option shows once the server grants a contribution right, with its quota.
            binding.viewContribute.visibility = if (contribute != null) View.VISIBLE else View.GONE
            (contribute as? ContributeModel)?.let { binding.viewContribute.setData(it) }
        }
    }

    override fun onSetListener() {
        // Copies the form into project first, then inserts its JSON under project.id. The toast
        // and the move to the main screen happen only after the insert returns inside the
        // coroutine.
        binding.layoutSaveDraft.setOnClickListener {
            saveProjectFields()
            project?.let { project ->
                lifecycleScope.launch {
                    //保存草稿
                    WorkDraftDatabase.getDatabase(this@WorkPublishActivity).workDraftDao()
                        .insert(
                            WorkDraftEntity(
                                project.id,
                                GsonUtil.getGson().toJson(project)
                            )
                        )
                    CTMToast.showStyledToast("保存草稿成功")
                    OpenMainActivityUtil.openMainFinishDraft(this@WorkPublishActivity)
                }

            }
        }
        // The first action publishes, the second repeats the draft save of layoutSaveDraft, and
        // the third publishes with isTuneFix set, which adds the tune-fix event on success.
        binding.viewBottom.setOnBottomClickListener(object : WorkPublishBottomView.OnBottomClickListener {
            override fun onFirstAction() {
                publishWork(this@WorkPublishActivity, false)
            }

            override fun onSecondAction() {
                saveProjectFields()
                project?.let { project ->
                    lifecycleScope.launch {
                        //保存草稿
                        WorkDraftDatabase.getDatabase(this@WorkPublishActivity).workDraftDao()
                            .insert(
                                WorkDraftEntity(
                                    project.id,
                                    GsonUtil.getGson().toJson(project)
                                )
                            )
                        CTMToast.showStyledToast("保存草稿成功")
                        OpenMainActivityUtil.openMainFinishDraft(this@WorkPublishActivity)
                    }

                }
            }

            override fun onThirdAction() {
                publishWork(this@WorkPublishActivity, true)
            }
        })

        // The new chip is added to the topic view's addLayout, so getTopicJson picks it up on the
        // next save.
        binding.imageAddTopic.setOnClickListener {
            // Adds an empty topic chip to type into (the app has no separate add-topic screen).
            TopicAddLayout.appendEmptyTopic(binding.viewPublishTopic.addLayout)
        }

        //私密设置
        binding.viewPrivacy.getSwitchPrivacy().setOnCheckedChangeListener { _, isChecked ->
            project?.isPrivate = isChecked
        }
    }

    /**
     * Builds an UploadWorkHelper around the current project and sets what happens after a
     * successful upload. isTuneFix only decides whether WorkPublishTuneFixEvent is posted.
     */
    private fun publishWork(activity: WorkPublishActivity, isTuneFix: Boolean) {
        // Quick second taps are already dropped by WorkPublishBottomView's isFastDoubleClick; a
        // second check here would block every tap that passed the first one.
        //保存字段
        saveProjectFields()

        // Without a project nothing is uploaded and no progress dialog is shown.
        val currentProject = project ?: return

        // The lyric's isSuno flag is passed to the helper along with the project.
        UploadWorkHelper(activity, currentProject, currentProject.lyric.isSuno, object : UploadWorkHelper.UploadWorkListener{
            override fun onUploadSuccess(workId: String) {
                // Database and file work runs on IO, and the coroutine waits for it before the
                // toast and navigation run back on Main. If the draft switch is on, the current
                // JSON is re-inserted under project.id. Otherwise the draft row and the work's
                // editing directory are both deleted by that id.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        if (binding.viewSaveDraft.binding.draftSwitch.isChecked) {
                            //保存草稿
                            WorkDraftDatabase.getDatabase(activity).workDraftDao()
                                .insert(
                                    WorkDraftEntity(
                                        currentProject.id,
                                        GsonUtil.getGson().toJson(currentProject)
                                    )
                                )
                        } else {
                            //删除草稿
                            WorkDraftDatabase.getDatabase(activity).workDraftDao()
                                .deleteByWorkProjectId(currentProject.id)
                            //删除作品编辑目录
                            RecordingFileUtil.deleteWork(currentProject.id)
                        }
                    }
                    //发布成功
                    CTMPreference.putInt2("key_is_beginner", 0)
                    // After a success, the beginner flag has already been reset to 0, and now the
                    // publish count used by GotoMarketHelper goes up by one.
                    GotoMarketHelper.incrementPublishCount()
                    CTMToast.showStyledToast("发布成功")
                    RxBus.getInstance().post(WorkPublishSuccessEvent())
                    // Opens the main screen with the server's workId and the type "work", after
                    // WorkPublishSuccessEvent has been posted to RxBus subscribers.
                    OpenMainActivityUtil.openMainPublish(activity, workId, "work")
                    //如果是微调，发送事件
                    if (isTuneFix) {
                        // The tune-fix event goes through LiveEventBus, unlike the success event,
                        // which uses RxBus.
                        LiveEventBus.get(WorkPublishTuneFixEvent::class.java).post(WorkPublishTuneFixEvent())
                    }
                }
            }
        }).also { helper ->
            helper.progressDialog.show("正在上传")
            // The dialog is shown on the calling main thread, and upload() is handed to the RxJava
            // io scheduler, so the network work runs off the main thread. Success comes back
            // through the listener above.
            Schedulers.io().scheduleDirect { helper.upload() }
        }
    }


    /**
     * Copies the description, topic JSON, privacy, contribution, @-mentions and chorus switch into
     * project, and stamps saveTime with the pattern "yyyy-MM-dd HH:mm:ss". isPrivate is read again
     * from viewPrivacy here, so it replaces whatever the switch listener wrote. atInfoList is
     * stored as a Gson JSON string, not as a list.
     */
    fun saveProjectFields(){
        project?.let { project ->
            //描述信息，话题信息，作品可见设置，是否贡献， 禁止合唱
            project.description = binding.editTextDescribe.getEditableText().toString()
            project.topic = binding.viewPublishTopic.getTopicJson()
            project.saveTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            project.isPrivate = binding.viewPrivacy.isPrivate
            project.isContribute = binding.viewContribute.binding.switchContribute.isChecked
            val json = GsonUtil.getGson().toJson(binding.editTextDescribe.atInfoList)
            project.atInfos = json
            project.isForbiddenChorus = binding.switchForbiddenChorus.isChecked
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWorkPublishNewBinding {
        // Inflates with no parent and attachToRoot false, then binds the generated class to that
        // root view.
        val root = inflater.inflate(R.layout.activity_work_publish_new, null, false)
        val binding = ActivityWorkPublishNewBinding.bind(root)
        return binding
    }
}

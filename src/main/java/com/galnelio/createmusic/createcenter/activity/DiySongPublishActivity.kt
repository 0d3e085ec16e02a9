package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.viewmodel.DiySongPublishViewModel
import com.galnelio.createmusic.databinding.ActivityDiySongPublishBinding
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.AtUserViewManager
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.onSafeClick
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog

/**
 * Publishing runs in three steps: the button fetches a cover token, the token starts the upload,
 * and a successful upload sends the publish request.
 */
class DiySongPublishActivity : BaseActivity<ActivityDiySongPublishBinding, DiySongPublishViewModel>() {
    companion object

    /**
     * Null when the extra is missing or not a WorkModel; the player setup and the final publish
     * call are then both skipped.
     */
    private val workModel: WorkModel? by lazy { intent.getSerializableExtra("key_work") as? WorkModel }
    private val sourceId: String? by lazy { intent.getStringExtra("key_source_id") }
    private var progressDialog: CTMProgressDialog? = null
    /**
     * Stays empty until an image is picked, and the upload is started with this path either way.
     */
    private var coverPath: String = ""
    private val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onMediaPicked(result: ArrayList<PickedMedia>) {
            // Only the first picked item is used; an empty result leaves the current cover and
            // path unchanged.
            if (result.isNotEmpty()) {
                binding.viewWorkPlay.setCoverPath(result[0].localPath)
                coverPath = result[0].localPath
            }
        }
    })

    override val viewModelClass: Class<DiySongPublishViewModel>
        get() = DiySongPublishViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityDiySongPublishBinding.inflate(inflater)

    override fun initViewModel() {
        // The upload token arrives here; the upload result then triggers the actual publish
        viewModel.coverToken.observe(this) { tokenModel ->
            AliOssHelper.uploadFile(coverPath, tokenModel, DiySongPublishUploadListener(this, tokenModel))
        }
        // Any publish result closes the screen, without looking at the value.
        viewModel.publishResult.observe(this) {
            finish()
        }
        // The request starts before its observer is attached; LiveData still delivers a value set
        // earlier once the observer subscribes.
        viewModel.getContribute()
        viewModel.contributeResult.observe(this) {
            binding.viewContribute.setData(it)
        }
    }

    override fun initView() {
        workModel?.let { worksModel ->
            lifecycle.addObserver(binding.viewWorkPlay)
            binding.viewWorkPlay.appendWork(
                worksModel.cover,
                worksModel.url,
                worksModel.title,
                worksModel.user?.nickName
            )
            // Adds the same player as a lifecycle observer a second time; the Lifecycle ignores an
            // observer that is already registered.
            lifecycle.addObserver(binding.viewWorkPlay)
            binding.viewWorkPlay.viewReplaceCover.setOnClickListener {
                mediaPicker.capture(MediaPicker.MediaTypes.IMAGE)
            }
        }
        binding.viewPublishTopic.setTopic("")
        val softKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                binding.titleBar.textRight.visibility = View.VISIBLE
            }

            // Hiding the keyboard also hides the right title action, drops focus from both inputs
            // and hides the topic list.
            override fun onKeyboardHidden() {
                binding.titleBar.textRight.visibility = View.GONE
                binding.editTextDescribe.clearFocus()
                binding.viewPublishTopic.clearChildFocus()
                binding.viewPublishTopic.recyclerView.visibility = View.GONE
            }
        })
        AtUserViewManager.addAtEditText(this, binding.layoutParent, binding.editTextDescribe)
    }

    override fun initObserver() {
        binding.viewPublishBottom.onSafeClick {
            // Every tap makes a new dialog and keeps only the newest one in this field.
            progressDialog = CTMProgressDialog(this)
            progressDialog?.show()
            viewModel.fetchCoverToken()
        }
        binding.viewPrivacy.switchPrivacy.setOnCheckedChangeListener { _, _ ->
            viewModel.updatePrivacy()
        }
    }

    /**
     * Keeps a strong reference to the activity for as long as the upload holds this listener.
     */
    class DiySongPublishUploadListener(private val activity: DiySongPublishActivity, private val tokenModel: PreIdAndTokenModel) : AliOssHelper.UploadFileListener {
        override fun uploadProgress(progress: Int) {
            activity.progressDialog?.setProgress(progress)
        }

        /**
         * The dialog is dismissed through UiUtil, so the call also runs when the upload ends after
         * the screen has closed.
         */
        override fun uploadFailed(message: String) {
            UiUtil.dismissDialogSafely(activity, activity.progressDialog)
            CTMToast.showOtherStyledToast("发布失败，请重新发布")
        }

        override fun uploadSuccess() {
            UiUtil.dismissDialogSafely(activity, activity.progressDialog)
            activity.workModel?.let {
                // Sends the token's version together with the current text, mentions as JSON,
                // topics, privacy and contribute flag, all read at upload time.
                activity.viewModel.publishDiyWork2(
                    activity.sourceId,
                    it.id, activity.binding.editTextDescribe.editableText.toString(),
                    GsonUtil.getGsonInstance().toJson(activity.binding.editTextDescribe.atInfoList),
                    activity.binding.viewPublishTopic.getTopicJson(),
                    activity.binding.viewPrivacy.isPrivate(),
                    tokenModel.version,
                    activity.binding.viewContribute.binding.contributable.isChecked
                )
            }
        }
    }
}

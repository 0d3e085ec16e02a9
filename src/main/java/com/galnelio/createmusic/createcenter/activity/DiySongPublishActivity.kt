package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import android.view.View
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
 * Publishes the song a DIY (AI song to original) order produced, opened from the order detail
 * with "KEY_WORK" and "key_order_id". The publish button (DiySongPublishSupplier 0) uploads a
 * newly picked cover first (token → PublishResultHandler 0 → upload → publish) or publishes right
 * away; success (PublishResultHandler 1) opens the published work.
 */
class DiySongPublishActivity : BaseActivity<ActivityDiySongPublishBinding, DiySongPublishViewModel>() {
    companion object {}

    /** The converted work; null when the extra is missing, and then nothing is published. */
    val workModelLazy: Lazy<WorkModel?> = lazy { DiySongPublishSupplier(this, 1).invoke() as WorkModel? }

    /** The order the work came from. */
    val sourceIdLazy: Lazy<String?> = lazy { DiySongPublishSupplier(this, 2).invoke() as String? }

    var progressDialog: CTMProgressDialog? = null

    /** Local path of a newly picked cover; empty keeps the work's cover. */
    var coverPath: String = ""

    val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            // Only the first picked item is used; an empty result keeps the current cover.
            if (result.isNotEmpty()) {
                binding.viewWorkPlay.setCoverPath(result[0].localPath)
                coverPath = result[0].localPath
            }
        }
    })

    override fun getViewModelClass(): Class<DiySongPublishViewModel> =
        DiySongPublishViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityDiySongPublishBinding =
        ActivityDiySongPublishBinding.inflate(inflater)

    override fun initViewModel() {
        viewModel.coverToken.observe(this) { PublishResultHandler(this, 0).invoke(it) }
        viewModel.publishResult.observe(this) { PublishResultHandler(this, 1).invoke(it) }
        viewModel.contributeResult.observe(this) { PublishResultHandler(this, 2).invoke(it) }
        viewModel.getContribute()
    }

    override fun initView() {
        binding.titleBar.setTitle("发布作品")
        workModelLazy.value?.let { work ->
            lifecycle.addObserver(binding.viewWorkPlay)
            binding.viewWorkPlay.bindData(work.cover, work.url, work.title, work.user?.nickName)
            // Replacing the cover hides the keyboard and opens the image picker.
            binding.viewWorkPlay.viewReplaceCover.setOnClickListener(
                ActionClickListener(this, ActionClickListener.ITEM_CLICK_TICKET)
            )
        }
        binding.viewPublishTopic.setTopic("")
        SoftKeyBoardListener(this).setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                binding.titleBar.textRight.visibility = View.VISIBLE
            }

            // Hiding the keyboard also drops focus from both inputs and hides the topic list.
            override fun onKeyboardHidden() {
                binding.titleBar.textRight.visibility = View.GONE
                binding.editTextDescribe.clearFocus()
                binding.viewPublishTopic.clearChildFocus()
                binding.viewPublishTopic.recyclerView.visibility = View.GONE
            }
        })
        AtUserViewManager.addAtEditText(this, binding.layoutParent, binding.editTextDescribe)

        binding.viewPublishBottom.onSafeClick { DiySongPublishSupplier(this, 0).invoke() }
        // A private work cannot be contributed.
        binding.viewPrivacy.getSwitchPrivacy().setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
    }

    /** Publishes with the current text, mentions, topics, privacy and contribution choice. */
    fun publish(cover: String) {
        val work = workModelLazy.value ?: return
        viewModel.publishDiyWork(
            sourceIdLazy.value,
            work.id,
            binding.editTextDescribe.editableText.toString(),
            GsonUtil.getGson().toJson(binding.editTextDescribe.atInfoList),
            binding.viewPublishTopic.topicJson,
            binding.viewPrivacy.isPrivate,
            cover,
            binding.viewContribute.contributable
        )
    }

    /** Cover upload for a publish: the uploaded object path becomes the work's cover. */
    class DiySongPublishUploadListener(
        private val activity: DiySongPublishActivity,
        private val tokenModel: PreIdAndTokenModel
    ) : AliOssHelper.UploadFileListener {
        override fun uploadProgress(progress: Int) {
            activity.progressDialog?.setProgress(progress)
        }

        override fun uploadFailed(message: String?) {
            UiUtil.dismissDialogSafely(activity, activity.progressDialog)
            CTMToast.showOtherStyledToast("发布失败，请重新发布")
        }

        override fun uploadSuccess() {
            activity.publish(tokenModel.files.cover)
        }
    }
}

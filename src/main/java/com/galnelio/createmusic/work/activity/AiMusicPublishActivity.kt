/*
 * Publishes an AI-generated music work from the AiMusicModel passed in the intent extra, showing
 * its title and cover and keeping the publish button disabled until a local cover file exists.
 * That file comes either from a Glide download of the model's cover URL or from an image the user
 * picks, and both paths end in applyCover, which sets coverPath. A publish tap shows a progress
 * dialog and asks the view model for an upload token. The token observer uploads coverPath through
 * AliOssHelper, and UploadListener then calls publishGeneratedWork with the form values and the
 * uploaded cover key. coverTarget holds any download still in flight, so a user pick or onDestroy
 * can cancel it before it overwrites the cover or touches destroyed views.
 */
package com.galnelio.createmusic.work.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishData
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ActivityAiMusicPublishBinding
import com.galnelio.createmusic.lyric.model.UploadTopicModel
import com.galnelio.createmusic.market.viewmodel.PublishSongInfoViewModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.AtUserViewManager
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.isActivityValid
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.model.ContributeModel
import com.galnelio.createmusic.work.viewmodel.AiMusicPublishViewModel
import java.io.File

class AiMusicPublishActivity : BaseActivity<ActivityAiMusicPublishBinding>() {

    companion object {
        private const val KEY_AI_MUSIC = "KEY_AI_MUSIC"
        /**
         * Only the first picked item is used, so this index is always 0.
         */
        private const val defaultIndex = 0
    }

    /**
     * Created on each publish tap and dismissed by the error, success and cover-failure observers
     * and by UploadListener's failure callback.
     */
    private var progressDialog: CTMProgressDialog? = null
    private var aiMusicModel: AiMusicModel? = null
    /**
     * Non-null only while a Glide cover download is pending; both download callbacks reset it to
     * null.
     */
    private var coverTarget: CustomTarget<File>? = null

    private val viewModel: AiMusicPublishViewModel by viewModels()
    private val songInfoViewModel: PublishSongInfoViewModel by viewModels()

    /** 封面本地路径，既是UI封面也是最终上传的封面文件 */
    private var coverPath: String? = null

    private val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(selectedList: ArrayList<PickedMedia>) {
            // An empty selection leaves the current cover and button state unchanged.
            if (selectedList.isEmpty()) return
            val path = selectedList[defaultIndex].localPath
            // 取消进行中的AI生图下载，避免异步覆盖用户刚选的本地封面
            coverTarget?.let { target ->
                if (isActivityValid(activity = this@AiMusicPublishActivity)) {
                    Glide.with(this@AiMusicPublishActivity).clear(target)
                }
            }
            coverTarget = null
            applyCover(path)
        }
    })

    /**
     * The publish button is enabled only here, so a cover path is always set before the first
     * publish tap can happen.
     */
    private fun applyCover(path: String) {
        coverPath = path
        binding.viewPublishCover.setCover(path)
        binding.viewPublish.isEnabled = true
        binding.viewPublish.alpha = 1.0f
    }

    override fun createBinding(): ActivityAiMusicPublishBinding {
        return ActivityAiMusicPublishBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The page view is tracked only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.trackPageView("发布", "AI草稿播放详情页")
        }
        // If the extra is missing, the model is null: no cover download starts, and a publish tap
        // shows the dialog without requesting a token.
        aiMusicModel = IntentCompat.getSerializableExtra(intent, KEY_AI_MUSIC, AiMusicModel::class.java)

        binding.viewPublishCover.setTitle(aiMusicModel?.title)
        binding.viewPublishCover.setCover(aiMusicModel?.cover)
        binding.viewPublishCover.setChangeCoverText("替换封面")
        // The button starts disabled at half opacity until applyCover runs.
        binding.viewPublish.isEnabled = false
        binding.viewPublish.alpha = 0.5f

        // 把传入的封面下载到本地，作为待上传的封面文件
        aiMusicModel?.cover?.takeIf { it.isNotBlank() }?.let { downloadAiCover(it) }


        // 监听软键盘
        val paddingBottom = binding.scrollContent.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollContent) { view, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom + imeBottom)
            insets
        }
        // Requests insets now so the padding listener runs right away and does not wait for the
        // next inset change.
        ViewCompat.requestApplyInsets(binding.scrollContent)
        SoftKeyBoardListener(this).setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                binding.viewTitleBar.textRight.visibility = View.VISIBLE
                // The view scrolls to the bottom only when focus is outside the description field.
                if (!binding.editTextDescribe.hasFocus()) {
                    binding.scrollContent.post { binding.scrollContent.fullScroll(View.FOCUS_DOWN) }
                }
            }

            // Closing the keyboard clears focus from both inputs and hides the topic list under
            // the topic view.
            override fun onKeyboardHidden() {
                binding.viewTitleBar.textRight.visibility = View.GONE
                binding.editTextDescribe.clearFocus()
                binding.viewPublishTopic.clearChildFocus()
                binding.viewPublishTopic.recyclerView.visibility = View.GONE
            }
        })

        AtUserViewManager.addAtEditText(this, binding.layoutParent, binding.editTextDescribe)
        binding.viewPublishCover.setOnChangeCoverClickListener {
            // 替换封面 = 用户自己选图片
            mediaPicker.pickImage()
        }
        binding.viewPublishCover.setOnAiCoverClickListener {
            // 从自己图库选封面：本地图片封面
            mediaPicker.pickImage()
        }
        binding.editTextDescribe.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                // The counter shows the current length against a fixed 140, for example 25
                // characters gives "25/140".
                binding.textCount.text = "$length/140"
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.imageHideKeyboard.setOnClickListener {
            UiUtil.hideKeyboard(this)
            binding.editTextDescribe.clearFocus()
            binding.viewPublishTopic.clearChildFocus()
        }

        binding.viewPublish.setOnClickListener {
            UiUtil.hideKeyboard(this)
            progressDialog = CTMProgressDialog.createAndShow(this)
            if (aiMusicModel != null) {
                viewModel.getUploadToken()
            }
        }

        binding.viewPrivacy.getSwitchPrivacy().setOnCheckedChangeListener { _, isChecked ->
            binding.viewContribute.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }

    override fun onInitView() {
        // Any value on coverState is handled as a failed cover upload.
        songInfoViewModel.coverState.observe(this, Observer {
            UiUtil.dismissDialogSafely(this, progressDialog)
            CTMToast.showOtherStyledToast("封面图片上传失败，请重试")
        })
        // 上传文件拿到 preId 和uploadToken
        viewModel.uploadTokenResult.observe(this, Observer { result ->
            val tokenModel = result as PreIdAndTokenModel
            // Publish is enabled only after applyCover, so coverPath is normally set. If it is
            // null, an empty path is handed to the upload.
            // The listener keeps tokenModel so the uploaded cover key (files.cover) can be sent
            // after upload succeeds.
            AliOssHelper(this, tokenModel).uploadFile(
                AliOssHelper.UploadBean(coverPath.orEmpty(), tokenModel.files.cover),
                UploadListener(this, tokenModel)
            )
        })

        viewModel.publishResult.observe(this, Observer {
            UiUtil.dismissDialogSafely(this, progressDialog)
            CTMToast.showOtherStyledToast("恭喜你！发布成功")
        })
        viewModel.errorMessage.observe(this, Observer {
            UiUtil.dismissDialogSafely(this, progressDialog)
        })

        // The request is made before the observer below is registered. LiveData sends its latest
        // value to an observer when it becomes active, so an early result is not lost.
        viewModel.getContribute()

        viewModel.submitRight.observe(this, Observer { contribute ->
            (contribute as? ContributeModel)?.let { binding.viewContribute.setData(it) }
        })

        initTopic()
    }

    /**
     * 初始化topic
     */
    private fun initTopic() {
        // Topics with blank names are dropped and the rest get a "#" prefix. For example, "Summer"
        // becomes "#Summer" and "#Rock" stays the same.
        val arrayList = ArrayList<UploadTopicModel>()
        aiMusicModel?.topics?.forEach {
            var topicName = it.text
            val topicId = it.id
            if (topicName.isNullOrBlank()) {
                return@forEach
            }
            if (!topicName.startsWith("#")) {
                topicName = "#$topicName"
            }
            arrayList.add(UploadTopicModel(topicId, topicName))
        }

        if (arrayList.isNotEmpty()) {
            binding.viewPublishTopic.setTopic(GsonUtil.gson.toJson(arrayList))
        } else {
            // If no usable topics came with the model, only type 6 with a stored topic id fetches
            // a fallback topic. Otherwise the topic view gets an empty string.
            if (CommonStore.newYearTopicId.isNotEmpty() && aiMusicModel?.type == 6) {
                viewModel.getTopic(CommonStore.newYearTopicId)
                // initTopic is called only from onInitView, so this observer is registered once.
                viewModel.topicInfo.observe(this, Observer { result ->
                    val model = result as TopicModel
                    val arrayList = ArrayList<UploadTopicModel>()
                    arrayList.add(UploadTopicModel(model.id, "#${model.text}"))
                    binding.viewPublishTopic.setTopic(GsonUtil.gson.toJson(arrayList))
                })
            } else {
                binding.viewPublishTopic.setTopic("")
            }
        }
    }

    /**
     * Any earlier download is cleared first, so at most one target can call applyCover.
     */
    private fun downloadAiCover(url: String) {
        coverTarget?.let { target ->
            if (isActivityValid(activity = this)) {
                Glide.with(this).clear(target)
            }
        }
        // downloadOnly yields the cached image file, and its absolute path becomes both the
        // displayed cover and the file to upload.
        val target = object : CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                coverTarget = null
                CTMToast.showOtherStyledToast("封面下载失败，请重试")
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                coverTarget = null
                applyCover(resource.absolutePath)
            }
        }
        coverTarget = target
        val manager = if (isActivityValid(activity = this)) Glide.with(this) else null
        // If the activity is no longer valid, the manager is null, the whole chain evaluates to
        // null and the failure toast shows at once.
        if (manager?.downloadOnly()?.load(url)?.into(target) == null) {
            CTMToast.showOtherStyledToast("封面下载失败，请重试")
        }
    }

    override fun onDestroy() {
        // A pending download is cleared so its callbacks cannot reach applyCover after
        // destruction.
        coverTarget?.let { target ->
            if (isActivityValid(activity = this)) {
                Glide.with(this).clear(target)
            }
        }
        coverTarget = null
        super.onDestroy()
    }

    /**
     * As a nested class it can read the activity's private progress dialog, model, binding and
     * view model. It also keeps the token so the uploaded cover key is available when the upload
     * succeeds.
     */
    private class UploadListener(private val activity: AiMusicPublishActivity, private val tokenModel: PreIdAndTokenModel) : AliOssHelper.UploadFileListener {
        override fun uploadProgress(total: Int) {
            // The upload progress value goes straight to the dialog.
            activity.progressDialog?.setProgress(total)
        }

        override fun uploadFailed(message: String) {
            UiUtil.dismissDialogSafely(activity,activity.progressDialog)
            CTMToast.showOtherStyledToast("发布失败，请重新发布")
        }

        /**
         * Missing model fields are sent as empty strings or false. The cover is sent as the upload
         * key from the token, not as the local path.
         */
        override fun uploadSuccess() {
            val aiMusicModel = activity.aiMusicModel
            val binding = activity.binding
            activity.viewModel.publishGeneratedWork(
                aiMusicModel?.id ?: "",
                aiMusicModel?.title ?: "",
                binding.editTextDescribe.editableText.toString(),
                GsonUtil.gson.toJson(binding.editTextDescribe.atInfoList),
                binding.viewPublishTopic.getTopicJson(),
                binding.viewPrivacy.isPrivate,
                binding.viewContribute.binding.switchContribute.isChecked,
                aiMusicModel?.isLandscape ?: false,
                tokenModel.files.cover,
                aiMusicModel?.video ?: "",
                aiMusicModel?.let { AiMusicPublishData.buildPublishJson(it) } ?: ""
            )
        }
    }
}

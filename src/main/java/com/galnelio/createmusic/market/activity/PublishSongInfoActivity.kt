/*
 * Collects the artist name, description and cover for the object named by the intent extras, and
 * sends them to PublishSongInfoViewModel for publishing. The view model loads the object info and
 * a suggested description, and its LiveData states drive the progress bar, the busy buttons and
 * the toasts. A picked cover is uploaded through GetCommonPickTokenHelper and its URL is recorded
 * in the view model before submit. Back, the title-bar back button and cancel all open a confirm
 * dialog whose confirm button submits; the screen closes only when submitState reports Success.
 */
package com.galnelio.createmusic.market.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper
import com.galnelio.createmusic.databinding.ActivityPublishSongInfoBinding
import com.galnelio.createmusic.market.viewmodel.PublishSongInfoViewModel
import com.galnelio.createmusic.utils.ext.isActivityAlive
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import java.io.File

class PublishSongInfoActivity : BaseActivity<ActivityPublishSongInfoBinding>() {

    /**
     * A missing extra becomes an empty string, which makes onInitData finish the screen.
     */
    private val objectType by lazy { intent.getStringExtra("key_object_type").orEmpty() }
    private val objectId by lazy { intent.getStringExtra("key_object_id").orEmpty() }
    private val viewModel by viewModels<PublishSongInfoViewModel>()
    @JvmField var exitConfirmDialog: CTMAlert? = null
    @JvmField var loadingDialog: CTMAlert? = null
    private var coverTarget: CoverTarget? = null
    /**
     * Starts true but onInitData overwrites it; it gates description autofill and is sent as
     * syncNickname.
     */
    private var nicknameSelected = true
    /**
     * Path of the cover now previewed, kept so a failed upload can restore the earlier preview.
     */
    private var coverPath = ""
    private val swipeBackEnabled = true

    // Uploads the downloaded AI cover file, then submits the publish info.
    private class CoverTarget(
        private val activity: PublishSongInfoActivity,
        private val coverSource: String,
    ) : CustomTarget<File>() {
        /**
         * Runs a second upload pass on the file Glide delivers; both listener branches drop this
         * target first so it is not cleared twice.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            GetCommonPickTokenHelper(
                activity,
                resource.absolutePath,
                object : GetCommonPickTokenHelper.OnUploadCoverListener {
                    override fun onUploadSuccess(coverUrl: String) {
                        activity.clearCoverTarget()
                        activity.viewModel.setCoverSuccess(coverUrl, coverSource)
                        // Submitting right after the cover is recorded lets a cover download and
                        // upload finish a submit in one chain.
                        activity.submitPublishInfo()
                    }

                    override fun uploadFailed(msg: String?) {
                        activity.clearCoverTarget()
                        // Failure re-enables the buttons that setSubmitBusy(true) disabled, so the
                        // user can retry.
                        activity.setSubmitBusy(false)
                        CTMToast.showOtherStyledToast(msg.orEmpty().ifBlank { "封面上传失败，请重试" })
                    }
                },
            ).getCommonPickToken()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Glide has already given up on the load here, so the reference is dropped without
            // calling clear.
            activity.coverTarget = null
            activity.setSubmitBusy(false)
            CTMToast.showOtherStyledToast("封面下载失败，请重试")
        }

        /**
         * Nothing is shown from the File, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    private val mediaPicker = MediaPicker(this) { cover ->
        val localPath = cover.firstOrNull()?.localPath.orEmpty()
        // An empty result list and a blank path both end here, leaving the preview unchanged.
        if (localPath.isBlank()) {
            CTMToast.showOtherStyledToast("封面裁剪失败，请重试")
            return@MediaPicker
        }
        // Captured before the preview changes, so failure can roll back; if no cover was set,
        // previousPath is "" and the preview returns to empty.
        val previousPath = coverPath
        setCoverPreview(localPath)
        // Disables cancel and submit until the upload ends, so no submit can go out before the new
        // cover URL is recorded.
        setUploading(true)
        GetCommonPickTokenHelper(
            this,
            localPath,
            object : GetCommonPickTokenHelper.OnUploadCoverListener {
                override fun onUploadSuccess(coverUrl: String) {
                    // The view model gets both the uploaded URL and the local path it came from.
                    viewModel.setCoverSuccess(coverUrl, localPath)
                    setUploading(false)
                }

                override fun uploadFailed(msg: String?) {
                    setCoverPreview(previousPath)
                    setUploading(false)
                    CTMToast.showOtherStyledToast(msg.orEmpty().ifBlank { "封面上传失败，请重试" })
                }
            },
        ).getCommonPickToken()
    }

    companion object {}

    override fun createBinding(): ActivityPublishSongInfoBinding {
        return ActivityPublishSongInfoBinding.inflate(layoutInflater)
    }

    override fun isAiMusicActivity(): Boolean {
        return swipeBackEnabled
    }

    override fun onInitListener() {
        // Both requests use the same ids; their results arrive through the observers set up in
        // onInitView.
        viewModel.fetchPublishObjectInfo(objectType, objectId)
        viewModel.requestWorkDescription(objectType, objectId)
    }

    override fun onInitView() {
        // Only the arrival matters here: it dismisses the loading dialog, and the info itself is
        // not read.
        viewModel.objectInfo.observe(this) { _ ->
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        viewModel.objectInfoError.observe(this) { message ->
            CTMToast.showOtherStyledToast(message)
        }
        viewModel.coverState.observe(this) { state ->
            when (state) {
                is PublishSongInfoViewModel.CoverState.Loading -> Unit
                is PublishSongInfoViewModel.CoverState.Success -> Unit
                is PublishSongInfoViewModel.CoverState.Error -> {
                    coverPath = ""
                }
            }
        }
        viewModel.descriptionState.observe(this) { state ->
            when (state) {
                is PublishSongInfoViewModel.DescriptionState.Idle -> Unit

                is PublishSongInfoViewModel.DescriptionState.Loading -> {
                    setProgressVisible(true)
                }

                is PublishSongInfoViewModel.DescriptionState.Success -> {
                    setProgressVisible(false)
                    // Autofill needs all three conditions; for example, if the user has already
                    // typed text, a suggested description never overwrites it.
                    if (nicknameSelected && state.description.isNotBlank() && binding.etDescription.text.isNullOrBlank()) {
                        binding.etDescription.setText(state.description)
                    }
                }

                is PublishSongInfoViewModel.DescriptionState.Error -> {
                    // On error the field stays empty and editable, with a hint in place of the
                    // suggestion.
                    binding.etDescription.hint = "填写创作故事（最多2000字）"
                    setProgressVisible(false)
                }
            }
        }
        viewModel.submitState.observe(this) { state ->
            when (state) {
                is PublishSongInfoViewModel.SubmitState.Idle -> {
                    setSubmitBusy(false)
                }

                is PublishSongInfoViewModel.SubmitState.Loading -> {
                    setSubmitBusy(true)
                }

                is PublishSongInfoViewModel.SubmitState.Success -> {
                    setSubmitBusy(false)
                    // The toast is shown before finish so it still appears after the screen
                    // closes.
                    CTMToast.showOtherStyledToast("音乐信息已成功提交，待审核通过后将通知到您")
                    finish()
                }

                is PublishSongInfoViewModel.SubmitState.Error -> {
                    setSubmitBusy(false)
                    CTMToast.showOtherStyledToast(state.message)
                }
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Without both ids there is nothing to publish, so the rest of setup is skipped.
        if (objectType.isBlank() || objectId.isBlank()) {
            finish()
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar) { view, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Returning the insets unconsumed lets other views still receive them.
            view.updatePadding(top = statusTop)
            insets
        }
        binding.titleBar.imgBack.setOnClickListener {
            showPublishConfirmDialog()
        }
        onBackPressedDispatcher.addCallback(this) {
            showPublishConfirmDialog()
        }

        val sessionManager = UserSessionManager.getInstance()
        val userInfo = sessionManager.user
        // With no artist name, the session nickname is shown and stays editable, sync is checked
        // and its toggle is visible; with an artist name, that name is shown greyed, disabled and
        // unchecked, and the toggle is hidden.
        val userNickname = userInfo?.artistName.orEmpty().trim()
        binding.textArtistNameHint.isVisible = userNickname.isEmpty()
        binding.tvNickname.setText(userNickname.ifEmpty { sessionManager.getUserNickName().orEmpty() })
        nicknameSelected = userNickname.isEmpty()
        binding.ivNicknameCheck.setImageResource(
            if (nicknameSelected) R.drawable.common_wang_signup_yes_n else R.drawable.common_wang_signup_no_n,
        )
        binding.tvNickname.isEnabled = nicknameSelected
        binding.tvNickname.setTextColor(
            ContextCompat.getColor(
                this,
                if (userNickname.isEmpty()) R.color.c_FF9796A3 else R.color.c_FF52414F,
            ),
        )
        binding.layoutSyncNickname.isVisible = userNickname.isEmpty()
        binding.layoutSyncNickname.setOnClickListener {
            // Only the flag and the icon change; whether tvNickname is editable stays as
            // onInitData set it.
            nicknameSelected = !nicknameSelected
            binding.ivNicknameCheck.setImageResource(
                if (nicknameSelected) R.drawable.common_wang_signup_yes_n else R.drawable.common_wang_signup_no_n,
            )
        }
        // Both cover actions open the same picker with a 1:1 crop ratio.
        binding.coverView.setOnAiCoverClickListener { mediaPicker.pickImage(1f, 1f) }
        binding.coverView.setOnChangeCoverClickListener { mediaPicker.pickImage(1f, 1f) }
        binding.btnCancel.setOnClickListener { showPublishConfirmDialog() }
        binding.btnSubmit.setOnClickListener { submitPublishInfo() }
        val scrollContent = binding.scrollContent
        // Read once so every inset pass adds to the layout's own padding instead of to the last
        // result.
        val scrollBottomPadding = scrollContent.paddingBottom
        // Keeps the focused input visible above the keyboard.
        val scrollToFocusedInput = Runnable {
            val focused = currentFocus ?: return@Runnable
            scrollContent.smoothScrollTo(0, focused.bottom + 20)
        }
        ViewCompat.setOnApplyWindowInsetsListener(scrollContent) { view, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // For example, a base of 24 px and a 800 px keyboard give 824 px; when the keyboard
            // hides, the inset is 0 and padding returns to 24 px.
            view.updatePadding(bottom = scrollBottomPadding + imeBottom)
            if (imeBottom > 0) {
                // Posted so the scroll runs after the new padding has been laid out.
                view.post(scrollToFocusedInput)
            }
            insets
        }
        // Asks for an inset dispatch now, so the padding is set before the keyboard ever opens.
        ViewCompat.requestApplyInsets(scrollContent)
    }

    private fun setCoverPreview(path: String) {
        coverPath = path
        binding.coverView.setCover(path)
    }

    private fun submitPublishInfo() {
        // Both texts are trimmed; the artist name is read from tvNickname even when that view is
        // disabled.
        viewModel.submitPublishInfo(
            objectType = objectType,
            objectId = objectId,
            artistName = binding.tvNickname.text?.toString().orEmpty().trim(),
            description = binding.etDescription.text?.toString().orEmpty().trim(),
            syncNickname = nicknameSelected,
        )
    }

    /**
     * Only covers the picked-cover upload; setProgressVisible and setSubmitBusy also set
     * btnSubmit.isEnabled, so whichever of them runs last decides its state.
     */
    private fun setUploading(isUploading: Boolean) {
        binding.coverView.setLoading(isUploading)
        binding.btnCancel.isEnabled = !isUploading
        binding.btnSubmit.isEnabled = !isUploading
        binding.btnCancel.alpha = if (isUploading) 0.5f else 1f
        binding.btnSubmit.alpha = if (isUploading) 0.5f else 1f
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressDescription.isVisible = visible
        binding.btnSubmit.isEnabled = !visible
        binding.btnSubmit.alpha = if (visible) 0.5f else 1f
    }

    /**
     * Unlike setUploading, this also locks the cover actions and runs the submit button's own
     * loading animation.
     */
    private fun setSubmitBusy(isBusy: Boolean) {
        binding.coverView.setActionsEnabled(!isBusy)
        binding.btnCancel.isEnabled = !isBusy
        binding.btnSubmit.isEnabled = !isBusy
        binding.btnCancel.alpha = if (isBusy) 0.5f else 1f
        binding.btnSubmit.alpha = if (isBusy) 0.5f else 1f
        if (isBusy) {
            binding.btnSubmit.startLoading()
        } else {
            binding.btnSubmit.stopLoading()
        }
    }

    private fun showPublishConfirmDialog() {
        // Keeps repeated back presses from stacking dialogs.
        if (exitConfirmDialog?.isShowing == true) {
            return
        }
        exitConfirmDialog = CTMAlert(this).apply {
            title = "发行歌曲信息确认"
            // The dialog text says that leaving submits the current info, so confirming submits it
            // and the screen closes once the submit succeeds.
            message = "退出后将按当前歌曲信息提交发行审核，提交后不支持修改"
            cancelText = "取消"
            confirmText = "确认"
            confirmListener = CTMAlert.OnClickConfirmListener {
                dismiss()
                // Nulled before submitting; the dismiss listener nulls it too, covering cancel and
                // outside taps.
                exitConfirmDialog = null
                submitPublishInfo()
            }
            setOnDismissListener {
                exitConfirmDialog = null
            }
            show()
        }
    }

    private fun clearCoverTarget() {
        val target = coverTarget ?: return
        // Glide.with is skipped once the activity is no longer alive, but the reference is dropped
        // either way.
        val manager = if (isActivityAlive(this)) Glide.with(this) else null
        manager?.clear(target)
        coverTarget = null
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the pending cover load and any open dialogs are released
        // while the activity is still valid.
        clearCoverTarget()
        exitConfirmDialog?.dismiss()
        exitConfirmDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

}

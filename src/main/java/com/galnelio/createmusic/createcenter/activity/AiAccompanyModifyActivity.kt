/*
 * Lets the user rename an AI accompaniment and optionally replace its cover, then reports the
 * change and closes. The model arrives as an intent extra and fills the title field and preview in
 * initView. Picking a cover stores its cropped path, and that path decides how submit proceeds.
 * Without a cover, submit calls modifyAccompany directly. With one, it first requests upload
 * credentials; the observed reply uploads the file, and a successful upload calls modifyAccompany
 * with the returned version, whose observed result ends in onModifySuccess.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.AiAccompanyModifySuccessEvent
import com.galnelio.createmusic.createcenter.viewmodel.AiAccompanyModifyViewModel
import com.galnelio.createmusic.databinding.ActivityAiAccompanyModifyBinding
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.pictureselector.PictureSelectorHelper
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AiAccompanyModifyActivity : BaseActivity<ActivityAiAccompanyModifyBinding,
        AiAccompanyModifyViewModel>() {
    companion object {
        /**
         * The model travels as a Serializable extra under "key_accompany", and initView reads it
         * back with the same key, so the two must match.
         */
        fun start(context: Context, accompany: AccompanyModel) {
            val intent = Intent(context, AiAccompanyModifyActivity::class.java)
            intent.putExtra("key_accompany", accompany)
            context.startActivity(intent)
        }
    }

    private var accompany: AccompanyModel? = null
    /**
     * Cropped path of a newly picked cover; while it is empty, onSubmitClick skips the upload and
     * changes only the title.
     */
    private var coverPath = ""

    override fun createBinding(inflater: LayoutInflater): ActivityAiAccompanyModifyBinding {
        return ActivityAiAccompanyModifyBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        lifecycle.addObserver(binding.viewAccompany)
        // The nullable cast means a missing extra leaves accompany null, and the title, preview
        // and cover picker are then not set up.
        accompany = intent.getSerializableExtra("key_accompany") as AccompanyModel?
        accompany?.let {
            binding.editText.setText(it.title)
            binding.viewAccompany.bindAccompany(it, 0)
            binding.viewAccompany.textUse.setOnClickListener { v -> selectCover(v) }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Second step of a submit with a new cover: the credentials arrive here after
        // requestPreIdAndToken, and only then can the upload start.
        viewModel.preIdAndToken.observe(this) {
            uploadCover(it)
        }
        // Emitted when the view model returns the modified accompaniment, on both the title-only
        // path and the upload path.
        viewModel.accompany.observe(this) {
            onModifySuccess(it)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.textView.setOnClickListener { v -> onSubmitClick(v) }
    }

    override fun getViewModelClass() = AiAccompanyModifyViewModel::class.java

    private fun selectCover(v: View) {
        UiUtil.hideKeyboard(binding.editText, this)
        PictureSelectorHelper.getInstance().chooseSquareImage(this,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first result is used; an empty result keeps the previous preview
                    // and coverPath.
                    if (ObjectUtils.isNotEmpty(result)) {
                        val localMedia = result[0]
                        GlideUtil.loadImage(
                            this@AiAccompanyModifyActivity,
                            localMedia.cutPath,
                            binding.viewAccompany.imgCover
                        )
                        // The cropped file, not the original, is both previewed and later
                        // uploaded.
                        coverPath = localMedia.cutPath
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun onSubmitClick(v: View) {
        // Without a new cover only the title is changed; otherwise the cover is uploaded first
        if (coverPath.isEmpty()) {
            // The empty third argument takes the place of the model.version that uploadSuccess
            // passes after a cover upload.
            viewModel.modifyAccompany(accompany?.id, binding.editText.editableText.toString(), "")
        } else {
            viewModel.requestPreIdAndToken(accompany?.id)
        }
    }

    private fun uploadCover(model: PreIdAndTokenModel) {
        val progressDialog = CTMProgressDialog.createAndShow(this).apply {
            setMessage("正在上传")
        }
        // Uploads the local cropped file to the target named by model.files.cover, using the
        // credentials carried in model.
        AliOssHelper(this, model).uploadFile(
            AliOssHelper.UploadBean(
                coverPath,
                model.files.cover
            ), object : AliOssHelper.UploadFileListener {
                override fun uploadProgress(progress: Int) {
                    progressDialog.setProgress(progress)
                }

                // The title is not submitted when the upload fails, so the user has to press
                // submit again, which requests new credentials.
                override fun uploadFailed(msg: String?) {
                    UiUtil.dismissDialog(this@AiAccompanyModifyActivity, progressDialog)
                    CTMToast.showError("修改失败，请重新发布")
                }

                override fun uploadSuccess() {
                    UiUtil.dismissDialog(this@AiAccompanyModifyActivity, progressDialog)
                    // The title is read when the upload finishes, so edits typed during the upload
                    // are included.
                    viewModel.modifyAccompany(
                        accompany?.id,
                        binding.editText.editableText.toString(),
                        model.version
                    )
                }
            })
    }

    private fun onModifySuccess(model: AccompanyModel) {
        CTMToast.showSuccess("作品修改成功")
        // Broadcasts the event on LiveEventBus to any observer of this event type before the
        // activity closes.
        LiveEventBus.get(AiAccompanyModifySuccessEvent::class.java).post(AiAccompanyModifySuccessEvent())
        finish()
    }
}

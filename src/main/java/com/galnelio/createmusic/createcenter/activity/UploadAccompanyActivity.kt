/*
 * Collects the details of an accompaniment passed in through the intent, lets the user edit them,
 * and publishes it. The title and cover are edited directly into accompanyModel and mirrored on
 * the preview view. Genre, key, time signature and BPM are read from the labels set by the wheel
 * pickers. Tapping publish shows a progress dialog and requests an upload token. When the token
 * arrives, the cover and audio files are uploaded, and UploadAccompanyUploadListener then submits
 * the form.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.UploadAccompanyViewModel
import com.galnelio.createmusic.databinding.ActivityUploadAccompanyBinding
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.AtUserViewManager
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.github.gzuliyujiang.wheelpicker.OptionPicker

class UploadAccompanyActivity :
    BaseActivity<ActivityUploadAccompanyBinding, UploadAccompanyViewModel>() {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * A new dialog is created on each publish tap. The upload listener uses it to show progress
     * and dismisses it when an upload fails.
     */
    var progressDialog: CTMProgressDialog? = null
    /**
     * This stays null until initData reads the intent extra. While it is null, edits are not
     * recorded and the token observer uploads nothing.
     */
    var accompanyModel: AccompanyModel? = null
    /**
     * Only the first picked item is used. Its local path becomes both the preview cover and the
     * model's cover, which is later the source file for the cover upload.
     */
    private val mediaPicker: MediaPicker = MediaPicker(
        this,
        object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                if (ObjectUtils.isNotEmpty(result)) {
                    result[0].apply {
                        binding.viewPublishAccompany.setCover(localPath)
                        accompanyModel?.cover = localPath
                    }
                }
            }
        })

    /**
     * The list order is the wheel order. The index of the current label is used as the picker's
     * starting position.
     */
    private val keyNames = arrayListOf(
        "C", "#C", "D", "#D", "E", "F", "#F", "G", "#G", "A", "#A", "B"
    )
    private val timeSignatureNames = arrayListOf("2/4", "3/4", "4/4", "6/8")
    /**
     * Filled in initData with 40 through 180, which is 141 values, so BPM 80 sits at index 40.
     */
    private val bpmValues: MutableList<Int> = ArrayList()

    override fun getViewModelClass() = UploadAccompanyViewModel::class.java

    override fun initData() {
        for (i in 40..180) {
            bpmValues.add(i)
        }

        binding.editSongName.apply {
            requestFocus()
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Moves the cursor to the end of the existing title whenever the field regains
                    // focus.
                    setSelection(length())
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Every edit is copied into the model and the preview, so the model title
                    // tracks the field as the user types.
                    accompanyModel?.title = s.toString()
                    binding.viewPublishAccompany.setTitle(s.toString())
                }

            })
        }

        //点击完成收起键盘
        binding.viewTitleBar.setRightText("完成") {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }

        binding.viewPublishTopic.setTopic("")

        // The done text is shown only while the keyboard is up. Hiding the keyboard also clears
        // focus from the title and topic fields.
        SoftKeyBoardListener(this).listener = object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                binding.viewTitleBar.textRight.visibility = View.VISIBLE
            }

            override fun onKeyboardHidden() {
                binding.viewTitleBar.textRight.visibility = View.GONE
                binding.editSongName.clearFocus()
                binding.viewPublishTopic.clearChildFocus()
            }

        }

        // Registers the preview view for the activity's lifecycle events.
        lifecycle.addObserver(binding.viewPublishAccompany)

        AtUserViewManager.addAtEditText(this, binding.layoutParent, binding.editTextDescribe)

        // The safe cast gives null when the extra is missing or has another type, and the model
        // then stays null.
        accompanyModel = intent.getSerializableExtra("key_accompany") as? AccompanyModel

        accompanyModel?.run {
            binding.viewPublishAccompany.setData(this)
        }
    }

    /**
     * 初始化观察者
     */
    override fun initObserver() {
        viewModel.getDefaultCover()

        //默认封面数据返回
        viewModel.defaultCoverLiveData.observe(this) { cover ->
            if (accompanyModel?.cover.isNullOrEmpty()) {
                accompanyModel?.cover = cover
                binding.viewPublishAccompany.setCover(cover)
            }
        }

        viewModel.getGenreList()

        //拿到上传凭证后上传封面和伴奏
        viewModel.uploadTokenLiveData.observe(this) { token ->
            val model = accompanyModel ?: return@observe
            // Each bean pairs a local file from the model with the destination that the token
            // assigns to that file.
            val coverBean = AliOssHelper.UploadBean(model.cover, token.files.cover)
            val mp3Bean = AliOssHelper.UploadBean(model.url, token.files.mp3)
            // uploadFiles consumes the list, so a mutable copy is passed.
            AliOssHelper(this, token).uploadFiles(
                mutableListOf(coverBean, mp3Bean),
                2,
                UploadAccompanyUploadListener(this, coverBean, mp3Bean)
            )
        }
    }

    override fun initListener() {
        binding.apply {
            imgBack.setOnClickListener { finish() }
            viewPublishAccompany.getViewReplaceCover().setOnClickListener { mediaPicker.pickImage() }
            layoutGenre.setOnClickListener { showSelectBackgroundGenre() }
            layoutKey.setOnClickListener { showSelectKeyDialog() }
            layoutTimeSignature.setOnClickListener { showSelectTimeSignatureDialog() }
            layoutBpm.setOnClickListener { showSelectBpmDialog() }
            //发布作品
            textPublish.setOnClickListener {
                progressDialog = CTMProgressDialog(this@UploadAccompanyActivity)
                progressDialog?.show()
                // Only the token is requested here. The upload starts in the uploadTokenLiveData
                // observer in initObserver.
                viewModel.getUploadToken()
            }
        }
    }

    /**
     * 取路径的最后一段作为文件名
     */
    fun getFileName(path: String): String {
        // Splits on slashes and drops trailing empty segments, so "acc/song.mp3/" yields
        // "song.mp3" rather than an empty name.
        val segments = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return segments[segments.size - 1]
    }

    /**
     * 选择背景音（曲风）
     */
    private fun showSelectBackgroundGenre() {
        // Nothing opens until the genre list has loaded, and the wheel always starts at the first
        // genre.
        viewModel.genreListLiveData.value?.let { genreList ->
            showOptionPicker("选择曲风", genreList.map { it.text }, 0) { option ->
                binding.textGenre.text = option.toString()
            }
        }
    }

    /**
     * 选择歌曲调性
     */
    private fun showSelectKeyDialog() {
        // A label that is not in the list, such as the initial placeholder, gives -1, which is
        // raised to 0 so the wheel starts at "C".
        val position = keyNames.indexOf(binding.textKey.text.toString()).coerceAtLeast(0)
        showOptionPicker("选择曲调性", keyNames, position) { option ->
            binding.textKey.text = option.toString()
        }
    }

    /**
     * 选择节拍
     */
    private fun showSelectTimeSignatureDialog() {
        val position = timeSignatureNames.indexOf(binding.textTimeSignature.text.toString()).coerceAtLeast(0)
        showOptionPicker("选择节拍", timeSignatureNames, position) { option ->
            binding.textTimeSignature.text = option.toString()
        }
    }

    /**
     * 选择bpm
     */
    private fun showSelectBpmDialog() {
        // A blank or non-numeric label falls back to 80. Its index in bpmValues, 40, becomes the
        // start position.
        val bpm = binding.textBpm.text.toString().toIntOrNull() ?: 80
        showOptionPicker("选择BPM", bpmValues, bpmValues.indexOf(bpm).coerceAtLeast(0)) { option ->
            binding.textBpm.text = option.toString()
        }
    }

    /**
     * This is the shared styled picker for every selector. The callback receives the chosen list
     * element itself, and each caller writes it to its label with toString.
     */
    private fun showOptionPicker(title: String, list: List<*>, defaultPosition: Int, onPicked: (Any) -> Unit) {
        val picker = OptionPicker(this)
        picker.setData(list)
        picker.setDefaultPosition(defaultPosition)
        //以下颜色均为颜色资源 id
        picker.headerView.setBackgroundResource(R.color.surface)
        picker.titleView.text = title
        picker.titleView.textSize = 16f
        picker.titleView.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        picker.cancelView.setTextColor(ContextCompat.getColor(this, R.color.text_secondary))
        picker.okView.setTextColor(ContextCompat.getColor(this, R.color.accent))
        picker.topLineView.setBackgroundResource(R.color.surface)

        picker.wheelLayout.apply {
            setIndicatorEnabled(false)
            setBackgroundResource(R.color.surface)
            setTextColor(ContextCompat.getColor(this@UploadAccompanyActivity, R.color.text_tertiary))
            setSelectedTextColor(ContextCompat.getColor(this@UploadAccompanyActivity, R.color.accent))
            setCurtainEnabled(true)
            setCurtainColor(ContextCompat.getColor(this@UploadAccompanyActivity, R.color.picker_curtain))
        }

        // The picked item is handed straight to the caller's callback.
        picker.setOnOptionPickedListener { _, item -> onPicked(item) }
        picker.show()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityUploadAccompanyBinding =
        ActivityUploadAccompanyBinding.inflate(inflater)

}

/*
 * Collects a song name, lyric text, chosen style filters and an optional recorded melody for AI
 * music creation, and makes them readable through its public getters. The shared AiMusicViewModel
 * feeds filter items, lyric hints and generated lyrics through LiveData observed in initViewModel,
 * while initView wires the buttons for generating, optimizing, editing filters and clearing
 * everything. Filter selections go out to AiMusicDescribeActivity and a returned list replaces the
 * local one. Optimized lyrics and the current creation mode arrive as LiveEventBus events, and the
 * mode decides whether the melody recording section is shown.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.activity.AiMusicDescribeActivity
import com.galnelio.createmusic.createcenter.dialog.OptimizationLyricDialogFragment
import com.galnelio.createmusic.createcenter.event.AiMusicExchangeModelEvent
import com.galnelio.createmusic.createcenter.event.UserOptimizationLyricEvent
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicLyricBinding
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.utils.ext.visible
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicLyricFragment :
    BaseFragment<FragmentAiMusicLyricBinding, AiMusicViewModel>() {

    /**
     * Holds the filters behind every selection getter. The filterItems observer clears and refills
     * it, and onActivityResult swaps in a new list from the describe screen.
     */
    private var filterItems = ArrayList<AiMusicFilterItemModel>()

    // Set back to true once the lyric drops to 500 characters or fewer, so the warning shows again
    private var lengthWarningEnabled = true

    /**
     * Registered as a field initializer because the AndroidX result API throws if registration
     * happens after the fragment is created.
     */
    private val describeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(it)
    }

    fun getLyricText() = binding.etLyric.editableText.toString()

    /**
     * Joins the ids of selected values that have a non-empty name, so selected ids 3 and 7 give
     * "3,7". A selected value with a null or empty name is skipped.
     */
    fun getSelectedValueIds(): String {
        var result = StringBuilder("")
        filterItems.forEach { item ->
            item.values?.forEach {
                if (it.isSelected && !it.name.isNullOrEmpty()) {
                    result.append(it.id)
                    result.append(",")
                }
            }
        }
        if (result.isNotEmpty()) {
            // lastIndex points at the trailing comma, so the substring drops only that comma.
            return result.substring(0, result.lastIndex)
        }
        return ""
    }

    /**
     * Works like getSelectedValueIds but joins names, so selected "Pop" and "Rock" give
     * "Pop,Rock", and nothing selected gives "".
     */
    fun getSelectedValueNames(): String {
        var result = StringBuilder("")
        filterItems.forEach { item ->
            item.values?.forEach {
                if (it.isSelected && !it.name.isNullOrEmpty()) {
                    result.append(it.name)
                    result.append(",")
                }
            }
        }
        if (result.isNotEmpty()) {
            return result.substring(0, result.lastIndex)
        }
        return ""
    }

    fun getSongName() = binding.etSongName.editableText.toString()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentAiMusicLyricBinding {
        return FragmentAiMusicLyricBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Clears any state the shared view model kept from an earlier session before the recording
        // view is bound to it.
        viewModel.reset()
        binding.viewRecordMelody.setViewModel(viewModel)
        binding.textGenerateLyric.setOnClickListener {
            onGenerateClick(it)
        }
        binding.textOptimizeLyric.setOnClickListener {
            onOptimizeClick(it)
        }
        binding.etLyric.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.textLyricCount.text = "${s?.length}" + "/1000"
                // Typing a 501st character shows the alert once. Later edits stay silent until the
                // length falls back to 500 or fewer.
                if (length > 500) {
                    if (lengthWarningEnabled) {
                        context?.let {
                            // The flag is cleared only when a context exists, so with no context
                            // no alert shows and the warning stays armed.
                            lengthWarningEnabled = false
                            CTMAlert.create(it).setContent("字数过多可能无法唱完，请酌情控制歌词字数").setConfirmText("确定").setCancelText("取消").show()
                        }
                    }
                } else {
                    lengthWarningEnabled = true
                }
            }
        })
        binding.describeView.setOnClickListener {
            onDescribeClick(it)
        }
        binding.help.setOnClickListener {
            onHelpClick(it)
        }
        binding.ivDelete.onClick {
            // On confirm this wipes both inputs, the view model, the recorded melody file and its
            // path, and resets the recording view. Clearing the lyric also fires afterTextChanged,
            // which re-arms the length warning.
            CTMAlert.create(requireContext()).setTitle("清空")
                .setContent("确定将现在输入的内容全部清空吗？")
                .setConfirmText("清空")
                .setCancelText("取消")
                .setOnConfirmListener {
                    binding.etSongName.setText("")
                    binding.etLyric.setText("")
                    viewModel.reset()
                    CTMFileUtils.deleteFile(CTMFileUtils.getRecordMelodyPath())
                    viewModel.recordFilePath().value = ""
                    binding.viewRecordMelody.reset()
                }.show()
        }
        // Keep the lyric area above the soft keyboard while it is shown
        SoftKeyBoardListener(requireActivity()).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                (binding.lyricLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = 0
                    binding.lyricLayout.layoutParams = this
                }
            }

            override fun keyBoardShow(height: Int) {
                (binding.lyricLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    // The margin is the keyboard height minus 95dp and the content height. For
                    // example, an 800px keyboard, 95dp as 285px at 3x density, and a 300px content
                    // area give a 215px margin.
                    bottomMargin = height - (95f.dpToPx() + binding.contentLayout.height)
                    binding.lyricLayout.layoutParams = this
                }
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.lyricResult().observe(this) {
            // A null result or empty text means generation failed, so the current lyric is left
            // untouched.
            if (it == null || it.text.isNullOrEmpty()) {
                CTMToast.show("歌词生成失败，请重试")
                return@observe
            }
            binding.etLyric.setText(it.text)
        }
        // Each emission replaces the contents of the list, and entries with the one excluded title
        // are dropped before the describe view is refreshed.
        viewModel.filterItems().observe(this) {list ->
            filterItems.clear()
            list.forEach {model ->
                if (model.title != "歌词段落") {
                    filterItems.add(model)
                    binding.describeView.setData(filterItems)
                }
            }
        }
        // Runs after the observer above is attached, so the loaded items reach filterItems.
        viewModel.loadFilterItems()
        viewModel.lyricHint().observe(this) {
            binding.etLyric.setHint(it.toString())
        }
        // Sticky observation delivers the last posted mode even if it was posted before this
        // fragment subscribed, so the melody section starts in the right state.
        LiveEventBus.get(AiMusicExchangeModelEvent::class.java).observeSticky(this) {
            onExchangeModelChanged(it)
        }
        // Non-sticky, so only lyrics posted after registration replace the text.
        LiveEventBus.get(UserOptimizationLyricEvent::class.java).observe(this) {
            onLyricOptimized(it)
        }
    }

    override fun getViewModelClass() = AiMusicViewModel::class.java

    /**
     * A song name is required. Focus and keyboard are dropped before asking for a lyric, and an
     * existing lyric needs confirmation because the result from lyricResult overwrites it.
     */
    private fun onGenerateClick(view: View) {
        val songName = binding.etSongName.editableText
        if (songName.isNullOrEmpty()) {
            CTMToast.show("请填写歌名")
            return
        }
        binding.etLyric.clearFocus()
        binding.etSongName.clearFocus()
        UiUtil.hideSoftKeyboard(binding.etLyric, context)
        val lyricEditableText = binding.etLyric.editableText
        if (lyricEditableText.isNullOrEmpty()) {
            ReportUserUtil.report("AIMusicWorkCreateLyric")
            viewModel.createLyric(binding.etSongName.editableText.toString())
        } else {
            CTMAlert.create(requireContext()).setContent("新歌词将覆盖当前歌词，确定要继续吗?")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setOnConfirmListener {
                    ReportUserUtil.report("AIMusicWorkCreateLyric")
                    viewModel.createLyric(binding.etSongName.editableText.toString())
                }.show()
        }
    }

    /**
     * Needs some lyric text, which the dialog receives as the text to optimize. The replacement
     * lyric comes back through the UserOptimizationLyricEvent handled in onLyricOptimized.
     */
    private fun onOptimizeClick(view: View) {
        if (binding.etLyric.editableText.toString().isEmpty()) {
            CTMToast.show("请输入歌词，AI会根据输入进行优化")
            return
        }
        UiUtil.hideSoftKeyboard(binding.etLyric, context)
        OptimizationLyricDialogFragment.show(childFragmentManager, binding.etLyric.editableText.toString())
    }

    private fun onDescribeClick(view: View) {
        // Sends the current filters out, and edited selections return through describeLauncher
        // into onActivityResult.
        AiMusicDescribeActivity.start(context, filterItems, describeLauncher)
    }

    private fun onHelpClick(view: View) {
        WebActivity.start(context, "https://resource.example/web/resource/080fdf20a07fc8776664b387fb93f652.html")
    }

    private fun onLyricOptimized(event: UserOptimizationLyricEvent) {
        binding.etLyric.setText(event.lyric)
    }

    private fun onExchangeModelChanged(event: AiMusicExchangeModelEvent) {
        // Mode 0 shows the melody recording label and view, and any other value hides both.
        if (event.exchangeModel == 0) {
            binding.textRecordMelody.visible()
            binding.viewRecordMelody.visible()
        } else {
            binding.textRecordMelody.gone()
            binding.viewRecordMelody.gone()
        }
    }

    fun isMelodyRecorded() = binding.viewRecordMelody.isRecorded()

    private fun onActivityResult(result: ActivityResult?) {
        // Only an OK result carrying data counts. A missing list extra leaves filterItems
        // unchanged.
        if (result?.data != null && result.resultCode == Activity.RESULT_OK) {
            val filters = result.data?.getParcelableArrayListExtra<AiMusicFilterItemModel>("ai_music_file_item_list")
            filters?.also {
                filterItems = it
                binding.describeView.setData(filterItems)
            }
        }
    }
}

/*
 * A screen where the user picks style tags and writes or generates a lyric. The shared filterItems
 * list is filled from viewModel.filterInfo on load and replaced by the list returned from
 * AiMusicDescribeActivity through resultLauncher. It is read by showSelectedValues for the style
 * row and by getSelectedValues for the comma-joined real values. Groups with ids 1, 3 and 4 are
 * made single-choice before the list is loaded, and a character counter tracks the lyric field.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.createcenter.activity.AiMusicDescribeActivity
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicLyricViewModel
import com.galnelio.createmusic.databinding.FragmentAiCustomMusicLyricBinding

class AiCustomMusicLyricFragment :
    BaseFragment<FragmentAiCustomMusicLyricBinding, AiCustomMusicLyricViewModel>() {

    /**
     * The list is mutated in place and never reassigned.
     */
    val filterItems = ArrayList<AiMusicFilterItemModel>()

    /**
     * Activity result launchers must be registered before the fragment is started, and a property
     * initializer meets that.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // If the result is cancelled or the extra is missing, the current selection is kept.
            if (it.resultCode == Activity.RESULT_OK) {
                val items = it.data?.getParcelableArrayListExtra<AiMusicFilterItemModel>(
                    "ai_music_file_item_list"
                )
                if (items != null) {
                    filterItems.clear()
                    filterItems.addAll(items)
                    showSelectedValues()
                }
            }
        }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun loadData() {
        viewModel.getFilterInfo()
        // A generated lyric fills the lyric field; an empty result toasts a failure.
        viewModel.lyricResult.observe(this, AiCustomLyricCallback(this, 1)::invoke)
        viewModel.filterInfo.observe(this) {
            if (!it.isNullOrEmpty()) {
                // These changes are made on the model objects held by the LiveData, so later
                // observers see the changed flags too.
                var item = it.find { it.id == 1 }
                if (item != null) {
                    item.canMulti = false
                }
                item = it.find { it.id == 3 }
                if (item != null) {
                    item.canMulti = false
                }
                item = it.find { it.id == 4 }
                if (item != null) {
                    item.canMulti = false
                }
                // Replaces the list contents in place instead of swapping the reference, so views
                // already holding filterItems see the new entries. The lyric-structure group
                // ("歌词段落") is not a style and is left out (AiCustomLyricCallback kind 0).
                filterItems.clear()
                // A copy of the list is passed in, so the callback works on its own list rather
                // than the LiveData's.
                AiCustomLyricCallback(this, 0).invoke(ArrayList(it))
                // Runs after the list is rebuilt, so the row reflects the freshly loaded defaults.
                showSelectedValues()
            }
        }
    }

    override fun initListener(view: View) {
        super.initListener(view)
        viewBinding.describeView.setIsShowRightArrow(true)
        // The filter screen returns its edited list under the key it was given the list in.
        viewBinding.describeView.setOnClickListener(AiCustomMusicLyricClickListener(this, 0))
        viewBinding.btnCreateLyric.setOnClickListener(AiCustomMusicLyricClickListener(this, 1))
        // Clearing the text also fires afterTextChanged, which resets the counter to 0/5000.
        viewBinding.btnClear.setOnClickListener {
            viewBinding.editLyric.setText("")
        }
        viewBinding.editLyric.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Shows the length against 5000, for example "12/5000" after 12 characters. The
                // counter itself does not cap the input.
                viewBinding.tvCount.text = "${s.toString().length}/${5000}"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    /** Shows the chosen styles (their display values) in the style row, or a hint when none. */
    fun showSelectedValues() {
        // Selected entries with a null or empty realValue are skipped even though they are ticked.
        // For example, picks shown as "Pop" and "Happy" give "Pop,Happy".
        val shown = filterItems.flatMap { it.values.orEmpty() }
            .filter { it.isSelect && !it.realValue.isNullOrEmpty() }
            .joinToString(",") { it.showValue.orEmpty() }
        viewBinding.describeView.data = shown.ifEmpty { "选择曲风、情绪、乐器等标签" }
    }

    // Joins the real values of all selected filter entries with commas.
    fun getSelectedValues(): String {
        // Each value is followed by a comma, and the trailing comma is cut at the end.
        val builder = StringBuilder()
        for (item in filterItems) {
            item.values?.forEach {
                if (it.isSelect) {
                    it.realValue?.let { realValue ->
                        if (realValue.isNotEmpty()) {
                            builder.append(it.realValue)
                            builder.append(",")
                        }
                    }
                }
            }
        }
        return if (builder.isNotEmpty()) {
            // lastIndex is length − 1, so for "a,b," (length 4) substring(0, 3) gives "a,b".
            builder.substring(0, builder.lastIndex)
        } else ""
    }

    override fun getViewModelClass(): Class<AiCustomMusicLyricViewModel> {
        return AiCustomMusicLyricViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // Passing false lets the fragment framework attach the root view to the container itself.
        return FragmentAiCustomMusicLyricBinding.inflate(inflater, group, false)
    }
}

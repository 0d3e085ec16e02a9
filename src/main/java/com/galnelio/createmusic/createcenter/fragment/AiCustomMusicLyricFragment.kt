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
import com.galnelio.createmusic.createcenter.activity.AiMusicFilterActivity
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicLyricViewModel
import com.galnelio.createmusic.databinding.FragmentAiCustomMusicLyricBinding

class AiCustomMusicLyricFragment :
    BaseFragment<FragmentAiCustomMusicLyricBinding, AiCustomMusicLyricViewModel>() {

    val filterItems = ArrayList<AiMusicFilterItemModel>()

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the activity result API requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val items = it.data?.getParcelableArrayListExtra<AiMusicFilterItemModel>(
                    "component_ai_filter_info_key"
                )
                // A cancelled screen or an absent extra keeps the current filters unchanged.
                if (items != null) {
                    filterItems.clear()
                    filterItems.addAll(items)
                    viewBinding.g.setFilterInfo(filterItems)
                }
            }
        }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun loadData() {
        viewModel.getFilterInfo()
        viewModel.lyricResult.observe(this) {
            if (!it.isNullOrEmpty()) {
                viewBinding.b.setText(it)
            }
        }
        viewModel.filterInfo.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Filter groups with ids 1, 3 and 4 are made single-choice before display; a
                // missing id is skipped.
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
                // already holding filterItems see the new entries.
                filterItems.clear()
                filterItems.addAll(it)
                viewBinding.g.setFilterInfo(filterItems)
            }
        }
    }

    override fun onSetListener(view: View) {
        super.onSetListener(view)
        viewBinding.g.setOnClickListener {
            val intent = Intent(requireContext(), AiMusicFilterActivity::class.java)
            // The same key is read back from the result, so the filter screen must return its
            // edited list under this key.
            intent.putParcelableArrayListExtra("component_ai_filter_info_key", filterItems)
            resultLauncher.launch(intent)
        }
        viewBinding.e.setOnClickListener {
            viewBinding.b.setText("")
        }
        viewBinding.b.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Shows the current length against a 5000-character limit, e.g. "120/5000".
                viewBinding.f.text = "${s.toString().length}/${5000}"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    // Joins the real values of all selected filter entries with commas.
    fun getSelectedValues(): String {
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
        // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no selection the result is an
        // empty string.
        return if (builder.isNotEmpty()) {
            builder.substring(0, builder.lastIndex)
        } else ""
    }

    override fun getViewModelClass(): Class<AiCustomMusicLyricViewModel> {
        return AiCustomMusicLyricViewModel::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentAiCustomMusicLyricBinding.inflate(inflater, group, false)
    }
}

package com.galnelio.createmusic.common.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.viewmodel.AiFlawsSelectWorkViewModel
import com.galnelio.createmusic.common.adapter.CommonMyselfWorkAdapter
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.common.viewmodel.CommonMyselfWorkListViewModel
import com.galnelio.createmusic.databinding.FragmentCommonWorkListBinding

/**
 * 我的歌曲
 */
class CommonMyselfWorkListFragment :
    BaseFragment<FragmentCommonWorkListBinding, CommonMyselfWorkListViewModel>() {

    private var adapter: CommonMyselfWorkAdapter? = null
    /**
     * Shared with the activity, so the chosen work reaches whoever reads this view model after
     * finish().
     */
    val sharedViewModelLazy = activityViewModels<AiFlawsSelectWorkViewModel>()     // Flaws选择歌曲

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        return FragmentCommonWorkListBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<CommonMyselfWorkListViewModel> {
        return CommonMyselfWorkListViewModel::class.java
    }

    companion object {

        /**
         * type is stored under "key_type" and read back in initView; it picks which child clicks
         * select a work.
         */
        fun newInstance(type: Int): CommonMyselfWorkListFragment {
            val fragment = CommonMyselfWorkListFragment()
            val bundle = Bundle()
            bundle.putInt("key_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // Null if no arguments were set; then neither the 1 nor the 2 branch matches and the else
        // branch applies.
        val type = arguments?.getInt("key_type")
        adapter = CommonMyselfWorkAdapter(type)
        viewModel.listType = type
        viewBinding!!.recyclerView.recyclerView.adapter = adapter
        BasicListHelper(
            viewBinding!!.recyclerView, adapter, this, viewModel
        ).markNoMore()
        adapter?.setOnItemChildClickListener { _, view, position ->
            val work = adapter?.getItem(position) ?: return@setOnItemChildClickListener
            // Type 1 selects through the info view, and the other types through any other child
            // view.
            if(type == 1) {
                if(view.id == R.id.item_info) {
                    // The work is stored in the shared view model before finishing, so the caller
                    // can read it after RESULT_OK.
                    sharedViewModelLazy.value.updateWork(work)
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            } else if(type == 2) {
                if(view.id != R.id.item_info) {
                    // Selection needs a music source and cover-select mode; otherwise the click
                    // does nothing.
                    if(work.musicSrc != null && sharedViewModelLazy.value.isSelectCover) {
                        sharedViewModelLazy.value.updateWork(work)
                        activity?.apply {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            } else {
                if(view.id != R.id.item_info) {
                    // 选歌
                    if(work.musicSrc != null && sharedViewModelLazy.value.isSelectCover) {
                        sharedViewModelLazy.value.updateWork(work)
                        activity?.apply {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    }


    override fun loadData() {
        viewModel.workInfo.observe(this) {
            it?.let {
                Log.d(javaClass.simpleName, it.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter owns the player, so it is released here; nothing happens if the adapter was
        // never created.
        adapter?.player?.release()
    }


    override fun onPause() {
        super.onPause()
        adapter?.player?.pausePlayback()
    }
}

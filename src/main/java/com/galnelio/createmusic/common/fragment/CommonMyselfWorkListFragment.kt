/*
 * Shows the user's own works list for a numeric type passed through newInstance, and routes the
 * chosen work to a next step that depends on that type. initView reads the type, builds the
 * adapter with it and copies it into the view model before the list helper loads the first page;
 * the action button then calls onWorkAction. Some branches call the work API and act in a callback
 * bound to the view lifecycle, while others start a screen, post an event or set a result and
 * close the host. The adapter owns the player, which is paused on onPause and released on
 * onDestroy.
 */
package com.galnelio.createmusic.common.fragment

import android.app.Activity
import android.content.Intent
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
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.activity.DigitalMvProductActivity
import com.galnelio.createmusic.databinding.FragmentCommonWorkListBinding
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.galnelio.createmusic.work.activity.TuneFixNewActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 我的歌曲
 */
class CommonMyselfWorkListFragment :
    BaseFragment<FragmentCommonWorkListBinding, CommonMyselfWorkListViewModel>() {

    /**
     * Nullable because it can only be built in initView once the type is read; the ?. calls in the
     * lifecycle methods cover the time before that.
     */
    private var adapter: CommonMyselfWorkAdapter? = null
    /**
     * Activity-scoped so that type 8 reaches the same instance as the host activity and its other
     * fragments.
     */
    val sharedViewModelLazy = activityViewModels<AiFlawsSelectWorkViewModel>()     // Flaws选择歌曲

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentCommonWorkListBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<CommonMyselfWorkListViewModel> {
        return CommonMyselfWorkListViewModel::class.java
    }

    companion object {

        fun newInstance(type: Int): CommonMyselfWorkListFragment {
            val fragment = CommonMyselfWorkListFragment()
            val bundle = Bundle()
            // Stored under "key_type", the key initView reads back.
            bundle.putInt("key_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        val type = arguments?.getInt("key_type")
        adapter = CommonMyselfWorkAdapter(type)
        // Must be set before the helper below, since that step loads the first page and the view
        // model needs the type for it.
        viewModel.listType = type
        viewBinding.recyclerView.recyclerView.adapter = adapter
        // The first page loads here.
        val helper = BasicListHelper(viewBinding.recyclerView, adapter, this, viewModel)
        helper.markNoMore()
        adapter?.setOnItemChildClickListener { _, view, position ->
            val work = adapter?.getItem(position) ?: return@setOnItemChildClickListener
            // Only the action button ("使用", or "找回" in type 3) picks the work; the row's info
            // area does nothing here.
            if (view.id == R.id.tvAction) {
                onWorkAction(type, work)
            }
        }
    }

    /**
     * What picking a work does depends on the list type each host screen passes:
     * 8 hands it to the AI-flaws picker, 3 recovers an offline work, 0 opens its copyright
     * registration, 5 and 6 send it to the musician screens, 1 starts an online-distribution
     * product, 2 opens tune fixing, 7 and 4 go on to the digital MV product screen, and any other
     * type returns the work id as the activity result.
     */
    private fun onWorkAction(type: Int?, work: WorkModel) {
        // A work with a null id is ignored whatever the type.
        val workId = work.id ?: return
        when (type) {
            8 -> sharedViewModelLazy.value.selectPublishedWork(workId)
            // Type 3 recovers the work on the server; on success the row is dropped from this list
            // and the screen stays open.
            3 -> ApiUtil.getWorkApi().recoveryWork(workId).observe(viewLifecycleOwner, BaseObserver(
                object : BaseObserverCallBack<ApiResponse<WorkModel>>() {
                    override fun onSuccess(data: ApiResponse<WorkModel>) {
                        CTMToast.showStyledToast("找回成功")
                        adapter?.let { list ->
                            val index = list.data.indexOf(work)
                            if (index >= 0) list.remove(index)
                        }
                    }
                }))
            0 -> ApiUtil.getWorkApi().getWorkInfo2(workId).observe(viewLifecycleOwner, BaseObserver(
                object : BaseObserverCallBack<ApiResponse<WorkInfo2Model>>() {
                    override fun onSuccess(data: ApiResponse<WorkInfo2Model>) {
                        // A successful response with no data body does nothing.
                        val info = data.data ?: return
                        // Kept in the view model as well, where loadData only logs it.
                        viewModel.workInfo.value = info
                        CopyrightActivity.startWithWork(requireContext(), info)
                    }
                }))
            5, 6 -> {
                // The musician screens receive the work through the event bus rather than an
                // activity result, then this picker closes.
                LiveEventBus.get(SelectMusicianWorkEvent::class.java).post(SelectMusicianWorkEvent(0, work = work))
                activity?.finish()
            }
            1 -> {
                PublishProductActivity.start(requireActivity(), "work", workId, null)
                activity?.finish()
            }
            // Unlike the other branches that open a screen, type 2 does not finish, so leaving
            // tune fixing returns to this list.
            2 -> TuneFixNewActivity.start(requireContext(), workId)
            7, 4 -> {
                DigitalMvProductActivity.start(requireActivity(), workId, "work")
                activity?.finish()
            }
            else -> activity?.apply {
                // Also covers a null type; the caller reads the id back under "key_work_id".
                setResult(Activity.RESULT_OK, Intent().putExtra("key_work_id", workId))
                finish()
            }
        }
    }


    override fun loadData() {
        // The observer only logs, so workInfo has no effect on the list.
        viewModel.workInfo.observe(this) {
            it?.let {
                Log.d(javaClass.simpleName, it.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reaches the player through the adapter; if initView never ran, the adapter is null and
        // nothing is released.
        adapter?.player?.release()
    }


    override fun onPause() {
        super.onPause()
        adapter?.player?.pausePlayback()
    }
}

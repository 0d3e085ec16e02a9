/*
 * Shows a user's accompaniment list with playback and per-item actions. Arguments from newInstance
 * give the user id and an optional action model, and initView reads them once to wire the adapter
 * and list helper. A tap on the play button opens lyric selection, or opens recording directly
 * when the action model already carries a lyric. Only the owner of the list gets an action sheet
 * on item taps. Results come back through the view model's accompanyData and two bus events, and
 * the adapter's player is paused and released with the fragment's lifecycle.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.adapter.CommonAiAccompanyAdapter
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.activity.AiAccompanyModifyActivity
import com.galnelio.createmusic.createcenter.activity.SelectLyricByAccompanyActivity
import com.galnelio.createmusic.createcenter.event.AiAccompanyModifySuccessEvent
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.databinding.FragmentPersonalAiAccompanyBinding
import com.galnelio.createmusic.personal.viewmodel.PersonalAiAccompanyViewModel
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.event.BuyPersonalAccompanyFinishEvent
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus

class PersonalAiAccompanyFragment : BaseFragment<FragmentPersonalAiAccompanyBinding, PersonalAiAccompanyViewModel>() {
    val adapter = CommonAiAccompanyAdapter()

    companion object {
        @JvmStatic
        fun newInstance(userId: String, model: AccompanyListActionModel?): PersonalAiAccompanyFragment {
            val fragment = PersonalAiAccompanyFragment()
            val bundle = Bundle()
            bundle.putString("key_user_id", userId)
            bundle.putSerializable("key_accompany_list_action_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reloads the list so a purchase made elsewhere shows up here.
     */
    private fun onBuyPersonalAccompanyFinish(event: BuyPersonalAccompanyFinishEvent) {
        viewModel.refresh()
    }

    private fun onAiAccompanyModifySuccess(event: AiAccompanyModifySuccessEvent) {
        viewModel.refresh()
    }

    /**
     * Chooses the action by the item's text, so each label here must match the labels built in the
     * item click listener exactly.
     */
    private fun onActionItemSelected(accompanyModel: AccompanyModel, p0: CTMActionSheet, p1: Int, p2: CTMActionSheet.ItemModel) {
        when (p2.text.toString()) {
            "修改伴奏信息" -> {
                AiAccompanyModifyActivity.start(requireContext(), accompanyModel)
            }

            "获取更多授权" -> {
                // The same call as the label below, differing only in the number passed.
                GetAccompanyLicenseActivity.start(requireContext(), accompanyModel.licenseProductIds, 2, accompanyModel.id)
            }

            "获取伴奏授权" -> {
                GetAccompanyLicenseActivity.start(requireContext(), accompanyModel.licenseProductIds, 0, accompanyModel.id)
            }

            "取消收录" -> {
                // The row is removed only when accompanyData emits, in the observer below.
                viewModel.loadAccompany(accompanyModel.id)
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // The user id is kept in keyword and shared with the adapter and the ownership check.
        viewModel.keyword = arguments?.getString("key_user_id", "").toString()
        // A missing argument or one of another type gives null here.
        val accompanyListActionModel = arguments?.getSerializable("key_accompany_list_action_model") as? AccompanyListActionModel

        adapter.userId = viewModel.keyword
        binding.secondRecyclerView.recyclerView.adapter = adapter
        BasicListHelper(binding.secondRecyclerView, adapter, this, viewModel).setup()

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.accompanyPlayButton -> {
                    val accompanyModel = adapter.data[position] as AccompanyModel
                    // A null action model also counts as having no lyric.
                    if (accompanyListActionModel?.lyric == null) {
                        SelectLyricByAccompanyActivity.start(requireContext(), accompanyModel)
                    } else {
                        // Wraps the accompaniment in a song so that WorkProject can pair it with
                        // the preset lyric.
                        val songModel = SongModel.createDummySong(accompanyModel)
                        val workProject = WorkProject(accompanyListActionModel.lyric, songModel)
                        RecordingActivity.start(requireContext(), workProject)
                    }
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            if (!UserSessionManager.getInstance().isCurrentUser(viewModel.keyword)) {
                return@setOnItemClickListener
            }

            val accompanyModel = adapter.data[position] as AccompanyModel
            val items = mutableListOf<CTMActionSheet.ItemModel>()
            // Type 1 gets two actions and type 2 gets three; any other type gets an empty sheet.
            if (accompanyModel.accompanyType == 1) {
                items.add(CTMActionSheet.ItemModel("修改伴奏信息", 0))
                items.add(CTMActionSheet.ItemModel("获取更多授权", 0))
            } else if (accompanyModel.accompanyType == 2) {
                items.add(CTMActionSheet.ItemModel("修改伴奏信息", 0))
                items.add(CTMActionSheet.ItemModel("获取伴奏授权", 0))
                items.add(CTMActionSheet.ItemModel("取消收录", 0))
            }

            // The model is captured per tap, so the chosen action always applies to the row that
            // was tapped.
            CTMActionSheet.Builder(requireActivity())
                .setItems(items)
                .setOnItemClickListener { p0, p1, p2 ->
                    onActionItemSelected(accompanyModel, p0, p1, p2)
                }
                .show()
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Drop every list entry whose id matches the posted accompany
        viewModel.accompanyData.observe(this) { accompany ->
            adapter.data.removeIf { item -> (item as AccompanyModel).id == accompany.id }
            // Redraws the whole list, since removeIf may drop any number of rows at any positions.
            adapter.notifyDataSetChanged()
        }
        // Both bus observers are bound to this fragment's lifecycle and reload the list from the
        // view model.
        LiveEventBus.get(AiAccompanyModifySuccessEvent::class.java).observe(this) {
            onAiAccompanyModifySuccess(it)
        }

        LiveEventBus.get(BuyPersonalAccompanyFinishEvent::class.java).observe(this) {
            onBuyPersonalAccompanyFinish(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the adapter's player once the fragment is gone.
        adapter.player.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground.
        adapter.player.pause()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentPersonalAiAccompanyBinding {
        // Inflates without the container, so the layout gets no parent layout params at inflation.
        return FragmentPersonalAiAccompanyBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<PersonalAiAccompanyViewModel> {
        return PersonalAiAccompanyViewModel::class.java
    }
}

/*
 * Shows a user's profile screen: a collapsing header above tabs backed by a ViewPager2, where the
 * tab list comes from tabTitles and each page is created by matching its title. Profile data
 * arrives through ProfileViewModel LiveData and is reloaded with getUserInfo on resume, when the
 * fragment is shown again, and after a switch to the work tab. On the signed-in user's own profile
 * the screen adds a draft tab and subscribes to LiveEventBus events. refreshDraftCounts counts
 * drafts from two databases off the main thread and writes the total into that tab's label. A
 * request for the work tab is stored as a flag and carried out by selectWorkTab only once the view
 * and adapter exist.
 */
package com.galnelio.createmusic.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.ActivityCallbackFunction
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LevelModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.common.fragment.CommonAlbumListFragment
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment
import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent
import com.galnelio.createmusic.createcenter.event.AiMusicPublishSuccessEvent
import com.galnelio.createmusic.databinding.FragmentProfileBinding
import com.galnelio.createmusic.home.event.SelectPersonalEvent
import com.galnelio.createmusic.personal.database.DraftDatabase
import com.galnelio.createmusic.personal.event.ProfileDraftChangedEvent
import com.galnelio.createmusic.personal.event.ProfileDraftTabCountEvent
import com.galnelio.createmusic.personal.event.VisitorNumEvent
import com.galnelio.createmusic.personal.model.DraftModel
import com.galnelio.createmusic.personal.viewmodel.ProfileViewModel
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.setClickAction
import com.galnelio.createmusic.utils.ext.setViewHeight
import com.galnelio.createmusic.work.db.WorkDraftDatabase
import com.galnelio.createmusic.work.event.RefreshPersonalWorkListEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {
    val viewModel by viewModels<ProfileViewModel>()

    /**
     * When the argument is missing this becomes an empty string, which isSelfProfile treats as the
     * user's own profile.
     */
    val userId by lazy { arguments?.getString(KEY_USER_ID) ?: "" }

    // A blank user id stands for the signed-in user's own profile
    val isSelfProfile by lazy {
        userId.isBlank() || userId == UserSessionManager.getInstance().getUserId()
    }
    /**
     * The order here is the tab order. createFragment and indexOfTab both read it, so a title
     * string must match in all three places.
     */
    val tabTitles = ArrayList<String>()
    var mediator: TabLayoutMediator? = null
    var guideController: EasyGuideLayer.Controller? = null
    var guideShown = false
    /**
     * Set by setPendingWorkTabSelect and cleared only inside selectWorkTab once the switch
     * actually happens.
     */
    var pendingWorkTabSelect = false
    /**
     * Holds the latest draft-count coroutine. A new refresh cancels the old one, so only the
     * newest counts are written to the tab.
     */
    var draftRefreshJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
        // For example, a 72 px status bar plus a 132 px dp_44 gives 204 px, the height the
        // collapsing layout keeps when fully collapsed.
        val headerHeight = statusBarHeight + resources.getDimensionPixelSize(R.dimen.dp_44)
        setViewHeight(statusBarHeight, binding!!.statusBarBg)
        binding!!.statusBarBg.alpha = 0f
        setViewHeight(headerHeight, binding!!.headerSpace)
        binding!!.collapsingLayout.minimumHeight = headerHeight
        binding!!.appBar.addOnOffsetChangedListener(IndexedTouchListener(this))
        binding!!.titleView.setRightImgOnClickListener(MultiActionClickListener(this,1))

        // tabTitles is a field that outlives the view, so without clearing it a recreated view
        // would append the titles a second time.
        tabTitles.clear()
        if (isSelfProfile) {
            tabTitles += "草稿"
        }
        // With the draft tab the work tab sits at index 1, and without it at index 0. This is why
        // positions are never hard-coded.
        tabTitles += listOf("作品", "已发行", "专辑")

        binding!!.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Pages are picked by title rather than by position, so the optional draft tab
                // does not shift the wrong fragment into place. An unknown title falls back to the
                // album list.
                return when (tabTitles[position]) {
                    "专辑" -> albumListFragment(userId)
                    "作品" -> ProfileWorkTabFragment.newInstance(userId)
                    "已发行" -> CommonWorkListWithMiniPlayerFragment.newInstance(6, userId)
                    "草稿" -> ProfileDraftTabFragment()
                    else -> albumListFragment(userId)
                }
            }

            override fun getItemCount() = tabTitles.size
        }

        // Attached here and detached in onDestroyView, so each view gets its own mediator.
        mediator = TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, ProfileListClickHandler(this))
        mediator?.attach()

        binding!!.blackView.binding.textBlackBlock.setClickAction(LazyInitializer(this, 0))
        binding!!.blackView.binding.textBlackBack.setClickAction(LazyInitializer(this, 1))
        binding!!.headerView.setOnChangeBgListener(ProfileUpdateHandler(this, 0))
        // Carries out a work-tab request made before this view existed.
        selectWorkTab()
    }

    override fun onInitView() {
        viewModel.userInfo.observe(viewLifecycleOwner, ProfileUpdateHandler(this,1))
        viewModel.notFound.observe(viewLifecycleOwner, ProfileUpdateHandler(this,2))
        viewModel.cover.observe(viewLifecycleOwner, ProfileUpdateHandler(this, 3))
        if (isSelfProfile) {
            LiveEventBus.get(ProfileDraftChangedEvent::class.java).observe(viewLifecycleOwner, ProfileEventHandler(this, 1)::onChanged)
            LiveEventBus.get(AiMusicDeleteEvent::class.java).observe(viewLifecycleOwner, ProfileEventHandler(this, 2)::onChanged)
            LiveEventBus.get(AiMusicPublishSuccessEvent::class.java).observe(viewLifecycleOwner, ProfileEventHandler(this, 3)::onChanged)
            // Sticky observation also delivers the last VisitorNumEvent posted before this
            // subscription.
            LiveEventBus.get(VisitorNumEvent::class.java).observeSticky(viewLifecycleOwner, ProfileEventHandler(this, 4)::onChanged)
            LiveEventBus.get(SelectPersonalEvent::class.java).observe(viewLifecycleOwner, ProfileEventHandler(this, 0)::onChanged)
        }
    }

    /**
     * Only records the request. The caller must then call selectWorkTab, or the next onInitData
     * will pick it up.
     */
    fun setPendingWorkTabSelect() {
        pendingWorkTabSelect = true
    }

    fun showPublishGrowthEntryGuideIfNeeded(anchor: View) {
        ActivityCallbackFunction(this, anchor, 23).run()
    }

    fun selectWorkTab() {
        // If the view or adapter is missing, the flag stays set so a later call can complete the
        // switch.
        if (!pendingWorkTabSelect || view == null || binding!!.viewPager.adapter == null) {
            return
        }
        val targetIndex = indexOfTab("作品")
        if (targetIndex < 0) {
            return
        }
        pendingWorkTabSelect = false
        // The page switches without animation. The fragment result is then sent through
        // childFragmentManager to the tab pages, a work-list refresh is posted, and the user info
        // is reloaded.
        binding!!.viewPager.setCurrentItem(targetIndex, false)
        childFragmentManager.setFragmentResult(RESULT_SHOW_PUBLISHED_WORK, Bundle.EMPTY)
        LiveEventBus.get(RefreshPersonalWorkListEvent::class.java).post(RefreshPersonalWorkListEvent())
        viewModel.getUserInfo(userId)
    }

    /**
     * Linear search for the first match, returning -1 when the title is absent, as with the draft
     * tab on another user's profile.
     */
    fun indexOfTab(title: String): Int {
        tabTitles.forEachIndexed { index, tabTitle ->
            if (tabTitle == title) {
                return index
            }
        }
        return -1
    }

    /**
     * The job, guide, mediator and adapter are all released before super.onDestroyView() while
     * binding is still used. Resetting guideShown lets the guide appear again on the next view.
     */
    override fun onDestroyView() {
        draftRefreshJob?.cancel()
        draftRefreshJob = null
        guideController?.dismiss()
        guideController = null
        guideShown = false
        mediator?.detach()
        mediator = null
        binding!!.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            guideController?.dismiss()
            guideController = null
            guideShown = false
        } else {
            // When the fragment is shown again, this reloads the info for userId.
            viewModel.getUserInfo(userId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the header reflects changes made on other screens.
        viewModel.getUserInfo(userId)
    }

    class ReportConfirmListener(private val fragment: ProfileFragment) : ReportDialog.OnClickConfirmListener {
        override fun onConfirm(content: String) {
            // Sends the dialog text together with the profile's userId.
            fragment.viewModel.report(fragment.userId, content)
        }
    }

    fun refreshDraftCounts(userInfo: UserInfo2Model) {
        if (!isSelfProfile) {
            return
        }
        // The application context is taken once before launching, so the IO blocks never call
        // requireContext.
        val appContext = requireContext().applicationContext
        draftRefreshJob?.cancel()
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches a dead binding.
        draftRefreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val workDraftCount = withContext(Dispatchers.IO) {
                WorkDraftDatabase.getDatabase(appContext).workDraftDao().getAllWorkDrafts().size
            }
            val lyricDraftCount = withContext(Dispatchers.IO) {
                // The draft table is read twice, once counting type 0 and once counting type 1.
                // Drafts of any other type are not counted.
                DraftDatabase.getInstance().getDraftDao().getAll().count { (it as DraftModel).type == 0 }
            }
            val songDraftCount = withContext(Dispatchers.IO) {
                DraftDatabase.getInstance().getDraftDao().getAll().count { (it as DraftModel).type == 1 }
            }
            LiveEventBus.get(ProfileDraftTabCountEvent::class.java).post(
                ProfileDraftTabCountEvent(
                    sunoWorkCount = userInfo.sunoWorkNum,
                    workCount = workDraftCount,
                    lyricCount = lyricDraftCount,
                    songCount = songDraftCount
                )
            )
            // Example: sunoWorkNum 2, one work draft, three type-0 drafts and no type-1 drafts
            // give the label "草稿 6". If every count is zero the plain title is restored.
            if (userInfo.sunoWorkNum > 0 || workDraftCount > 0 || lyricDraftCount > 0 || songDraftCount > 0) {
                binding!!.tabLayout.getTabAt(indexOfTab("草稿"))?.text = "草稿 ${userInfo.sunoWorkNum + workDraftCount + lyricDraftCount + songDraftCount}"
            } else {
                binding!!.tabLayout.getTabAt(indexOfTab("草稿"))?.text = "草稿"
            }
        }
    }

    /**
     * The subclass keeps the generic type LevelModel at runtime so Gson can deserialize into it.
     */
    class LevelTypeToken : TypeToken<LevelModel>()

    companion object {
        private const val RESULT_SHOW_PUBLISHED_WORK = "profile_show_published_work"
        private const val KEY_USER_ID = "key_user_id"
    }


    /** The user's album list (type 1), configured through the arguments CommonAlbumListFragment reads. */
    private fun albumListFragment(userId: String?): Fragment = CommonAlbumListFragment().apply {
        arguments = Bundle().apply {
            putInt("key_type", 1)
            // A null userId is stored as an empty string.
            putString("key_user_id", userId ?: "")
        }
    }
}

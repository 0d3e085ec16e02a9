/*
 * Hosts the detail page for one work: a blurred cover or video background under a two-tab pager
 * holding the work's detail page and its related works. The work id and options arrive as
 * arguments from newInstance, initView reads them, and observeViewModel asks the activity-scoped
 * WorkDetailViewModel to load the work. Each emitted WorkInfo2Model then sets the background,
 * rebuilds the pager and is cached in workInfo. Share, export and collect-state updates all use
 * that cached workInfo. A player must be handed in through setPlayer before initView runs, since
 * it is bound to the view only there.
 */
package com.galnelio.createmusic.work.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.FragmentWorkDetailContainerBinding
import com.galnelio.createmusic.song.event.WorkExportSuccessEvent
import com.galnelio.createmusic.utils.BlurUtil
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.ExportUtil
import com.galnelio.createmusic.utils.GotoMarketHelper
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.work.dialog.ShareDialog
import com.galnelio.createmusic.work.event.CollectWorkEvent
import com.galnelio.createmusic.work.event.WorkDetailVideoSizeChangedEvent
import com.galnelio.createmusic.work.model.WorkDetailGiftModel
import com.galnelio.createmusic.work.viewmodel.WorkDetailViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 作品主页
 */

class WorkDetailContainerFragment : BaseFragment<FragmentWorkDetailContainerBinding, WorkDetailViewModel>() {
    /**
     * Empty until initView reads the arguments; both load calls and the collect calls use it.
     */
    private var workId: String = ""
    /**
     * Set only through setPlayer and read once in initView.
     */
    private var player: Player? = null
    private var gift: WorkDetailGiftModel? = null
    /**
     * Backs the pager adapter; setupPager clears and refills it on each work emission.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Null until the first work emission, so share clicks do nothing and export builds its name
     * from a null title until then.
     */
    private var workInfo: WorkInfo2Model? = null
    private var isMiniPlayer = false

    companion object {
        private val tabTitles = arrayOf("作品详情", "相关作品")

        /**
         * A null gift is simply not stored, so reading key_gift later yields null and the plain
         * detail page is used.
         */
        fun newInstance(
            workId: String,
            isPublishFinish: Boolean,
            model: WorkDetailGiftModel?,
            isMiniPlayer: Boolean
        ) =
            WorkDetailContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("key_work_id", workId)
                    putBoolean("key_is_publish_finish", isPublishFinish)
                    if (model != null) {
                        putParcelable("key_gift", model)
                    }
                    putBoolean("key_is_mini_player", isMiniPlayer)
                }
            }
    }

    override fun getViewModelClass(): Class<WorkDetailViewModel> = WorkDetailViewModel::class.java

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentWorkDetailContainerBinding = FragmentWorkDetailContainerBinding.inflate(inflater)


    override fun initView(view: View) {
        super.initView(view)
        // Sizes the overlay to the status bar height so content below starts under the bar.
        binding.overlayView.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        arguments?.let {
            // Arguments come only from newInstance, so every key written there can be read here.
            // Read before observeViewModel, which loads the work by this id.
            workId = it.getString("key_work_id").orEmpty()
            gift = it.getParcelable("key_gift")
            isMiniPlayer = it.getBoolean("key_is_mini_player")
        }
        // Ignored while workInfo is still null.
        binding.tabLayout.setRightViewClickListener {
            workInfo?.let {
                ShareWorkDialogFragment.showDialog(requireContext(), requireActivity().supportFragmentManager, it)
            }
        }

        // Binds whatever player was set before this call; a later setPlayer does not reach the
        // view.
        binding.viewVideoPlayer.setPlayer(player)
    }

    private fun setupPager(model: WorkInfo2Model) {
        // Cleared first because this runs again on every workInfo emission.
        fragments.clear()
        // A null gift or a gift with a null or empty id both take the plain branch.
        if (gift?.giftId.isNullOrEmpty()) {
            fragments.add(WorkDetailFragment.newInstance(model, isMiniPlayer))
        } else {
            fragments.add(WorkDetailFragment.newInstanceWithGift(model, gift, isMiniPlayer))
        }
        fragments.add(WorkDetailWorkFragment.newInstance(workId))
        // The adapter returns the prebuilt instances from the list, so positions 0 and 1 are the
        // detail page and the related-works page.
        binding.contentPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // Tab text comes from tabTitles by position; the modulo keeps the index in range if more
        // pages are added.
        TabLayoutMediator(
            binding.tabLayout.tabLayout, binding.contentPager
        ) { tab, position ->
            tab.text = tabTitles[position % tabTitles.size]
        }.attach()

        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // An offset of 0 means the pager is settled, so the alphas keep their last values.
                // Between pages the background fades out, e.g. offset 0.25 gives alpha 0.75.
                if(positionOffset != 0f) {
                    val alpha = 1- positionOffset
                    binding.imgCoverBg.alpha = alpha
                    binding.viewBgMask.alpha = alpha
                    binding.bottomMask.alpha = alpha
                    binding.shadowView.alpha = alpha
                    binding.viewVideoPlayer.alpha = alpha
                }
            }

            override fun onPageSelected(position: Int) {
                // The share button in the tab bar shows only on the first tab.
                binding.tabLayout.setRightViewIsShow(position == 0)
            }
        })

        // Runs after attach so it replaces the mediator's text; a workCount of 12 gives the second
        // title followed by 12, and 0 leaves the plain title.
        val item = binding.tabLayout.tabLayout.getTabAt(1)
        if (model.workCount != 0) {
            if (item != null) {
                item.text = tabTitles[1] + model.workCount
            }
        }
    }

    /**
     * Loads the cover url as a bitmap and shows a blurred copy behind the page.
     */
    private fun loadCoverBlur(s: String) {
        Glide.with(this)
            .asBitmap()
            .load(s)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Blurring happens in this callback, on the bitmap Glide delivers, before it
                    // is shown.
                    val bitmap = BlurUtil.blur(requireContext(), resource, 5, 1f)
                    binding.imgCoverBg.setImageBitmap(bitmap)
                }

                // Empty, so the blurred bitmap already set stays in the view when the load is
                // cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * Call before initView, which is the only place the player is handed to the video view.
     */
    fun setPlayer(exoPlayer: Player?) {
        this.player = exoPlayer
    }

    override fun initViewModel() {
        // Scoped to the hosting activity, so every fragment in that activity that requests
        // WorkDetailViewModel this way gets this same instance.
        viewModel = ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        )[getViewModelClass()]
        viewModel.owner = this
        viewModel.fragment = this
    }

    override fun observeViewModel() {
        super.observeViewModel()
        GotoMarketHelper.getInstance().showIfNeeded(childFragmentManager)
        // Both loads start before the observer is added; LiveData still delivers the latest value
        // once observing begins.
        viewModel.loadWorkInfo(workId)
        viewModel.fetchWorkData(requireActivity(), workId)
        // Observed with the fragment itself as owner, and every emission redoes the blur, the
        // pager and the background mode.
        viewModel.workInfoLiveData.observe(this) {
            val cover = it.work.cover
            loadCoverBlur(cover)
            workInfo = it
            setupPager(it)
            // Video works show the player and hide the cover and mask; other works do the reverse.
            if (it.work.isVideo) {
                binding.imgCoverBg.visibility = View.GONE
                binding.viewBgMask.visibility = View.GONE
                binding.viewVideoPlayer.visibility = View.VISIBLE
            } else {
                binding.imgCoverBg.visibility = View.VISIBLE
                binding.viewBgMask.visibility = View.VISIBLE
                binding.viewVideoPlayer.visibility = View.GONE
                // Delayed by 500 ms and shown only when the publish-finish flag was passed to
                // newInstance, and only for non-video works.
                binding.imgCoverBg.postDelayed({
                    if (arguments?.getBoolean("key_is_publish_finish", false) == true) {
                        // The fragment may have been removed during the delay, and requireContext
                        // would then throw.
                        if(isAdded){
                            ShareDialog(requireContext()).apply {
                                bindWorkInfo(workInfo)
                                show()
                            }
                        }
                    }
                }, 500)
            }
        }

        // These only flip the collected flag on the cached model; the requests come from the
        // CollectWorkEvent handler below.
        viewModel.collectLiveData.observe(this) {
            workInfo?.work?.setCollected(true)
        }

        viewModel.cancelCollectLiveData.observe(this) {
            workInfo?.work?.setCollected(false)
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        disposables.add(
            RxBus.getInstance().toFlowable(WorkExportSuccessEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Export source priority: unmaskWork, then the work url. Whichever is non-empty
                // first is used.
                val url = if (!workInfo?.unmaskWork.isNullOrEmpty()) {
                    workInfo?.unmaskWork
                } else workInfo?.work?.url

                val toFile = CTMFileUtils.getExportFile(
                    "${
                        workInfo?.work?.title?.replace("[^a-zA-Z0-9\\s\\u4e00-\\u9fa5]".toRegex(),"")
                    }_${System.currentTimeMillis()}"
                )
                val realUrl = url
                ExportUtil.exportToFile(this@WorkDetailContainerFragment.requireContext(), realUrl, toFile)
            })

        // True asks the view model to collect the work, false to cancel; the results arrive
        // through collectLiveData and cancelCollectLiveData.
        LiveEventBus.get(CollectWorkEvent::class.java).observe(this) { event ->
            if (event.isCollect) {
                viewModel.collectWork(workId)
            } else {
                viewModel.cancelCollectWork(workId)
            }
        }

        // Passes each new video size to the player view so its layout follows the video's
        // dimensions.
        LiveEventBus.get(WorkDetailVideoSizeChangedEvent::class.java).observe(this) { event ->
            binding.viewVideoPlayer.updateVideoSize(event.videoSize)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets keep-screen-on on the activity window, so it affects the whole activity until
        // something clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }
}

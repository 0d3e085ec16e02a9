/*
 * Builds a home screen with an image banner above a four-page pager that is driven by a custom tab
 * row. onInitListener requests the banner list, then sizes, fills and shows the banner, or hides
 * it when the response carries no list. onInitData fills the fragments list, maps tab clicks to
 * pager positions, serves those stored instances to the pager adapter, and slides and fades the
 * tab indicator while pages scroll. It also subscribes three event observers, each given this
 * fragment and its own code. When the fragment is hidden, playback on the current page is stopped.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.fragment.CommonFeedListFragment
import com.galnelio.createmusic.databinding.FragmentHomeBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.home.event.HomeTabSelectEvent
import com.galnelio.createmusic.home.model.BannerModel
import com.galnelio.createmusic.home.view.HomeTabLayout
import com.galnelio.createmusic.im.ctmim.event.FollowVersionEvent
import com.galnelio.createmusic.im.ctmim.event.HideFollowRedPoint
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Holds the four page fragments in tab order; the pager adapter hands out these exact
     * instances instead of building new ones, and onHiddenChanged falls back to this list by pager
     * position when the pager holds no page fragment for that position.
     */
    val fragments = arrayListOf<Fragment>()

    /**
     * The request is observed with this fragment as lifecycle owner, so the callback only runs
     * while the fragment is active.
     */
    override fun onInitListener() {
        ApiUtil.getBannerApi().getBannerList().observe(
            this,
            BaseObserver(object : BaseObserverCallBack<Any?>() {
                override fun onSuccess(data: Any?) {
                    // The payload arrives untyped and is cast here. The next line shows the banner
                    // only when the response, its data and its list are all non-null; any other
                    // case falls to the else branch and hides it.
                    val bannerResponse = data as ApiResponse<BaseListModel<BannerModel>>?
                    if (!ObjectUtils.isEmpty(bannerResponse) && bannerResponse?.data != null && bannerResponse.data!!.list != null) {
                        // The width is the screen width less 40dp. For example, on a 1080px screen
                        // where 40dp converts to 120px, the width is 960 and the height is 960 /
                        // 3.4 ≈ 282.35, which is truncated to 282px.
                        val bannerWidth =
                            UiUtil.getScreenWidth(requireContext()) - UiUtil.dpToPxWithContext(
                                requireContext(),
                                40
                            )
                        val bannerHeight = bannerWidth / 3.4f
                        binding.banner.layoutParams.height = bannerHeight.toInt()
                        binding.banner.visibility = View.VISIBLE
                        // The adapter binds the response list directly, so the banner shows those
                        // items in their response order.
                        binding.banner.setAdapter(object :
                            BannerImageAdapter<BannerModel>(bannerResponse.data!!.list) {
                            override fun onBindView(
                                holder: BannerImageHolder,
                                data: BannerModel,
                                position: Int,
                                size: Int
                            ) {
                                GlideUtil.loadImage(
                                    requireContext(),
                                    data.cover,
                                    holder.imageView
                                )
                                // Each image forwards its click to DispatchClickListener with this
                                // fragment, the bound item and the code 2.
                                holder.imageView.setOnClickListener(
                                    DispatchClickListener(
                                        this@HomeFragment,
                                        data,
                                        2
                                    )
                                )
                            }
                        })
                        // This lets the banner react to the view's lifecycle rather than the
                        // fragment's, which outlives the view.
                        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
                        binding.banner.setIndicator(CircleIndicator(requireContext()))
                    } else {
                        binding.banner.visibility = View.GONE
                    }
                }
            })
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // This sizes the spacer view to the status bar height so the content starts below it.
        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())

        // The add order fixes the pager positions 0 to 3. The four tab callbacks below and the
        // alpha branches in onPageScrolled depend on this order.
        fragments.add(HomeHotTabFragment())
        fragments.add(HomeRankFragment())
        fragments.add(HomeNewTabFragment())
        fragments.add(HomeFollowTabFragment())

        binding.tabLayout.setOnclickItemListener(object : HomeTabLayout.OnClickItemListener {
            override fun onFirstItemClick() {
                binding.viewPager.setCurrentItem(0, true)
            }

            override fun onSecondItemClick() {
                binding.viewPager.setCurrentItem(1, true)
            }

            override fun onThirdItemClick() {
                binding.viewPager.setCurrentItem(2, true)
            }

            override fun onFourthItemClick() {
                binding.viewPager.setCurrentItem(3, true)
            }
        })
        // This keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        // The adapter returns the stored instance for each position, and the item count follows
        // the size of the list.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // This skips the resting state on the first page, where both values are zero. For
                // example, with itemOffset 100px, 8dp equal to 24px, position 1 and offset 0.5,
                // the indicator margin is 100 + 24 + 50 = 174.
                if (positionOffset != 0f || position != 0) {
                    val tabLayout = binding.tabLayout
                    val marginLayoutParams =
                        tabLayout.indicatorView.layoutParams as ConstraintLayout.LayoutParams
                    marginLayoutParams.leftMargin =
                        position * tabLayout.itemOffset +
                                (UiUtil.dpToPx(8) + (tabLayout.itemOffset * positionOffset).toInt()).toInt()
                    tabLayout.indicatorView.layoutParams = marginLayoutParams
                    // At offset 0.5 the scale is 0.25, so the incoming tab reaches 0.75 alpha and
                    // the outgoing tab drops to 0.75. No branch exists for position 3, since no
                    // page follows it.
                    val scale = 0.5f * positionOffset
                    when (position) {
                        0 -> {
                            tabLayout.secondTab.alpha = 0.5f + scale
                            tabLayout.firstTab.alpha = 1f - scale
                        }
                        1 -> {
                            tabLayout.thirdTab.alpha = 0.5f + scale
                            tabLayout.secondTab.alpha = 1f - scale
                        }
                        2 -> {
                            tabLayout.fourthTab.alpha = 0.5f + scale
                            tabLayout.thirdTab.alpha = 1f - scale
                        }
                    }
                }
            }
        })

        // The three observers differ only by code (0, 1, 2). The last two are sticky, so they also
        // receive the most recent event posted before this subscription.
        LiveEventBus.get(HomeTabSelectEvent::class.java).observe(
            this,
            HomeFragmentEventObserver(
                this, 0
            )
        )
        LiveEventBus.get(FollowVersionEvent::class.java).observeSticky(
            this,
            HomeFragmentEventObserver(
                this, 1
            )
        )
        LiveEventBus.get(HideFollowRedPoint::class.java).observeSticky(
            this,
            HomeFragmentEventObserver(
                this, 2
            )
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passing false inflates the binding without attaching it to the container.
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Playback is stopped only on hide; showing the fragment again does not resume it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val currentItem = binding.viewPager.currentItem
        if (currentItem < fragments.size && hidden) {
            // The lookup uses the "f" plus position tag that FragmentStateAdapter gives its pages.
            // It falls back to the stored list when no fragment carries that tag.
            val fragment = childFragmentManager.findFragmentByTag("f$currentItem") ?: fragments[currentItem]
            if (fragment is CommonFeedListFragment) {
                fragment.adapter?.player?.pausePlayback()
            } else if (fragment is HomeNewTabFragment) {
                fragment.stopCurrentPlayer()
            }
        }
    }

    companion object {

    }
}

package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.fragment.AiCustomMusicLyricFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicThemeFragment
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicDetailViewModel
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicDetailBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.singleClick
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Two-tab screen for lyric-based and theme-based custom music; the loading overlay is shown and
 * hidden by ShowLoadingEvent, and hidden whenever the personal product is reloaded.
 */
class AiCustomMusicDetailActivity: BaseActivity<ActivityAiCustomMusicDetailBinding, AiCustomMusicDetailViewModel>() {


    companion object {

        const val DEFAULT_TAB_INDEX = 0
    }

    val fragments = ArrayList<Fragment>()

    override fun isStatusBarDark() = true

    /**
     * Titles are matched by position to fragments, so both lists must keep the same order and
     * length.
     */
    val tabTitles = arrayOf("写词定制","主题定制")

    override fun getViewModelClass() = AiCustomMusicDetailViewModel::class.java

    override fun initView() {
        binding.viewStatusBar.layoutParams.height =
            StatusBarUtil.getStatusBarHeight(this)
        // The title bar's custom entry opens the history screen.
        binding.titleBar.showCustomEntry(ActionClickListener(this, ActionClickListener.ITEM_CLICK_HISTORY))

        // The fragment list is filled before the adapter is set, because getItemCount reads its
        // size.
        fragments.add(AiCustomMusicLyricFragment())
        fragments.add(AiMusicThemeFragment().apply {
            arguments = Bundle().apply {
                // Tells the theme fragment which screen opened it; value 2 is what this screen
                // passes.
                putInt("key_from_where", 2)
            }
        })

        binding.viewPager.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount():Int{
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instance instead of a new one, so each position must be
                // created only once.
                return fragments[position]
            }
        }

        TabLayoutMediator(binding.titleBar.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        binding.tvCustom.singleClick {
            // Places the order of the current tab (ActivityActionSupplier kind 0: checks, then the
            // WeChat order, paid in the wechatOrder observer).
            ActivityActionSupplier(this, 0).invoke()
        }

    }

    override fun afterCreate() {
        // First load of the personal product; a later reload comes from a completed WeChat
        // payment.
        viewModel.getPersonalSunoProduct()
        // An order placed by a child page is paid with WeChat; success comes back as
        // WXPaySuccessEvent below.
        viewModel.wechatOrder.observe(this) { order ->
            order?.let { com.galnelio.createmusic.share.WeChatShareManager.getInstance().pay(it) }
        }

        //微信支付成功
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Refreshes after WeChat payment so the product state shows the purchase;
                    // observed on the main thread because the result updates views.
                    viewModel.getPersonalSunoProduct()
                },
        )

        viewModel.personalSunoProduct.observe(this){
            // Any product emission hides the overlay, whether or not a ShowLoadingEvent came
            // first.
            binding.layoutLoading.visibility = View.GONE
            it?.let { product -> AiCustomMusicDetailCallback(this, 1).invoke(product) }
        }

        // 接收加载
        LiveEventBus.get(ShowLoadingEvent::class.java).observe(this, Observer {
            // Shown or hidden as each ShowLoadingEvent says, including ones posted by the child
            // fragments.
            binding.layoutLoading.visibility = if (it.isShow) View.VISIBLE else View.GONE
        })
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityAiCustomMusicDetailBinding.inflate(inflater, null, false)
}

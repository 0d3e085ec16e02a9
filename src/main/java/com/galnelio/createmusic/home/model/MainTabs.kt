/*
 * Registers the five bottom-navigation tabs, each a MainTabConfig that pairs a position, a menu
 * item id, a Fragment factory and a mini player flag. ALL lists them in index order 0 to 4, and it
 * must stay declared after the five tab values, because object properties initialize top to bottom
 * and moving it up would fill it with nulls. fromMenuId and fromIndex search ALL in order and fall
 * back to HOME when nothing matches, so fromIndex(7) yields the home tab rather than null. Every
 * factory returns a new Fragment on each call, and the @JvmStatic create methods expose the same
 * factories to Java callers as static calls.
 */
package com.galnelio.createmusic.home.model

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.fragment.CreateCenterFragment
import com.galnelio.createmusic.home.fragment.HomeFragment
import com.galnelio.createmusic.im.uiconversation.ui.page.TUIConversationFragment
import com.galnelio.createmusic.market.fragment.PublishHomeFragment
import com.galnelio.createmusic.personal.fragment.ProfileFragment

/**
 * 主导航标签页配置注册表
 */
object MainTabs {

    // region 内部 Fragment 工厂方法
    private fun homeFragmentFactory(): Fragment = HomeFragment()

    /**
     * The market tab reuses PublishHomeFragment and puts "publish_mode" set to true into its
     * arguments Bundle, so every market instance, whether built from MARKET or from
     * createMarketFragment, starts with that flag.
     */
    private fun marketFragmentFactory(): Fragment = PublishHomeFragment().apply { arguments = bundleOf("publish_mode" to true) }

    private fun createFragmentFactory(): Fragment = CreateCenterFragment()

    /**
     * Both the CHAT config and createChatFragment go through this one factory, so a change here
     * applies to both.
     */
    private fun chatFragmentFactory(): Fragment {
        return TUIConversationFragment()
    }

    private fun personalFragmentFactory(): Fragment = ProfileFragment()
    // endregion

    // region 预定义标签配置
    /**
     * 首页标签配置
     */
    val HOME = MainTabConfig(
        index = 0,
        menuId = R.id.nav_tab_home,
        fragmentFactory = ::homeFragmentFactory,
        showMiniPlayer = true
    )

    /**
     * 市场页标签配置
     */
    val MARKET = MainTabConfig(
        index = 1,
        menuId = R.id.nav_tab_market,
        fragmentFactory = ::marketFragmentFactory,
        showMiniPlayer = true
    )

    /**
     * 创建中心标签配置
     */
    val CREATE = MainTabConfig(
        index = 2,
        menuId = R.id.nav_tab_create,
        fragmentFactory = ::createFragmentFactory,
        showMiniPlayer = true
    )

    /**
     * 聊天标签配置
     */
    val CHAT = MainTabConfig(
        index = 3,
        menuId = R.id.nav_tab_chat,
        fragmentFactory = ::chatFragmentFactory,
        showMiniPlayer = true
    )

    /**
     * 个人中心标签配置
     */
    val PERSONAL = MainTabConfig(
        index = 4,
        menuId = R.id.nav_tab_personal,
        fragmentFactory = ::personalFragmentFactory,
        showMiniPlayer = true
    )
    // endregion

    // region 标签列表管理
    /**
     * 所有标签页配置（按索引顺序）
     */
    val ALL: List<MainTabConfig> = listOf(
        HOME,
        MARKET,
        CREATE,
        CHAT,
        PERSONAL
    )

    // endregion

    // region 查找方法
    /**
     * 根据菜单 ID 查找标签配置，找不到时返回首页
     */
    fun fromMenuId(@IdRes menuId: Int): MainTabConfig =
        ALL.find { it.menuId == menuId } ?: HOME

    /**
     * 根据索引查找标签配置，找不到时返回首页
     */
    fun fromIndex(index: Int): MainTabConfig =
        ALL.find { it.index == index } ?: HOME
    // endregion

    /**
     * 创建市场 Fragment 实例
     */
    @JvmStatic
    fun createMarketFragment(): Fragment = marketFragmentFactory()

    /**
     * 创建聊天 Fragment 实例
     */
    @JvmStatic
    fun createChatFragment(): Fragment = chatFragmentFactory()

    /**
     * 创建个人中心 Fragment 实例
     */
    @JvmStatic
    fun createPersonalFragment(): Fragment = personalFragmentFactory()

    /**
     * 创建创造Fragment 实例
     */
    @JvmStatic
    fun createCreateFragment(): Fragment = createFragmentFactory()

    /**
     * 创建首页 Fragment 实例
     */
    @JvmStatic
    fun createHomeFragment(): Fragment = homeFragmentFactory()
}

/*
 * Hosts the app's main screen: a bottom navigation bar switching between tab fragments, a
 * right-side drawer holding a menu fragment, and a mini player whose visibility follows the tab.
 * onInitData builds or restores the tab fragments and picks the first tab. It then routes the
 * launch intent's scheme, market and publish extras and schedules deferred checks. It also shows a
 * once-a-day dialog and may request notification permission. Every tab change goes through
 * selectTab, which shows the fragment, syncs the bar, tracks analytics and tells the create-center
 * fragment when it gains or loses focus. onNewIntent reruns the intent routing for later launches.
 */
package com.galnelio.createmusic.home.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.fragment.CreateCenterFragment
import com.galnelio.createmusic.createcenter.helper.ReferAudioUploadAnalyticsHelper
import com.galnelio.createmusic.databinding.ActivityMainBinding
import com.galnelio.createmusic.home.event.HomeTabSelectEvent
import com.galnelio.createmusic.home.event.SelectPersonalEvent
import com.galnelio.createmusic.home.fragment.TeenagersDialogFragment
import com.galnelio.createmusic.home.manager.MainBadgeManager
import com.galnelio.createmusic.home.model.MainTabs
import com.galnelio.createmusic.home.navigator.PublishDetailNavigator
import com.galnelio.createmusic.home.viewmodel.MainViewModel
import com.galnelio.createmusic.im.ctmim.utils.NoticeHelper
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.personal.event.OpenOrCloseDrawLayoutEvent
import com.galnelio.createmusic.personal.fragment.PersonalOperationMenuFragment
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.push.PushModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.scheme.SchemeRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import java.util.Calendar

/**
 * 首页页面
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun isAiMusicActivity(): Boolean = true

    override fun shouldHandleInsets(): Boolean = false

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores currentTabIndex, read back in
         * onInitData.
         */
        private const val KEY_SELECTED_TAB = "main_selected_tab_index"

        // 权限检测标识（App生命周期内只执行一次）
        private var notificationPermissionChecked = false

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Holds one fragment per tab, kept in the order given by tab index, so a tab's index is also
     * its position here; selectTab depends on that.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * The fragment currently shown in flContainer. It is null until onInitData finds a visible
     * restored fragment or selectTab runs.
     */
    private var currentFragment: Fragment? = null

    /** 当前选中的 Tab index */
    private var currentTabIndex: Int = MainTabs.HOME.index

    /** 上一次上报的 Tab index，避免重复上报 */
    private var lastTrackedTab: Int? = null

    /**
     * True only while syncBottomNavSelection sets the bar's selection itself, so the item listener
     * ignores that change.
     */
    private var suppressTabSelect = false
    /**
     * Shared by the back callback and the tab listener. A back press within 500 ms of a tab tap is
     * ignored, and so is a tab tap within 500 ms of a back press.
     */
    private var lastActionTime = 0L

    private val mainViewModel: MainViewModel by viewModels()

    private val publishDetailNavigator by lazy { PublishDetailNavigator(this) }

    private val deferredHelper by lazy { DeferredHelper() }

    /**
     * Lazy because it reads binding.bottomNav, which exists only after the binding is created.
     */
    private val badgeManager by lazy {
        MainBadgeManager(
            navView = binding.bottomNav,
            context = this,
            owner = this
        )
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // 参考音频上传统计
        ReferAudioUploadAnalyticsHelper.resumePendingTasks()

        // 注册返回键处理
        onBackPressedDispatcher.addCallback(this) {
            // Debounced back press: a second press within 500 ms of the last action does nothing;
            // otherwise the activity finishes.
            val lastTime = SystemClock.elapsedRealtime()
            if (lastTime - lastActionTime < 500) return@addCallback
            lastActionTime = lastTime
            finish()
        }

        // 抽屉布局配置
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // After recreation, the menu fragment already in flMenuContainer is reused. Otherwise a
        // new one is added with a synchronous commit, so menuFragment is in place before the
        // drawer listener below captures it.
        val fm = supportFragmentManager
        val menuFragment = fm.findFragmentById(R.id.flMenuContainer)
            ?: PersonalOperationMenuFragment().also { newFragment ->
                fm.beginTransaction()
                    .add(R.id.flMenuContainer, newFragment)
                    .commitNowAllowingStateLoss()
            }

        // 侧边抽屉监听：每次打开刷新数据，滑动时平移内容区域
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val drawerWidth = drawerView.width
                // Slides the main content left by the drawer's visible width, truncated to whole
                // pixels. For example, a 300 px drawer at offset 0.5 moves it to -150.
                binding.drawerLayout.getChildAt(0).translationX = -(drawerWidth * slideOffset).toInt().toFloat()
            }

            override fun onDrawerOpened(drawerView: View) {
                if (menuFragment is PersonalOperationMenuFragment) {
                    // The drawer is locked closed, so a swipe cannot open it; it is opened only by
                    // the event below. Each opening reloads the menu's user info.
                    menuFragment.viewModel.getUserInfo()
                }
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })

        // 打开或关闭侧边栏事件
        LiveEventBus.get(OpenOrCloseDrawLayoutEvent::class.java).observe(this) { event ->
            if (event.isOpen) {
                binding.drawerLayout.openDrawer(GravityCompat.END)
            } else {
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }
        }

        // ======== 更新app控件 =========
        binding.viewUpdateApp.apply {
            // Pushes the update-app view down by the status bar height, since this activity does
            // not handle insets itself.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = StatusBarUtil.getStatusBarHeight(this@MainActivity)
            layoutParams = params
            setData()
        }

        // ======== 初始化 Fragment（恢复已有实例或新建） ========
        fragments.clear()
        // Each tab's fragment is looked up by its index string, the same tag selectTab uses when
        // adding it, so fragments restored by the FragmentManager are reused rather than
        // duplicated.
        MainTabs.ALL.sortedBy { it.index }.forEach { tab ->
            val existing = fm.findFragmentByTag(tab.index.toString())
            fragments.add(existing ?: tab.fragmentFactory())
        }
        // After recreation, the restored fragment that is added and not hidden is taken as
        // current; on a fresh start none is added, so this stays null.
        currentFragment = fragments.firstOrNull { it.isAdded && !it.isHidden }

        // 从 savedInstanceState 恢复上次选中的 tab，fallback 查找 visible fragment，兜底按是否新手选择默认 tab
        val restoredIndex = savedInstanceState
            ?.takeIf { it.containsKey(KEY_SELECTED_TAB) }
            ?.getInt(KEY_SELECTED_TAB)
            ?.takeIf { it in fragments.indices }
            ?: fragments.indexOf(currentFragment).takeIf { it >= 0 }
        // The saved index is used only if it is within the list range; otherwise the index of the
        // visible fragment (indexOf(null) gives -1 and is discarded). If neither applies, a
        // key_is_beginner value of 1, also the default when unset, opens the create tab, and any
        // other value opens home.
        val initialIndex = restoredIndex
            ?: if (CTMPreference.getInt("key_is_beginner", 1) == 1) {
                MainTabs.CREATE.index
            } else {
                MainTabs.HOME.index
            }

        // 初始化底部 Tab 栏
        selectTab(initialIndex)

        // 底部Tab图标不使用主题着色
        binding.bottomNav.itemIconTintList = null

        // 底部tab栏，不开启平移效果，避免选中后产生偏移
        binding.bottomNav.isItemHorizontalTranslationEnabled = false

        // 底部Tab栏选中监听
        binding.bottomNav.setOnItemSelectedListener { item ->
            // 代码同步选中态时不再切换 Tab
            if (suppressTabSelect) return@setOnItemSelectedListener true

            // 防抖处理
            val currentTime = SystemClock.elapsedRealtime()
            // Returning false leaves the tapped item unselected in the bar.
            if (currentTime - lastActionTime < 500) return@setOnItemSelectedListener false
            lastActionTime = currentTime

            // An item id with no matching tab is likewise left unselected.
            val tab = MainTabs.fromMenuId(item.itemId) ?: return@setOnItemSelectedListener false
            selectTab(tab.index)
            true
        }

        // 初始化角标管理器
        badgeManager.setup()

        // Scheme and publish extras are handled only on a fresh start, so recreation does not
        // route them again. key_show_market is checked even after recreation.
        if (savedInstanceState == null) {
            handleSchemeIntent(intent)
        }
        if (intent.getBooleanExtra("key_show_market", false)) {
            selectTab(MainTabs.MARKET.index)
        }
        if (savedInstanceState == null) {
            handlePublishIntent(intent)
        }

        // 判断今天是否弹过未成年防沉迷弹窗，如果没有就弹出
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1. The built date has no zero padding and is
        // compared only for equality.
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val month: Int = calendar.get(Calendar.MONTH)
        val year: Int = calendar.get(Calendar.YEAR)
        val today = "$year-${month + 1}-$day"
        val lastDateStr: String =
            CTMPreference.getString("show_teenager_dialog_last_date", "")!!
        // The first recorded day only stores the date without showing the dialog. After that the
        // dialog shows at most once per calendar day, on the first launch of any day that differs
        // from the stored one.
        if (lastDateStr.isEmpty()) {
            CTMPreference.putString("show_teenager_dialog_last_date", today)
        } else if (lastDateStr != today) {
            val dialog = TeenagersDialogFragment()
            dialog.show(supportFragmentManager, "TeenagersDialogFragment")
            CTMPreference.putString(
                "show_teenager_dialog_last_date",
                today
            )
        }

        // 在界面渲染后执行延迟任务
        binding.root.post { pollSessionMessagesIfConversationLogout() }

        // Both posted tasks run after onInitData returns, so a key_finish_draft launch ends on the
        // personal tab even if a tab was picked above.
        binding.root.post { resumeDraftIfNeeded() }

        // 激活微信分享
        WeChatShareManager.getInstance().register(this)

        // 首页权限弹框逻辑：最多执行一次
        if (!notificationPermissionChecked) {
            // A static flag, so the check runs at most once per process even if the activity is
            // recreated.
            notificationPermissionChecked = true
            // 第一次冷启动不弹框，记录已完成
            if (!CommonStore.hasCompletedFirstColdStartForNotificationPermission) {
                CommonStore.hasCompletedFirstColdStartForNotificationPermission = true
                // Leaves onInitData on the first cold start. This is the last block, so nothing
                // else is skipped.
                return
            }
            // 第二次冷启动及以后才弹框
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                // 除首次冷启动外，只要未授权且未曾请求过，就弹通知权限框
                if (!CommonStore.hasRequestedPostNotifications) {
                    // Marked as requested before asking, so the dialog is shown at most once
                    // across launches; the result is ignored.
                    CommonStore.hasRequestedPostNotifications = true
                    PermissionX.init(this)
                        .permissions(Manifest.permission.POST_NOTIFICATIONS)
                        .explainReasonBeforeRequest()
                        .request { _, _, _ -> }
                }
            }
        }
    }

    override fun onInitView() {
        mainViewModel.fetchUser()

        // Each change in IM login state hands a poll-and-badge refresh to deferredHelper with the
        // current fragment. Nothing is done while no fragment is current.
        mainViewModel.imLoginState.observe(this) { _ ->
            currentFragment?.let { fragment ->
                deferredHelper.runOnTabEntered(fragment) {
                    pollSessionMessagesIfConversationLogout()
                }
            }
        }

        // 切换到个人主页事件
        LiveEventBus.get(SelectPersonalEvent::class.java).observe(this) { _ ->
            selectTab(MainTabs.PERSONAL.index)
        }
    }

    override fun onResume() {
        super.onResume()
        // Notice polling runs only while the activity is visible, from each resume until the next
        // stop.
        NoticeHelper.getInstance().startPolling(this)
    }

    override fun onStop() {
        super.onStop()
        NoticeHelper.getInstance().stop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A later launch of the already running activity routes scheme, publish and tab extras in
        // that order, so a tab chosen by a later step replaces an earlier one.
        handleSchemeIntent(intent)
        handlePublishIntent(intent)
        handleActionIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so it is included in the saved bundle.
        outState.putInt(KEY_SELECTED_TAB, currentTabIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // super restores the bottom bar's own saved selection, which can differ from the tab that
        // onInitData picked. This resyncs the bar to currentTabIndex without triggering the
        // listener.
        syncBottomNavSelection(currentTabIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        badgeManager.teardown()
    }

    // ==================== 内部方法 ====================

    /**
     * 选中指定 Tab
     *
     * 已初始化的 Tab 不会重新创建，直接使用缓存实例。
     * Tab 切换时通知创作中心 Fragment 激活状态变化并上报统计。
     *
     * @param index 目标 Tab index
     */
    private fun selectTab(index: Int) {
        // Indexes outside the fragment list are ignored silently.
        if (index !in fragments.indices) return
        val target = fragments[index]

        // 离开创作中心 Tab 时通知其失活
        if (currentFragment !== target && currentFragment is CreateCenterFragment) {
            (currentFragment as CreateCenterFragment).also {
                // Leaving the create-center tab: it is marked inactive and its last reported tab
                // is cleared, so reportTabChange on the next entry is not suppressed as a repeat.
                it.isAiTabActive = false
                it.lastReportedTab = null
                it.reportTabChange()
            }
        }

        // 已添加的 Tab 直接显示，首次选中时才 add 到容器
        if (target.isAdded) {
            // Reselecting the tab already shown needs no transaction. A hidden tab is shown while
            // the current one is hidden.
            if (target.isHidden) {
                supportFragmentManager.beginTransaction()
                    .apply { currentFragment?.let { hide(it) } }
                    .show(target)
                    .commitNowAllowingStateLoss()
            }
        } else {
            // On first selection the fragment is added under its index tag. The synchronous commit
            // makes isAdded and isHidden accurate on the very next call.
            supportFragmentManager.beginTransaction()
                .apply { currentFragment?.let { hide(it) } }
                .add(R.id.flContainer, target, index.toString())
                .commitNowAllowingStateLoss()
        }

        currentFragment = target
        currentTabIndex = index

        // 同步底部导航选中态
        syncBottomNavSelection(index)

        // 迷你播放器显示/隐藏
        val config = MainTabs.fromIndex(index)
        // Each tab's config decides whether the mini player is shown.
        binding.playerMini.setIsShow(config.showMiniPlayer)

        // Tab 栏点击统计：同 Tab 重复点击不重复上报
        if (lastTrackedTab != index) {
            // The event name is the menu item's title, so renaming a tab title changes the tracked
            // event. Programmatic switches are tracked too.
            val menuId: Int = MainTabs.fromIndex(index).menuId
            val tabName: String = binding.bottomNav.menu.findItem(menuId).title.toString()
            AnalyticsTracker.trackEvent(tabName, null)
            lastTrackedTab = index
        }

        // 进入创作中心 Tab 时通知其激活
        if (currentFragment is CreateCenterFragment) {
            (currentFragment as CreateCenterFragment).also {
                // Runs on every selection of the create tab, including a reselection.
                it.isAiTabActive = true
                it.reportTabChange()
            }
        }
    }

    /**
     * 同步底部导航栏选中态
     *
     * 使用 suppressTabSelect 防止触发 OnItemSelectedListener 避免循环调用
     *
     * @param index 目标 Tab index
     */
    private fun syncBottomNavSelection(index: Int) {
        val menuId = MainTabs.fromIndex(index).menuId
        // No-op when the bar already shows this item, which also keeps the listener from firing.
        if (binding.bottomNav.selectedItemId == menuId) return

        suppressTabSelect = true
        // Setting selectedItemId calls the item-selected listener, so the flag around it keeps
        // that call from running selectTab again.
        binding.bottomNav.selectedItemId = menuId
        suppressTabSelect = false
    }

    private fun handlePublishIntent(intent: Intent) {
        val publishType = intent.getStringExtra("key_publish_type") ?: return
        // A "work" publish opens the personal tab and, on the user's own profile, its work tab.
        // Any other type opens home and posts HomeTabSelectEvent(2, publishType). In both cases
        // key_id, which may be null, is passed to the navigator.
        if (publishType == "work") {
            // 切换至个人主页
            selectTab(MainTabs.PERSONAL.index)
            (currentFragment as? ProfileFragment)?.let { fragment ->
                if (fragment.isSelfProfile) {
                    fragment.setPendingWorkTabSelect()
                    fragment.selectWorkTab()
                }
            }
            publishDetailNavigator.handlePublishIntent(intent.getStringExtra("key_id"), publishType)
        } else {
            // 切换至首页
            selectTab(MainTabs.HOME.index)
            // 切换至新首页
            LiveEventBus.get(HomeTabSelectEvent::class.java).post(HomeTabSelectEvent(2, publishType))
            publishDetailNavigator.handlePublishIntent(intent.getStringExtra("key_id"), publishType)
        }
    }

    // ==================== Deep Link 处理 ====================

    /**
     * 处理Scheme跳转参数（推送通知或Deep Link）
     *
     * 从 Intent 中提取 Uri 或 PushModel，通过 SchemeRouter 统一路由分发。
     *
     * @param intent 包含跳转数据的 Intent
     */
    private fun handleSchemeIntent(intent: Intent) {
        // 提取 scheme 路径：优先从 data Uri 取，fallback 到 notification_data 推送模型
        val uri = intent.data
        // A non-empty data Uri wins. A PushModel in notification_data is routed only when there is
        // no Uri, and anything else is ignored.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            SchemeRouter.route(this, uri.toString())
            return
        }
        val pushModel = intent.getSerializableExtra("notification_data") as? PushModel ?: return
        SchemeRouter.route(this, pushModel.url)
    }

    /**
     * Refreshes the chat badge from the stored notices; while IM is not logged in, the notices are
     * polled instead.
     */
    private fun pollSessionMessagesIfConversationLogout() {
        // Polling also starts when the login state is still null. The chat badge is refreshed
        // either way.
        if (mainViewModel.imLoginState.value != true) {
            NoticeHelper.getInstance().startPolling(this)
        }
        badgeManager.refreshChatBadge()
    }

    /**
     * A launch from a finished draft (OpenMainActivityUtil, key_finish_draft) opens the personal
     * tab, where the drafts are.
     */
    private fun resumeDraftIfNeeded() {
        if (intent.getBooleanExtra("key_finish_draft", false)) {
            selectTab(MainTabs.PERSONAL.index)
        }
    }

    // =====================内部方法=====================

    /**
     * 处理 Intent 中携带的 Tab 跳转参数
     */
    private fun handleActionIntent(intent: Intent) {
        // Each flag is checked in turn, so when several are set the last matching one decides the
        // final tab. For example, key_show_market plus key_show_create_center ends on the create
        // tab.
        if (intent.getBooleanExtra("key_finish_draft", false)) {
            selectTab(MainTabs.PERSONAL.index)
        }
        if (intent.getBooleanExtra("key_open_order", false)) {
            selectTab(MainTabs.PERSONAL.index)
            // The order list opens on top of the personal tab.
            OrderListActivity.start(this)
        }
        if (intent.getBooleanExtra("key_show_market", false)) {
            selectTab(MainTabs.MARKET.index)
        }
        if (intent.getBooleanExtra("key_show_home_new", false)) {
            selectTab(MainTabs.HOME.index)
            LiveEventBus.get(HomeTabSelectEvent::class.java).post(HomeTabSelectEvent(2))
        }
        if (intent.getBooleanExtra("key_show_create_center", false)) {
            selectTab(MainTabs.CREATE.index)
        }
    }

}

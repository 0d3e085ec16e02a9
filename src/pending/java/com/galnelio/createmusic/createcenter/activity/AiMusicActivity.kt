/*
 * Runs the AI song creation screen. Three pager tabs (lyric, theme and photo) share one bottom
 * create button, which checks the current tab's input and calls the matching creation method on
 * AiMusicViewModel. Stored preferences decide which model is active, which tab opens first and
 * whether the one-time notice shows. User info from the view model is reloaded on each resume and
 * after ticket events. It decides whether create opens recharge, and whether leaving the screen
 * first grants a free ticket and shows a dialog. Each creation result shows a guide the first time
 * and opens the history screen after that.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.dialog.AiMusicFreeDialogFragment
import com.galnelio.createmusic.createcenter.event.AiMusicExchangeModelEvent
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicExchangeModelDialogFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicLyricFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicPictureFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicThemeFragment
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicBinding
import com.galnelio.createmusic.home.viewmodel.MainViewModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.GuideItem
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.onClick
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class AiMusicActivity : BaseActivity<ActivityAiMusicBinding, AiMusicViewModel>() {

    /**
     * MainViewModel is scoped to this activity, is exposed through getMainViewModel and is loaded
     * once at the end of initView.
     */
    private val mainViewModel: MainViewModel by viewModels()

    fun getMainViewModel(): MainViewModel {
        return mainViewModel
    }

    companion object {
        /**
         * Indexed by pager position, so this order must stay aligned with the order in which
         * initView adds the lyric, theme and picture fragments.
         */
        private val tabTitles = arrayOf("作词写歌", "主题写歌", "照片写歌")

        fun start(context: Context) {
            // Opens the history screen instead of this one only when both close flags are stored
            // as true; a missing flag reads as false.
            if (CTMPreference.getBoolean("KEY_IS_CLOSE_SUNO", false) && CTMPreference.getBoolean(
                    "KEY_IS_ClOSE_TIAN_GONG",
                    false
                )
            ) {
                AiMusicHistoryActivity.start(context)
            } else {
                context.startActivity(Intent(context, AiMusicActivity::class.java))
            }
        }
    }

    /**
     * Filled once in initView; position 0 is the lyric page, 1 the theme page and 2 the picture
     * page, and the adapter, tab titles and create button all index by these positions.
     */
    private val fragments = ArrayList<Fragment>()

    private var isResume = true

    override fun createBinding(layoutInflater: LayoutInflater): ActivityAiMusicBinding {
        return ActivityAiMusicBinding.inflate(layoutInflater)
    }

    private fun initExchangeModelView() {
        val isCloseSuno = CTMPreference.getBoolean("KEY_IS_CLOSE_SUNO", false)
        // For example, stored model 0 with Suno not closed posts 0, while stored model 0 with Suno
        // closed posts 1, so the general model is never restored once Suno is closed.
        if (CTMPreference.getInt("key_current_model", 0) == 0 && !isCloseSuno) {
            LiveEventBus.get(AiMusicExchangeModelEvent::class.java)
                .post(AiMusicExchangeModelEvent(0))
        } else {
            LiveEventBus.get(AiMusicExchangeModelEvent::class.java)
                .post(AiMusicExchangeModelEvent(1))
        }

        binding.tvExchangeModel.onClick {
            AiMusicExchangeModelDialogFragment.show(
                supportFragmentManager,
                aiMusicViewModel.getCurrentModel()
            )
        }

        // Because the observer is sticky and registered after the post above, it gets that value
        // at once. It also gets any later post, stores it as the current model, passes it to the
        // view model and updates the label.
        LiveEventBus.get(AiMusicExchangeModelEvent::class.java).observeSticky(this, Observer {
            CTMPreference.putInt("key_current_model", it.exchangeModel)
            aiMusicViewModel.setCurrentModel(it.exchangeModel)
            if (aiMusicViewModel.getCurrentModel() == 0) {
                binding.tvExchangeModel.text = "通用模型"
            } else {
                binding.tvExchangeModel.text = "清晰模型"
            }
        })
    }

    private fun initGuideView() {
        // Anchors the guide under the title bar's right text ("生成历史"), with the tip shifted 15dp
        // to the left.
        val item1 = GuideItem.newInstance(binding.titleBar.textRight, UiUtil.dpToPx(10).toInt())
            .setLayout(R.layout.layout_guide_ai_make_music_view)//设置引导页布局id
            .setGravity(Gravity.BOTTOM)
            .setOffsetProvider { guidePoint, rectF, relativeGuide ->
                guidePoint.x = (guidePoint.x - UiUtil.dpToPx(15)).toInt()
            }
            .setHighLightShape(0)
            .setOnGuideClickListener { controller ->
                binding.titleBar.textRight.performClick()
                // Tapping the guide does the same as tapping the history text, opening the history
                // screen, and then closes the guide; outside taps and back are set not to close
                // it.
                controller.dismiss()
            }//自定义点击事件
        EasyGuideLayer
            .with(this)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black_80))
            .setOutsideDismiss(false)
            .addItem(item1)
            .setOutsideDismiss(false)
            .setBackDismiss(false)
            .show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val userInfo = aiMusicViewModel.getUserInfo().value
            // Intercepts back only when the loaded user has zero tickets, has not yet received the
            // free ticket, and has an id above the stored threshold (595000 by default). For
            // example, id 600000 with 0 tickets gets the dialog, while id 500000 leaves the screen
            // normally. If user info is not loaded yet, the check is false.
            if (userInfo?.userAccount?.sunoTicket == 0 && !userInfo.userAccount.isHasReceivedSunoTicket
                && userInfo.user.id.toInt() > CTMPreference.getString(
                    "key_received_suno_ticket_user_id",
                    "595000"
                ).toInt()
            ) {
                aiMusicViewModel.receiveSunoTicket()
                AiMusicFreeDialogFragment().show(
                    supportFragmentManager,
                    "AiMusicFreeDialogFragment"
                )
                // Returning true consumes the back press, so the screen stays open behind the
                // free-ticket dialog.
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Keeps the screen on while this activity is in the foreground.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Reloads user info on every resume, so the ticket count and the checks that read it
        // reflect changes made on other screens.
        aiMusicViewModel.loadUserInfo()
    }

    override fun initStatusBar() {
        StatusBarUtil.setImmersive(this, null)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.c_000000)
    }

    override fun initView() {
        super.initView()
        ReportUserUtil.report("AIMusicWork")
        binding.titleBar.imgBack.setOnClickListener {
            val userInfo = aiMusicViewModel.getUserInfo().value
            // Uses the same free-ticket check as onKeyDown, so the title bar back button and the
            // hardware back key behave alike.
            if (userInfo?.userAccount?.sunoTicket == 0 && !userInfo.userAccount.isHasReceivedSunoTicket
                && userInfo.user.id.toInt() > CTMPreference.getString(
                    "key_received_suno_ticket_user_id",
                    "595000"
                ).toInt()
            ) {
                aiMusicViewModel.receiveSunoTicket()
                AiMusicFreeDialogFragment().show(
                    supportFragmentManager,
                    "AiMusicFreeDialogFragment"
                )
                return@setOnClickListener
            }
            finish()
        }

        // Sizes the divider to the status bar height, so content sits below the immersive status
        // bar set in initStatusBar.
        binding.divider.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // Swiping is disabled, so pages change only through the tabs or by setting currentItem.
        binding.viewPager.isUserInputEnabled = false
        //作词写歌和主题写歌接口切换
        initExchangeModelView()
        binding.titleBar.setTextRight(text = "生成历史") {
            AiMusicHistoryActivity.start(this)
        }
        binding.titleBar.setImgRight(R.mipmap.er_icon) {
            InviteActivity.start(this)
        }

        binding.bottomView.textCreate.onClick {
            ReportUserUtil.report("AIMusicWorkCreate")
            val userInfo = aiMusicViewModel.getUserInfo().value
            // Opens recharge only when the ticket count is exactly 0. If user info has not loaded
            // yet, the value is null, the check fails and creation goes ahead.
            if (userInfo?.userAccount?.sunoTicket == 0) {
                AiMusicRechargeFragment.isCreateSong(supportFragmentManager)
            } else {
                // The pager's own page (tag "f" + position) is read first, as after a restore it is
                // not the instance held in fragments; the index checks below also require the
                // matching fragment type, so positions 0, 1 and 2 stay lyric, theme and picture.
                val fragment = supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
                    ?: fragments[binding.viewPager.currentItem]
                //主题写歌界面
                if (binding.viewPager.currentItem == 1 && fragment is AiMusicThemeFragment) {
                    // A page that is not attached has no view state to read input from, so the
                    // click is ignored.
                    if (!fragment.isAdded) {
                        return@onClick
                    }
                    if (fragment.getThemeContent().isEmpty()) {
                        CTMToast.show("请输入歌曲描述信息")
                        return@onClick
                    }
                    // The fragment's instrumental choice is sent only with model 0; any other
                    // model always sends 0.
                    var instrumental = 0
                    if (aiMusicViewModel.getCurrentModel() == 0) {
                        instrumental = fragment.getInstrumental()
                    }
                    aiMusicViewModel.createThemeMusic(
                        fragment.getThemeContent(), instrumental,
                        fragment.getSelectedThemeHint()?.id ?: ""
                    )
                } else if (binding.viewPager.currentItem == 0 && fragment is AiMusicLyricFragment) {
                    //作词写歌界面
                    if (!fragment.isAdded) {
                        return@onClick
                    }
                    // The checks run in this order (name, lyric, tags, melody upload) and stop at
                    // the first failure, so only one toast shows per tap.
                    if (fragment.getSongName().isEmpty()) {
                        CTMToast.show("请输入歌名")
                        return@onClick
                    }
                    if (fragment.getLyricText().isEmpty()) {
                        CTMToast.show("请输入歌词")
                        return@onClick
                    }
                    if (fragment.getSelectedValueNames().isEmpty()) {
                        CTMToast.show("请输入标签")
                        return@onClick
                    }
                    if (fragment.isMelodyRecorded()) {
                        CTMToast.show("音频正在上传中，请耐心等待")
                        return@onClick
                    }
                    //有参考音频时按参考音频生成
                    val lyricsViewModel = (fragment.viewModel as AiMusicViewModel)
                    // The reference audio comes from the lyric fragment's own view model, not the
                    // activity's.
                    val istoneTagStr = lyricsViewModel.getReferAudio().value
                    // Reference audio is used only when it is non-empty, the suspend flag is not
                    // set and model 0 is active. Otherwise, for example with model 1, the lyric
                    // and tags are sent without it.
                    if (istoneTagStr?.isNotEmpty() == true && !CTMPreference.getBoolean(
                            "key_is_suspend_suno_refer_audio",
                            false
                        ) && aiMusicViewModel.getCurrentModel() == 0
                    ) {
                        aiMusicViewModel.createReferAudioMusic(
                            fragment.getLyricText(), fragment.getSelectedValueNames(),
                            fragment.getSelectedValueIds(), fragment.getSongName(), istoneTagStr
                        )
                    } else {
                        aiMusicViewModel.createLyricMusic(
                            fragment.getLyricText(), fragment.getSelectedValueNames(),
                            fragment.getSelectedValueIds(), fragment.getSongName()
                        )
                    }
                } else if (binding.viewPager.currentItem == 2 && fragment is AiMusicPictureFragment) {
                    //照片写歌界面
                    if (!fragment.isAdded) {
                        return@onClick
                    }
                    // The picture page does its own checks and creation through createMusic.
                    fragment.createMusic()
                }
            }
        }
        //作词写歌界面
        fragments.add(AiMusicLyricFragment())
        //主题写歌界面
        fragments.add(AiMusicThemeFragment.newInstance(1))
        //照片写歌界面
        fragments.add(AiMusicPictureFragment())
        // The adapter returns the same instances held in fragments rather than fresh ones; after a
        // restore the pager keeps its own pages, which the create button above looks up by tag.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // 添加ViewPager2的页面切换监听器
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Saves the last selected tab so the next launch opens on it.
                CTMPreference.putInt("key_ai_music_select_tap", position)
            }
        })

        // Shows the usage notice only once; the flag is cleared right after the first show.
        if (CTMPreference.getBoolean("IS_SHOW_AI_MUSIC_TIP", true)) {
            CTMAlert.create(this)
                .setMessage("正在使用AI写歌功能，生成的歌曲由AI生成，禁止利用该功能从事非法活动")
                .setConfirmText("确定").show()
            CTMPreference.putBoolean("IS_SHOW_AI_MUSIC_TIP", false)
        }
        // With no saved tab (-1), the screen opens on the theme tab when AppUtil picks it as
        // default and the lyric preference is not set; otherwise it opens on the lyric tab.
        if (CTMPreference.getInt("key_ai_music_select_tap", -1) == -1) {
            if (AppUtil.isThemeTabDefault(this) && !CTMPreference.getBoolean("key_is_ai_music_select_lyric", false)) {
                binding.viewPager.currentItem = 1
            } else {
                binding.viewPager.currentItem = 0
            }
        } else {
            binding.viewPager.currentItem =
                CTMPreference.getInt("key_ai_music_select_tap", 0)

        }
        mainViewModel.loadData()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each creation result shows the guide to the history button the first time. After that it
        // opens the history screen directly.
        aiMusicViewModel.getCreateWorkResult().observe(this) {
            if (CTMPreference.getBoolean("key_is_first_create_music", true)) {
                CTMPreference.putBoolean("key_is_first_create_music", false)
                initGuideView()
            }else{
                AiMusicHistoryActivity.start(this)
            }
        }
        // Updates the ticket count shown in the bottom view each time user info changes.
        aiMusicViewModel.getUserInfo().observe(this, Observer {
            binding.bottomView.setAiTicket(it.userAccount.sunoTicket)
        })

        LiveEventBus.get(ShowLoadingEvent::class.java).observe(this) { event ->
            binding.layoutProgressBar.setOnClickListener(null)
            // The progress overlay follows the loading event's visibility flag, and its click
            // listener is cleared first.
            binding.layoutProgressBar.isVisible = event.isShow
        }
        // The lambda given here reloads user info when a WXPaySuccessEvent arrives through RxBus.
        compositeDisposable.b(
            RxBus.getInstance().toFlowable(WXPaySuccessEvent::class.java)
                .f(AndroidSchedulers.mainThread())
                .m {
                    aiMusicViewModel.loadUserInfo()
                })

        // A ticket exchange also reloads user info, so the count in the bottom view and the
        // zero-ticket checks stay current.
        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java).observe(this) {
            aiMusicViewModel.loadUserInfo()
        }
    }

    override fun getViewModelClass(): Class<AiMusicViewModel> {
        return AiMusicViewModel::class.java
    }
}

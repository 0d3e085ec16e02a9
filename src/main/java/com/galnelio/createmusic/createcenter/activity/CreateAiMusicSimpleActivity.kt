/*
 * Runs the two-mode AI song creation screen: a ViewPager2 holds the simple page and the custom
 * lyric page, and a bottom bar sends requests to whichever page is current. The activity and its
 * pages exchange fragment result keys on supportFragmentManager: the bar sends delete and create
 * requests keyed by page, and regenerate and work-finished results come back on other keys. The
 * activity-scoped CreateAiMusicViewModel holds user info and lyrics. Its user info decides whether
 * create goes ahead or opens the recharge dialog, and payment or ticket events refresh it.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.event.SunoSingerMemberPaySuccessEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.view.CreateAiMusicBottomView
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicViewModel
import com.galnelio.createmusic.databinding.ActivityCreateAiMusicSimpleBinding
import com.galnelio.createmusic.home.event.ReceivedSunoTicketEvent
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.onClick
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class CreateAiMusicSimpleActivity : BaseActivity<ActivityCreateAiMusicSimpleBinding>() {
    /**
     * Scoped to the activity, so it outlives configuration changes.
     */
    val viewModel: CreateAiMusicViewModel by viewModels()
    val topicId: String by lazy { intent.getStringExtra("key_topic_id") ?: "" }
    /**
     * A missing key_source falls back to HOT_JOKE; a name that matches no constant makes valueOf
     * throw.
     */
    val source: CreateAiMusicSource by lazy {
        CreateAiMusicSource.valueOf(intent.getStringExtra("key_source") ?: CreateAiMusicSource.HOT_JOKE.name)
    }
    val receiver: String by lazy { intent.getStringExtra("key_receiver") ?: "" }
    val message: String by lazy { intent.getStringExtra("key_message") ?: "" }

    /**
     * Its size sets both the pager's page count and the offscreen limit below.
     */
    val tabTitles = arrayOf("简单模式", "自定义模式")

    override fun isAiMusicActivity(): Boolean =
        true

    companion object {
        fun start(context: Context, topicId: String, source: CreateAiMusicSource, receiver: String, message: String) {
            context.startActivity(
                Intent(context, CreateAiMusicSimpleActivity::class.java).apply {
                    putExtra("key_topic_id", topicId)
                    putExtra("key_source", source.name)
                    putExtra("key_receiver", receiver)
                    putExtra("key_message", message)
                },
            )
        }
    }

    override fun createBinding() = ActivityCreateAiMusicSimpleBinding.inflate(layoutInflater)
    /**
     * Reloads user info and config each time the screen comes back to the front, so the create
     * button reflects any ticket balance change made while away.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo()
        viewModel.getAppConfig()
    }

    override fun onInitListener() {
        viewModel.getUserInfo()
        viewModel.getAppConfig()
        viewModel.createLyric(source, topicId, receiver, message, true)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        MusicPlaybackController.pause()

        binding.contentView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.ivClose.onClick {
            finish()
        }
        // Back finishes the activity directly, the same as the close button.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        binding.viewPager.adapter = CreateAiMusicPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // With the limit equal to the page count (2), both pages stay created while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        binding.tabsyes.setListener(
            object : CreateAiMusicBottomView.CreateAiMusicBottomListener {
                override fun onDeleteClick() {
                    // Routes delete to the current page: page 1 gets lyric_click_delete and page 0
                    // gets simple_click_delete, each with an empty bundle.
                    if (binding.viewPager.currentItem == 1) {
                        supportFragmentManager.setFragmentResult(
                            "lyric_click_delete",
                            Bundle(),
                        )
                    } else if (binding.viewPager.currentItem == 0) {
                        supportFragmentManager.setFragmentResult(
                            "simple_click_delete",
                            Bundle(),
                        )
                    }
                }

                override fun onTicketClick() {
                    // Exactly zero tickets with no free-work flag opens the recharge dialog. A
                    // null userInfo or account compares unequal to 0 and falls through to create.
                    // So does sunoTicket 3, or 0 with key_is_free_ai_work true.
                    if (viewModel.userInfo.value?.userAccount?.sunoTicket == 0 &&
                        !CTMPreference.getBoolean("key_is_free_ai_work", false)
                    ) {
                        AiMusicRechargeFragment.showDialog(supportFragmentManager)
                    } else {
                        // Create requests carry the launch topic, receiver and message from
                        // buildResultBundle.
                        if (binding.viewPager.currentItem == 1) {
                            supportFragmentManager.setFragmentResult(
                                "lyric_click_create",
                                buildResultBundle(),
                            )
                        } else if (binding.viewPager.currentItem == 0) {
                            supportFragmentManager.setFragmentResult(
                                "simple_click_create",
                                buildResultBundle(),
                            )
                        }
                    }
                }

                // Always opens the recharge dialog, whatever the balance.
                override fun onCreateClick() {
                    AiMusicRechargeFragment.showDialog(supportFragmentManager)
                }
            },
        )
    }

    override fun onInitView() {
        viewModel.closeSuno.observe(this) {
            finish()
        }
        viewModel.userInfo.observe(this) {
            // Uses the same condition as onTicketClick, so the label and background match what a
            // tap will do: free-song styling when a tap would open recharge, create styling
            // otherwise. If the text_create view is missing, the safe calls skip it.
            if (it?.userAccount?.sunoTicket == 0 && !CTMPreference.getBoolean("key_is_free_ai_work", false)) {
                binding.tabsyes.findViewById<android.widget.TextView>(R.id.text_create)?.text = ("免费领ai歌曲")
                binding.tabsyes.findViewById<android.widget.TextView>(R.id.text_create)?.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_ai_music_button_sunoticket0)
            } else {
                binding.tabsyes.findViewById<android.widget.TextView>(R.id.text_create)?.text = ("立即创作")
                binding.tabsyes.findViewById<android.widget.TextView>(R.id.text_create)?.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_ai_music_button)
            }
        }
        // New lyrics fill page 0, and page 1 too when updateCustomMode is set (the first creation
        // at launch).
        viewModel.lyricUpdate.observe(this) {
            CreateAiMusicSimpleEventHandler(this, 3).invoke(it)
        }

        viewModel.lyricLoading.observe(this) {
            // The bottom bar is disabled while lyrics are loading and enabled again when loading
            // ends.
            binding.tabsyes.isEnabled = !it
        }

        // Page 0 can request new lyrics through this key; the activity sends the result back on
        // "simple_lyric_update" when lyricUpdate fires.
        supportFragmentManager.setFragmentResultListener("simple_regenerate", this) { _, _ ->
            viewModel.createLyric(source, topicId, receiver, message)
        }

        // A finished lyric work switches to page 1 with a smooth scroll; a finished simple work
        // switches to page 0 without animation.
        supportFragmentManager.setFragmentResultListener("lyric_create_work_finish", this) { _, _ ->
            binding.viewPager.setCurrentItem(1, true)
        }
        supportFragmentManager.setFragmentResultListener("simple_create_work_finish", this) { _, _ ->
            binding.viewPager.setCurrentItem(0, false)
        }

        // observeOn moves each WeChat pay success onto the main thread before user info reloads.
        // The subscription is kept in disposables instead of following the lifecycle the way the
        // LiveEventBus observers below do.
        val subscriber = RxBus.getDefault().toFlowable(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getUserInfo()
            }
        disposables.add(subscriber)

        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java).observe(this) {
            viewModel.getUserInfo()
        }

        LiveEventBus.get(SunoSingerMemberPaySuccessEvent::class.java).observe(this) {
            viewModel.getUserInfo()
        }

        LiveEventBus.get(ReceivedSunoTicketEvent::class.java).observe(this) {
            viewModel.getUserInfo()
        }
    }

    /**
     * Packs the launch topic, receiver and message, each an empty string if the intent lacked it.
     */
    private fun buildResultBundle(): Bundle {
        return Bundle().apply {
            putString("bundle_topic_id", topicId)
            putString("bundle_receiver", receiver)
            putString("bundle_message", message)
        }
    }
}

/*
 * Opens the AI song creation screen. start packs the initial tab, analytics source and reward flag
 * into the intent, and onInitData reads them back. On a fresh launch it records a page view and
 * installs CreateAiMusicNewFragment with the initial tab as its argument; after recreation the
 * restored fragment is reused. Playback is paused on every init.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicNewFragment
import com.galnelio.createmusic.databinding.ActivityCreateAiMusicBinding
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.StatusBarUtil

class CreateAiMusicActivity : BaseActivity<ActivityCreateAiMusicBinding>() {
    override fun createBinding() = ActivityCreateAiMusicBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_TAB = 0

        @JvmStatic
        fun startWithDefaultTab(context: Context, initialTab: Int, source: String) = start(context, source, initialTab)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, source: String, initialTab: Int = 0, showNewUserReward: Boolean = true) {
            val intent = Intent(context, CreateAiMusicActivity::class.java).apply {
                putExtra("key_initial_tab", initialTab)
                putExtra("key_analytics_source", source)
                putExtra("key_show_new_user_reward", showNewUserReward)
            }
            context.startActivity(intent)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        MusicPlaybackController.pause()

        binding.contentView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // Runs only on a fresh launch. After recreation the fragment manager restores the fragment
        // itself, so replacing it again would throw that fragment away and track the page view a
        // second time.
        if (savedInstanceState == null) {
            AnalyticsTracker.trackPageView(pageId = "AI写歌创作页", source = intent.getStringExtra("key_analytics_source"))
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.contentContainer,
                    CreateAiMusicNewFragment().apply {
                        arguments = Bundle().apply {
                            putInt(
                                "arg_initial_tab",
                                intent.getIntExtra("key_initial_tab", 0),
                            )
                        }
                    },
                )
                .commit()
        }

        // Posted so it runs after the current init work. It sits outside the fresh-launch check,
        // so it also runs after recreation. A missing extra reads as false, so only intents built
        // by start (default true) trigger it.
        binding.root.post {
            if (intent.getBooleanExtra("key_show_new_user_reward", false)) {
                PostRunnable(this, 1).run()
            }
        }
    }
}

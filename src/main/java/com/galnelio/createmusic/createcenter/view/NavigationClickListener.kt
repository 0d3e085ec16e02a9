/*
 * Routes a click by the action number given at construction: 0, 1 and 2 record an analytics event
 * and open a creation screen, 4 opens singer selection without an event, and 3 or any other value
 * closes the host activity.
 */
package com.galnelio.createmusic.createcenter.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicSelectSingerActivity
import com.galnelio.createmusic.createcenter.activity.VoiceCloneActivity

//创作中心各入口及返回按钮的点击监听，按 action 区分
class NavigationClickListener(private val context: Context, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 3 requires context to be an Activity, since the cast throws otherwise; other
        // unlisted values use as? and finish only when it is one, otherwise doing nothing.
        when (action) {
            //AI 瑕疵修复
            0 -> {
                //埋点
                AnalyticsTracker.trackEvent("AI写歌", "AI瑕疵修复", category = "创作")
                context.startActivity(Intent(context, AiFlawsProductActivity::class.java))
            }
            //AI 歌曲转原创
            1 -> {
                //埋点
                AnalyticsTracker.trackEvent("AI写歌", "AI歌曲转原创", category = "创作")
                context.startActivity(Intent(context, DiyMusicProductActivity::class.java))
            }
            //AI 音色替换
            2 -> {
                //埋点
                AnalyticsTracker.trackEvent("AI写歌", "AI音色替换", category = "创作")
                // Unlike actions 0 and 1, this screen is opened through its own start helper
                // rather than an explicit Intent.
                VoiceCloneActivity.start(context, null)
            }
            //返回
            3 -> {
                (context as Activity).finish()
            }
            //选歌手
            4 -> {
                context.startActivity(Intent(context, DiyMusicSelectSingerActivity::class.java))
            }
            //返回
            else -> {
                (context as? Activity)?.finish()
            }
        }
    }
}

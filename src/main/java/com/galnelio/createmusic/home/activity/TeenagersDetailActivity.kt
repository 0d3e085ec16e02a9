/*
 * Runs a restricted screen that hosts the hot-content fragment and limits listening by clock hour
 * and by daily usage. onResume shows the close layout and pauses playback from 22:00 to 06:59. It
 * also stamps the session start and schedules checkTimeRunnable, which re-checks usage once a
 * minute through updateTotalTime. onPause stops that loop and adds the session's whole minutes to
 * the stored daily total. updateTotalTime reads that total, and only onPause writes it.
 */
package com.galnelio.createmusic.home.activity

import com.galnelio.createmusic.utils.ActivityCollector
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityTeenagersDetailBinding
import com.galnelio.createmusic.home.fragment.HomeHotFragment
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.utils.CTMPreference
import java.util.Calendar

class TeenagersDetailActivity : BaseActivity<ActivityTeenagersDetailBinding, BaseViewModel>() {


    private val handler = Handler()
    /**
     * Wall-clock time of the latest onResume; both the minute check and onPause measure the
     * current session from it.
     */
    private var resumeTimeMillis: Long = 0


    private val checkTimeRunnable = object : Runnable {
        override fun run() {
            updateTotalTime()

            // Reposts itself, so after onResume it runs once a minute until onPause removes it.
            handler.postDelayed(this, 60000)
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java

    }


    override fun initData() {

        val fragment = HomeHotFragment()
        // Committed synchronously, so the fragment is attached before initData returns; state loss
        // is tolerated.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commitNowAllowingStateLoss()

        val btnTeenagerMode = findViewById<AppCompatTextView>(R.id.tvTeenagerMode)
        val btnExitApp = findViewById<AppCompatTextView>(R.id.btnExitApp)


        // The teenager-mode settings page (turning the mode off asks for the password there).
        btnTeenagerMode.setOnClickListener {
            startActivity(Intent(this, TeenagersActivity::class.java))
        }

        // Exits the app: every open screen is finished, this task included.
        btnExitApp.setOnClickListener {
            // Iterates over a copy, so the loop is not disturbed if the collection changes while
            // activities finish.
            for (item in ArrayList(ActivityCollector.activities)) {
                val activity = item as android.app.Activity
                if (!activity.isFinishing) activity.finish()
            }
            finishAffinity()
        }

    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityTeenagersDetailBinding {
        return ActivityTeenagersDetailBinding.inflate(inflater)
    }

    // Shows the close layout and pauses playback once today's usage reaches 40 minutes
    private fun updateTotalTime() {
        val currentTimeMillis = System.currentTimeMillis()

        // Counts whole minutes since the last resume, truncated, so 59 seconds give 0 and 61
        // seconds give 1.
        val totalTime = (currentTimeMillis - resumeTimeMillis) / (1000 * 60)

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

        val sp = CTMPreference.getPreferences()
        val existingTotalTime = sp.getLong("total_time", 0)
        val lastYear = CTMPreference.getInt2("last_year", -1)
        val lastDay = CTMPreference.getInt2("last_day", -1)


        // If the last save was on the same calendar day, the stored minutes are added to this
        // session's; otherwise only this session counts. Example: 38 stored minutes plus a
        // 2-minute session gives 40, which shows the close layout.
        val newTotalTime = if (lastYear == year && lastDay == dayOfYear) {

            existingTotalTime + totalTime
        } else {

            totalTime
        }

        if (newTotalTime >= 40) {
            binding.layoutClose.visibility = View.VISIBLE
            MusicPlaybackController.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(checkTimeRunnable)

        val currentTimeMillis = System.currentTimeMillis()
        val totalTime = (currentTimeMillis - resumeTimeMillis) / (1000 * 60)

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val lastYear = CTMPreference.getInt2("last_year", -1)
        val lastDay = CTMPreference.getInt2("last_day", -1)
        val sp = CTMPreference.getPreferences()
        val existingTotalTime = sp.getLong("total_time", 0)

        // The whole session is credited to the day on which onPause runs. On a new day, or on
        // first use when the stamps read -1, the total is replaced and both stamps are rewritten.
        if (lastYear == year && lastDay == dayOfYear) {
            sp.edit().putLong("total_time", existingTotalTime + totalTime).apply()
        } else {
            sp.edit().putLong("total_time", totalTime).apply()
            CTMPreference.putInt2("last_year", year)
            CTMPreference.putInt2("last_day", dayOfYear)
        }
    }

    override fun onResume() {
        super.onResume()
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 7 through 21 hide the layout and every other hour shows it, the same hours the
        // pause check below uses.
        binding.layoutClose.visibility =
            if (currentHour < 22 && currentHour > 6
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hourOfDay >= 22 || hourOfDay <= 6) {
            MusicPlaybackController.pause()
        }
        // Stamped before updateTotalTime, so its first call adds nothing and reacts only to
        // minutes already stored today.
        resumeTimeMillis = System.currentTimeMillis()
        updateTotalTime()
        handler.postDelayed(checkTimeRunnable, 60000)
    }

    companion object
}

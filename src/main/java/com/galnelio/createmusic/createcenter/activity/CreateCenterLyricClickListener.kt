/*
 * Handles two kinds of clicks on the lyric selection screen, picked by mode. Mode 0 closes the
 * enlarged lyric view by restoring the root background and hiding that view. Any other mode
 * reports an event and opens the create-lyric screen with the current accompaniment. Binding and
 * view model state are read from the activity when the click happens rather than cached.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.viewmodel.CreateCenterSelectLyricViewModel
import com.galnelio.createmusic.databinding.ActivityCreateCenterSelectLyricBinding
import com.galnelio.createmusic.utils.ReportNewUserUtil

class CreateCenterLyricClickListener(
    private val activity: CreateCenterSelectLyricActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // Closes the enlarged lyric view
            0 -> {
                val binding = activity.binding as ActivityCreateCenterSelectLyricBinding
                binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_background))
                binding.viewLyricBlowUp.visibility = View.GONE
            }

            else -> {
                ReportNewUserUtil.reportEvent("clickCreateLyric")
                val accompanyModel =
                    (activity.viewModel as CreateCenterSelectLyricViewModel).accompanyData.value

                // The extra is added only when accompaniment data is loaded, so the next screen
                // can start without key_accompany.
                val bundle = Intent(activity, CreateLyricByAccompanyActivity::class.java).apply {
                    accompanyModel?.let {
                        putExtra("key_accompany", it as java.io.Serializable)
                    }
                }
                activity.startActivity(bundle)
            }
        }
    }

}

/*
 * Handles the upload accompaniment agreement dialog's buttons: type 0 only closes it, and any
 * other type stores false under key_is_show_dialog, opens the local music list with argument 0,
 * then closes the dialog.
 */
package com.galnelio.createmusic.home.fragment

import android.view.View
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.utils.CTMPreference

class UploadAgreementClickListener(
    private val fragment: UploadAccompanyAgreementDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.dismissAllowingStateLoss()
            else -> {
                CTMPreference.putBoolean2("key_is_show_dialog", false)
                LocalMusicListActivity.start(fragment.requireContext(), 0)
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

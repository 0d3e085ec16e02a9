/*
 * Handles the two buttons of the upload-agreement dialog. Index 0 only dismisses it. Any other
 * index stores false under key_is_show_upload_local_work_dialog, opens LocalMusicListActivity with
 * argument 1 and then dismisses.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.View
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.utils.CTMPreference

class AgreementClickListener(val fragment: UploadLocalWorkAgreementDialogFragment, val index: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
      when (index) {
          0 -> fragment.dismissAllowingStateLoss()
          else -> {
            CTMPreference.putBoolean2("key_is_show_upload_local_work_dialog", false)
            LocalMusicListActivity.start(fragment.requireContext(), 1)
            fragment.dismissAllowingStateLoss()
        }
      }
  }
}

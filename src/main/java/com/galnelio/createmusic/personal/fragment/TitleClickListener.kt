/*
 * Serves both the profile title's action sheet and the confirmation alert it opens. Picking the
 * item whose text equals the first label builds a CTMAlert, and its confirm listener is a new
 * instance of this class. Confirming blocks the user and finishes the activity. The second label
 * opens a ReportDialog wired to ProfileFragment.ReportConfirmListener.
 */
package com.galnelio.createmusic.personal.fragment

import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert

class TitleClickListener(
  val activity: FragmentActivity,
  val fragment: ProfileFragment
) : CTMActionSheet.IActionSheetListener, CTMAlert.OnClickConfirmListener {
  /**
   * Takes the same two arguments in swapped order and delegates to the primary constructor.
   */
  constructor(fragment: ProfileFragment, activity: FragmentActivity) : this(activity, fragment)

  override fun onConfirm() {
      fragment.viewModel.blockUser(fragment.userId)
      activity.finish()
  }

  override fun onItemClick2(position: Int, itemModel: CTMActionSheet.ItemModel) {
      // Items are matched by their displayed text, so any other item does nothing.
      if ("\u62c9\u9ed1" == itemModel.text.toString()) {
          val alert = CTMAlert(activity)
          alert.title = "\u786e\u8ba4\u62c9\u9ed1\u5bf9\u65b9\u561b\uff1f"
          alert.message = "\u62c9\u9ed1\u540e\u65e0\u6cd5\u67e5\u770b\u5bf9\u65b9\u4e2a\u4eba\u4e3b\u9875\uff0c\u5bf9\u65b9\u65e0\u6cd5\u67e5\u770b\u4f60\u7684\u4f5c\u54c1\uff0c\u4e5f\u4e0d\u80fd\u7ed9\u4f60\u53d1\u79c1\u4fe1"
          alert.confirmText = "\u786e\u8ba4"
          alert.confirmListener = TitleClickListener(fragment, activity)
          alert.show()
      } else if ("\u4e3e\u62a5" == itemModel.text.toString()) {
          val dialog = ReportDialog.createAndShow(activity)
          dialog.setConfirmListener(ProfileFragment.ReportConfirmListener(fragment))
      }
  }
}

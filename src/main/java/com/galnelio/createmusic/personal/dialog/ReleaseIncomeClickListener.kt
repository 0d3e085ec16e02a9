/*
 * Type 0 only dismisses the income dialog; any other type first opens WithdrawalActivity from the
 * fragment's context and then dismisses. Dismissal allows state loss, so it does not throw after
 * state is saved.
 */
package com.galnelio.createmusic.personal.dialog

import android.view.View
import com.galnelio.createmusic.personal.activity.WithdrawalActivity

class ReleaseIncomeClickListener(
    private val dialogFragment: ReleaseIncomeArrivedDialogFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> dialogFragment.dismissAllowingStateLoss()
            else -> {
                WithdrawalActivity.start(dialogFragment.requireContext())
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }
}

/*
 * One click handler is used per dialog button. The promotion branch passes the dialog's
 * arg_object_id and arg_object_type arguments to PromoteActivity and then dismisses the dialog.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.View
import com.galnelio.createmusic.personal.activity.PromoteActivity

// action 0 closes the dialog, any other value opens the promotion page first
class EarningsSettlingClickListener(
    val fragment: EarningsSettlingDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.dismissAllowingStateLoss()
            else -> {
                // requireArguments throws if the dialog was created without arguments.
                PromoteActivity.start(
                    fragment.requireContext(),
                    fragment.requireArguments().getString("arg_object_id"),
                    fragment.requireArguments().getString("arg_object_type")
                )
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

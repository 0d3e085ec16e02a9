/*
 * Routes results of the earnings detail screen into EarningsDetailActivity, and the mode given at
 * construction picks which kind of result an instance handles. Each mode casts the incoming data
 * to its own type, so data of another type makes that cast throw ClassCastException. Modes 0 to 2
 * only update the activity's binding: the update time, an error toast and the loading spinner.
 * Mode 3 and every higher or negative mode instead open a dialog through the activity's fragment
 * manager, passing values in an argument bundle under fixed string keys.
 */
package com.galnelio.createmusic.personal.activity

import android.os.Bundle
import android.view.View

import com.galnelio.createmusic.personal.fragment.EarningsChannelDetailDialogFragment
import com.galnelio.createmusic.personal.fragment.EarningsSettlingDialogFragment
import com.galnelio.createmusic.personal.model.EarningsChannelDetail
import com.galnelio.createmusic.personal.model.EarningsListItem
import com.galnelio.createmusic.personal.model.EarningsUpdateTime
import com.galnelio.createmusic.weight.CTMToast

class EarningsDetailCallback(private val activity: EarningsDetailActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                val time = data as EarningsUpdateTime
                activity.mBinding.tvUpdateTime.text = time.text
                // The earnings refresh is started only after the update-time label has been set
                // from the same result.
                activity.refreshEarnings()
            }
            1 -> {
                val msg = data as String
                // An error also hides the spinner, so a failed request does not leave it showing
                // next to the toast.
                activity.mBinding.progressLoading.visibility = View.GONE
                CTMToast.show(msg)
            }
            2 -> {
                val isLoading = data as Boolean
                activity.mBinding.progressLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            3 -> {
                val detail = data as EarningsChannelDetail
                activity.supportFragmentManager.run {
                    EarningsChannelDetailDialogFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_earnings_detail", detail)
                        }
                    }.show(this, "EarningsChannelDetailDialogFragment")
                }
            }
            else -> {
                val item = data as EarningsListItem
                activity.supportFragmentManager.run {
                    // The three values are read before the dialog is built; a null value is stored
                    // as a null string argument, since putString accepts null.
                    val title = item.title
                    val objectId = item.objectId
                    val objectType = item.objectType
                    // 已在显示时不重复弹出
                    if (findFragmentByTag("EarningsSettlingDialogFragment") == null) {
                        EarningsSettlingDialogFragment().apply {
                            arguments = Bundle().apply {
                                putString("arg_title", title)
                                putString("arg_object_id", objectId)
                                putString("arg_object_type", objectType)
                            }
                        }.show(this, "EarningsSettlingDialogFragment")
                    }
                }
            }
        }
    }
}

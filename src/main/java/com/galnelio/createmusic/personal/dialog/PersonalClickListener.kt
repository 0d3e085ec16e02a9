/*
 * Click listener shared by several views, chosen by kind; only kind 1 acts, and it opens
 * CoinDialogFragment from the activity behind host.
 */
package com.galnelio.createmusic.personal.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.utils.ext.getActivity

/**
 * Click handler for the personal views; kind 1 (the coin balance of the frame buy bar) opens the
 * coin top-up dialog.
 */
class PersonalClickListener(private val host: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                // host's context may be a wrapper, so getActivity resolves it. A result that is
                // not a FragmentActivity makes the click do nothing.
                val activity = getActivity(host.context) as? FragmentActivity ?: return
                CoinDialogFragment.showWithPrice(activity.supportFragmentManager, 0)
            }
        }
    }
}

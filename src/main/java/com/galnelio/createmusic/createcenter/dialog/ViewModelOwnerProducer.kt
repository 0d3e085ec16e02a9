/*
 * Lambda that returns the same given fragment on every call.
 */
package com.galnelio.createmusic.createcenter.dialog

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/*
 * Returns the same fragment it was built with on every call, as the ViewModel owner.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.fragment.app.Fragment

/**
 * Fragment所有者提供者
 * 用于ViewModel委托
 */
class FragmentOwnerProducer(private val fragment: Fragment) : kotlin.Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

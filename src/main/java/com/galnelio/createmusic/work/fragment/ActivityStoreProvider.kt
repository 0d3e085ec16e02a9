/*
 * Returns the host activity's view-model store; requireActivity throws when the fragment is not
 * attached.
 */
package com.galnelio.createmusic.work.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider constructor(
    private val  fragment: Fragment
) : () -> ViewModelStore
{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

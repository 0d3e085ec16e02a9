/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws
 * while the fragment is detached.
 */
package com.galnelio.createmusic.work.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider constructor(
    private val  fragment: Fragment
) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

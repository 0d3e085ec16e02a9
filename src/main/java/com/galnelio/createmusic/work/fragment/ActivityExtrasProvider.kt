/*
 * Supplies view-model creation extras, preferring the given producer and falling back to the host
 * activity's defaults.
 */
package com.galnelio.createmusic.work.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider constructor(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val  fragment: Fragment
) : () -> CreationExtras
{
    // The fallback runs when the producer is null or returns null; requireActivity throws while
    // detached.
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

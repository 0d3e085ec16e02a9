package com.galnelio.createmusic.createcenter.dialog

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Producer of the [ViewModelStoreOwner] used by viewModels.
 */
class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    /**
     * Throws ClassCastException if the producer returns something that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

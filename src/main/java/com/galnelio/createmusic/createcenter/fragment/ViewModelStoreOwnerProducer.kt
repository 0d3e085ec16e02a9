/*
 * Calls ownerProducer on every invoke without caching, so each call may yield a different owner.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStoreOwner提供者
 * 用于ViewModel委托
 */
class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : kotlin.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

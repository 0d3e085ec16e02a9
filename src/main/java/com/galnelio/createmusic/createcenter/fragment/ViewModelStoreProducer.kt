/*
 * Returns the owner's ViewModelStore; the first call resolves the lazy owner, and later calls
 * reuse that same owner.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModel存储提供者
 * 用于ViewModel委托
 */
class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

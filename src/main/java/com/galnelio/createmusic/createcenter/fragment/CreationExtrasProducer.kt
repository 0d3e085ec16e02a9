/*
 * Yields creation extras for a ViewModel lookup. It uses the given producer's non-null result,
 * otherwise the owner's default extras when the owner has a default factory, otherwise empty
 * extras; a producer returning null falls through.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建扩展参数提供者
 * 用于ViewModel委托
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() 
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras 
            ?: CreationExtras.Empty
    }
}

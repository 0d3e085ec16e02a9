/*
 * Models a load as pending, succeeded or failed.
 */
package com.galnelio.createmusic.market.model

sealed class PublishGrowthLoadState<out T> {
    /**
     * Nothing with out T lets one object serve every T.
     */
    data object Loading : PublishGrowthLoadState<Nothing>()
    data class Success<T>(val data: T) : PublishGrowthLoadState<T>()
    data class Error<T>(
        val message: String,
        val previousData: T? = null,
    ) : PublishGrowthLoadState<T>()
}

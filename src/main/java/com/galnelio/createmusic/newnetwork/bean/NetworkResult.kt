/*
 * Request outcome: a typed Success value, or an Error message with code.
 */
package com.galnelio.createmusic.newnetwork.bean

sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val message: String, val code: Int) : NetworkResult<Nothing>()
}

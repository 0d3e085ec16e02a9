/*
 * Server reply envelope: status code, message and optional typed payload.
 */
package com.galnelio.createmusic.newnetwork.bean

import java.io.Serializable

data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
) : Serializable

/*
 * Carries a network result's data, error code, message or throwable, and is serializable through
 * java.io.Serializable.
 */
package com.galnelio.createmusic.newnetwork.entity

import java.io.Serializable

/**
 * API响应实体
 */
open class ApiResponse<T>(
        open val data: T? = null,
        open val errorCode: Int? = null,
        open val errorMsg: String? = null,
        open val error: Throwable? = null) : Serializable {

    /**
     * Only errorCode 0 counts as success; null or any other code gives false.
     */
    val isSuccess: Boolean
        get() = errorCode != null && errorCode == 0

    override fun toString(): String {
        return "ApiResponse(data=$data, errorCode=$errorCode, errorMsg=$errorMsg, error=$error)"
    }


}

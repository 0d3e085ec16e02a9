package com.galnelio.createmusic.newnetwork.entity

/**
 * 请求失败
 */
data class ApiFailedResponse<T>(override val errorCode: Int?, override val errorMsg: String?) : ApiResponse<T>(errorCode = errorCode, errorMsg = errorMsg)

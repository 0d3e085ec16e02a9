package com.galnelio.createmusic.newnetwork.entity

/**
 * 成功数据
 */
data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)

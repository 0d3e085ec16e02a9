package com.galnelio.createmusic.newnetwork.entity

/**
 * 错误数据
 */
data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(error = throwable)

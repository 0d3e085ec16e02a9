package com.galnelio.createmusic.newnetwork.entity

/**
 * 空数据
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

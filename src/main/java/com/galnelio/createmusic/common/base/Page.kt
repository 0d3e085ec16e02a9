package com.galnelio.createmusic.common.base

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

/** One page as the server sends it. */
typealias Page<T> = ApiResponse<BaseListModel<T>>?

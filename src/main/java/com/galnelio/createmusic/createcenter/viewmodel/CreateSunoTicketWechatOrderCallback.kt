package com.galnelio.createmusic.createcenter.viewmodel

/**
 * The recharge screen's Suno ticket WeChat order callback is the view model's WechatOrderCallback.
 */
typealias CreateSunoTicketWechatOrderCallback = AiMusicRechargeViewModel.WechatOrderCallback

package com.galnelio.createmusic.common.viewmodel

/** The user-info callback of the "liked" screen: stores the fetched user in HasLikeViewModel.userInfo. */
typealias HasLikeUserInfoCallback = HasLikeViewModel.GetUserInfo1

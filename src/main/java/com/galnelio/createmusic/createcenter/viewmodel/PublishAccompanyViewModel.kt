package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * 发布伴奏页 ViewModel
 */
class PublishAccompanyViewModel : BaseViewModel()

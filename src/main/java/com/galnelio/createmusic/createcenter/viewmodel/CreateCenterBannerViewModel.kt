/*
 * Supplies banner pages to BasePageViewModel: fetchPage asks the topic API obtained from ApiUtil
 * for the requested page number.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.model.BannerV2Model
import com.galnelio.createmusic.network.ApiUtil

class CreateCenterBannerViewModel: BasePageViewModel<BannerV2Model>() {

    override suspend fun fetchPage(page: Int) = ApiUtil.getTopicApi().getBannerListV2(page)

}

/*
 * fetchPage passes pageNo unchanged to getWithdrawalList and returns its Page as is, so any
 * page-numbering rule comes from that API call rather than this class.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.common.base.Page
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.personal.model.WithdrawalOrder

/**
 * 提现记录页 ViewModel。
 *
 * 分页加载由 [BasePageViewModel] 处理；此处只提供按页号请求的接口。
 */
class WithdrawalRecordViewModel : BasePageViewModel<WithdrawalOrder>() {

    override suspend fun fetchPage(pageNo: Int): Page<WithdrawalOrder> =
        ApiUtil.getWithdrawalApi().getWithdrawalList(pageNo)
}

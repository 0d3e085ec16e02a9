/*
 * Requests the AI flaws product from the flaws API inside viewModelScope and hands the outcome to
 * observers: the data goes to product, the failure text to errorMessage.
 */
package com.galnelio.createmusic.aiflaws.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.aiflaws.model.AiFlawsProduct
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

/**
 * AI 瑕疵产品的 ViewModel，
 * 通过 LiveData 向 Activity/Fragment 输出加载结果或错误信息。
 */
class AiFlawsProductViewModel : BaseViewModel() {

    // ====== 输出层：响应式状态通道 ======
    val product = MutableLiveData<AiFlawsProduct>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * 加载瑕疵产物
     */
    fun loadProduct() {
        // Each call launches a separate request, and calls are not merged, so results arrive in
        // the order the requests complete.
        viewModelScope.launch {
            when (val result = safeRequest { ApiUtil.getAIFlawsApi().getAIFlawsProduct() }) {
                is NetworkResult.Success -> {
                    product.value = result.data
                }
                is NetworkResult.Error -> {
                    // A failure leaves product holding its previous value.
                    errorMessage.value = result.message
                }
            }
        }
    }
}

/*
 * Fetches search hints for a keyword and publishes them through LiveData. getSearchHint observes
 * the API's LiveData with the view model's owner. SearchHintCallback then copies the hint list
 * into searchHints on success.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.model.SearchHintModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class SearchAllViewModel : BaseViewModel() {

    val searchHints = MutableLiveData<List<SearchHintModel.HintText>>()

    /** Requests the hint list for [keyword]; results land in [searchHints]. */
    fun getSearchHint(keyword: String) {
        ApiUtil.getSearchApi().getSearchHint(keyword).observe(owner, BaseObserver(SearchHintCallback(this)))
    }

    class SearchHintCallback(private val viewModel: SearchAllViewModel) :
        BaseObserverCallBack<ApiResponse<SearchHintModel>>() {
        override fun onSuccess(data: ApiResponse<SearchHintModel>) {
            val result = data.data
            // A null payload or a null list both become an empty list. Observers of searchHints
            // therefore receive an empty list instead of null.
            viewModel.searchHints.value = result?.list.orEmpty()

        }

    }
}

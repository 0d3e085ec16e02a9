/*
 * Shows a horizontal, paged list of users to pick for an @ mention, fed by two request flows:
 * loadUserList for the default list and searchAtUsers for a keyword search. Each flow keeps its
 * own page counter and result list, both feed the one adapter, and searchMode records which flow
 * ran last. A call with isRefresh false restarts that flow at START_PAGE and replaces its results,
 * while true appends the next page. After each page, users whose id appears in the selected list
 * are flagged, and the adapter's load-more is either completed or switched off according to
 * hasMore.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.adapter.CommonAtUserAdapter
import com.galnelio.createmusic.common.model.AtInfoModel
import com.galnelio.createmusic.common.model.AtUserModel
import com.galnelio.createmusic.common.recycler.HorizontalLoadMoreView
import com.galnelio.createmusic.databinding.ViewCommonAtUserBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CommonAtUserView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attr, defStyleAttr) {
    private val binding =
        ViewCommonAtUserBinding.bind(View.inflate(context, R.layout.view_common_at_user, this))
    private val adapter = CommonAtUserAdapter()
    private val userList = arrayListOf<AtUserModel>()
    /**
     * Page number the next default-list request will ask for; it is post-incremented as each
     * request is sent.
     */
    private var userPage = START_PAGE
    private val searchResults = arrayListOf<AtUserModel>()
    /**
     * Same as userPage, but for the keyword search, so switching flows does not disturb the other
     * flow's position.
     */
    private var searchPage = START_PAGE
    /**
     * Set by both load methods; it must be set before anything here reads it.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    var itemClickListener: OnItemClickListener? = null
    /**
     * Last selected list passed to a load method, kept for later page loads.
     */
    var selectedAtInfos: ArrayList<AtInfoModel>? = null
    var searchMode = false
    var searchKeyword = ""

    init {
        binding.rvContainer.apply {
            adapter = this@CommonAtUserView.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The load-more listener and the item click listener are two separate AtUserListener
        // instances, each built around this view.
        adapter.setLoadMoreView(HorizontalLoadMoreView())
        adapter.setOnLoadMoreListener(AtUserListener(this), binding.rvContainer)
        adapter.onItemClickListener = AtUserListener(this)
    }

    /**
     * Page counters are left unchanged; the next load with isRefresh false sets them back to
     * START_PAGE.
     */
    fun reset() {
        visibility = GONE
        userList.clear()
        searchResults.clear()
        adapter.setEnableLoadMore(true)
    }

    fun searchAtUsers(lifecycleOwner: LifecycleOwner, selectedList: ArrayList<AtInfoModel>?, searchKeyword: String, isRefresh: Boolean) {
        visibility = VISIBLE
        this.searchMode = true
        this.searchKeyword = searchKeyword
        this.selectedAtInfos = selectedList
        this.lifecycleOwner = lifecycleOwner
        // Example: isRefresh false sets searchPage to 0, page 0 is requested and searchPage
        // becomes 1; the next call with isRefresh true asks for page 1.
        if (!isRefresh) searchPage = START_PAGE
        ApiUtil.getSearchApi().getSearchAtUserList(searchKeyword, searchPage++)
            .observe(lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<Any?>() {
                    override fun onSuccess(data: Any?) {
                        // If the response is null, the list is still cleared on a fresh search and
                        // the empty list is shown, but load-more state is left as it was.
                        val apiResponse = data as ApiResponse<BaseListModel<AtUserModel>>?
                        if (!isRefresh) searchResults.clear()
                        apiResponse?.data?.list?.takeIf { it.isNotEmpty() }?.let {
                            searchResults.addAll(it)
                            // Marks across all accumulated results, not just the new page.
                            markSelected(this@CommonAtUserView, searchResults, selectedList)
                        }
                        // replaceData runs even when the page is empty, so a new search with no
                        // result shows an empty list rather than the earlier one.
                        adapter.replaceData(searchResults)
                        // The load-more state is updated only when the response carries data.
                        apiResponse?.data?.let { it ->
                            if (it.hasMore()) adapter.loadMoreComplete()
                            else adapter.setEnableLoadMore(false)
                        }
                    }
                })
            )
    }

    fun loadUserList(lifecycleOwner: LifecycleOwner, selectedList: ArrayList<AtInfoModel>?, isRefresh: Boolean) {
        visibility = VISIBLE
        this.searchMode = false
        this.selectedAtInfos = selectedList
        this.lifecycleOwner = lifecycleOwner
        // Same paging rule as searchPage: a fresh load restarts at START_PAGE, and a refresh
        // continues from the current page.
        if (!isRefresh) userPage = START_PAGE
        ApiUtil.getUserApi().getAtUserList(userPage++, UserSessionManager.getInstance().getUserId())
            .observe(lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<Any?>() {
                    override fun onSuccess(data: Any?) {
                        val apiResponse = data as ApiResponse<BaseListModel<AtUserModel>>?
                        if (!isRefresh) userList.clear()
                        // Unlike searchAtUsers, when the response has no data the adapter is not
                        // touched at all.
                        apiResponse?.data?.let { it ->
                            it.list?.takeIf { list -> list.isNotEmpty() }
                                ?.let { list -> userList.addAll(list) }
                            // Re-marks the whole accumulated list, including pages that were
                            // loaded earlier.
                            markSelected(this@CommonAtUserView, userList, selectedList)
                            adapter.replaceData(userList)
                            if (it.hasMore()) adapter.loadMoreComplete()
                            else adapter.setEnableLoadMore(false)
                        }
                    }
                })
            )
    }

    /**
     * Same effect as assigning itemClickListener directly.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener {

        fun onUserSelected(userModel: AtUserModel, added: Boolean)
    }

    companion object {

        /**
         * Both page counters restart from this value on a fresh load.
         */
        const val START_PAGE = 0

        /**
         * Only ever sets isSelected to true and never clears it; a null selectedList marks
         * nothing, and duplicate entries only set the same flag again.
         */
        private fun markSelected(
            view: CommonAtUserView,
            dataList: ArrayList<AtUserModel>,
            selectedList: ArrayList<AtInfoModel>?,
        ) {
            for (model in dataList) {
                selectedList?.forEach { selectedModel ->
                    if (model.id == selectedModel.userId) model.isSelected = true
                }
            }
        }
    }
}

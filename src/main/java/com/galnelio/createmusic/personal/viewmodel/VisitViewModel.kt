/*
 * Paged visitor list and the switch for invisible visits. loadData is called by BaseListViewModel
 * with a page number and an observer. setInvisible and unsetInvisible call the server, and
 * InvisibleCallback updates the session user only after success.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.model.VisitUserModel

/**
 * The signed-in user's visitor list (user/getVisitorList), and the invisible-visit switch.
 */
class VisitViewModel : BaseListViewModel<VisitUserModel>() {

    /**
     * The cast is unchecked: the base class supplies a wildcard observer, and it has to be one
     * typed for this reply.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // page is passed through unchanged. The user id is read from the session on each call, so
        // a change of account applies from the next page.
        ApiUtil.getUserApi().getVisitorList(page, UserSessionManager.getInstance().getUserId())
            .observe(owner, observer as BaseObserver<ApiResponse<BaseListModel<VisitUserModel>>>)
    }

    fun setInvisible() {
        // On failure the local flag stays as it was, because only onSuccess writes it.
        ApiUtil.getUserApi().setInvisible(UserSessionManager.getInstance().getUserId())
            .observe(owner, BaseObserver(InvisibleCallback(true)))
    }

    fun unsetInvisible() {
        ApiUtil.getUserApi().unsetInvisible(UserSessionManager.getInstance().getUserId())
            .observe(owner, BaseObserver(InvisibleCallback(false)))
    }

    /**
     * Keeps the session user's invisible flag in step with the server.
     */
    class InvisibleCallback(private val invisible: Boolean) : BaseObserverCallBack<ApiResponse<UserModel>>() {
        override fun onSuccess(data: ApiResponse<UserModel>) {
            // The safe call skips the update when no user is in session.
            UserSessionManager.getInstance().user?.setInvisible(invisible)
        }
    }
}

/*
 * Supplies pages of lyrics owned by the signed-in user to the shared list logic. BaseListViewModel
 * chooses the page and observer, and loadData only forwards them together with the session's user
 * id.
 */
package com.galnelio.createmusic.lyric.viewmodel

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class InviteSingerLyricListViewModel : BaseListViewModel<LyricModel>() {

    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.lyricApi.getLyricListByUserId(page, UserSessionManager.getInstance().userId).observe(owner, observer as BaseObserver<Any?>)
    }
}

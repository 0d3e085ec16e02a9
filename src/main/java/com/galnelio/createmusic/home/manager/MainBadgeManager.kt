/*
 * Keeps the bottom-bar badges of the personal and chat tabs. setup creates both badges hidden,
 * subscribes to VisitorNumEvent and to NoticeNumEvent on RxBus, and counts once at start. Each
 * count queries the stored notices and hands them to RefreshChatBadgeCallback. teardown disposes
 * every subscription, so it pairs with setup.
 */
package com.galnelio.createmusic.home.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.fragment.FragmentEventObserver
import com.galnelio.createmusic.home.model.MainTabs
import com.galnelio.createmusic.im.ctmim.event.NoticeNumEvent
import com.galnelio.createmusic.im.ctmim.model.NoticeModel
import com.galnelio.createmusic.personal.database.NoticeDaoHelper
import com.galnelio.createmusic.personal.event.VisitorNumEvent
import com.galnelio.createmusic.utils.RxBus
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Badges of MainActivity's bottom bar: a dot on the personal tab for new visitors, and the number
 * of unread notices on the chat tab.
 */
class MainBadgeManager(
    val navView: BottomNavigationView,
    val context: Context,
    val owner: LifecycleOwner
) {
    /** Personal tab dot, shown while VisitorNumEvent reports visitors. */
    var badge: BadgeDrawable? = null

    /** Chat tab number of unread notices. */
    var chatBadge: BadgeDrawable? = null

    private val disposables = CompositeDisposable()

    fun setup() {
        // Both badges start hidden, so nothing shows before the first count or event.
        badge = navView.getOrCreateBadge(MainTabs.PERSONAL.menuId).apply { isVisible = false }
        chatBadge = navView.getOrCreateBadge(MainTabs.CHAT.menuId).apply { isVisible = false }
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get(VisitorNumEvent::class.java)
            .observe(owner, FragmentEventObserver(this, 7) as Observer<VisitorNumEvent>)
        // Notices stored by NoticeHelper or marked read elsewhere post NoticeNumEvent.
        disposables.add(
            RxBus.getInstance().observeEvents(NoticeNumEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshChatBadge() }
        )
        // Counts once now instead of waiting for the first NoticeNumEvent.
        refreshChatBadge()
    }

    @Suppress("UNCHECKED_CAST")
    fun refreshChatBadge() {
        // Each refresh adds another subscription to the composite, and teardown disposes them all
        // together. Only notice types 1, 2, 3, 4, 6 and 7 are counted; an error is printed and
        // leaves the badge as it was.
        disposables.add(
            (NoticeDaoHelper.getInstance().getNoticesByTypes(1, 2, 3, 4, 6, 7) as Observable<List<NoticeModel>>)
                .subscribe(RefreshChatBadgeCallback(this), { it.printStackTrace() })
        )
    }

    fun teardown() {
        // clear disposes the subscriptions but leaves the composite usable, so setup can run
        // again.
        disposables.clear()
    }
}

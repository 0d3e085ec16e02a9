/*
 * Routes one-argument callbacks from many screens through a single class, choosing the action by
 * kind and casting target and value to the types that action expects. Kinds 7 and 16 are
 * predicates that return a Boolean match, and every other kind acts for its side effects and
 * returns Unit. Kind 15 is the paging path: each PageViewState updates the PageListHelper in
 * target. The update covers its adapter items, state layout, refresh spinner, trailing load state
 * and listener. Other kinds open screens, reload data, drive a progress dialog, handle back
 * presses, set a default tab, fill rank views or post a chosen work.
 */
package androidx.room

import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bumptech.glide.Glide
import com.chad.library.adapter4.loadState.LoadState
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.base.viewmodel.BaseListViewState
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.common.base.PageViewState
import com.galnelio.createmusic.common.model.AtInfoModel
import com.galnelio.createmusic.common.model.AtUserModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper
import com.galnelio.createmusic.createcenter.viewmodel.MusicTrimViewModel
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.gift.viewmodel.GiftDialogViewModel
import com.galnelio.createmusic.home.activity.NewUserGuideActivity
import com.galnelio.createmusic.home.activity.SearchAllActivity
import com.galnelio.createmusic.home.dialog.InvitationCodeDialogFragment
import com.galnelio.createmusic.home.fragment.HomeHotTabFragment
import com.galnelio.createmusic.home.fragment.HomeRankFragment
import com.galnelio.createmusic.home.fragment.HomeRankUserListActivity
import com.galnelio.createmusic.home.model.RankFeedItemModel
import com.galnelio.createmusic.home.model.RankListModel
import com.galnelio.createmusic.lyric.activity.InviteSingerActivity
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.market.activity.MusicianSelectWorkActivity
import com.galnelio.createmusic.market.activity.OnlineDistributionSelectWorkActivity
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Locale

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object the callback acts
 * on.
 */
class SharedCallbackFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * The callback casts target and value according to kind. Pairing kind with the wrong types
     * throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kinds 0 to 6 were Room library lambdas merged into this class; Room serves them itself.
            7 -> {
                // Unlike most kinds this returns its result directly; value must be an AiFlawsItem
                // or the cast throws before the comparison.
                val it = value as AiFlawsItem
                // This is an equality test by localId against the item held in target.
                return it.localId == (target as AiFlawsItem).localId
            }
            // Kinds 8, 11, 13, 18, 21, 25, 26 belonged to other versions of their screens (which now handle those
            // clicks themselves); nothing registers them, so they are not kept.
            9 -> {
                val it = value as LyricInfoModel
                // The chosen lyric is passed with the fragment's context; requireContext throws if
                // the fragment is no longer attached.
                com.galnelio.createmusic.work.activity.CopyrightActivity.startWithLyric(
                    (target as com.galnelio.createmusic.common.fragment.CommonMyselfLyricListFragment).requireContext(), it
                )
            }
            10 -> {
                val it = value as SongInfoModel
                // Same flow as kind 9, for a song from the fragment's song list.
                com.galnelio.createmusic.work.activity.CopyrightActivity.startWithSong(
                    (target as com.galnelio.createmusic.common.fragment.CommonMyselfSongListFragment).requireContext(), it
                )
            }
            12 -> {
                val it = value as WorkInfo2Model
                // Same flow as kind 9, for a work from the fragment's work list.
                com.galnelio.createmusic.work.activity.CopyrightActivity.startWithWork(
                    (target as com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment).requireContext(), it
                )
            }
            14 -> {
                // The event is only cast, never read, so every publish event triggers a full
                // refresh of the list.
                val it = value as WorkPublishSuccessEvent
                (target as com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment).viewModel.refresh()
            }
            15 -> {
                // The unchecked cast only checks PageViewState; the item type is not verified.
                @Suppress("UNCHECKED_CAST")
                val state = value as PageViewState<Any>
                // A state that matches none of the four cases below changes nothing and still
                // returns Unit.
                when (state) {
                    is PageViewState.Loading -> {
                        val isRefresh = state.isRefresh
                        with(target as PageListHelper<Any>) {
                            val customAdapter = this.contentAdapter
                            // The loading layout is inflated anew for each Loading state, without
                            // a parent, and set as the adapter's state view.
                            customAdapter.isStateViewEnable = true
                            // loading state layout
                            customAdapter.stateView =
                                LayoutInflater.from(this.refreshView.context)
                                    .inflate(com.galnelio.createmusic.R.layout.layout_refresh_loading, null, false)
                            // The listener call is null-aware, so a helper without a state
                            // listener only shows the loading layout.
                            this.stateListener?.onLoadingChanged(isRefresh)
                        }
                    }

                    is PageViewState.Success -> {
                        val items = state.data
                        val isRefresh = state.isRefresh
                        val hasMore = state.hasMore
                        with(target as PageListHelper<Any>) {
                            // loading is set to true on Success and Empty, while Error and Loading
                            // leave it unchanged.
                            this.loading = true
                            // The pull-to-refresh spinner is stopped on success, error and empty
                            // alike.
                            this.refreshView.refreshLayout.isRefreshing = false
                            // The adapter is cast to a BaseQuickAdapter of Any so that submitList
                            // and addAll accept the page items; the element type is not checked.
                            @Suppress("UNCHECKED_CAST")
                            val customAdapter = this.contentAdapter as com.chad.library.adapter4.BaseQuickAdapter<Any, *>
                            // A refresh replaces the whole list, and any other page is appended
                            // after the current items.
                            if (isRefresh) {
                                // submitList replaces the adapter's items, so after a refresh only
                                // the first page remains even if several pages were shown before.
                                customAdapter.submitList(items)
                            } else {
                                // addAll keeps the existing items, so a second page of 20 after 20
                                // shown leaves 40 items.
                                customAdapter.addAll(items)
                            }
                            // The end-of-list flag is the inverse of hasMore, so the footer stops
                            // offering more pages once the last page has arrived.
                            this.adapterHelper.trailingLoadState = LoadState.NotLoading(!hasMore)
                            // The listener gets this page's items alone, not the whole list; a
                            // page of 20 arriving after 40 shown passes 20.
                            this.stateListener?.onDataLoaded(items, isRefresh, hasMore)
                        }
                    }

                    is PageViewState.Error -> {
                        val error = state.message
                        val isRefresh = state.isRefresh
                        with(target as PageListHelper<Any>) {
                            // The spinner stops here as well, but unlike Success and Empty the
                            // loading flag is not touched.
                            this.refreshView.refreshLayout.isRefreshing = false
                            // A failed refresh keeps any items already shown. Only an empty
                            // adapter gets an explicit empty list. A failed page load is reported
                            // through the load-more state instead.
                            if (isRefresh) {
                                val customAdapter = this.contentAdapter
                                if (customAdapter.items.isEmpty()) {
                                    customAdapter.submitList(emptyList())
                                }
                            } else {
                                // The message is wrapped in a new Throwable because the footer's
                                // error state carries a Throwable, not text.
                                this.adapterHelper.trailingLoadState = LoadState.Error(Throwable(error))
                            }
                            // The listener hears of both failed refreshes and failed page loads,
                            // and isRefresh tells them apart.
                            this.stateListener?.onError(error, isRefresh)
                        }
                    }

                    is PageViewState.Empty -> {
                        val isRefresh = state.isRefresh
                        with(target as PageListHelper<Any>) {
                            this.loading = true
                            this.refreshView.refreshLayout.isRefreshing = false

                            // An empty result on a later page leaves the shown items in place.
                            // Only an empty refresh clears the list and shows the empty layout.
                            if (isRefresh) {
                                val customAdapter = this.contentAdapter
                                // The old items are cleared first, then the empty layout is set as
                                // the state view.
                                customAdapter.submitList(emptyList())
                                customAdapter.isStateViewEnable = true
                                // empty state layout
                                customAdapter.stateView =
                                    LayoutInflater.from(this.refreshView.context)
                                        .inflate(com.galnelio.createmusic.R.layout.layout_refresh_empty, null, false)
                            }
                            // The listener is called for every Empty state, so an empty later page
                            // reports false here even though nothing on screen changed.
                            this.stateListener?.onRefreshChanged(isRefresh)
                        }
                    }
                }
            }
            16 -> {
                // Like kind 7, this returns its Boolean directly instead of Unit.
                val it = value as AtInfoModel
                // This matches a mention entry to the user in target by user id.
                return it.userId == (target as AtUserModel).id
            }
            17 -> {
                // The Long is cast and discarded, so a value of another type throws before the
                // progress changes.
                val it = value as Long
                with(target as AiMusicPublishHelper) {
                    // Each tick adds 2 and stops at 100, so 50 ticks take the bar from 0 to 100,
                    // and 99 goes to 100 rather than 101. The tick value itself is ignored.
                    this.progress = (this.progress + 2).coerceAtMost(100)
                    // The dialog receives the capped value; from 98 one tick shows 100, and that
                    // same tick disposes the subscription.
                    this.progressDialog.setProgress(this.progress)
                    // Once the bar reaches 100 the subscription is disposed and cleared so no
                    // further ticks arrive.
                    if (this.progress == 100) {
                        // subscription may already be null; the null-aware call then does nothing.
                        this.subscription?.dispose()
                        this.subscription = null
                    }
                }
            }
            19 -> {
                // The user model is cast but not read; each delivery counts only as a trigger.
                val userInfoModel = value as UserInfo2Model
                val fragment = target as GiftDialogFragment
                // The first delivery only clears the flag, and every later one reloads the rank
                // list. The flag is cleared after the check, so swapping these steps would skip
                // every reload.
                if (!fragment.firstLoad) {
                    val viewModel = fragment.viewModel as GiftDialogViewModel
                    // The rank list is requested for the object type and id stored on the
                    // fragment.
                    viewModel.getGiftRankList(fragment.objectType, fragment.objectId)
                }
                fragment.firstLoad = false
            }
            20 -> {
                // The callback is only cast; whether to finish depends solely on the time since
                // the stored press.
                val callback = value as OnBackPressedCallback
                with(target as NewUserGuideActivity) {
                    // Timing uses wall-clock milliseconds, so a change of the device clock can
                    // shift the 2000 ms window.
                    val tempTime = System.currentTimeMillis()
                    // Back presses within 2000 ms of the last recorded press close the screen. A
                    // press after a longer gap only shows the toast and restarts the window. With
                    // startTime 10000, a press at 11500 (gap 1500) finishes, while a press at
                    // 12500 (gap 2500) shows the toast and stores 12500.
                    if (tempTime - this.startTime > 2000) {
                        CTMToast.showOtherStyledToast("再按一次退出")
                        this.startTime = tempTime
                    } else {
                        // Finishing leaves startTime as it was, since the screen is closing.
                        this.finish()
                    }
                }
            }
            22 -> {
                // The Boolean is only cast; any delivered value, true or false, closes the dialog.
                val it = value as Boolean
                with(target as InvitationCodeDialogFragment) {
                    // Dismissing while allowing state loss avoids the exception thrown when the
                    // fragment state has already been saved.
                    this.dismissAllowingStateLoss()
                }
            }
            23 -> {
                // type is used directly as the page index for the view pager.
                val type = value as Int
                with(target as HomeHotTabFragment) {
                    val viewModel = this.viewModel
                    val stateHandle = viewModel.savedStateHandle
                    // The default tab is applied only once per saved state handle. A later
                    // delivery, or one after the state is restored, leaves the tab the user chose
                    // unchanged. The page change is made without smooth scrolling.
                    if (stateHandle.get<Any>("home_hot_default_tab_applied") != true) {
                        stateHandle["home_hot_default_tab_applied"] = true
                        this.binding.viewPager.setCurrentItem(type, false)
                    }
                }
            }

            24 -> {
                val rankListModel = value as RankListModel
                with(target as HomeRankFragment) {
                    // The spinner stops first, then each of the seven rank views receives the
                    // matching list from the model.
                    this.viewBinding.refreshLayout.isRefreshing = false
                    this.viewBinding.workRankView.setData(rankListModel.workRank)
                    this.viewBinding.lyricRankView.setData(rankListModel.lyricRank)
                    this.viewBinding.songRankView.setData(rankListModel.songRank)
                    this.viewBinding.singerRankView.setData(rankListModel.singerRank)
                    this.viewBinding.lyricistRankView.setData(rankListModel.lyricistRank)
                    this.viewBinding.composerRankView.setData(rankListModel.composerRank)
                    this.viewBinding.aiSingerRankView.setData(rankListModel.AISingerRank)
                }
            }
            27 -> {
                val callback = value as OnBackPressedCallback
                with(target as LyricAiCreateActivity) {
                    // With fromWhere 0 the action sheet is shown and the callback stays enabled,
                    // so later back presses come here again.
                    if (this.fromWhere == 0) {
                        this.showActionSheet()
                    } else {
                        // The callback is turned off before dispatching so the dispatcher skips it
                        // and runs the next handler or the default back action instead of calling
                        // back into this branch. It is turned on again so later back presses are
                        // intercepted again.
                        callback.isEnabled = false
                        this.onBackPressedDispatcher.onBackPressed()
                        callback.isEnabled = true
                    }
                }
            }
            28 -> {
                // value must be an AiMusicModel; the event is built with 0 as its first argument
                // and the work as aiMusic.
                val it = value as com.galnelio.createmusic.createcenter.model.AiMusicModel
                // The chosen work is posted as an event before the screen closes, so listeners
                // receive it even though this activity is finishing.
                LiveEventBus.get(
                    com.galnelio.createmusic.market.event.SelectMusicianWorkEvent::class.java
                ).post(
                    com.galnelio.createmusic.market.event.SelectMusicianWorkEvent(0, aiMusic = it)
                )
                (target as MusicianSelectWorkActivity).finish()
            }
            else -> {
                // Every kind not matched above lands here, not only 29.
                val it = value as com.galnelio.createmusic.createcenter.model.AiMusicModel
                // Opens the publish screen from target with a fixed type string, the chosen work's
                // id and null as the last argument.
                com.galnelio.createmusic.market.activity.PublishProductActivity.Companion.start(
                    target as OnlineDistributionSelectWorkActivity, "sunoWork", it.id, null
                )
            }
        }
        // Branches without their own return give Unit.
        return Unit
    }
}

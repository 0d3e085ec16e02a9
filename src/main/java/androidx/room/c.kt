package androidx.room

import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.room.support.AutoClosingRoomOpenHelper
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
import com.galnelio.createmusic.home.fragment.HomeRankUserHeadTarget
import com.galnelio.createmusic.home.fragment.HomeRankUserListActivity
import com.galnelio.createmusic.home.model.RankFeedItemModel
import com.galnelio.createmusic.home.model.RankListModel
import com.galnelio.createmusic.lyric.activity.InviteSingerActivity
import com.galnelio.createmusic.lyric.activity.InviteSingerHeadTarget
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
 * Shared callback whose behaviour is selected by [a]; [b] is the object the callback acts on.
 */
class c(
    @JvmField val b: Any,
    @JvmField val a: Int
) : (Any?) -> Any? {
    /**
     * The callback casts b and p1 according to a. Pairing a with the wrong types throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            // Branches 0 to 6 forward to the named function with b and p1 cast to its parameter
            // types.
            0 -> return AmbiguousColumnResolver.c(b as kotlin.jvm.internal.Ref.ObjectRef<Boolean>, p1 as List<String>)
            1 -> return CoroutinesRoom.Companion.a(b as java.util.concurrent.Callable<*>, p1 as SQLiteConnection)
            2 -> return androidx.room.RoomConnectionManager.a(b as androidx.room.RoomConnectionManager, p1 as SupportSQLiteDatabase)
            3 -> return androidx.room.RoomDatabase.c(b as androidx.room.RoomDatabase, p1 as DatabaseConfiguration)
            4 -> return androidx.room.RoomDatabase.a(b as Function0<*>, p1 as SQLiteConnection, )
            5 -> return RoomSQLiteQuery.a(b as RoomSQLiteQuery, p1 as SQLiteStatement)
            6 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(b as Locale, p1 as SupportSQLiteDatabase)
            7 -> {
                val it = p1 as AiFlawsItem
                val DEFAULT_INDEX =
                    com.galnelio.createmusic.aiflaws.activity.AiFlawsMarkActivity.Companion.DEFAULT_INDEX
                // This is an equality test by localId against the item held in b.
                return it.localId == (b as AiFlawsItem).localId
            }
            8 -> {
                val msg = p1 as String
                val DEFAULT_VALUE =
                    com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity.Companion.DEFAULT_VALUE
                // A blank message is replaced by a fixed fallback text. The submit button stays
                // disabled after this failure.
                com.galnelio.createmusic.weight.CTMToast.showOtherStyledToast(msg.ifBlank { "服务信息加载失败" })
                (b as com.galnelio.createmusic.aiflaws.activity.AiFlawsProductActivity).binding.buttonSubmit.isEnabled =
                    false
            }
            9 -> {
                val it = p1 as LyricInfoModel
                val initialPosition =
                    com.galnelio.createmusic.work.activity.CopyrightActivity.Companion.initialPosition
                com.galnelio.createmusic.work.activity.CopyrightActivity.startWithLyric(
                    (b as com.galnelio.createmusic.common.fragment.CommonMyselfLyricListFragment).requireContext(), it
                )
            }
            10 -> {
                val it = p1 as SongInfoModel
                val initialPosition =
                    com.galnelio.createmusic.work.activity.CopyrightActivity.Companion.initialPosition
                com.galnelio.createmusic.work.activity.CopyrightActivity.startWithSong(
                    (b as com.galnelio.createmusic.common.fragment.CommonMyselfSongListFragment).requireContext(), it
                )
            }
            11 -> {
                val viewState = p1 as com.galnelio.createmusic.base.viewmodel.BaseListViewState
                // The stored selection is applied only when status is 0 and the stored list is not
                // null or empty.
                if (viewState.status == 0) {
                    val fragment = b as com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkMultiSelectListFragment
                    val bulletinList = fragment.helperLazy.value
                    if (!bulletinList.isNullOrEmpty()) {
                        val selectedModel = bulletinList
                        val selectedWorkIdList = arrayListOf<String>()
                        selectedModel.forEach { model ->
                            val workId = model.aiMusic?.id
                            if (workId != null) {
                                selectedWorkIdList.add(workId)
                            }
                        }
                        // Ids go into a set for lookup. Works without an id are skipped. Matching
                        // items are only ever set to selected and are never cleared here.
                        val selectedWorkIds = selectedWorkIdList.toSet()
                        fragment.adapter.data.forEachIndexed { index, item ->
                            val workModel = item as?com.galnelio.createmusic.createcenter.model.AiMusicModel
                            if (workModel != null && selectedWorkIds.contains(workModel.id)) {
                                workModel.select = true
                            }
                        }
                        // The flags were changed on the existing items in place, so the whole list
                        // is redrawn to show them.
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }
            12 -> {
                val it = p1 as WorkInfo2Model
                val initialPosition =
                    com.galnelio.createmusic.work.activity.CopyrightActivity.Companion.initialPosition
                com.galnelio.createmusic.work.activity.CopyrightActivity.startWithWork(
                    (b as com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment).requireContext(), it
                )
            }
            13 -> {
                val viewState = p1 as com.galnelio.createmusic.base.viewmodel.BaseListViewState
                // The stored selection is applied only when status is 0 and the stored list is not
                // null or empty.
                if (viewState.status == 0) {
                    val fragment = b as com.galnelio.createmusic.common.fragment.CommonMyselfWorkMultiSelectListFragment
                    val bulletinList = fragment.launcherLazy.value
                    if (!bulletinList.isNullOrEmpty()) {
                        val selectedModel = bulletinList
                        val selectedWorkIdList = arrayListOf<String>()
                        selectedModel.forEach { model ->
                            val workId = model.work?.id
                            if (workId != null) {
                                selectedWorkIdList.add(workId)
                            }
                        }
                        // As in the branch above, this matches ids through a set, marks matches as
                        // selected and never unselects.
                        val selectedWorkIds = selectedWorkIdList.toSet()
                        val adapter = fragment.adapter
                        adapter.data.forEachIndexed { index, item ->
                            val workModel =
                                item as?com.galnelio.createmusic.common.model.WorkModel
                            if (workModel != null && selectedWorkIds.contains(workModel.id)) {
                                workModel.select = true
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            14 -> {
                val it = p1 as WorkPublishSuccessEvent
                (b as com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment).viewModel.refresh()
            }
            15 -> {
                val state = p1 as PageViewState<Any>
                when (state) {
                    is PageViewState.Loading -> {
                        val isRefresh = state.isRefresh
                        with(b as PageListHelper<Any>) {
                            val customAdapter = this.contentAdapter
                            customAdapter.s(true)
                            // loading state layout
                            customAdapter.r(
                                LayoutInflater.from(this.refreshView.context)
                                    .inflate(2131559346, null, false)
                            )
                            this.stateListener?.onLoadingChanged(isRefresh)
                        }
                    }

                    is PageViewState.Success -> {
                        val items = state.data
                        val isRefresh = state.isRefresh
                        val hasMore = state.hasMore
                        with(b as PageListHelper<Any>) {
                            this.loading = true
                            // The pull-to-refresh spinner is stopped on success, error and empty
                            // alike.
                            this.refreshView.refreshLayout.isRefreshing = false
                            val customAdapter = this.contentAdapter
                            // A refresh replaces the whole list, and any other page is appended
                            // after the current items.
                            if (isRefresh) {
                                customAdapter.submitList(items, null)
                            } else {
                                customAdapter.f(items)
                            }
                            // The end-of-list flag is the inverse of hasMore, so the footer stops
                            // offering more pages once the last page has arrived.
                            this.adapterHelper.a.j(LoadState.NotLoading(!hasMore))
                            this.stateListener?.onDataLoaded(items, isRefresh, hasMore)
                        }
                    }

                    is PageViewState.Error -> {
                        val error = state.message
                        val isRefresh = state.isRefresh
                        with(b as PageListHelper<Any>) {
                            this.refreshView.refreshLayout.isRefreshing = false
                            // A failed refresh keeps any items already shown. Only an empty
                            // adapter gets an explicit empty list. A failed page load is reported
                            // through the load-more state instead.
                            if (isRefresh) {
                                val customAdapter = this.contentAdapter
                                if (customAdapter.k().isEmpty()) {
                                    customAdapter.submitList(emptyList(), null)
                                }
                            } else {
                                this.adapterHelper.a.j(LoadState.Error(Throwable(error)))
                            }
                            this.stateListener?.onError(error, isRefresh)
                        }
                    }

                    is PageViewState.Empty -> {
                        val isRefresh = state.isRefresh
                        with(b as PageListHelper<Any>) {
                            this.loading = true
                            this.refreshView.refreshLayout.isRefreshing = false

                            // An empty result on a later page leaves the shown items in place.
                            // Only an empty refresh clears the list and shows the empty layout.
                            if (isRefresh) {
                                val customAdapter = this.contentAdapter
                                customAdapter.submitList(emptyList(), null)
                                customAdapter.s(true)
                                // empty state layout
                                customAdapter.r(
                                    LayoutInflater.from(this.refreshView.context)
                                        .inflate(2131559345, null, false)
                                )
                            }
                            this.stateListener?.onRefreshChanged(isRefresh)
                        }
                    }
                }
            }
            16 -> {
                val it = p1 as AtInfoModel
                val DEFAULT_INDEX =
                    com.galnelio.createmusic.common.view.AtEditText.Companion.DEFAULT_INDEX
                // This matches a mention entry to the user in b by user id.
                return it.userId == (b as AtUserModel).id
            }
            17 -> {
                val it = p1 as Long
                with(b as AiMusicPublishHelper) {
                    // Each tick adds 2 and stops at 100, so 50 ticks take the bar from 0 to 100,
                    // and 99 goes to 100 rather than 101. The tick value itself is ignored.
                    this.progress = (this.progress + 2).coerceAtMost(100)
                    (this.progressDialog.value as CTMProgressDialog).setProgress(this.progress)
                    // Once the bar reaches 100 the subscription is disposed and cleared so no
                    // further ticks arrive.
                    if (this.progress == 100) {
                        this.subscription?.dispose()
                        this.subscription = null
                    }
                }
            }
            18 -> {
                val it = p1 as Throwable
                (b as MusicTrimViewModel).audioState.value =
                    MusicTrimViewModel.AudioState.Error
            }
            19 -> {
                val userInfoModel = p1 as UserInfo2Model
                val fragment = b as GiftDialogFragment
                // The first delivery only clears the flag, and every later one reloads the rank
                // list. The flag is cleared after the check, so swapping these steps would skip
                // every reload.
                if (!fragment.firstLoad) {
                    val viewModel = fragment.viewModel as GiftDialogViewModel
                    viewModel.getGiftRankList(fragment.objectType, fragment.objectId)
                }
                fragment.firstLoad = false
            }
            20 -> {
                val callback = p1 as OnBackPressedCallback
                val defaultIndex = NewUserGuideActivity.Companion.defaultIndex
                with(b as NewUserGuideActivity) {
                    val tempTime = System.currentTimeMillis()
                    // Back presses within 2000 ms of the last recorded press close the screen. A
                    // press after a longer gap only shows the toast and restarts the window. With
                    // startTime 10000, a press at 11500 (gap 1500) finishes, while a press at
                    // 12500 (gap 2500) shows the toast and stores 12500.
                    if (tempTime - this.startTime > 2000) {
                        CTMToast.showOtherStyledToast("再按一次退出")
                        this.startTime = tempTime
                    } else {
                        this.finish()
                    }
                }
            }
            21 -> {
                val it = p1 as List<String>
                val VISIBLE = SearchAllActivity.Companion.VISIBLE
                with(b as SearchAllActivity) {
                    val binding = this.binding
                    binding.recyclerViewHint.visibility = View.VISIBLE
                    this.hintAdapter.hintList = it
                    this.hintAdapter.notifyDataSetChanged()
                }
            }
            22 -> {
                val it = p1 as Boolean
                val codePattern = InvitationCodeDialogFragment.Companion.codePattern
                with(b as InvitationCodeDialogFragment) {
                    // Dismissing while allowing state loss avoids the exception thrown when the
                    // fragment state has already been saved.
                    this.dismissAllowingStateLoss()
                }
            }
            23 -> {
                val type = p1 as Int
                with(b as HomeHotTabFragment) {
                    val viewModel = this.viewModel.value
                    val stateHandle = viewModel.stateHandle
                    // The default tab is applied only once per saved state handle. A later
                    // delivery, or one after the state is restored, leaves the tab the user chose
                    // unchanged. The page change is made without smooth scrolling.
                    if (stateHandle.get<Any>("home_hot_default_tab_applied") != true) {
                        stateHandle["home_hot_default_tab_applied"] = true
                        this.viewBinding.viewPager.setCurrentItem(type, false)
                    }
                }
            }

            24 -> {
                val rankListModel = p1 as RankListModel
                with(b as HomeRankFragment) {
                    this.viewBinding.refreshLayout.isRefreshing = false
                    this.viewBinding.workRankView.setData(rankListModel.workRank)
                    this.viewBinding.lyricRankView.setData(rankListModel.lyricRank)
                    this.viewBinding.songRankView.setData(rankListModel.songRank)
                    this.viewBinding.singerRankView.setData(rankListModel.singerRank)
                    this.viewBinding.lyricistRankView.setData(rankListModel.lyricistRank)
                    this.viewBinding.composerRankView.setData(rankListModel.composerRank)
                    this.viewBinding.aiSingerRankView.setData(rankListModel.aiSingerRank)
                }
            }
            25 -> {
                val it = p1 as BaseListViewState
                val DEFAULT_INDEX =
                    com.galnelio.createmusic.home.fragment.HomeRankUserListActivity.DEFAULT_INDEX
                // This runs only on a refresh whose status is 0. It reads the first adapter item,
                // so the refreshed list must hold at least one item.
                if (it.status == 0 && it.isRefresh) {
                    with(b as HomeRankUserListActivity) {
                        val requestBuilder = Glide.with(this).asBitmap()
                        val adapter = this.adapter
                        requestBuilder.load(
                            (adapter.data[0] as RankFeedItemModel).user.headPhoto
                        ).into(HomeRankUserHeadTarget(this))
                    }
                }
            }
            26 -> {
                val it = p1 as BaseListViewState
                val INITIAL_INDEX =
                    com.galnelio.createmusic.lyric.activity.InviteSingerActivity.Companion.INITIAL_INDEX
                // As above, this relies on the refreshed list having a first item to load the head
                // photo from.
                if (it.status == 0 && it.isRefresh) {
                    with(b as InviteSingerActivity) {
                        Glide.with(this).asBitmap().load(
                            (this.adapter.data[0] as InviteSingerModel).userInfo.user.headPhoto
                        ).into(InviteSingerHeadTarget(this))
                    }
                }
            }
            27 -> {
                val callback = p1 as OnBackPressedCallback
                val DEFAULT_FLAG6 = LyricAiCreateActivity.Companion.DEFAULT_FLAG6
                with(b as LyricAiCreateActivity) {
                    if (this.fromWhere == 0) {
                        this.showActionSheet()
                    } else {
                        // The callback is turned off before dispatching so the dispatcher skips it
                        // and runs the next handler or the default back action instead of calling
                        // back into this branch. It is turned on again so later back presses are
                        // intercepted again.
                        callback.isEnabled = false
                        this.getOnBackPressedDispatcher().onBackPressed()
                        callback.isEnabled = true
                    }
                }
            }
            28 -> {
                val it = p1 as com.galnelio.createmusic.createcenter.model.AiMusicModel
                val titles = com.galnelio.createmusic.market.activity.MusicianSelectWorkActivity.Companion.titles
                // The chosen work is posted as an event before the screen closes, so listeners
                // receive it even though this activity is finishing.
                LiveEventBus.get(
                    com.galnelio.createmusic.market.event.SelectMusicianWorkEvent::class.java
                ).post(
                    com.galnelio.createmusic.market.event.SelectMusicianWorkEvent(0, aiMusic = it)
                )
                (b as MusicianSelectWorkActivity).finish()
            }
            else -> {
                // Every value of a not matched above lands here, not only 29.
                val it = p1 as com.galnelio.createmusic.createcenter.model.AiMusicModel
                val titles = OnlineDistributionSelectWorkActivity.Companion.titles
                com.galnelio.createmusic.market.activity.PublishProductActivity.Companion.start(
                    b as OnlineDistributionSelectWorkActivity, "sunoWork", it.id, null
                )
            }
        }
        // Branches without their own return give Unit.
        return Unit
    }
}

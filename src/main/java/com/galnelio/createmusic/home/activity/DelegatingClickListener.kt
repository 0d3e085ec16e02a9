/*
 * One class implements several listener interfaces (RxJava Consumer, tab configuration, swipe
 * refresh, one-click login UI clicks, load-more, alert confirm, action sheet and two adapter
 * item-click styles) so that one object can be handed to any of them. Each instance is built with
 * a target and a mode, and callbacks that switch on mode cast target to the type that mode
 * expects, so the caller must pair them correctly or the cast throws ClassCastException. The
 * action sheet, login, refresh and confirm callbacks ignore mode and always cast target to one
 * fixed type.
 */
package com.galnelio.createmusic.home.activity

import android.content.Context
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.home.fragment.HomeFollowTabFragment
import com.galnelio.createmusic.home.fragment.HomeRankFragment
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.home.viewmodel.RankListCallback
import com.galnelio.createmusic.login.OneClickLoginManager
import com.galnelio.createmusic.lyric.activity.InviteSingerDescribeActivity
import com.galnelio.createmusic.lyric.activity.InviteSingerDescribeObserver
import com.galnelio.createmusic.lyric.fragment.LyricAiCreateHintContinueToWriteFragment
import com.galnelio.createmusic.lyric.fragment.LyricAiCreateHintRhymeFragment
import com.galnelio.createmusic.lyric.fragment.ShareLyricDialogFragment
import com.galnelio.createmusic.lyric.viewmodel.ShareLyricViewModel
import com.galnelio.createmusic.market.activity.CopyrightListActivity
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity
import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.market.activity.PublishProductEventHandler
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.order.activity.OrderDetailUpdater
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.order.adapter.OrderListAdapter
import com.galnelio.createmusic.order.dialog.OrderPublishMoreDialogFragment
import com.galnelio.createmusic.order.fragment.OrderListFragment
import com.galnelio.createmusic.order.model.OrderListItemModel
import com.galnelio.createmusic.personal.activity.AlbumCreateActivity
import com.galnelio.createmusic.personal.activity.AlbumDetailActivity
import com.galnelio.createmusic.personal.activity.AlbumWorkManagerActivity
import com.galnelio.createmusic.personal.activity.CollectActivity
import com.galnelio.createmusic.personal.activity.DraftNewActivity
import com.galnelio.createmusic.personal.activity.EarningsDetailActivity
import com.galnelio.createmusic.personal.activity.HasLikeActivity
import com.galnelio.createmusic.personal.activity.HeadPhotoFrameListActivity
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.personal.activity.HeadPhotoFrameListCallback
import com.galnelio.createmusic.personal.activity.PromoteCallback
import com.galnelio.createmusic.personal.adapter.EarningsDetailAdapter
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.galnelio.createmusic.personal.model.EarningsListItem
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import io.reactivex.functions.Consumer

/**
 * 多个页面共用的回调，mode 决定执行哪一段逻辑
 * */
class DelegatingClickListener(val target: Any, val mode: Int,) : Consumer<Any>, TabLayoutMediator.TabConfigurationStrategy,
 SwipeRefreshLayout.OnRefreshListener, AuthUIControlClickListener,
 BaseQuickAdapter.RequestLoadMoreListener, CTMAlert.OnClickConfirmListener, CTMActionSheet.IActionSheetListener,
 com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener<Any>, BaseQuickAdapter.OnItemClickListener {
 /**
  * Forwards each emitted value to the target's invoke. Modes 0, 5 and 20 share CallbackDispatcher,
  * 7 and 8 share InviteSingerDescribeObserver, 14 and 15 share PublishProductEventHandler, and any
  * unlisted mode falls through to PromoteCallback.
  */
 override fun accept(value: Any) {
  when (mode) {
   0 -> {
    (target as CallbackDispatcher).invoke(value)
   }
   3 -> {
    (target as CreateCenterLambda).invoke(value)
   }
   5 -> {
    (target as CallbackDispatcher).invoke(value)
   }
   7 -> {
    (target as InviteSingerDescribeObserver).invoke(value)
   }
   8 -> {
    (target as InviteSingerDescribeObserver).invoke(value)
   }
   14 -> {
    (target as PublishProductEventHandler).invoke(
     value)
   }
   15 -> {
    (target as PublishProductEventHandler).invoke(
     value)
   }
   16 -> {
    (target as OrderDetailUpdater).invoke(value)
   }
   20 -> {
    (target as CallbackDispatcher).invoke(value)
   }
   27 -> {
    (target as HeadPhotoFrameListCallback).invoke(value)
   }
   else -> {
    (target as PromoteCallback).invoke(value)
   }
  }
 }

 /**
  * Position 0 maps to createOrder(0) and every other position maps to createOrder(1); the item
  * itself is not read.
  */
 override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel) {
  (target as OrderPublishMoreDialogFragment).viewModel.createOrder(if (position == 0) 0 else 1)
 }

 /**
  * Mode 19 opens an order from OrderListFragment; any other mode selects a row in
  * EarningsDetailActivity.
  */
 override fun onClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<Any, *>, v: View, position: Int) {
  when (mode) {
   19 -> {
    // A null item or null id becomes an empty string, which fails the isNotBlank check, so no
    // detail page is started.
    var orderId = (((target as OrderListFragment).listAdapter.items.get(position) as OrderListItemModel?)?.id) ?: ""
    if (orderId.isNotBlank()) {
     val context = (target as OrderListFragment).requireContext()
     OrderDetailActivity.start(context, orderId)
    }
   }
   else -> {
    val activity = target as EarningsDetailActivity
    // The adapter is read from activity.adapter.value and cast with Class.cast; a null row at this
    // position is skipped rather than selected.
    var earningsListItem = ((EarningsDetailAdapter::class.java.cast(activity.adapter.value)).items.get(position) as EarningsListItem?)
    if (earningsListItem != null) {
     activity.getPresenter().select(earningsListItem)
    }
   }
  }
 }

 /**
  * Only the code "600007" is handled. The loginHandled flag makes quitting the login page and the
  * success callback run once, even if this code arrives again.
  */
 override fun onClick(code: String?, context: Context?, jsonString: String?) {
  if (code == "600007") {
   val manager = target as OneClickLoginManager
   if (!manager.loginHandled) {
    manager.loginHandled = true
    manager.authHelper?.quitLoginPage()
    manager.callback?.onLoginSuccess()
   }
  }
 }

 /**
  * Sets each tab's title from the position. A position past the end of the titles list throws.
  */
 override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
  when (mode) {
   1 -> {
    tab.text = (target as HomeFollowTabFragment).tabTitles[position]
   }
   13 -> {
    // In mode 13 the target is itself a list of AccompanyGenreModel, and each tab shows that
    // model's getText().
    tab.text = ((target as List<*>).get(position) as AccompanyGenreModel).getText()
   }
   17 -> {
    tab.text = (target as OrderListActivity).tabTitles[position]
   }
   23 -> {
    tab.text = (target as CollectActivity).tabTitles[position]
   }
   24 -> {
    tab.text = (target as DraftNewActivity).tabTitles[position]
   }
   else -> {
    tab.text = (target as HasLikeActivity).tabTitles[position]
   }
  }
 }

 /**
  * Mode 22 toggles one album work's selection; any other mode makes the clicked head-photo frame
  * the single selected one.
  */
 override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
  when (mode) {
   22 -> {
    val item = adapter.getItem(position) as AlbumCreateWorkModel
    item.isSelect = !item.isSelect
    // Redraws the changed row before the activity refreshes its own list.
    adapter.notifyItemChanged(position)
    (target as AlbumWorkManagerActivity).refreshList()
   }
   else -> {
    // Single selection: with four frames and position 2, frame 2 gets isSelect true and applyFrame
    // is called once for it, while frames 0, 1 and 3 are set to false.
    var i = 0
    for (any in adapter.data) {
     val next = i + 1
     if (i < 0) {
      throw ArithmeticException("Index overflow has happened.")
     }
     // Reads item i from the adapter and casts it to HeadPhotoFrameModel.
     val headPhotoFrameModel = (
             CommonUtils.getAdapterItem(
              adapter, i, "null cannot be cast to non-null type com.galnelio.createmusic.personal.model.HeadPhotoFrameModel"
             ) as HeadPhotoFrameModel)
     if (i == position) {
      headPhotoFrameModel.isSelect = true
      (target as HeadPhotoFrameListActivity).applyFrame(headPhotoFrameModel)
     } else {
      headPhotoFrameModel.isSelect = false
     }
     adapter.notifyDataSetChanged()
     i = next
    }
   }
  }
 }

 /**
  * Mode 9 continues AI lyric generation from the view model's lastPrefix; any other mode loads
  * more rhyme lyrics. Both pass true.
  */
 override fun onLoadMoreRequested() {
  when (mode) {
   9 -> {
    val fragment = target as LyricAiCreateHintContinueToWriteFragment
    fragment.getViewModel().generateLyric(fragment.getViewModel().lastPrefix, true)
   }
   else -> {
    (target as LyricAiCreateHintRhymeFragment).getViewModel().loadRhymeLyrics(true)
   }
  }
 }

 /**
  * On pull-to-refresh, requests the rank list again and observes it with the view model's owner,
  * so RankListCallback gets the result.
  */
 override fun onRefresh() {
  val viewModel = (target as HomeRankFragment).getViewModel()
  ApiUtil.getRankApi().getRankList()
   .observe(viewModel.owner, BaseObserver(RankListCallback(viewModel)))
 }

 /**
  * On confirm, deletes the shared lyric and lets DeleteLyricCallback handle the response.
  */
 override fun onConfirm() {
  val viewModel = (target as ShareLyricDialogFragment).getViewModel()
  // This is null when lyricInfo or its lyric is null, and it is passed to deleteLyric unchanged.
  val lyricId = (target as ShareLyricDialogFragment).lyricInfo?.lyric?.id
  val lyricApi = ApiUtil.getLyricApi()
  val owner = viewModel.owner
  lyricApi.deleteLyric(lyricId).observe(owner, BaseObserver(ShareLyricViewModel.DeleteLyricCallback(viewModel)))
 }
}

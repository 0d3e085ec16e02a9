/*
 * Routes one callback argument to one of several unrelated handlers, chosen by the integer
 * selector given at construction. Each handler casts the stored target and argument to the types
 * it expects, so a selector only works when built with matching objects; a wrong pairing fails
 * with a ClassCastException. Most handlers return Unit. The database handlers run on a
 * caller-supplied SQLiteConnection, and the fallback branch returns a Boolean used as a filter
 * predicate. Some handlers keep state across calls by mutating their target, such as a countdown,
 * a progress ref or a rotation index.
 */
package com.galnelio.createmusic.aiflaws.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.media3.common.util.PadThenRecordRunnable
import androidx.sqlite.SQLiteConnection
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.aiflaws.model.AiFlawsType
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.view.LyricRenderer
import com.galnelio.createmusic.createcenter.activity.AiSingerPublishActivity
import com.galnelio.createmusic.createcenter.activity.HotSongRemixLyricFullScreenActivity
import com.galnelio.createmusic.createcenter.model.AwardModel
import com.galnelio.createmusic.createcenter.model.RewrittenLyricState
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.databinding.ActivityWelcomeBinding
import com.galnelio.createmusic.databinding.FragmentGiftDialogBinding
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.gift.model.GiftModel
import com.galnelio.createmusic.home.activity.SplashActivity
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.im.uiconversation.ui.view.ChatTaskCenterView
import com.galnelio.createmusic.personal.activity.AlbumCreateActivity
import com.galnelio.createmusic.personal.database.AiMusicChatDao_Impl
import com.galnelio.createmusic.personal.database.NoticeDao_Impl
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.personal.model.AiMusicChatModel
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.view.MyWorkDetailLyricView
import com.galnelio.createmusic.work.view.WorkDetailLyricView
import kotlin.jvm.internal.Ref

/**
 * One function object shared by several callbacks; [selector] picks which callback runs.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val selector: Int
) : (Any?) -> Any? {

    /**
     * Called once per event by whoever holds this object as a function. The value parameter's
     * runtime type depends on the selector: a list, a tick count, a connection, a model or a
     * throwable.
     */
    override fun invoke(value: Any?): Any? {
        val target = target
        val argument = argument
        when (selector) {
            0 -> {
                val list = value as List<AiFlawsType>
                val dialog = target as AiFlawsEditDialogFragment
                dialog.typeAdapter.submitList(list)
                val currentItem = argument as AiFlawsItem
                // Prefers the type whose id matches the edited item's typeId, otherwise the first
                // entry. With an empty list both lookups give null, so the previous selection
                // stays as it was.
                val matchedType = list.firstOrNull { it.id == currentItem.typeId } ?: list.firstOrNull()
                if (matchedType != null) {
                    dialog.selectedType = matchedType
                    dialog.typeAdapter.selectedId = matchedType.id
                }
                return Unit
            }
            1 -> {
                val observable = target as SingleLiveEvent<*>
                // The atomic swap from true to false lets only one observer consume a pending
                // value. Later observers see false and skip it until the flag is set true again.
                if (observable.isValueSet.compareAndSet(true, false)) {
                    (argument as Observer<Any?>).onChanged(value)
                }
                return Unit
            }
            2 -> {
                val songToken = value as String
                val progress = target as CTMProgressDialog
                val activity = argument as AiSingerPublishActivity
                // Hands the song token, progress dialog and activity to a runnable built with
                // selector 7 and runs it on the UI thread, because the callback may fire off the
                // main thread.
                UiThreadUtil.runOnUiThread(PadThenRecordRunnable(songToken, progress, activity, 7))
                return Unit
            }
            3 -> {
                val state = value as RewrittenLyricState?
                if (state != null && state.audioId == (target as SunoReferAudioModel).id) {
                    val activity = argument as HotSongRemixLyricFullScreenActivity
                    // Skipping an equal state avoids rewriting the editor and redrawing the lyric
                    // view when the same state is delivered again. States for other audio ids are
                    // ignored entirely.
                    if (activity.getLyricViewModel().rewrittenLyricState != state) {
                        activity.getLyricViewModel().rewrittenLyricState = state
                        activity.getLyricViewModel().updateEditorContent(state.title, state.lyric)
                        activity.refreshLyricView()
                    }
                }
                return Unit
            }
            4 -> {
                val models = value as List<GiftModel>
                val dialog = target as GiftDialogFragment
                val binding = dialog.getViewBinding() as FragmentGiftDialogBinding
                // The string argument is passed through unchanged alongside the dialog's object
                // type and id.
                binding.giftUserListView.bindUsers(models, dialog.objectType, dialog.objectId, argument as String)
                return Unit
            }
            5 -> {
                val tick = value as Long
                val ad = target as AppConfigModel.LaunchAdInfo
                // Counts down one unit per tick. Starting at 3, the ticks leave 2, 1, 0, and
                // navigation happens on the third tick. The label is still updated afterwards and
                // shows the new count.
                ad.duration--
                val activity = argument as SplashActivity
                if (ad.duration <= 0) {
                    activity.navigateToMain()
                }
                val binding = activity.getBinding() as ActivityWelcomeBinding
                binding.tvSkip.setText("跳过${ad.duration}")
                return Unit
            }
            6 -> {
                val tick = value as Long
                val dialog = target as ChatTaskCenterView
                val giftView = dialog.binding.ivGift
                val data = argument as AwardModel?
                val item = data?.giftAwardList?.getOrNull(0)?.awardList?.takeIf { it.isNotEmpty() }?.let { it.getOrNull(dialog.state++ % it.size) }
                giftView.loadImageWithOptions(item?.image)
                return Unit
            }
            7 -> {
                val tick = value as Long
                val progress = target as Ref.IntRef
                // Adds 2 per tick while below 100, so starting from 0 the bar reaches 100 after 50
                // ticks and then stops changing.
                if (progress.element < 100) {
                    progress.element += 2
                    (argument as AlbumCreateActivity).progressDialog.value.setProgress(progress.element)
                }
                return Unit
            }
            8 -> {
                // The insert runs on the connection handed in by the caller, so it joins that
                // caller's transaction. Gives the row id (AiMusicChatDao.insertChat returns Long).
                val db = value as SQLiteConnection
                return (target as AiMusicChatDao_Impl).__insertAdapterOfAiMusicChatModel.insertAndReturnId(db, argument as AiMusicChatModel)
            }
            9 -> {
                // Runs on the given connection like the chat insert above, but returns null
                // instead of a row id.
                val db = value as SQLiteConnection
                @Suppress("UNCHECKED_CAST")
                (target as NoticeDao_Impl).insertAdapter.insert(db, argument as ArrayList<Nothing>)
                return null
            }
            10 -> {
                val controller = value as EasyGuideLayer.Controller
                (target as View).performClick()
                controller.dismiss()
                val fragment = argument as ProfileFragment
                fragment.guideController = null
                fragment.guideShown = false
                return Unit
            }
            13 -> {
                val item = value as LyricScrollModel
                // The parent is passed only for layout parameters. attachToRoot is false, so the
                // caller decides when to add the line to the container.
                val line = LayoutInflater.from(target as Context).inflate(R.layout.view_my_work_detail_lyric_line, (argument as MyWorkDetailLyricView).lyricContainer, false)
                // Throws if the inflated layout has no text_lyric child, naming the missing
                // resource id.
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(line, R.id.text_lyric)
                    ?: throw NullPointerException("Missing required view with ID: ${line.resources.getResourceName(R.id.text_lyric)}")
                // The root is cast to LinearLayout for this layout, while selector 16 casts its
                // own layout's root to FrameLayout.
                return LyricRenderer.Line(line as LinearLayout, textView, null)
            }
            16 -> {
                val item = value as LyricScrollModel
                val line = LayoutInflater.from(target as Context).inflate(R.layout.view_work_detail_lyric_line, (argument as WorkDetailLyricView).contentLayout, false)
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(line, R.id.text_lyric)
                    ?: throw NullPointerException("Missing required view with ID: ${line.resources.getResourceName(R.id.text_lyric)}")
                return LyricRenderer.Line(line as FrameLayout, textView, null)
            }
            17 -> {
                val error = value as Throwable
                (target as android.os.Handler).removeCallbacks(argument as Runnable)
                return Unit
            }
            else -> {
                // Sequence minus(element): drops the first element equal to argument only.
                val removed = target as Ref.BooleanRef
                // Once the flag is set, every later element, including further equal ones, is
                // kept.
                if (!removed.element && value == argument) {
                    removed.element = true
                    return false
                }
                return true
            }
        }
    }
}

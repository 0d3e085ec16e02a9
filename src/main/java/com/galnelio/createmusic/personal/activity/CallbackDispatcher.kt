package com.galnelio.createmusic.personal.activity

import android.graphics.Canvas
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkBinding
import com.galnelio.createmusic.home.fragment.UploadAccompanyAgreementDialogFragment
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.common.fragment.FollowEventHandler
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.fragment.UploadLocalWorkAgreementDialogFragment
import com.galnelio.createmusic.personal.model.LocalWorkProject
import com.galnelio.createmusic.personal.view.PersonalHeaderView
import com.galnelio.createmusic.song.fragment.ShareAccompanyDialogFragment
import com.galnelio.createmusic.song.fragment.ShareSongDialogFragment
import com.galnelio.createmusic.song.viewmodel.DeleteAccompanyCallback
import com.galnelio.createmusic.song.viewmodel.DeleteSongCallback
import com.galnelio.createmusic.song.viewmodel.ShareAccompanyViewModel
import com.galnelio.createmusic.song.viewmodel.ShareSongViewModel
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.fragment.PlaybackEventHandler
import com.galnelio.createmusic.work.fragment.WorkDetailPageCommentGiftHandler
import com.galnelio.createmusic.work.fragment.WorkDetailVideoPageCommentPlayerHandler
import com.galnelio.createmusic.work.helper.AudioHelperCallback
import com.galnelio.createmusic.work.model.WorkProject
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import io.reactivex.functions.Consumer
import java.lang.reflect.Constructor
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared callback implementation; [mode] selects which behaviour runs against [target].
 */
class CallbackDispatcher(val target: Any, val mode: Int) : OnOptionPickedListener,
    ActivityResultCallback<ActivityResult>, Consumer<Any>, CTMActionSheet.IActionSheetListener,
    CTMAlert.OnClickConfirmListener, AccessibilityViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation, ObjectConstructor<Any?>, EventListener.Factory {
    /**
     * Mode picks the handler that target must be cast to; a target of another type fails the cast
     * with ClassCastException. Modes 3, 15, 16 and any unlisted mode all go to DispatchLambda.
     */
    override fun accept(t: Any) {
        when (mode) {
            3 -> {
                val flag = VisitActivity.DEFAULT_FLAG
                (target as DispatchLambda).invoke(t)
            }
            7 -> (target as FollowEventHandler).invoke(t)
            8, 9 -> (target as PlaybackEventHandler).invoke(t)
            10, 11 -> (target as WorkDetailPageCommentGiftHandler).invoke(t)
            12, 13 -> (target as WorkDetailVideoPageCommentPlayerHandler).invoke(t)
            14 -> (target as AudioHelperCallback).invoke(t)
            15, 16 -> (target as DispatchLambda).invoke(t)
            else -> (target as DispatchLambda).invoke(t)
        }
    }

    /**
     * Matching is on the item's displayed title text, so renaming either sheet entry silently
     * turns the tap into a no-op.
     */
    override fun onItemClick2(i: Int, itemModel: CTMActionSheet.ItemModel) {
        val data = PersonalHeaderView.defaultIndex
        // Title "上传作品" opens the local work flow with argument 1; "上传伴奏" opens the accompaniment
        // flow with 0; any other title returns without action.
        val titleEquals = itemModel.title.toString() == "上传作品"
        val recv = target as PersonalHeaderView
        val context = recv.context
        if (titleEquals) {
            val fragMgr = (recv.context as FragmentActivity).supportFragmentManager
            // Until the preference is stored as false, the agreement dialog is shown instead of
            // going straight to the local music list; the default is true when the key is absent.
            if (CTMPreference.getBoolean2("key_is_show_upload_local_work_dialog", true)) {
                UploadLocalWorkAgreementDialogFragment().show(
                    fragMgr,
                    "UploadLocalWorkAgreementDialogFragment"
                )
            } else {
                val flag = LocalMusicListActivity.DEFAULT_FLAG
                LocalMusicListActivity.start(context, 1)
            }
        } else {
            // Any title other than the two upload entries does nothing.
            if (itemModel.title.toString() != "上传伴奏") return
            // The view's context must be a FragmentActivity, otherwise the cast throws before any
            // dialog is shown.
            val fragMgr = (recv.context as FragmentActivity).supportFragmentManager
            // Uses a different preference key than the work upload branch, so each agreement is
            // tracked separately.
            if (CTMPreference.getBoolean2("key_is_show_dialog", true)) {
                UploadAccompanyAgreementDialogFragment().show(
                    fragMgr,
                    "UploadAccompanyAgreementDialogFragment"
                )
            } else {
                val flag = LocalMusicListActivity.DEFAULT_FLAG
                LocalMusicListActivity.start(context, 0)
            }
        }
    }

    /**
     * Mode 21 means target is a Constructor; every other mode expects a Class.
     */
    override fun construct(): Any? = when (mode) {
        21 -> ConstructorConstructor.s(target as Constructor<*>)
        else -> ConstructorConstructor.e(target as Class<*>)
    }

    override fun create(call: Call): EventListener = Util.a(target as EventListener, call)

    /**
     * Mode 5 deletes the accompaniment and does nothing when the accompaniment or its id is null.
     * Every other mode deletes a song, and the request is sent even if the song id resolved to
     * null.
     */
    override fun onConfirm() {
        when (mode) {
            5 -> {
                val fragment = target as ShareAccompanyDialogFragment
                val accompany = fragment.accompany
                if (accompany != null) {
                    val id = accompany.id
                    if (id != null) {
                        // The delete result is observed with the view model's owner, so
                        // DeleteAccompanyCallback only runs while that owner is active.
                        val vm = fragment.viewModel as ShareAccompanyViewModel
                        ApiUtil.getAccompanyApi()
                            .deleteAccompany(id)
                            .observe(vm.owner, BaseObserver(DeleteAccompanyCallback(vm)))
                    }
                }
            }
            else -> {
                val fragment = target as ShareSongDialogFragment
                val vm = fragment.viewModel as ShareSongViewModel
                val songInfo = fragment.songInfo
                val song = songInfo?.getSong()
                val id = song?.getId()
                ApiUtil.getSongApi()
                    .deleteSong(id)
                    .observe(vm.owner, BaseObserver(DeleteSongCallback(vm)))
            }
        }
    }

    /**
     * Target must be a function of (String, Int); value must be a String, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionPicked(i: Int, value: Any?) {
        val data = UploadLocalWorkAccompanyActivity.ZERO_VALUE
        (target as (String, Int) -> Any?).invoke(value as String, i)
    }

    /**
     * Mode 1 updates UploadLocalWorkActivity from "key_local_work_project"; other modes update
     * UploadLocalWorkLyricActivity from "key_work_project".
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            1 -> {
                val flag = UploadLocalWorkActivity.DEFAULT_FLAG7
                // -1 is Activity.RESULT_OK; cancelled results or results without data leave the
                // screen unchanged.
                if (result.data != null && result.resultCode == -1) {
                    val serializableExtra = result.data?.getSerializableExtra("key_local_work_project")
                    val activity = target as UploadLocalWorkActivity
                    // A missing or wrongly typed extra sets the project to null, and the title
                    // update below is then skipped.
                    activity.localWorkProject = serializableExtra as? LocalWorkProject
                    if (activity.shouldShowAddLyricStatus()) {
                        (activity.binding as ActivityUploadLocalWorkBinding).tvAddLyricStatus.visibility = View.VISIBLE
                    } else {
                        (activity.binding as ActivityUploadLocalWorkBinding).tvAddLyricStatus.visibility = View.GONE
                    }
                    activity.localWorkProject?.let {
                        (activity.binding as ActivityUploadLocalWorkBinding).publishWorkPlayView.setTitle(it.lyricTitle)
                    }
                }
            }
            else -> {
                val flag = UploadLocalWorkLyricActivity.DEFAULT_FLAG
                if (result.data != null && result.resultCode == -1) {
                    val serializableExtra = result.data?.getSerializableExtra("key_work_project")
                    val workProject = serializableExtra as? WorkProject
                    val activity = target as UploadLocalWorkLyricActivity
                    activity.workProject = workProject
                    // The work data is copied into the local project before refreshing, so the
                    // lyric view shows the returned lyrics; a null result clears it.
                    activity.localWorkProject?.let { it.workData = workProject?.workData }
                    activity.refreshLyricView()
                }
            }
        }
    }

    override fun onCornerSizeChange(f: Float) {
        MaterialButton.b(target as MaterialButton, f)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)

    /**
     * Mode 19 clips a MaskableFrameLayout; every other mode draws for NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (mode) {
            19 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }
}

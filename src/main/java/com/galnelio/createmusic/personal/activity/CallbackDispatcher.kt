package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.home.fragment.UploadAccompanyAgreementDialogFragment
import com.galnelio.createmusic.market.activity.DispatchLambda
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
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import io.reactivex.functions.Consumer

/**
 * Shared callback implementation; [mode] selects which behaviour runs against [target].
 *
 * Modes in use: 1 (UploadLocalWorkActivity's lyric-editor result), 4 (the profile header's upload
 * action sheet), 5 (delete an accompaniment from its share dialog), any other confirm (delete a
 * song from its share dialog), 15 (the upload progress ticker handed to a DispatchLambda).
 */
class CallbackDispatcher(val target: Any, val mode: Int) : OnOptionPickedListener,
    ActivityResultCallback<ActivityResult>, Consumer<Any>, CTMActionSheet.IActionSheetListener,
    CTMAlert.OnClickConfirmListener {

    /** Every emitted value goes to the target DispatchLambda. */
    override fun accept(t: Any) {
        (target as DispatchLambda).invoke(t)
    }

    /**
     * Matching is on the item's displayed text, so renaming either sheet entry silently turns the
     * tap into a no-op.
     */
    override fun onItemClick2(position: Int, itemModel: CTMActionSheet.ItemModel) {
        // Text "上传作品" opens the local work flow with argument 1; "上传伴奏" opens the accompaniment
        // flow with 0; any other text returns without action.
        val text = itemModel.text.toString()
        val recv = target as PersonalHeaderView
        val context = recv.context
        if (text == "上传作品") {
            val fragMgr = (recv.context as FragmentActivity).supportFragmentManager
            // Until the preference is stored as false, the agreement dialog is shown instead of
            // going straight to the local music list; the default is true when the key is absent.
            if (CTMPreference.getBoolean2("key_is_show_upload_local_work_dialog", true)) {
                UploadLocalWorkAgreementDialogFragment().show(
                    fragMgr,
                    "UploadLocalWorkAgreementDialogFragment"
                )
            } else {
                LocalMusicListActivity.start(context, 1)
            }
        } else {
            if (text != "上传伴奏") return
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
                LocalMusicListActivity.start(context, 0)
            }
        }
    }

    /**
     * Mode 5 deletes the accompaniment and does nothing when the accompaniment or its id is null.
     * Every other mode deletes a song, and the request is sent even if the song id resolved to
     * null.
     */
    override fun onConfirm() {
        when (mode) {
            5 -> {
                val fragment = target as ShareAccompanyDialogFragment
                val id = fragment.accompany?.id ?: return
                // The delete result is observed with the view model's owner, so
                // DeleteAccompanyCallback only runs while that owner is active.
                val vm = fragment.viewModel as ShareAccompanyViewModel
                @Suppress("UNCHECKED_CAST")
                ApiUtil.getAccompanyApi()
                    .deleteAccompany(id)
                    .observe(vm.owner, BaseObserver(DeleteAccompanyCallback(vm)) as Observer<Any?>)
            }
            else -> {
                val fragment = target as ShareSongDialogFragment
                val vm = fragment.viewModel as ShareSongViewModel
                val id = fragment.songInfo?.song?.id
                @Suppress("UNCHECKED_CAST")
                ApiUtil.getSongApi()
                    .deleteSong(id)
                    .observe(vm.owner, BaseObserver(DeleteSongCallback(vm)) as Observer<Any?>)
            }
        }
    }

    /**
     * Target must be a function of (String, Int); value must be a String, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionPicked(position: Int, item: Any?) {
        (target as (String, Int) -> Any?).invoke(item as String, position)
    }

    /**
     * Updates UploadLocalWorkActivity from the "key_local_work_project" the lyric editor returns.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Cancelled results or results without data leave the screen unchanged.
        if (result.data == null || result.resultCode != Activity.RESULT_OK) return
        val serializableExtra = result.data?.getSerializableExtra("key_local_work_project")
        val activity = target as UploadLocalWorkActivity
        // A missing or wrongly typed extra sets the project to null, and the title update below is
        // then skipped.
        activity.localWorkProject = serializableExtra as? LocalWorkProject
        val binding = activity.getBinding()
        // The "已添加" status shows once title, content and theme are all filled in.
        binding.tvAddLyricStatus.visibility =
            if (activity.hasCompleteLyric()) View.VISIBLE else View.GONE
        activity.localWorkProject?.let {
            binding.publishWorkPlayView.setTitle(it.lyricTitle)
        }
    }
}

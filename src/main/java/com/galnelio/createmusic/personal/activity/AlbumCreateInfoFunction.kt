/*
 * Handles the album-create screen's results according to the action code set at construction.
 * Action 0 shows a loaded album in the header, and any other action starts publishing from a
 * pre-id and token result. Publishing either uploads an existing local cover through AliOssHelper,
 * or first has Glide download the network cover into CoverDownloadCallback, which records the
 * file's path and then uploads it. Both paths end in CoverUploadCallback, which calls createAlbum
 * on success. The missing-input, download-failure and upload-failure branches end by calling
 * activity.finishPublishing().
 */
package com.galnelio.createmusic.personal.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.ext.isActivityValid
import com.galnelio.createmusic.weight.CTMToast
import java.io.File

/**
 * Called with an untyped result, and the action decides which model p1 is cast to. With action 0,
 * a null or wrongly typed p1 throws at the cast instead of returning.
 */
class AlbumCreateInfoFunction(
    val activity: AlbumCreateActivity,
    val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val resultModel = p1 as AlbumInfoModel
                // A response without an album leaves the header empty.
                val album: AlbumModel = (resultModel.album as AlbumModel?) ?: return
                activity.binding.albumInfoHeader.setData(album, true)
            }

            else -> {
                val preToken = p1 as PreIdAndTokenModel?
                val album = activity.albumViewModel.albumInfo.value?.album
                if (preToken == null || album == null) {
                    activity.finishPublishing()
                    return
                }
                if (album.coverPath == null) {
                    // 没有本地封面时先下载网络封面再上传. Glide.with on a destroyed activity throws,
                    // so the download is skipped when the activity is no longer valid.
                    if (isActivityValid(activity)) {
                        Glide.with(activity).downloadOnly().load(album.cover)
                            .into(CoverDownloadCallback(album = album, activity = activity, preToken = preToken))
                    }
                } else {
                    // preToken.files.pic is the upload key, and the same value is later passed to
                    // createAlbum as the cover.
                    AliOssHelper(activity, preToken).uploadFile(
                        AliOssHelper.UploadBean(album.coverPath, preToken.files.pic),
                        CoverUploadCallback(album = album, activity = activity, preToken = preToken)
                    )
                }
            }
        }
    }
}

/**
 * Keeps the downloaded network cover as the album's local cover, then uploads it.
 */
class CoverDownloadCallback(
    private val album: AlbumModel,
    private val activity: AlbumCreateActivity,
    private val preToken: PreIdAndTokenModel
) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // coverPath is set on the album object held in the view model, so a later publish of that
        // same album takes the direct-upload branch instead of downloading again.
        album.coverPath = resource.absolutePath
        AliOssHelper(activity, preToken).uploadFile(
            AliOssHelper.UploadBean(album.coverPath, preToken.files.pic),
            CoverUploadCallback(album, activity, preToken)
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        CTMToast.showOtherStyledToast("封面下载失败")
        activity.finishPublishing()
    }

    /**
     * The resource is a File, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}

/**
 * After the cover upload, creates the album from its title, description, uploaded cover, the
 * collected work ids and the privacy switch.
 */
class CoverUploadCallback(
    private val album: AlbumModel,
    private val activity: AlbumCreateActivity,
    private val preToken: PreIdAndTokenModel
) : AliOssHelper.UploadFileListener {

    /** Drops the trailing comma from the id list: "12,34," becomes "12,34". */
    override fun uploadSuccess() {
        // A null title or description is sent as an empty string. The privacy switch is read when
        // the upload succeeds, not when publishing started, so a toggle made during the upload is
        // what gets saved.
        activity.albumViewModel.createAlbum(
            activity,
            album.title ?: "",
            album.desc ?: "",
            preToken.files.pic,
            activity.selectedWorkIds.removeSuffix(","),
            activity.binding.switchButton.isChecked
        )
    }

    override fun uploadFailed(msg: String?) {
        CTMToast.showOtherStyledToast(msg)
        activity.finishPublishing()
    }

    /**
     * Progress is ignored, and no progress is shown while the cover uploads.
     */
    override fun uploadProgress(progress: Int) {}
}

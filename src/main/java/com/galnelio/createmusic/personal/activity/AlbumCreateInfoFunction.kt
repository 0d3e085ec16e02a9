package com.galnelio.createmusic.personal.activity

import com.bumptech.glide.Glide
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.databinding.ActivityAlbumCreateBinding
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.ext.isActivityValid

/**
 * Action 0 binds a loaded album to the view; any other action uploads the cover using the given
 * upload token.
 */
class AlbumCreateInfoFunction(
    val activity: AlbumCreateActivity,
    val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val resultModel = p1 as AlbumInfoModel
                val album = resultModel.album
                val binding1 = activity.getBinding()
                (binding1 as ActivityAlbumCreateBinding).albumInfoView.bindAlbum(album, true)
            }

            else -> {
                val preToken = p1 as PreIdAndTokenModel?
                val album =
                    activity.getViewModel().albumInfo.value?.album
                album?.let {
                    // Without a local cover path the network cover is downloaded first and the
                    // callback continues the upload.
                    if (it.coverPath == null) {
                        // 没有本地封面时先下载网络封面再上传
                        val isValid = isActivityValid(activity)
                        // Glide.with on a destroyed activity throws, so the download is skipped
                        // when the activity is no longer valid.
                        val requestManager = if (isValid) {
                            Glide.with(activity)
                        } else {
                            null
                        }
                        requestManager?.downloadOnly()?.load(it.cover)
                            ?.into(CoverDownloadCallback(album = it, activity = activity,preToken = preToken))
                    } else {
                        // This path assumes a non-null token; a null token throws here.
                        val aliOss = AliOssHelper(activity, preToken!!)
                        aliOss.uploadFile(
                            AliOssHelper.UploadBean(
                                it.coverPath, preToken.files.pic
                            ), CoverUploadCallback(album = it , activity = activity, preToken = preToken)
                        )
                    }

                }
            }
        }
    }
}

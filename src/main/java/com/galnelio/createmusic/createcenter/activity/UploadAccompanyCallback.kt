/*
 * Applies picker and network results to the accompaniment upload screen, with the branch set by
 * the constructor index: 0 to 4 write the cover, key, BPM, time signature or genre string into the
 * views, cover also into the model and genre also into the publish view. Any other index takes the
 * returned upload token and starts uploading the cover and audio.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper

class UploadAccompanyCallback(
    private val activity: UploadAccompanyActivity,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val result = value as String
                val model = activity.accompanyModel
                // With no accompanyModel the cover is only shown, not stored, so the upload
                // branch, which reads accompanyModel?.cover, gets null for it.
                model?.cover = result
                val binding = activity.binding
                binding.viewPublishAccompany.setCover(result)
            }

            1 -> {
                val result = value as String
                val binding = activity.binding
                binding.textKey.setText(result)
            }

            2 -> {
                val result = value as String
                val binding = activity.binding
                binding.textBpm.setText(result)
            }

            3 -> {
                val result = value as String
                val binding = activity.binding
                binding.textTimeSignature.setText(result)
            }

            4 -> {
                val result = value as String
                val binding = activity.binding
                binding.textGenre.setText(result)
                activity.binding.viewPublishAccompany.setGenre(result)
            }

            else -> {
                val model = value as PreIdAndTokenModel
                val aliOssHelper = AliOssHelper(activity, model)
                // Each bean pairs a source read from accompanyModel, possibly null, with the
                // destination named by the token: cover with files.cover, url with files.mp3.
                val coverBean = AliOssHelper.UploadBean(activity.accompanyModel?.cover, model.files.cover)
                val fileBean = AliOssHelper.UploadBean(activity.accompanyModel?.url, model.files.mp3)
                val fileBeans: MutableList<AliOssHelper.UploadBean> = ArrayList<AliOssHelper.UploadBean>()
                fileBeans.add(coverBean)
                fileBeans.add(fileBean)
                val callback = UploadAccompanyUploadListener(activity, coverBean, fileBean)
                // The count passed equals the list size, 2 here, and the listener is given both
                // beans.
                aliOssHelper.uploadFiles(fileBeans, fileBeans.size, callback)
            }
        }
    }
}

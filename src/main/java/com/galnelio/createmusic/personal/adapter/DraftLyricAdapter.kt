/*
 * Binds saved LyricProject drafts to rows. Each row shows the save time, the logged-in user's
 * photo and name, an optional description, a title with a placeholder when it is empty, and a
 * lyric preview parsed from sentencesJson.
 */
package com.galnelio.createmusic.personal.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * des:词草稿箱
 */
class DraftLyricAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_draft_lyric) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val lyricProject = item as LyricProject
        holder.setText(R.id.tvLyricSaveTime, lyricProject.time)

        val commonHeadPhotoView = holder.getView<CommonHeadPhotoView>(R.id.photoView)
        // The user comes from the session and is asserted non-null, so binding throws if no one is
        // logged in.
        commonHeadPhotoView.setUser(UserSessionManager.getInstance().user!!)
        val commonUserNameView = holder.getView<CommonUserNameView>(R.id.nameView)
        commonUserNameView.setUser(UserSessionManager.getInstance().user!!)

        if (TextUtils.isEmpty(lyricProject.description)) {
            // With this adapter library, setGone(id, false) hides the view and true shows it. An
            // empty description therefore removes its line.
            holder.setGone(R.id.tvLyricDescription, false)
        } else {
            holder.setGone(R.id.tvLyricDescription, true)
            holder.setText(R.id.tvLyricDescription, lyricProject.description)
        }

        if (TextUtils.isEmpty(lyricProject.title)) {
            holder.setText(R.id.tvLyricTitle, "(暂无词名)")
        } else {
            holder.setText(R.id.tvLyricTitle, lyricProject.title)
        }

        val lyricString = lyricProject.sentencesJson
        // The anonymous TypeToken subclass keeps the generic List type for Gson.
        val listType: Type = object : TypeToken<List<String?>?>() {}.type
        // A null or empty JSON parses to null, which counts as no sentences.
        val mList = GsonUtil.getGson().fromJson<Any>(lyricString, listType) as List<String>? ?: emptyList()

        if (ObjectUtils.isEmpty(mList)) {
            holder.setText(R.id.tvLyric, "")
        } else if (mList.size >= 2) {
            val lyric1 = mList[0]
            val lyric2 = mList[1]
            holder.setText(R.id.tvLyric, "$lyric1\n$lyric2")
        } else {
            holder.setText(R.id.tvLyric, mList[0])
        }
    }
}

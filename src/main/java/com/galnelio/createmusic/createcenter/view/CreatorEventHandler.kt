/*
 * One target object serves three callback interfaces. RxJava values go to a lyric-line function,
 * action-sheet taps drive a singer view, and activity results rebind a creator view. Each method
 * casts target to its own type, so an instance works only for the callback that matches the object
 * it wraps.
 */
package com.galnelio.createmusic.createcenter.view

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.createcenter.activity.AiMusicSingerSelectLyricActivity
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast
import io.reactivex.functions.Consumer

/** 事件、监听器与 Lambda 转发。 */
class CreatorEventHandler(private val target: Any) :
    CTMActionSheet.IActionSheetListener,
    ActivityResultCallback<Any?>,
    Consumer<Any?> {
    override fun accept(t: Any?) {
        (target as LyricLineOrGiftFunction).invoke(t)
    }

    override fun onItemClick2(position: Int, itemModel: CTMActionSheet.ItemModel) {
        with(target as CreateAiMusicByLyricSingerView) {
            // The tapped item's text is reported before position is checked, so positions outside
            // 0 to 2 are still reported.
            onActionClick?.invoke(itemModel.text.toString())
            when (position) {
                0 -> context.startActivity(
                    Intent(context, AiMusicSingerSelectLyricActivity::class.java).putExtra("key_from", 0)
                )
                1 -> LocalMusicListActivity.start(context, 4)
                2 -> {
                    // When the view has no listener set, position 2 shows a toast instead.
                    if (onClickChooseVideoSingerListener != null) {
                        onClickChooseVideoSingerListener?.invoke()
                    } else {
                        CTMToast.showOtherStyledToast("当前页面暂不支持该操作")
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val r = result as ActivityResult
        with(target as CustomMusicCreatorView) {
            if (r.resultCode == Activity.RESULT_OK) {
                val category = r.data?.getStringExtra("custom_music_creator_category")
                    ?: "professional"
                // A premium result is dropped when the view is not premium; any other category
                // binds, including a missing one that defaults to professional.
                if (category == "premium" && !premium) return
                // Missing creator JSON yields null, which is still passed to bindCreator.
                val creator = r.data
                    ?.getStringExtra("custom_music_creator")
                    ?.let { GsonUtil.getGson().fromJson(it, CustomMusicCreator::class.java) }
                bindCreator(creator, category)
            }
        }
    }
}

/*
 * Serves as an RxJava Consumer, an action sheet listener and an adapter child-click listener, with
 * the target and kind given at construction deciding which role applies. Each method casts target
 * to the type it expects for that role, so the target must match the kind and the method called,
 * or a ClassCastException is thrown. accept only forwards values to the fragments' callbacks,
 * onItemClick2 opens a work picker for one of three fragments, and onItemChildClick plays
 * accompaniment tracks or opens their license screen.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.market.activity.MusicianSelectWorkActivity
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.weight.CTMActionSheet
import io.reactivex.functions.Consumer

class MusicianFragmentClickListener(private val target: Any, private val kind: Int) : CTMActionSheet.IActionSheetListener, Consumer<Any?>, BaseQuickAdapter.OnItemChildClickListener {
    override fun accept(value: Any?) {
        when (kind) {
            // The value is forwarded unchanged; the callback's own kind decides how it is handled.
            1, 2 -> (target as MusicianDouyinCallback).invoke(value)
            4, 5 -> (target as MusicianQqObserver).invoke(value)
            // Kind 6 and every other kind not listed both forward to MusicianWangyiObserver.
            6 -> (target as MusicianWangyiObserver).invoke(value)
            else -> (target as MusicianWangyiObserver).invoke(value)
        }
    }

    /**
     * The chosen item is matched by exact text against fixed strings; an item with any other text
     * does nothing.
     */
    override fun onItemClick2(position: Int, model: CTMActionSheet.ItemModel) {
        when (kind) {
            // Kind 0 offers two choices, while kind 3 and the other kinds add a third that opens
            // MusicianCustomDialogFragment.
            0 -> {
                val text = model.text.toString()
                val fragment = target as MusicianDouyinFragment
                when (text) {
                    "AI\u4f5c\u54c1" -> CommonUtils.startActivityOf(fragment.requireContext(), MusicianSelectWorkActivity::class.java)
                    "\u5373\u5174\u5531\u4f5c\u54c1" -> {
                        val bundle = Bundle()
                        // The bundle carries type 6, a shown title and a fixed title string, and
                        // CommonFragmentActivity is started with the list fragment's class name.
                        bundle.putInt("key_type", 6)
                        bundle.putBoolean("key_is_show_title", true)
                        bundle.putString("key_title", "\u9009\u62e9\u4f5c\u54c1")
                        CommonFragmentActivity.start(fragment.requireContext(), CommonMyselfWorkListFragment::class.java.name, bundle)
                    }
                }
            }
            3 -> {
                val text = model.text.toString()
                val fragment = target as MusicianQqFragment
                when (text) {
                    "AI\u4f5c\u54c1" -> CommonUtils.startActivityOf(fragment.requireContext(), MusicianSelectWorkActivity::class.java)
                    "\u5373\u5174\u5531\u4f5c\u54c1" -> {
                        val bundle = Bundle()
                        bundle.putInt("key_type", 6)
                        bundle.putBoolean("key_is_show_title", true)
                        bundle.putString("key_title", "\u9009\u62e9\u4f5c\u54c1")
                        CommonFragmentActivity.start(fragment.requireContext(), CommonMyselfWorkListFragment::class.java.name, bundle)
                    }
                    "\u4eba\u5de5\u5b9a\u5236\u4f5c\u54c1" -> {
                        // The dialog is attached to the fragment's child fragment manager, under
                        // its class name as the tag.
                        MusicianCustomDialogFragment().show(fragment.childFragmentManager, "MusicianCustomDialogFragment")
                    }
                }
            }
            else -> {
                val text = model.text.toString()
                val fragment = target as MusicianWangyiFragment
                when (text) {
                    "AI\u4f5c\u54c1" -> CommonUtils.startActivityOf(fragment.requireContext(), MusicianSelectWorkActivity::class.java)
                    "\u5373\u5174\u5531\u4f5c\u54c1" -> {
                        val bundle = Bundle()
                        bundle.putInt("key_type", 6)
                        bundle.putBoolean("key_is_show_title", true)
                        bundle.putString("key_title", "\u9009\u62e9\u4f5c\u54c1")
                        CommonFragmentActivity.start(fragment.requireContext(), CommonMyselfWorkListFragment::class.java.name, bundle)
                    }
                    "\u4eba\u5de5\u5b9a\u5236\u4f5c\u54c1" -> {
                        MusicianCustomDialogFragment().show(fragment.childFragmentManager, "MusicianCustomDialogFragment")
                    }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item at position is cast to AccompanyModel; the third argument is the message passed
        // to CommonUtils along with the item.
        val model = CommonUtils.getAdapterItem(adapter, position, "null cannot be cast to non-null type com.galnelio.createmusic.basemodel.song.AccompanyModel") as AccompanyModel
        val fragment = target as PersonalAccompanyListFragment
        // Tapping the play view acts on the fragment's single shared media player.
        if (view.id == R.id.play) {
            // same track toggles play/pause, another track is loaded and started
            if (model.url == fragment.mediaPlayer.dataUrl) {
                val mediaPlayer = fragment.mediaPlayer
                if (mediaPlayer.isPlaying) mediaPlayer.pausePlayback() else mediaPlayer.play()
            } else {
                // A different track is set, prepared and then played, in that order.
                fragment.mediaPlayer.setDataSource(model.url)
                fragment.mediaPlayer.prepare()
                fragment.mediaPlayer.play()
            }
            // Every row is rebound, not just the tapped one.
            adapter.notifyDataSetChanged()
        } else if (view.id == R.id.playList) {
            // The license screen opens with mode 2 and the track's license product ids.
            GetAccompanyLicenseActivity.launch(fragment.requireContext(), 2, model.licenseProductIds)
        }
    }
}

/*
 * One object implements several Android and library callback interfaces for many fragments. target
 * is cast to a concrete type inside each callback, so a target that does not match its index fails
 * with ClassCastException when the callback runs, not when the object is built. Alert
 * confirmations clear lyric inputs, Rx values go to one of three handlers, tab titles come from a
 * list or a fragment's tabTitles, and list clicks fill a theme prompt, open a work, or select and
 * preview a singer. The insets, fragment-result and long-click callbacks ignore actionIndex and
 * each accept only one target type.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.DiyMusicSingerModel
import com.galnelio.createmusic.createcenter.model.SunoCustomTagCategory
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.functions.Consumer

// actionIndex selects which target and behaviour each callback serves
class MultiPurposeListener(
    private val target: Any,
    private val actionIndex: Int
) : CTMAlert.OnClickConfirmListener, Consumer<Any>,
    OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy,
    FragmentResultListener, BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Index 0 empties the lyric dialog's text; any other index resets the rewrite dialog's query,
     * its template selection and its prompt field together.
     */
    override fun onConfirm() {
        when (actionIndex) {
            0 -> {
                (target as AiCreateLyricDialogFragment).binding.etContent.setText("")
            }

            else -> {
                val dialogFragment = target as LyricRewriteDialogFragment
                dialogFragment.viewModel.query = ""
                dialogFragment.templateAdapter.setSelectedId("")
                dialogFragment.binding.editPrompt.setText("")
            }
        }
    }

    /**
     * Indices 1 and 6 pick the recharge callbacks; every other index, including 0, treats target
     * as CreateMusicResultHandler.
     */
    override fun accept(t: Any) {
        when (actionIndex) {
            1 -> {
                (target as AiCreatingSingerRechargeCallback).invoke(t)
            }

            6 -> {
                (target as AiMusicRechargeCallback).invoke(t)
            }

            else -> {
                (target as CreateMusicResultHandler).invoke(t)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets reach the chat fragment only while the keyboard is hidden; while it is shown they
        // are returned untouched.
        if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
            (target as AiMusicChatFragment).applyImeInsets(insets)
        }
        return insets
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val listIndex = position
        when (actionIndex) {
            3 -> {
                // position indexes the category list directly, so a position past its end throws
                // IndexOutOfBoundsException.
                val category = (target as List<*>)[listIndex] as SunoCustomTagCategory
                tab.text = category.name
            }

            9 -> {
                tab.text = (target as CreateCenterAiMusicFragment).tabTitles[listIndex]
            }

            // Index 10 and the else branch both read CreateCenterFragment.tabTitles, so every
            // index other than 3 and 9 gives the same titles.
            10 -> {
                tab.text = (target as CreateCenterFragment).tabTitles[listIndex]
            }

            else -> {
                tab.text = (target as CreateCenterFragment).tabTitles[listIndex]
            }
        }
    }

    /**
     * requestKey is ignored: any result first stops the preview, then the same bundle is sent
     * again to the parent manager under describe_open_custom.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = target as AiMusicDescribeTemplateFragment
        fragment.stopPreview()
        fragment.parentFragmentManager.setFragmentResult("describe_open_custom", bundle)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (actionIndex) {
            7 -> {
                val item = adapter.getItem(position) as ThemeHintModel
                val fragment = target as AiMusicThemeFragment
                fragment.selectedThemeHint = item
                fragment.viewBinding.editInput.setText(item.text)
                // Places the cursor after the inserted text, for example at 12 for a 12-character
                // hint.
                fragment.viewBinding.editInput.setSelection(item.text.length)
            }

            12 -> {
                val fragment = target as CreateMvFragment
                // The item is read from the fragment's own adapter, not from the adapter passed
                // in.
                val entity = fragment.adapter.data[position] as WorkModel
                WorkDetailActivity.start(fragment.requireContext(), entity.id, null)
            }

            else -> {
                val fragment = target as DiyMusicSelectSingerListFragment
                val singerEntity = fragment.adapter.data[position] as DiyMusicSingerModel
                // Clears the flag on every item in the passed adapter before the clicked singer is
                // flagged.
                val data = adapter.data.iterator()
                while (data.hasNext()) {
                    (data.next() as DiyMusicSingerModel).isSelect = false
                }
                singerEntity.isSelect = true
                // Clicking the singer whose voice is already loaded toggles between pause and
                // resume; a different singer starts playback of its own URL.
                if (singerEntity.voice == fragment.player.getMediaUrl()) {
                    if (fragment.player.isPlaying()) {
                        fragment.player.pause()
                    } else {
                        fragment.player.resume()
                    }
                } else {
                    fragment.player.playUrl(singerEntity.voice)
                }
                // Uses a full refresh because any number of rows may have lost their selection.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returning true marks the long press as handled; the sheet offers two actions, both handled
     * by AiMusicWorkActionListener for the pressed item.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = CommonUtils.getAdapterItem(
            adapter,
            position,
            "null cannot be cast to non-null type com.galnelio.createmusic.createcenter.model.AiMusicModel"
        ) as AiMusicModel
        val items = mutableListOf<CTMActionSheet.ItemModel>()
        items.add(CTMActionSheet.ItemModel("删除"))
        items.add(CTMActionSheet.ItemModel("备注"))

        val fragment = target as AiMusicHistoryFragment
        val builder = CTMActionSheet.Builder(fragment.requireActivity())
        builder.setItems(items)
        builder.listener = AiMusicWorkActionListener(fragment, item)
        builder.showSheet()
        return true
    }
}

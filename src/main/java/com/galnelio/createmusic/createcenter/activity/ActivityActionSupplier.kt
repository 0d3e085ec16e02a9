/*
 * Runs one of several per-screen actions or lookups behind a single no-argument function, picked
 * by the mode given at construction. Each branch casts the host activity to one specific screen
 * type, so the caller must pair a mode with the matching activity or the cast throws. The branches
 * either read an intent extra, build a helper object, or act and return Unit. The else branch
 * handles every mode outside 0 to 13, including negative ones. Mode 0 is the heavy path: it
 * validates the form on the visible pager page, then starts an order request whose response goes
 * to a callback bound to the view model.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.createcenter.adapter.LocalAccompanyListAdapter
import com.galnelio.createmusic.createcenter.dialog.ShareAiMusicDialogFragment
import com.galnelio.createmusic.createcenter.fragment.AiCustomMusicLyricFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicThemeFragment
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicNewFragment
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.InvitationCodeMainModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCustomMusicDetailViewModel
import com.galnelio.createmusic.createcenter.viewmodel.CreatePersonalSunoWechatOrderCallback1
import com.galnelio.createmusic.createcenter.viewmodel.CreatePersonalSunoWechatOrderCallback2
import com.galnelio.createmusic.createcenter.viewmodel.InviteViewModel
import com.galnelio.createmusic.databinding.ActivityAiCustomMusicDetailBinding
import com.galnelio.createmusic.databinding.FragmentAiCustomMusicLyricBinding
import com.galnelio.createmusic.databinding.FragmentAiMusicThemeBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.weight.CTMToast

/**
 * The result comes back as Any?, so callers cast it to what their mode produces, such as String,
 * Int, AiMusicModel, CommonExoplayer, LocalAccompanyListAdapter or Unit.
 */
class ActivityActionSupplier(
    private val activity: AppCompatActivity,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                (activity as AiCustomMusicDetailActivity).apply {
                    // Cast so the pager is reachable; any other binding type on this activity
                    // throws here.
                    val binding = binding as ActivityAiCustomMusicDetailBinding
                    // The fragment and the page index are both checked below because the tab order
                    // decides which form is submitted. After a restore the pager shows its own page
                    // (tag "f" + position), not the instance held in fragments.
                    val currentFragment = supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
                        ?: fragments[binding.viewPager.currentItem]

                    // Page 0 is the lyric form and is handled only while its fragment is attached.
                    // A detached or mismatched fragment falls through both branches, so nothing
                    // happens and no toast is shown.
                    if (binding.viewPager.currentItem == 0 && currentFragment is AiCustomMusicLyricFragment && currentFragment.isAdded) {
                        // Without a view binding the name reads as empty, which shows the
                        // missing-name toast instead of failing.
                        val musicName =
                            if (currentFragment.hasBinding()) (currentFragment.viewBinding as FragmentAiCustomMusicLyricBinding).editSongName.editableText.toString() else ""
                        if (musicName.isEmpty()) {
                            CTMToast.showOtherStyledToast("请输入歌名")
                        } else {
                            val lyric =
                                if (currentFragment.hasBinding()) (currentFragment.viewBinding as FragmentAiCustomMusicLyricBinding).editLyric.editableText.toString() else ""
                            if (lyric.isEmpty()) {
                                CTMToast.showOtherStyledToast("请输入歌词")
                            } else {
                                // Tags come from the fragment's own selection, and an empty list
                                // stops the flow with a toast asking for tags.
                                val selectedTags = currentFragment.getSelectedValues()

                                // Past this check the order is sent only when the view model
                                // already holds a personal product with a non-null id. Otherwise
                                // the click ends silently.
                                if (selectedTags.isEmpty()) {
                                    CTMToast.showOtherStyledToast("请输入标签")
                                } else {
                                    (viewModel as AiCustomMusicDetailViewModel).personalSunoProduct.value?.let { product ->
                                        product.id?.let { productId ->
                                            val style = buildString {
                                                // Builds the style from the display text of the
                                                // selected values across all filter groups. For
                                                // example, selected values shown as A and B give
                                                // "A,B,", and the trailing comma is then removed to
                                                // give "A,B".
                                                currentFragment.filterItems?.forEach { filterItem ->
                                                    filterItem.values?.forEach { valueItem ->
                                                        if (valueItem.isSelect) {
                                                            // A selected value is skipped when its realValue is
                                                            // null or empty, even though it is showValue that
                                                            // gets appended.
                                                            val realValue = valueItem.realValue
                                                            if (realValue != null) {
                                                                if (realValue.isNotEmpty()) {
                                                                    append(valueItem.showValue)
                                                                    append(",")
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // 移除最后一个逗号
                                                if (isNotEmpty()) {
                                                    deleteCharAt(length - 1)
                                                }
                                            }

                                            val musicNameParam =
                                                if (currentFragment.hasBinding()) (currentFragment.viewBinding as FragmentAiCustomMusicLyricBinding).editSongName.editableText.toString() else ""
                                            // The instrumental flag is sent as 1 when the checkbox
                                            // is ticked, and as 0 otherwise, including when the
                                            // fragment has no binding.
                                            val instrumental =
                                                if (currentFragment.hasBinding()) {
                                                    if ((currentFragment.viewBinding as FragmentAiCustomMusicLyricBinding).checkboxInstrumental.isChecked) 1 else 0
                                                } else {
                                                    0
                                                }

                                            (viewModel as AiCustomMusicDetailViewModel).apply {
                                                // The lyric form uses the six-argument overload,
                                                // with name, tags, style and instrumental flag. The
                                                // response is handled by
                                                // CreatePersonalSunoWechatOrderCallback1 bound to
                                                // this view model.
                                                ApiUtil.getOrderApi().createPersonalSunoWechatOrder(
                                                    lyric, selectedTags,
                                                    style, musicNameParam, productId, instrumental
                                                )
                                                    .observe(owner, BaseObserver(
                                                        CreatePersonalSunoWechatOrderCallback1(this)
                                                    ))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (binding.viewPager.currentItem == 1 && currentFragment is AiMusicThemeFragment && currentFragment.isAdded) {
                        // Page 1 is the theme form. It requires only a non-empty description and
                        // has no name, tag or style checks.
                        val content =
                            if (currentFragment.hasBinding()) (currentFragment.viewBinding as FragmentAiMusicThemeBinding).editDescription.text.toString() else ""
                        if (content.isEmpty()) {
                            CTMToast.showOtherStyledToast("请输入歌曲描述信息")
                        } else {
                            (viewModel as AiCustomMusicDetailViewModel).personalSunoProduct.value?.let { product ->
                                product.id?.let { productId ->
                                    val songDescription =
                                        if (currentFragment.hasBinding()) (currentFragment.viewBinding as FragmentAiMusicThemeBinding).editDescription.text.toString() else ""

                                    (viewModel as AiCustomMusicDetailViewModel).apply {
                                        // The two-argument overload sends just the description and
                                        // the product id, and its response goes to
                                        // CreatePersonalSunoWechatOrderCallback2.
                                        ApiUtil.getOrderApi()
                                            .createPersonalSunoWechatOrder(songDescription, productId)
                                            .observe(owner, BaseObserver(
                                                CreatePersonalSunoWechatOrderCallback2(this)
                                            ))
                                    }
                                }
                            }
                        }
                    }
                }
                // Mode 0 acts only through side effects, so it returns Unit whichever branch ran
                // or returned early.
                Unit
            }

            // No default is given, so the result is null when the extra is missing.
            1 -> {
                (activity as AiMusicAuthorizationActivity).intent.getStringExtra(
                    "key_ai_music_id"
                )
            }

            // The AiMusicModel is returned directly. Unlike modes 5, 9 and 10, there is no
            // fallback value.
            2 -> {
                (activity as AiMusicContinueToWriteActivity).intent.getSerializableExtra(
                    "key_ai_music"
                ) as AiMusicModel
            }

            3 -> {
                // The player's events go to an AiMusicLyricScrollPlayerListener bound to the same
                // activity, and the trailing argument is passed as given.
                CommonExoplayer(
                    activity as AiMusicLyricScrollActivity,
                    AiMusicLyricScrollPlayerListener(activity),
                    4
                )
            }

            // Modes 4 and 8 read the same key with the same default of 0, but from different
            // screens.
            4 -> {
                (activity as AiMusicSingerSelectLyricActivity).intent.getIntExtra(
                    "key_from",
                    0
                )
            }

            // A missing task id becomes an empty string, so this mode always yields a non-null
            // String.
            5 -> {
                (activity as AiMvProgressListActivity).intent.getStringExtra(
                    "key_task_id"
                ) ?: ""
            }

            6 -> {
                // Refreshes the user info shown by the current creation fragment
                ((activity as CreateAiMusicActivity).supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? CreateAiMusicNewFragment)
                    ?.viewModel?.getUserInfo()
                // Returns Unit whether or not the container holds a CreateAiMusicNewFragment,
                // because the safe cast skips the refresh when it does not.
                Unit
            }

            7 -> {
                // A missing, empty or whitespace-only service type falls back to "lyric", so the
                // result is never blank.
                val serviceType = (activity as CustomMusicServiceActivity).intent.getStringExtra(
                    "service_type"
                ) ?: ""
                if (serviceType.isBlank()) "lyric" else serviceType
            }

            8 -> {
                (activity as DigitalSelectWorkActivity).intent.getIntExtra(
                    "key_from",
                    0
                )
            }

            // As in mode 5, a missing id comes back as an empty string rather than null.
            9 -> {
                (activity as HotJokeDetailActivity).intent.getStringExtra(
                    "key_hot_joke_id"
                ) ?: ""
            }

            10 -> {
                (activity as HotNewsDetailActivity).intent.getStringExtra(
                    "key_hot_news_id"
                ) ?: ""
            }

            11 -> {
                (activity as InviteActivity).apply {
                    ((viewModel as InviteViewModel).invitationCode.value as? InvitationCodeMainModel)?.let {
                        // The share dialog opens only when the invitation code value is an
                        // InvitationCodeMainModel; otherwise nothing is shown. The share model
                        // carries the type "invite" and the share text, with its other text fields
                        // empty.
                        ShareAiMusicDialogFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(
                                    "key_share_model",
                                    ShareModel("invite", "", "", "", "", "", text = it.invitationCode.shareText)
                                )
                            }
                        }.show(supportFragmentManager, ShareAiMusicDialogFragment::class.java.simpleName)
                    }
                }
                Unit
            }

            12 -> {
                // The adapter is built around the list screen's player, which must already be set,
                // because the non-null assertion throws when it is null.
                LocalAccompanyListAdapter((activity as LocalMusicListActivity).player!!)
            }

            // 13 built the NFC product screen's player; that screen is in src/pending.
            13 -> throw IllegalArgumentException("NFC product screen is not built")

            else -> {
                (activity as SunoSingerLoadingActivity).intent.getIntExtra("key_mode", 1)
            }
        }
    }

}

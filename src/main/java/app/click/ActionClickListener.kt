/*
 * Runs one of many screen-specific click actions, chosen by an integer kind fixed at construction.
 * Each branch casts the untyped target and data to the types its kind expects, so a listener built
 * with a mismatched pair fails with ClassCastException only when it is clicked, not when it is
 * created. Branches start an activity, call a method on the owning screen or adapter, or move a
 * selection and notify a RecyclerView adapter. Any kind without its own branch falls through to
 * the splash-screen handling at the end.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicFeedbackActivity
import com.galnelio.createmusic.createcenter.activity.CustomMusicScoreActivity
import com.galnelio.createmusic.createcenter.activity.CustomMusicServiceActivity
import com.galnelio.createmusic.createcenter.adapter.AiCustomMusicHistoryAdapter
import com.galnelio.createmusic.createcenter.adapter.AiMvVisualStyleAdapter
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCaseAdapter
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCreatorAdapter
import com.galnelio.createmusic.createcenter.adapter.HotNewsPresetTagAdapter
import com.galnelio.createmusic.createcenter.adapter.ReferAudioAdapter
import com.galnelio.createmusic.createcenter.fragment.AiCreatingSingerRechargeFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicGenerationInfoFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.fragment.MusicCustomizationFragment
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.model.CustomMusicScoreProduct
import com.galnelio.createmusic.createcenter.model.MusicServiceEntry
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.view.AiMusicProductItemView
import com.galnelio.createmusic.createcenter.view.AiProductItemView
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.home.activity.SplashActivity
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.market.fragment.PublishResourceDetailDialogFragment
import com.galnelio.createmusic.market.model.PublishResourceV2Model
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.scheme.SchemeRouter
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.galnelio.createmusic.work.dialog.CopyrightDialog

/**
 * Shared click listener; [actionType] selects the action, [target] and [data] are its two inputs.
 */
class ActionClickListener(val target: Any?, val data: Any?, val actionType: Int) :
    View.OnClickListener {

    // The position is accepted but not used by the refer audio item action.
    constructor(adapter: ReferAudioAdapter, position: Int, model: SunoReferAudioModel) : this(adapter, model, 17)

    /**
     * The clicked view is ignored; everything the action needs comes from target and data,
     * captured when the listener was built.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            // Copyright entry for a song
            0 -> {
                // The dialog's context is passed to the launch before dismiss is called, so the
                // activity starts from a context the dialog still holds.
                val dialog = target as CopyrightDialog
                CopyrightActivity.startWithSong(dialog.context, data as SongInfoModel)
                dialog.dismiss()
            }

            // Copyright entry for a lyric
            1 -> {
                val dialog = target as CopyrightDialog
                CopyrightActivity.startWithLyric(dialog.context, data as LyricInfoModel)
                dialog.dismiss()
            }

            // Edit a licensee
            2 -> {
                // The authorization activity serves as the launch context, so target must be that
                // activity for this kind.
                LicenseUserEditActivity.start(target as AiMusicAuthorizationActivity, data as LicenseeUserModel, 0)
            }

            // Submit feedback for an AI song
            3 -> {
                val contextActivity = target as AiMusicFeedbackActivity
                val viewModel = contextActivity.viewModel
                val id = (data as AiMusicModel).id
                // The feedback text is read from the bound view at click time, so edits made after
                // the listener was attached are included in the report.
                val info = contextActivity.binding.lyricFeedbackView.getInfo()
                viewModel.addReport(id, info)
            }

            // Kinds 4, 8, 11, 14, 16, 18, 19, 22, 23, 24, 28 belonged to other versions of their screens (which now handle those
            // clicks themselves); nothing registers them, so they are not kept.
            5 -> {
                val contextActivity = target as CustomMusicScoreActivity
                val resourceUrl = data as String
                // Blank URLs are skipped, and so is any click that arrives after the fragment
                // manager has saved its state; showing a dialog then would risk an
                // IllegalStateException. The single image is wrapped in a one-element list and
                // opened at index 0.
                if (!resourceUrl.isBlank() && !contextActivity.supportFragmentManager.isStateSaved) {
                    PublishResourceDetailDialogFragment.show(
                        contextActivity.supportFragmentManager,
                        listOf(PublishResourceV2Model(detailImage = resourceUrl)),
                        0
                    )
                }
            }

            // Pick a custom music score product
            6 -> {
                val contextActivity = target as CustomMusicScoreActivity
                // While the activity's awaiting flag is true, product clicks are ignored and the
                // current selection stays.
                if (!contextActivity.awaitingWechat) {
                    contextActivity.selectProduct(data as CustomMusicScoreProduct)
                }
            }

            // Pick a custom music service product
            7 -> {
                val product = data as CustomMusicProduct
                (target as CustomMusicServiceActivity).selectProduct(product)
            }

            // Pick a DIY music product
            9 -> {
                val adapter = data as AiCustomMusicHistoryAdapter
                // Here target is the model and data is the adapter, the reverse of the order in
                // the creator branch below.
                AiCustomMusicHistoryAdapter.openMusicDetail(target as AiMusicModel, adapter)
            }

            // Select an MV visual style
            10 -> {
                // A position of -1 means the holder is no longer bound to a row, so the click is
                // dropped. For example, with row 2 selected, a click on row 5 sets selectedIndex
                // to 5, redraws rows 2 and 5, and passes styles[5] and 5 to the listener. Clicking
                // the row that is already selected does nothing.
                val operationPosition = (target as AiMvVisualStyleAdapter.ViewHolder).adapterPosition
                if (operationPosition != -1) {
                    val currentAdapter = data as AiMvVisualStyleAdapter
                    val previousSelected = currentAdapter.selectedIndex
                    if (operationPosition != previousSelected) {
                        currentAdapter.selectedIndex = operationPosition
                        currentAdapter.notifyItemChanged(previousSelected)
                        currentAdapter.notifyItemChanged(currentAdapter.selectedIndex)
                        currentAdapter.styleSelectListener?.invoke(
                            currentAdapter.styles[operationPosition],
                            operationPosition
                        )
                    }
                }
            }

            // Banner in the create center
            12 -> {
                val cmc = target as CustomMusicCase
                // Cases with blank audio are not passed to the adapter's callback, so clicking
                // them has no effect.
                if (!cmc.audio.isBlank()) {
                    (data as CustomMusicCaseAdapter).onCaseClick.invoke(cmc)
                }
            }

            // Custom music creator
            13 -> {
                (target as CustomMusicCreatorAdapter).onCreatorClick.invoke(data as CustomMusicCreator)
            }

            // Custom music product
            15 -> {
                // The selection changes only in the adapter; no listener is told. Starting from
                // -1, a click on row 3 redraws row 3 alone, because of the -1 check below. A later
                // click on row 1 then redraws both rows 3 and 1.
                val adapterPosition = (target as HotNewsPresetTagAdapter.PresetTagViewHolder).bindingAdapterPosition
                if (adapterPosition != -1) {
                    val currentAdapter = data as HotNewsPresetTagAdapter
                    val previousSelected = currentAdapter.selectedPosition
                    if (adapterPosition != previousSelected) {
                        currentAdapter.selectedPosition = adapterPosition
                        if (previousSelected != -1) {
                            currentAdapter.notifyItemChanged(previousSelected)
                        }
                        currentAdapter.notifyItemChanged(adapterPosition)
                    }
                }
            }

            // Lyric rewrite template
            17 -> {
                // Forwards the row's use action to the adapter's listener.
                (target as ReferAudioAdapter).actionListener?.onItemClick(data as SunoReferAudioModel)
            }

            // Task center item
            20 -> (target as AiCreatingSingerRechargeFragment).selectProduct(data as AiProductItemView)

            // Copy generation info
            21 -> {
                // requireContext throws if the fragment is not attached, so this click is only
                // valid while the fragment is on screen.
                val context = (target as AiMusicGenerationInfoFragment).requireContext()
                // A null content is copied as an empty string, and the toast appears only when
                // copyToClipboard reports success.
                val content = data as String?
                if (AppUtil.copyToClipboard(context, content ?: "")) {
                    CTMToast.showStyledToast("已复制到剪切板")
                }
            }

            // Reload generation info after an error
            25 -> (target as AiMusicRechargeFragment).selectProduct(data as AiMusicProductItemView)

            // Select only the clicked text view of the group
            26 -> {
                // The cast is unchecked, so a list holding other view types fails only when that
                // element is reached in the loop.
                @Suppress("UNCHECKED_CAST")
                for (textView in target as List<TextView>) {
                    // The comparison uses reference identity, so exactly the clicked view is
                    // selected and every other view in the group is cleared. If data is not in the
                    // list, every view is cleared.
                    textView.isSelected = textView === data as TextView
                }
            }

            // Music service entry
            27 -> SchemeRouter.route((target as MusicCustomizationFragment).requireContext(), (data as MusicServiceEntry).url)

            // Lyric section tag menu item that also opens a web page
            else -> {
                // This branch handles every kind not listed above, so target must be a
                // SplashActivity. Here, being logged in only means the session manager holds a
                // non-null user.
                val isLoggedIn = ObjectUtils.isNotNull(UserSessionManager.getInstance().user)
                val targetActivity = target as SplashActivity
                if (isLoggedIn) {
                    val intent = Intent(targetActivity, MainActivity::class.java)
                    val actionURL = (data as AppConfigModel.LaunchAdInfo).actionURL
                    // A null actionURL leaves the intent without data, so MainActivity opens with
                    // no deep link. Otherwise the URL is parsed and passed as the intent's data.
                    intent.data = if (actionURL != null) Uri.parse(actionURL) else null
                    targetActivity.startActivity(intent)
                } else {
                    // A user who is not logged in goes to the login screen instead, and the ad's
                    // URL is not used.
                    LoginNewActivity.start(targetActivity)
                }
                // Both paths finish the splash activity, so back navigation never returns to it.
                targetActivity.finish()
            }
        }
    }
}

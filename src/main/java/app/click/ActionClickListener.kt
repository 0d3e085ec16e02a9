package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.activity.AiMusicAuthorizationActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicFeedbackActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicSingerModifyActivity
import com.galnelio.createmusic.createcenter.activity.AiMusicSingerModifyUploadCallback
import com.galnelio.createmusic.createcenter.activity.CustomMusicScoreActivity
import com.galnelio.createmusic.createcenter.activity.CustomMusicServiceActivity
import com.galnelio.createmusic.createcenter.activity.DiyMusicProductActivity
import com.galnelio.createmusic.createcenter.adapter.AiCustomMusicHistoryAdapter
import com.galnelio.createmusic.createcenter.adapter.AiMvVisualStyleAdapter
import com.galnelio.createmusic.createcenter.adapter.CreateCenterBannerAdapter
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCaseAdapter
import com.galnelio.createmusic.createcenter.adapter.CustomMusicCreatorAdapter
import com.galnelio.createmusic.createcenter.adapter.CustomMusicProductAdapter
import com.galnelio.createmusic.createcenter.adapter.HotNewsPresetTagAdapter
import com.galnelio.createmusic.createcenter.adapter.LyricRewriteTemplateAdapter
import com.galnelio.createmusic.createcenter.adapter.ReferAudioAdapter
import com.galnelio.createmusic.createcenter.adapter.TaskCenterAdapter
import com.galnelio.createmusic.createcenter.dialog.AiMusicDescribeTemplateDetailDialog
import com.galnelio.createmusic.createcenter.event.SelectDiyMusicProductEvent
import com.galnelio.createmusic.createcenter.fragment.AiCreatingSingerRechargeFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicGenerationInfoFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicInspirationFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicInstrumentalFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.fragment.MusicCustomizationFragment
import com.galnelio.createmusic.createcenter.helper.LyricSectionTagHelper
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.BannerV2Model
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.model.CustomMusicScoreProduct
import com.galnelio.createmusic.createcenter.model.DayTaskModel
import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.galnelio.createmusic.createcenter.model.LyricRewriteTemplateModel
import com.galnelio.createmusic.createcenter.model.MusicServiceEntry
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.view.AiMusicProductItemView
import com.galnelio.createmusic.createcenter.view.AiProductItemView
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicFeedbackViewModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicGenerationInfoUiState
import com.galnelio.createmusic.databinding.ActivityAiMusicFeedbackBinding
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerModifyBinding
import com.galnelio.createmusic.databinding.ActivityDiyMusicProductBinding
import com.galnelio.createmusic.databinding.FragmentAiMusicInspirationSongBinding
import com.galnelio.createmusic.databinding.FragmentAiMusicInstrumentalBinding
import com.galnelio.createmusic.home.activity.CompetitionNewActivity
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
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shared click listener; [actionType] selects the action, [target] and [data] are its two inputs.
 */
class ActionClickListener(val target: Any?, val data: Any?, val actionType: Int) :
    View.OnClickListener {

    // The position is accepted but not used by the refer audio item action.
    constructor(adapter: ReferAudioAdapter, position: Int, model: SunoReferAudioModel) : this(adapter, model, 17)

    /**
     * Each branch casts target and data to fixed types, so the pair passed in must match the
     * actionType given; a mismatch throws ClassCastException at click time, not at construction.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            // Copyright entry for a song
            0 -> {
                val dialog = target as CopyrightDialog
                CopyrightActivity.startForSong(dialog.context, data as SongInfoModel)
                dialog.dismiss()
            }

            // Copyright entry for a lyric
            1 -> {
                val dialog = target as CopyrightDialog
                CopyrightActivity.startForLyric(dialog.context, data as LyricInfoModel)
                dialog.dismiss()
            }

            // Edit a licensee
            2 -> {
                // The trailing 0 is passed to the edit screen unchanged.
                LicenseUserEditActivity.start(target as AiMusicAuthorizationActivity, data as LicenseeUserModel, 0)
            }

            // Submit feedback for an AI song
            3 -> {
                val contextActivity = target as AiMusicFeedbackActivity
                val viewModel = contextActivity.viewModel as AiMusicFeedbackViewModel
                val id = (data as AiMusicModel).id
                val info = (contextActivity.binding as ActivityAiMusicFeedbackBinding).feedbackInfoView.getInfo()
                // The report uses the text currently in the feedback view at click time.
                viewModel.addReport(id, info)
            }

            // Save the modified singer
            4 -> {
                val currentActivity = target as AiMusicSingerModifyActivity
                val binding = currentActivity.binding as ActivityAiMusicSingerModifyBinding
                val name = binding.nicknameEditText.editableText.toString().trim()
                // The nickname is trimmed first, so a name of only spaces counts as empty.
                if (name.isEmpty()) {
                    CTMToast.showOtherStyledToast("请指定音色昵称")
                } else {
                    val coverPath = currentActivity.coverPath
                    // Without a picked cover nothing happens, including no loading view and no
                    // toast.
                    if (coverPath != null) {
                        // The loading view is shown before the upload token request starts; hiding
                        // it is left to the upload callback.
                        binding.loadingView.show()
                        GetCommonPickTokenHelper(
                            currentActivity,
                            coverPath,
                            AiMusicSingerModifyUploadCallback(currentActivity, data as ServerSunoSingerModel)
                        ).getCommonPickToken()
                    }
                }
            }

            // Show a resource in the detail dialog
            5 -> {
                val contextActivity = target as CustomMusicScoreActivity
                val resourceUrl = data as String
                // Committing a dialog after onSaveInstanceState throws IllegalStateException, so
                // the dialog is skipped once state is saved; blank URLs are skipped too.
                if (!resourceUrl.isBlank() && !contextActivity.supportFragmentManager.isStateSaved) {
                    PublishResourceDetailDialogFragment.show(
                        contextActivity.supportFragmentManager,
                        listOf(PublishResourceV2Model(null, null, null, resourceUrl)),
                        0
                    )
                }
            }

            // Pick a custom music score product
            6 -> {
                val contextActivity = target as CustomMusicScoreActivity
                // While a WeChat payment is pending the product cannot be changed, so the
                // selection stays the one being paid for; a null value counts as not pending.
                if (contextActivity.viewModel.awaitingWechat.value != true) {
                    contextActivity.selectProduct(data as CustomMusicScoreProduct)
                }
            }

            // Pick a custom music service product
            7 -> {
                val product = data as CustomMusicProduct
                (target as CustomMusicServiceActivity).selectProduct(product)
            }

            // Pick a DIY music product
            8 -> {
                // Here target holds the model and data the activity, the reverse of most branches.
                val product = target as DiyMusicProductModel
                // The event is posted before the activity's own product and price are set, so
                // observers run with the new product while the pay view still shows the old price.
                LiveEventBus.get(SelectDiyMusicProductEvent::class.java).post(SelectDiyMusicProductEvent(product))
                val currentActivity = data as DiyMusicProductActivity
                currentActivity.product = product
                CommonPayBottomView.updatePrice(
                    (currentActivity.binding as ActivityDiyMusicProductBinding).payBottomView,
                    product.discount
                )
            }

            // History item of custom AI music
            9 -> {
                val adapter = data as AiCustomMusicHistoryAdapter
                // target holds the model and data the adapter here.
                AiCustomMusicHistoryAdapter.openMusicDetail(target as AiMusicModel, adapter)
            }

            // Select an MV visual style
            10 -> {
                val operationPosition = (target as AiMvVisualStyleAdapter.ViewHolder).adapterPosition
                // An adapterPosition of -1 means the holder is no longer bound to a position, for
                // example during a removal animation; acting on it would index styles out of
                // range.
                if (operationPosition != -1) {
                    val currentAdapter = data as AiMvVisualStyleAdapter
                    val previousSelected = currentAdapter.selectedIndex
                    // Clicking the already selected style does nothing, so the listener fires only
                    // on a real change.
                    if (operationPosition != previousSelected) {
                        currentAdapter.selectedIndex = operationPosition
                        // Both rows are rebound, the old one to clear its selected state and the
                        // new one to show it.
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
            11 -> {
                val banner = target as BannerV2Model
                // The click is tracked before routing, so it is recorded even if routing fails.
                AnalyticsTracker.track(4, "热门活动", banner.title, "AI写歌", null)
                val uri = Uri.parse(banner.url)
                val idParameter: String? = uri.getQueryParameter("id")
                // Only an "activity" host with a non-empty id query parameter opens the
                // competition screen; any other URL, including an activity URL without an id, goes
                // through the scheme router.
                val isActivity = uri.host == "activity"
                val holder = data as CreateCenterBannerAdapter.VH
                if (isActivity && !idParameter.isNullOrEmpty()) {
                    val context = holder.binding.root.context
                    CompetitionNewActivity.start(context, idParameter, "create_center_banner")
                } else {
                    SchemeRouter.route(holder.binding.root.context, banner.url)
                }
            }

            // Custom music case, only when it has audio
            12 -> {
                val cmc = target as CustomMusicCase
                // Cases with a blank audio field are not clickable.
                if (!cmc.audio.isBlank()) {
                    (data as CustomMusicCaseAdapter).onCaseClick.invoke(cmc)
                }
            }

            // Custom music creator
            13 -> {
                (target as CustomMusicCreatorAdapter).onCreatorClick.invoke(data as CustomMusicCreator)
            }

            // Custom music product
            14 -> {
                (target as CustomMusicProductAdapter).onProductClick
                    .invoke((data as CustomMusicProductAdapter.VH).bindingAdapterPosition)
            }

            // Select a hot news preset tag
            15 -> {
                val adapterPosition = (target as HotNewsPresetTagAdapter.PresetTagViewHolder).bindingAdapterPosition
                if (adapterPosition != -1) {
                    val currentAdapter = data as HotNewsPresetTagAdapter
                    val previousSelected = currentAdapter.selectedPosition
                    if (adapterPosition != previousSelected) {
                        currentAdapter.selectedPosition = adapterPosition
                        // Unlike the style adapter, selectedPosition may be -1 when nothing was
                        // selected yet, and notifying -1 is skipped.
                        if (previousSelected != -1) {
                            currentAdapter.notifyItemChanged(previousSelected)
                        }
                        currentAdapter.notifyItemChanged(adapterPosition)
                    }
                }
            }

            // Lyric rewrite template
            16 -> {
                (target as LyricRewriteTemplateAdapter).onTemplateClick.invoke(data as LyricRewriteTemplateModel)
            }

            // Refer audio list item
            17 -> {
                (target as ReferAudioAdapter).onItemClickListener?.onItemClick(data as SunoReferAudioModel)
            }

            // Task center item
            18 -> TaskCenterAdapter.onTaskClick(target as TaskCenterAdapter, data as DayTaskModel)

            // Edit a describe template
            19 -> {
                AnalyticsTracker.track(4, "模板详情", "自定义修改", "描述模版", null)
                val dialog = target as AiMusicDescribeTemplateDetailDialog
                // The result is set on the parent fragment manager before dismissing, so the
                // listener registered there receives the template prompt; a null prompt is passed
                // as null.
                dialog.parentFragmentManager.setFragmentResult(
                    "describe_template_detail_edit",
                    bundleOf("template_prompt" to (data as String?))
                )
                dialog.dismiss()
            }

            // Singer recharge product
            20 -> (target as AiCreatingSingerRechargeFragment).selectProduct(data as AiProductItemView)

            // Copy generation info
            21 -> {
                val context = (target as AiMusicGenerationInfoFragment).requireContext()
                val content = data as String?
                if (AppUtil.copyToClipboard(context, content ?: "")) {
                    CTMToast.showStyledToast("已复制到剪切板")
                }
            }

            // Reload generation info after an error
            22 -> if ((target as AiMusicGenerationInfoUiState).error != null) {
                val currentFragment = data as AiMusicGenerationInfoFragment
                val viewModel = currentFragment.viewModel
                val sunoId = currentFragment.arguments?.getString("suno_id")
                // A missing "suno_id" argument reloads with an empty id.
                viewModel.loadInfo(sunoId ?: "")
            }

            // Inspiration theme hint
            23 -> {
                val hint = data as ThemeHintModel
                val text = hint.text
                val currentFragment = target as AiMusicInspirationFragment
                AiMusicInspirationFragment.trackHintClick(text)
                val binding = currentFragment.binding as FragmentAiMusicInspirationSongBinding
                binding.themeEditText.setText(hint.text)
                // The cursor is moved to the end of the inserted hint, for example after 5 for a
                // 5-character hint.
                binding.themeEditText.setSelection(hint.text.length)
                // Storing the hint id marks the theme as taken from this hint.
                currentFragment.selectedHintId = hint.id
            }

            // Instrumental description hint
            24 -> {
                val hint = data as ThemeHintModel
                val text = hint.text
                val currentFragment = target as AiMusicInstrumentalFragment
                AiMusicInstrumentalFragment.trackHintClick(text)
                val binding = currentFragment.binding as FragmentAiMusicInstrumentalBinding
                binding.descriptionEditText.setText(hint.text)
                binding.descriptionEditText.setSelection(hint.text.length)
                // Stores which hint filled the description, as in the inspiration branch.
                currentFragment.selectedHintId = hint.id
            }

            // AI music recharge product
            25 -> (target as AiMusicRechargeFragment).selectProduct(data as AiMusicProductItemView)

            // Select only the clicked text view of the group
            26 -> {
                @Suppress("UNCHECKED_CAST")
                for (textView in target as List<TextView>) {
                    // Selection is by reference, so exactly one view in the list is selected when
                    // data is one of them, and none otherwise.
                    textView.isSelected = textView === data as TextView
                }
            }

            // Music service entry
            27 -> SchemeRouter.route((target as MusicCustomizationFragment).requireContext(), (data as MusicServiceEntry).url)

            // Lyric section tag menu item that also opens a web page
            28 -> {
                (target as PopupWindow).dismiss()
                val helper = data as LyricSectionTagHelper
                val anchorView = helper.anchorView
                // The tag text and the web page address both come from string resources of the
                // anchor view's context.
                val tag = anchorView.context.getString(2131952391)
                // The tag is applied before the web page opens, and the popup is already dismissed
                // by then.
                helper.onTagSelected.invoke(tag)
                WebActivity.start(anchorView.context, anchorView.context.getString(2131952392))
            }

            // Launch ad on the splash screen
            else -> {
                // The user is read at click time, not when the ad was shown, so a session that
                // ended meanwhile sends the user to login instead of the main screen.
                val isLoggedIn = ObjectUtils.isNotNull(UserSessionManager.getInstance().user)
                val targetActivity = target as SplashActivity
                if (isLoggedIn) {
                    val intent = Intent(targetActivity, MainActivity::class.java)
                    val actionURL = (data as AppConfigModel.LaunchAdInfo).actionURL
                    // A null actionURL leaves the intent without data, so the main screen opens
                    // with no deep link.
                    intent.data = if (actionURL != null) Uri.parse(actionURL) else null
                    targetActivity.startActivity(intent)
                } else {
                    LoginNewActivity.start(targetActivity)
                }
                // The splash screen is finished on both paths so that Back from the next screen
                // does not return to it.
                targetActivity.finish()
            }
        }
    }
}

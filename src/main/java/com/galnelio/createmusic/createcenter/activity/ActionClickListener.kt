/*
 * Routes a click to one of many screens, choosing the behaviour from an integer action code fixed
 * when the listener is built. Each branch casts the stored activity to the exact class it expects,
 * then reads that screen's binding, view model or fields. A branch either validates input and
 * shows a toast and stops, or starts an order, posts a LiveEventBus event, returns an activity
 * result, or toggles some UI. Codes 0 to 23 each have their own branch, and every other value,
 * including 24, reaches the voice clone branch at the end. Passing a code with an activity of a
 * different class fails with a ClassCastException only when the view is clicked.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.createcenter.event.AiMusicChatDescribeModifyEvent
import com.galnelio.createmusic.createcenter.event.AiMusicChatLyricModifyEvent
import com.galnelio.createmusic.createcenter.event.DiyMusicSelectSingerEvent
import com.galnelio.createmusic.createcenter.event.VoiceCloneSampleSelectEvent
import com.galnelio.createmusic.createcenter.fragment.AiMusicDescribeSaveHandler
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.createcenter.fragment.DiyMusicSelectSingerListFragment
import com.galnelio.createmusic.createcenter.fragment.PresentsCreateSongDialogFragment
import com.galnelio.createmusic.createcenter.helper.CustomMusicMaterialUploadHelper
import com.galnelio.createmusic.createcenter.viewmodel.MusicProductionViewModel
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * The activity and the code are paired by the caller, and nothing here checks that they match. The
 * casts run on every click, so a wrong pairing builds without error and only crashes at click
 * time.
 */
class ActionClickListener(val activity: AppCompatActivity,val action:Int):View.OnClickListener {
    /**
     * The clicked view is ignored, so the same listener gives the same result whichever view it is
     * attached to.
     */
    override fun onClick(v: View?) {
        when(action) {

            // Both guards return before the pay button shows loading. The button only spins once
            // both the product and the flaws object are present.
            ITEM_CLICK_DIY_SUBMIT -> {
                (activity as DiyMusicProductActivity).let {
                    val product = it.diyProduct
                    if (product == null) {
                        CTMToast.show("服务信息加载中，请稍后")
                        return
                    }
                    val flawsObject = it.aiFlawsObject
                    if (flawsObject == null) {
                        CTMToast.show("请先添加要转原创的AI歌曲")
                        return
                    }
                    // Loading is set before the path is chosen so that it covers both submit
                    // paths; this listener never clears it.
                    it.binding.payBar.payButton.showLoading()
                    // Only an objectType of exactly "local" takes the coroutine path; any other
                    // value goes to createOrder.
                    if (flawsObject.objectType == "local") {
                        // A local work is submitted from a coroutine
                        it.lifecycleScope.launch {
                            it.submitLocalOrder(flawsObject, product)
                        }
                    } else {
                        // The remote path passes an empty string as its third argument.
                        it.createOrder(product, flawsObject, "")
                    }
                }
            }

            ITEM_CLICK_HISTORY -> {
                (activity as AiCustomMusicDetailActivity).let {
                    AiCustomMusicHistoryActivity.startActivity(it)
                }
            }

            // The checks run in order: a reply in progress is tested first, then empty input.
            // Whitespace-only text such as "  " is not empty, so it still reaches riskCheckText.
            ITEM_CLICK_SEND -> {
                (activity as AiMusicChatContentActivity).let {
                    if(it.isReplying) {
                        CTMToast.show("正在生成中")
                    } else if(it.binding.inputEditText.editableText.toString().isEmpty()) {
                        CTMToast.show("请输入内容")
                    } else {
                        // The input text is read again here instead of reusing the value from the
                        // emptiness check.
                        it.viewModel.riskCheckText(it.binding.inputEditText.editableText.toString())
                    }

                }
            }

            ITEM_CLICK_SEND2 -> {
                (activity as AiMusicChatDescribeModifyActivity).let {
                    // The keyboard is hidden before the event is posted and the screen finishes,
                    // so it does not stay open over the previous screen.
                    UiUtil.hideSoftInput(it.binding.modifyEt,it)
                    // Observers registered for AiMusicChatDescribeModifyEvent receive the edited
                    // text together with the activity's placeholder.
                    LiveEventBus.get(AiMusicChatDescribeModifyEvent::class.java).post(
                        AiMusicChatDescribeModifyEvent(it.binding.modifyEt.editableText.toString(),
                            it.placeholder)
                    )
                    activity.finish()
                }
            }

            // This branch only asks for confirmation; deleting the history is up to
            // ChatHistoryListListener when the confirm button is pressed.
            ITEM_CLICK_CLEAR -> {

                (activity as AiMusicChatHistoryListActivity).let {

                    val builder = CTMAlert(it)
                    builder.message = "确定要删除所有历史对话吗？"
                    builder.confirmText = "清空"
                    builder.cancelText = "取消"
                    builder.confirmListener = ChatHistoryListListener(it)
                    builder.show()
                }
            }

            ITEM_CLICK_SEND4 -> {
                (activity as AiMusicChatLyricModifyActivity).let {
                    UiUtil.hideSoftInput(it.binding.secondEditText,it)
                    // The event takes the second edit text first, then the first, then the
                    // activity's action value, so the field order must match the event's
                    // constructor.
                    LiveEventBus.get(AiMusicChatLyricModifyEvent::class.java).post(
                        AiMusicChatLyricModifyEvent(
                            it.binding.secondEditText.editableText.toString(),
                            it.binding.firstEditText.editableText.toString(),
                            it.action
                        )
                    )
                    activity.finish()
                }
            }

            ITEM_CLICK_SUBMIT -> {
                (activity as AiMusicContinueToWriteLyricActivity).let {
                    val value = it.viewModel.userInfo.value
                    // When userInfo, userAccount or sunoTicket is null, this comparison is false.
                    // Only a known zero balance opens the recharge dialog; an unknown balance goes
                    // on to create the task.
                    if(value?.userAccount?.sunoTicket == 0) {
                        AiMusicRechargeFragment.showDialog(it.supportFragmentManager)
                        return
                    }
                    // The last argument divides a Long held in user by 1000f, so 95000L becomes
                    // 95.0f. Any value that is not a Long becomes 0f.
                    it.viewModel.createExpendWorkTask(
                        it,
                        it.model.value.id,
                        it.binding.editLyric.editableText.toString(),
                        it.model.value.title,
                        (it.user.value as? Long ?: 0L)/1000f
                    )
                }
            }

            ITEM_CLICK_SAVE -> {
                (activity as AiMusicLyricDescribeActivity).let {
                    // With no adapter the click does nothing.
                    val adapter = it.binding.viewPager.adapter ?: return
                    val  itemId= adapter.getItemId(it.binding.viewPager.currentItem)
                    // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item
                    // id, so this finds the fragment of the visible page. A page that is not an
                    // AiMusicDescribeSaveHandler is skipped silently.
                    val fragment = it.supportFragmentManager.findFragmentByTag("f$itemId") as? AiMusicDescribeSaveHandler
                    fragment?.let { handler ->
                        handler.save()
                    }
                }
            }

            ITEM_CLICK_PLAY2 -> {
                (activity as AiMvCreateActivity).let {
                    // One button both pauses and resumes, based on the player's current state.
                    if(it.player.isPlaying()) {
                        it.player.pause()
                    } else {
                        it.player.play()
                    }
                }
            }

            // The branch returns silently, before loading is shown, when no product is selected.
            // The creator id is passed as null when no creator is chosen.
            ITEM_CLICK_PAY -> {
                (activity as CustomAccompanyActivity).let { act ->
                    val targetProduct = act.binding.productsView.selectedProduct ?: return
                    act.binding.payBottomView.payButton.showLoading()
                    act.viewModel.createOrder(
                        targetProduct.id,
                        act.binding.payBottomView.payChannel,
                        act.binding.inputView.inputData,
                        CustomMusicMaterialUploadHelper(act.applicationContext),
                        act.binding.creatorView.selectedCreator?.id
                    )
                }
            }

            ITEM_CLICK_CONFIRM -> {
                (activity as CustomMusicCreatorActivity).let {
                    // The selected creator is serialised to JSON with Gson. With no selection the
                    // extra is put as null, and the caller gets a null string.
                    val creatorJson: String? =
                        it.viewModel.selectedCreator.value?.let { creator -> GsonUtil.getGson().toJson(creator) }
                    // The category comes from the saved state handle and falls back to
                    // "professional" when it was never set.
                    val result = Intent().putExtra("custom_music_creator", creatorJson).putExtra(
                        "custom_music_creator_category",
                        it.viewModel.savedState.get<String>("selected_creator_category") ?: "professional"
                    )
                    // RESULT_OK is returned even when no creator was selected.
                    it.setResult(Activity.RESULT_OK, result)
                    it.finish()
                }
            }

            // The product is the one whose id equals pendingRequirements.
            ITEM_CLICK_PAY2 -> {
                (activity as CustomMusicScoreActivity).let { act ->
                    val targetProduct =
                        act.productViews.firstOrNull { pair -> pair.first.id == act.viewModel.pendingRequirements }?.first

                    // When no product matches, often because products are not loaded yet, this
                    // reloads them and the user has to tap again. No loading state is shown on
                    // either path.
                    if(targetProduct == null) {
                        act.viewModel.loadProducts()
                    } else {
                        // The requirement text is trimmed before it is sent.
                        act.viewModel.createOrder(
                            targetProduct.id,
                            act.binding.payBottomView.payChannel,
                            act.binding.requirementEditText.text.toString().trim(),
                            CustomMusicMaterialUploadHelper(act.applicationContext)
                        )
                    }
                }
            }

            // Same flow as the first pay branch, but the product and creator come from this
            // screen's own views.
            ITEM_CLICK_PAY3 -> {
                (activity as CustomSongActivity).let { act ->
                    val targetProduct = act.binding.productListView.selectedProduct ?: return
                    act.binding.payBottomView.payButton.showLoading()
                    act.viewModel.createOrder(
                        targetProduct.id,
                        act.binding.payBottomView.payChannel,
                        act.binding.inputView.inputData,
                        CustomMusicMaterialUploadHelper(act.applicationContext),
                        act.binding.customMusicCreatorView.selectedCreator?.id
                    )
                }
            }

            ITEM_CLICK_CONFIRM2 -> {
               (activity as DiyMusicSelectSingerActivity).let {
                   // The fragment for the visible page is taken from fragmentsByPosition, and the
                   // first adapter item with isSelect set is chosen. A missing fragment, adapter
                   // or data at any step gives null.
                   val singer = (it.fragmentsByPosition[it.binding.viewPager2DssBdmp.currentItem] as DiyMusicSelectSingerListFragment?)?.adapter?.data?.firstOrNull {
                       it.isSelect
                   }
                   // A null result covers both having no selection and having no loaded page, and
                   // both show the same toast.
                   if(singer == null) {
                       CTMToast.show("请选择歌手")
                   } else {
                       LiveEventBus.get(DiyMusicSelectSingerEvent::class.java).post(DiyMusicSelectSingerEvent(singer))
                       it.finish()
                   }
               }
            }

            ITEM_CLICK_TICKET -> {
                (activity as DiySongPublishActivity).let {
                    // The keyboard is closed so it does not cover the image picker.
                    UiUtil.hideSoftInput(it.binding.editTextDescribe,it)
                    it.mediaPicker.pickImage()
                }
            }

            ITEM_CLICK_FINISH_EDITING -> {
                (activity as HotSongRemixLyricFullScreenActivity).finish()
            }

            ITEM_CLICK_SAVE2 -> {
                (activity as LyricAddActivity).let {
                    val vm = it.viewModel
                    // A null text becomes an empty string before saving. A non-null result from
                    // save means success, and its title and lyric, not the raw input, are returned
                    // to the caller.
                    val result =  vm.save(
                        title = it.binding.secondEditText.text?.toString() ?: "",
                        lyric = it.binding.firstEditText.text?.toString() ?: ""
                    )
                // A null result shows the missing-title-or-lyric toast and leaves the screen open.
                if(result != null) {
                    it.setResult(Activity.RESULT_OK,Intent()
                            .putExtra("key_title",result.title)
                            .putExtra("key_lyric",result.lyric)
                    )
                    it.finish()
                } else {
                    CTMToast.show("请输入标题和歌词")
                }
                }
            }

            ITEM_CLICK_MODIFY -> {
                (activity as LyricModifyActivity).let {
                    val newTitle = it.binding.secondEditText.text?.toString()?.trim() ?: ""
                    val newLyric = it.binding.firstEditText.text?.toString()?.trim()
                    // Both values are trimmed first, so a title or lyric made only of whitespace
                    // counts as empty.
                    if (newTitle.isEmpty() || newLyric.isNullOrEmpty()) {
                        CTMToast.show("请输入标题和歌词")
                        return
                    }

                    it.pendingTitle = newTitle
                    // Blank lines are dropped after splitting. For example, "a\n\n b" becomes
                    // ["a", " b"], and the inner leading space is kept.
                    it.lyricLines = newLyric.lines()
                        .filter { line -> line.isNotBlank() }

                    val workInfo = it.workInfo
                    val vm = it.viewModel
                    // workInfo takes precedence over aiMusic. updateWork receives the filtered
                    // list of lines, while updateSunoWork receives the trimmed lyric as one
                    // string. If neither is set, pendingTitle and lyricLines are still updated but
                    // no request is sent.
                    if (workInfo != null) {
                        vm.updateWork(workInfo.id, newTitle, it.lyricLines)
                    } else {
                        val musicInfo = it.aiMusic
                        if (musicInfo != null) {
                            vm.updateSunoWork(musicInfo.id, newTitle, newLyric)
                        }
                    }
                }
            }

            ITEM_CLICK_PAY4 -> {
                (activity as MusicScoreActivity).let {
                   // Without a selected product the branch returns before loading is shown.
                   val target = it.selectedProduct ?: return
                    it.binding.payBottomView.payButton.showLoading()
                    val councilId = it.aiMusicId
                    // A non-empty aiMusicId is used with the type "sunoWork". Otherwise a
                    // non-empty workId is used with "work". When both are empty, no order is
                    // requested. The cast assumes the activity's view model is a
                    // MusicProductionViewModel.
                    if (!councilId.isNullOrEmpty()) {
                        (it.viewModel as MusicProductionViewModel).createMusicScoreOrder2(
                            it.binding.payBottomView.getPayType(),
                            target.id,
                            councilId,
                            "sunoWork"
                        )
                    } else {
                        val workId = it.workId
                        if (!workId.isNullOrEmpty()) {
                            (it.viewModel as MusicProductionViewModel).createMusicScoreOrder2(
                                it.binding.payBottomView.getPayType(),
                                target.id,
                                workId,
                                "work"
                            )
                        }
                    }
                }
            }

            ITEM_CLICK_SAVE3 -> {
                (activity as NfcAddressActivity).let {
                    // All three fields must be non-empty. Whitespace alone counts as filled
                    // because nothing is trimmed.
                    if(it.binding.nameEditText.editableText.toString().isNotEmpty() && it.binding.phoneEditText.editableText.toString().isNotEmpty() && it.binding.addressEditText.editableText.toString().isNotEmpty()) {
                        // The extras are written into the activity's own launch intent, which is
                        // then returned as the result.
                        it.intent.putExtra("key_name",it.binding.nameEditText.editableText.toString())
                        it.intent.putExtra("key_phone",it.binding.phoneEditText.editableText.toString())
                        it.intent.putExtra("key_address",it.binding.addressEditText.editableText.toString())
                        it.setResult(Activity.RESULT_OK,it.intent)
                        it.finish()
                    } else {
                        CTMToast.show("请完成全部信息填写")
                    }
                }
            }

            ITEM_CLICK_CREATE_SONG ->{
                (activity as PresentsDetailActivity).let { act ->
                    val currentPresents = act.presentsModel ?: return

                    val dialog = PresentsCreateSongDialogFragment()
                    // The presents id travels to the dialog in its arguments bundle under
                    // "arg_presents_id".
                    val bundle = Bundle().apply {
                        putString("arg_presents_id", currentPresents.id)
                    }
                    dialog.arguments = bundle
                    dialog.show(act.supportFragmentManager, "PresentsCreateSongDialogFragment")
                }
            }

            ITEM_CLICK_COPY ->{
                (activity as PublishAccompanyActivity).let {
                    // A fixed contact email string is copied to the clipboard, and a success toast
                    // confirms it.
                    val email = "contact@mail.example"
                    AppUtil.copyToClipboard(it, email)
                    CTMToast.showSuccess("邮箱已复制到剪切板")
                }
            }

            ITEM_CLICK_CLOSE ->{
                (activity as SelectLyricWithCreateCenterActivity).let {
                    // Closing the enlarged lyric view restores the primary background color on the
                    // scroll container and hides the view.
                    it.binding.mainContentScrollContainer.setBackgroundColor(ContextCompat.getColor(it,com.galnelio.createmusic.R.color.background_primary))
                    it.binding.viewLyricBlowUp.visibility = View.GONE
                }
            }

            ITEM_CLICK_PAY5 -> {
                 (activity as SingerCoverActivity).let { act ->
                     val targetProduct = act.viewModel.productStateLiveData.value?.product ?: return


                     act.viewModel.createOrder(
                         targetProduct.id,
                         act.binding.payView.payChannel,
                         act.binding.vMusic.inputData,
                         CustomMusicMaterialUploadHelper(act.applicationContext),
                     )
                 }
            }

            // Any other action selects a voice clone sample
            else -> {

                (activity as VoiceCloneHistoryActivity).let {
                    // With no selected sample the branch returns silently.
                    val selectedSample = it.viewModel.getSelectedSample() ?: return
                    // A sample whose id is blank is refused with a toast, so only a sample with a
                    // usable id is posted.
                    if (selectedSample.id.isBlank()) {
                        CTMToast.show("音色素材不可用，请重新选择")
                        return
                    }
                    LiveEventBus.get(VoiceCloneSampleSelectEvent::class.java).post(
                        VoiceCloneSampleSelectEvent(selectedSample)
                    )
                    it.finish()
                }

            }
        }
    }

    /**
     * The codes are sequential from 0. The when statement compares against these values, so two
     * constants sharing a value would send both to the first matching branch.
     */
    companion object {
        const val ITEM_CLICK_DIY_SUBMIT = 0
        const val ITEM_CLICK_HISTORY = 1
        const val ITEM_CLICK_SEND = 2
        const val ITEM_CLICK_SEND2 = 3
        const val ITEM_CLICK_CLEAR = 4
        const val ITEM_CLICK_SEND4 = 5
        const val ITEM_CLICK_SUBMIT = 6
        const val ITEM_CLICK_SAVE = 7
        const val ITEM_CLICK_PLAY2 = 8
        const val ITEM_CLICK_PAY = 9
        const val ITEM_CLICK_CONFIRM = 10
        const val ITEM_CLICK_PAY2 = 11
        const val ITEM_CLICK_PAY3 = 12
        const val ITEM_CLICK_CONFIRM2 = 13
        const val ITEM_CLICK_TICKET = 14
        const val ITEM_CLICK_FINISH_EDITING = 15
        const val ITEM_CLICK_SAVE2 = 16
        const val ITEM_CLICK_MODIFY = 17
        const val ITEM_CLICK_PAY4 = 18
        const val ITEM_CLICK_SAVE3 = 19
        const val ITEM_CLICK_CREATE_SONG = 20
        const val ITEM_CLICK_COPY = 21
        const val ITEM_CLICK_CLOSE = 22
        const val ITEM_CLICK_PAY5 = 23
        /** No own branch: falls through to the voice clone sample confirm (VoiceCloneHistoryActivity). */
        const val ITEM_CLICK_SELECT_SAMPLE = 24
    }


}

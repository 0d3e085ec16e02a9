/*
 * Takes a single value and either reloads the order or renders an OrderDetailModel into the
 * sections of OrderDetailActivity's binding, depending on the mode fixed at construction.
 * Rendering visits the sections in a fixed order: order info, work card, custom Suno message, Suno
 * result list, AI flaws list, converted work, digital MV, publish platforms, attachment grid, and
 * bottom button. Each section sets its own visibility from whether its data is present. Lists
 * built at runtime are cleared before being filled again, so calling the updater repeatedly
 * replaces rows instead of adding to them. The only shared state is the activity and its binding,
 * which this class reads and writes directly.
 */
package com.galnelio.createmusic.order.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.click.ClickRouter
import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.createcenter.activity.DeferredActivityAction
import com.galnelio.createmusic.databinding.ViewOrderAttachmentItemBinding
import com.galnelio.createmusic.databinding.ViewOrderCustomSunoResultItemBinding
import com.galnelio.createmusic.databinding.ViewOrderDetailAiFlawsItemBinding
import com.galnelio.createmusic.databinding.ViewOrderPublishPlatformItemBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.order.model.OrderDetailModel
import com.galnelio.createmusic.order.model.OrderTextFormatter
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.UiUtil
import java.util.Locale

/**
 * Implements (Any?) -> Unit so it can be passed wherever a plain callback is expected; the
 * activity and mode are fixed, and the argument varies per call.
 */
class OrderDetailUpdater(
    private val activity: OrderDetailActivity,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * In mode 0 the value is ignored; in every other mode the value must be a non-null
     * OrderDetailModel, otherwise the cast throws before anything is rendered.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            // Payment success event: reload the order only while a payment is pending
            0 -> {
                if (activity.refreshAfterPayment) {
                    activity.refreshOrder()
                }
            }
            else -> showOrder(value as OrderDetailModel)
        }
    }

    /**
     * Every section writes its visibility on each call, so rendering a second order with less data
     * hides sections that the first order made visible.
     */
    private fun showOrder(order: OrderDetailModel) {
        activity.binding.layoutContent.visibility = View.VISIBLE
        activity.binding.orderDetailInfoView.orderDetailInfoBinding.let { binding ->
            binding.title.text = order.productTitle()
            binding.subtitle.text = order.productSubTitle()
            binding.status.text = order.statusText()
            // orEmpty keeps a null id or create time from showing up as the text "null".
            binding.id.text = order.id.orEmpty()
            binding.price.text = order.priceText()
            binding.createTime.text = order.createTime.orEmpty()
        }
        activity.binding.orderDetailWorkView.let { workView ->
            val orderObject = order.orderObject()
            // The card's child views are only written when an order object exists, so a hidden
            // card may still hold the previous order's text.
            workView.visibility = if (orderObject != null) View.VISIBLE else View.GONE
            if (orderObject != null) {
                workView.binding.apply {
                    typeText.text = OrderTextFormatter.objectTypeText(orderObject.objectType)
                    // A null or empty title falls back to the fixed label.
                    titleText.text = orderObject.title.orEmpty().ifEmpty { "作品" }
                    viewAiMusicTag.isVisible = orderObject.isAI == true
                    // When the creator name is null or empty, the duration text takes its place;
                    // the line below hides the view if both are blank.
                    textCreator.text = orderObject.creatorName.orEmpty().ifEmpty {
                        orderObject.durationText()
                    }
                    textCreator.isVisible = textCreator.text.isNotBlank()
                    // The cover falls back to bigCover when cover is null or empty; the corner
                    // radius is 8dp converted to pixels.
                    GlideUtil.loadRoundedImage(
                        workView.context,
                        orderObject.cover.orEmpty().ifEmpty { orderObject.bigCover.orEmpty() },
                        UiUtil.dpToPx(8).toInt(),
                        coverImage
                    )
                    // The click is dispatched with the card view, the order object and the
                    // constant 21.
                    layoutCard.setOnClickListener(DispatchClickListener(workView, orderObject, 21))
                }
            }
        }

        activity.binding.customSunoMsgView.let { msgView ->
            val detail = order.personalSunoDetail
            msgView.visibility = if (detail != null) View.VISIBLE else View.GONE
            if (detail != null) {
                msgView.customSunoMsgBinding.apply {
                    textCreateMethod.text = detail.createMethodText()
                    // isTheme selects exactly one of the two layouts, and only the fields of the
                    // visible layout are filled.
                    layoutLyricCreate.isVisible = !detail.isTheme
                    layoutThemeCreate.isVisible = detail.isTheme

                    if (detail.isTheme) {
                        textPrompt.text = detail.prompt.orEmpty()
                    } else {
                        textChangeable.text = detail.changeableText()
                        textTitle.text = detail.title.orEmpty()
                        textLyricPreview.text = detail.lyricPreviewText()
                        textShowTags.text = detail.showTags.orEmpty()
                    }
                }
            }
        }

        activity.binding.customSunoResultView.let { resultView ->
            val resultList = order.targetSunoWorkList.orEmpty()
            resultView.visibility = if (resultList.isNotEmpty()) View.VISIBLE else View.GONE

            resultView.customSunoResultBinding.apply {
                // Rows are removed even when the new list is empty, so no results from an earlier
                // order survive.
                resultItemsList.removeAllViews()

                // Each row is inflated without attaching to the parent and added explicitly at the
                // end of the loop.
                resultList.forEach { item ->
                    val resultItemBinding = ViewOrderCustomSunoResultItemBinding.inflate(
                        LayoutInflater.from(resultView.context),
                        resultItemsList,
                        false
                    )

                    resultItemBinding.textTitle.text = item.title.ifBlank { "AI歌曲作品" }
                    // Treats duration as seconds and formats it as m:ss; for example 185 gives
                    // "3:05" and 3600 gives "60:00" because there is no hour field. Zero or a
                    // negative value gives an empty string, which hides the view. Locale.US keeps
                    // the digits ASCII.
                    resultItemBinding.textDuration.text =
                        if (item.duration <= 0) "" else "%d:%02d".format(
                            Locale.US,
                            item.duration / 60,
                            item.duration % 60
                        )
                    resultItemBinding.textDuration.isVisible =
                        resultItemBinding.textDuration.text.isNotBlank()

                    GlideUtil.loadRoundedImage(
                        resultView.context,
                        item.cover,
                        UiUtil.dpToPx(8).toInt(),
                        resultItemBinding.imageCover
                    )

                    // The listener is built with the item first and the view second, the reverse
                    // of the other DispatchClickListener calls here, and with the constant 19.
                    resultItemBinding.root.setOnClickListener(
                        DispatchClickListener(item, resultView, 19)
                    )

                    resultItemsList.addView(resultItemBinding.root)
                }
            }
        }

        activity.binding.aiFlawsItemsView.let { flawsView ->
            val flawsItems = order.aiFlawsDetail?.items.orEmpty()
            flawsView.visibility = if (flawsItems.isNotEmpty()) View.VISIBLE else View.GONE

            flawsView.aiFlawsItemsBinding.apply {
                flawsList.removeAllViews()

                flawsItems.forEach { item ->
                    val itemBinding = ViewOrderDetailAiFlawsItemBinding.inflate(
                        LayoutInflater.from(flawsView.context),
                        flawsList,
                        false
                    )

                    // The raw time value is turned into display text by the aiFlawsTimeText
                    // extension.
                    itemBinding.textTime.text = item.time.aiFlawsTimeText()
                    itemBinding.textTitle.text = item.title
                    itemBinding.textMessage.text = item.message

                    flawsList.addView(itemBinding.root)
                }
            }
        }

        val targetWork = order.targetWork

        activity.binding.convertedWorkView.let { convertedView ->
            convertedView.visibility = if (targetWork != null) View.VISIBLE else View.GONE
            // The listener is cleared before the publish check, so a work that has since been
            // published, or is hidden, keeps no click from an earlier render.
            convertedView.setOnClickListener(null)

            if (targetWork != null) {
                convertedView.convertedWorkBinding.apply {
                    textPublishStatus.text =
                        if (targetWork.isHasPublished) "已发布作品" else "未发布作品"
                    textTitle.text = targetWork.title.orEmpty().ifEmpty { "歌曲作品" }
                    textAuthor.text = targetWork.user?.nickName.orEmpty()

                    GlideUtil.loadRoundedImage(
                        convertedView.context,
                        targetWork.cover.orEmpty().ifEmpty { targetWork.bigCover.orEmpty() },
                        UiUtil.dpToPx(8).toInt(),
                        imageCover
                    )

                    // Publishing is offered only for unpublished works whose status is not 0. A
                    // null status gives null != 0, which is true, so the button shows in that
                    // case; a status of 0 hides it.
                    val shouldShowPublish = !targetWork.isHasPublished &&
                            targetWork.status?.toInt() != 0

                    buttonPublish.isVisible = shouldShowPublish

                    // The whole converted-work view, not only the button, becomes the click target
                    // when publishing is offered.
                    if (shouldShowPublish) {
                        convertedView.setOnClickListener(
                            ClickRouter(convertedView, targetWork, order)
                        )
                    }
                }
            }
        }

        activity.binding.digitalMvView.let { digitalMvView ->
            val modeText = order.MVDetail?.modeText().orEmpty()
            digitalMvView.visibility = if (modeText.isNotEmpty()) View.VISIBLE else View.GONE

            if (modeText.isNotEmpty()) {
                digitalMvView.digitalMvBinding.uiText.text = modeText
            }
        }

        activity.binding.publishPlatformView.let { publishPlatformView ->
            val platforms = order.platforms.orEmpty()

            // Drops platforms whose id is null or blank and those with hasPurchased == true; a
            // null hasPurchased is kept. distinctBy then keeps the first entry for each id. For
            // example, ids [a, a, blank, b with hasPurchased true] reduce to [a].
            val uniqueUnpublishedPlatforms =
                order.unpublishedPlatforms.orEmpty()
                    .filter { platform ->
                        platform.id.isNullOrBlank().not() &&
                                platform.hasPurchased != true
                    }
                    .distinctBy { platform ->
                        platform.id
                    }

            // The section disappears only when both the published list and the filtered
            // unpublished list are empty.
            publishPlatformView.visibility =
                if (
                    platforms.isEmpty() &&
                    uniqueUnpublishedPlatforms.isEmpty()
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            publishPlatformView.binding.apply {
                layoutPlatform.isVisible = platforms.isNotEmpty()
                layoutMorePlatforms.isVisible = uniqueUnpublishedPlatforms.isNotEmpty()

                // The icon strip is rebuilt from the filtered list on every render.
                morePlatformIcons.removeAllViews()

                uniqueUnpublishedPlatforms.forEachIndexed { index, platform ->
                    val iconView = ImageView(publishPlatformView.context).apply {
                        contentDescription = platform.title
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    // Each icon is a 24dp square; every icon after the first gets a 12dp start
                    // margin, so the gaps appear only between icons.
                    val iconSize = UiUtil.dpToPx(24).toInt()

                    val params = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        if (index > 0) {
                            marginStart = UiUtil.dpToPx(12).toInt()
                        }
                    }

                    morePlatformIcons.addView(iconView, params)

                    // Glide.with(iconView) ties the image request to that view's lifecycle.
                    Glide.with(iconView)
                        .load(platform.displayIcon())
                        .into(iconView)
                }

                // Platform rows are cleared and rebuilt on every call, like the other dynamic
                // lists.
                layoutPlatform.removeAllViews()
                platforms.forEachIndexed { index, platform ->
                    val platformBinding =
                        ViewOrderPublishPlatformItemBinding.inflate(
                            LayoutInflater.from(publishPlatformView.context),
                            layoutPlatform,
                            false
                        )

                    platformBinding.textTitle.text =
                        platform.title.orEmpty()

                    platformBinding.textStatus.text =
                        platform.statusText()

                    platformBinding.textStatus.isVisible =
                        platformBinding.textStatus.text.isNotBlank()

                    // The status color depends only on isPublished(), independent of the status
                    // text.
                    platformBinding.textStatus.setTextColor(
                        ContextCompat.getColor(
                            publishPlatformView.context,
                            if (platform.isPublished()) {
                                R.color.status_published
                            } else {
                                R.color.white_alpha_90
                            }
                        )
                    )

                    // The progress bar takes whatever progressValue() returns, on the bar's own
                    // scale.
                    platformBinding.progressPublish.progress =
                        platform.progressValue()

                    platformBinding.textCompleteTime.text =
                        platform.memoText()

                    platformBinding.textCompleteTime.isVisible =
                        platformBinding.textCompleteTime.text.isNotBlank()

                    // When shouldOpenPlatformPage() is true, the message is blanked and hidden.
                    // Otherwise it shows only when the message is not null or blank.
                    platformBinding.textMessage.apply {
                        val shouldOpenPlatformPage =
                            platform.shouldOpenPlatformPage()

                        text =
                            if (shouldOpenPlatformPage) {
                                ""
                            } else {
                                platform.message.orEmpty()
                            }

                        isVisible =
                            shouldOpenPlatformPage.not() &&
                                    platform.message.isNullOrBlank().not()
                    }

                    GlideUtil.loadRoundedImage(
                        publishPlatformView.context,
                        platform.icon.orEmpty(),
                        UiUtil.dpToPx(12).toInt(),
                        platformBinding.imagePlatform
                    )

                    // Only the platform icon is clickable, dispatched with the constant 20.
                    platformBinding.imagePlatform.setOnClickListener(
                        DispatchClickListener(publishPlatformView, platform, 20)
                    )

                    // Rows fill the width, and every row after the first gets a 20dp top margin.
                    val itemParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            if (index > 0) {
                                topMargin =
                                    UiUtil.dpToPx(20).toInt()
                            }
                        }

                    layoutPlatform.addView(
                        platformBinding.root,
                        itemParams
                    )
                }
            }

            // Reassigned on every render, so the callback always carries the most recent order.
            publishPlatformView.onPublishMoreClick =
                DeferredActivityAction(activity, order, 3)
        }

        activity.binding.attachmentView.let { attachmentView ->
            val attachments = order.attachmentList.orEmpty()

            // The grid is cleared before visibility is decided, so an empty list leaves no old
            // cells behind.
            attachmentView.attachmentBinding
                .attachmentGrid
                .removeAllViews()

            attachmentView.visibility =
                if (attachments.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            attachments.forEachIndexed { index, attachment ->
                val itemBinding =
                    ViewOrderAttachmentItemBinding.inflate(
                        LayoutInflater.from(attachmentView.context),
                        attachmentView.attachmentBinding.attachmentGrid,
                        false
                    )

                itemBinding.textTitle.text =
                    attachment.title
                        .orEmpty()
                        .ifEmpty { "订单文件" }

                itemBinding.textMeta.text =
                    attachment.extensionText()

                // Matches extensionValue() against exact lowercase strings. Any other value,
                // including null or different casing, gets the generic icon.
                itemBinding.imageIcon.setImageResource(
                    when (attachment.extensionValue()) {
                        "mp3", "wav" -> R.drawable.ic_file_audio
                        "mp4" -> R.drawable.ic_file_video
                        "jpg", "jpeg", "png" -> R.drawable.ic_file_image
                        "pdf" -> R.drawable.ic_file_pdf
                        "zip" -> R.drawable.ic_file_zip
                        else -> R.drawable.ic_file_other
                    }
                )

                // Unavailable attachments are dimmed to 30% opacity, but they still get the same
                // click listener.
                itemBinding.imageIcon.alpha =
                    if (attachment.isAvailable) {
                        1f
                    } else {
                        0.3f
                    }

                itemBinding.root.setOnClickListener(
                    DispatchClickListener(attachmentView, attachment, 18)
                )

                // These sizes are the same for every item; they are computed inside the loop for
                // each cell.
                val gap =
                    UiUtil.dpToPx(20).toInt()

                val itemWidth =
                    UiUtil.dpToPx(90).toInt()

                val screenWidth =
                    attachmentView.resources.displayMetrics.widthPixels

                val contentWidth =
                    UiUtil.dpToPx(72).toInt()

                // The width left for three cells is the screen width minus 72dp. For example, a
                // 1080 px screen where 72dp is 216 px and 90dp is 270 px leaves 864 px;
                // subtracting 810 px of cells leaves 54 px, so each gap is 27 px.
                val availableWidth =
                    screenWidth - contentWidth

                // Three items per row; the remaining width is split into two column gaps
                val calculatedGap =
                    (availableWidth - itemWidth * 3) / 2

                // On screens narrower than three cells plus the padding, the gap would be
                // negative, so it is clamped to 0.
                val columnGap = maxOf(0, calculatedGap)

                val layoutParams =
                    GridLayout.LayoutParams().apply {
                        width = itemWidth
                        height =
                            GridLayout.LayoutParams.WRAP_CONTENT
                        // index % 3 == 2 marks the last cell in each row of three (indices 2, 5,
                        // 8…), which gets no right margin, so the row does not overflow.
                        rightMargin =
                            if (index % 3 == 2) 0 else columnGap
                        bottomMargin = gap
                    }

                itemBinding.root.layoutParams =
                    layoutParams

                attachmentView.attachmentBinding
                    .attachmentGrid
                    .addView(itemBinding.root)
            }
        }

        // orderObject() is evaluated again here rather than reusing the earlier value.
        val displayObject = order.orderObject()

        // Only "work" and "sunoWork" map to a bottom action type. Any other type, or no object at
        // all, gives null.
        val bottomObjectType =
            when (displayObject?.objectType) {
                "work" -> "work"
                "sunoWork" -> "suno"
                else -> null
            }

        // The bottom bar needs both a publish order and a recognized object type.
        activity.binding.layoutBottom.isVisible =
            order.isPublishOrder() &&
                    bottomObjectType != null

        // Reads the visibility set just above; isVisible = false sets GONE, so a hidden bar always
        // gets a null listener and a visible one gets a router with the constant 9.
        activity.binding.buttonBottom.setOnClickListener(
            if (activity.binding.layoutBottom.visibility == View.VISIBLE) {
                ClickRouter(
                    activity,
                    displayObject,
                    bottomObjectType,
                    9
                )
            } else {
                null
            }
        )
    }
}

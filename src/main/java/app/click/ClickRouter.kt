/*
 * Routes one click to an action picked by the integer fixed at construction: closing a remark
 * dialog and handing on its text, inserting a lyric section tag into an editor, selecting a gift,
 * opening a work detail with a play queue, opening promotion or publish screens, or forwarding a
 * comment or reply click to its callback. Each branch casts the three untyped slots to the types
 * it expects, so the constructor's objects must match the case id or the click fails with a
 * ClassCastException. The companion's open is a separate static entry that logs an analytics event
 * and then either warns or opens publishing.
 */
package app.click

import com.galnelio.createmusic.market.activity.PublishProductActivity
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatEditText
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.activity.DiySongPublishActivity
import com.galnelio.createmusic.createcenter.dialog.AiMusicHistoryRemarkDialog
import com.galnelio.createmusic.createcenter.helper.LyricSectionTagHelper
import com.galnelio.createmusic.databinding.HolderPublishWorkBinding
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.gift.view.GiftBagItemView
import com.galnelio.createmusic.gift.view.GiftBagView
import com.galnelio.createmusic.market.adapter.PublishWorkAdapter
import com.galnelio.createmusic.market.model.PublishHomeListItem
import com.galnelio.createmusic.market.model.PublishWorkItemModel
import com.galnelio.createmusic.order.activity.OrderDetailActivity
import com.galnelio.createmusic.order.model.OrderDetailModel
import com.galnelio.createmusic.order.model.OrderDisplayObject
import com.galnelio.createmusic.order.view.OrderDetailConvertedWorkView
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.adpter.CommentBindCallback
import com.galnelio.createmusic.weight.comment.adpter.CommentQuickAdapter
import com.galnelio.createmusic.weight.comment.holder.ReplyViewHolder
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import kotlin.math.max
import kotlin.math.min

/**
 * Click listener shared by several screens; [caseId] selects the action and
 * [primary], [secondary] and [tertiary] carry the objects it works on.
 */
class ClickRouter : View.OnClickListener {
    /**
     * Set once at construction; any value without its own branch, 12 included, falls to the
     * reply-click branch.
     */
    @JvmField
    val caseId: Int

    /**
     * What this and the other two slots hold depends entirely on caseId.
     */
    @JvmField
    val secondary: Any?

    @JvmField
    val primary: Any?

    @JvmField
    val tertiary: Any?

    constructor(view: OrderDetailConvertedWorkView, work: WorkModel, order: OrderDetailModel) {
        // Typed entry for case 10, so the slot order cannot be mixed up for that case.
        caseId = 10
        secondary = view
        primary = work
        tertiary = order
    }

    /**
     * Callers must put in each slot the type that caseId's branch casts it to.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, caseId: Int) {
        this.caseId = caseId
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    override fun onClick(v: View) {
        when (caseId) {
            // Kinds 0, 1, 2, 3, 6 belonged to other versions of their screens (which now handle those
            // clicks themselves); nothing registers them, so they are not kept.
            4 -> {
                // The edit text may be null, in which case focus clearing is skipped.
                val tvResult = primary as AppCompatEditText?
                val activity = secondary as Context
                tvResult?.clearFocus()
                UiUtil.hideSoftInput(tvResult, activity)
                val dialog = tertiary as AiMusicHistoryRemarkDialog
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dialog.dismiss()
                // The listener saves the text as the item's memo
                dialog.confirmListener?.onConfirm((tvResult?.editableText).toString())
            }

            // Replaces the selection, or inserts at the caret, with the tag in brackets on a line
            // of its own.
            5 -> {
                val tagName = secondary as String
                val tagHelper = primary as LyricSectionTagHelper
                val editText = tagHelper.editor
                val editable = editText.editableText
                // Clamping keeps the indexes inside the text, so a missing selection reported as
                // -1 becomes 0.
                val selectionStart = editText.selectionStart.coerceIn(0, editable.length)
                val selectionEnd = editText.selectionEnd.coerceIn(0, editable.length)
                // Ordering the two ends handles selections made backwards.
                val rangeStart = min(selectionStart, selectionEnd)
                val rangeEnd = max(selectionStart, selectionEnd)
                // A leading break is added only when the tag would otherwise follow text on the
                // same line; none is needed at the very start.
                val prefix =
                    if (rangeStart > 0 && editable[rangeStart - 1] != '\n') {
                        "\n"
                    } else {
                        ""
                    }
                // A trailing break is added unless one already follows, including when the tag
                // ends the text.
                val suffix =
                    if (rangeEnd < editable.length && editable[rangeEnd] == '\n') {
                        ""
                    } else {
                        "\n"
                    }
                // For text "ab" with the caret at 2 and tag "Verse", this gives "\n【Verse】\n", 9
                // characters.
                val insertText = "$prefix【$tagName】$suffix"
                // Length after the edit; for that example 2 - 0 + 9 = 11.
                val resultLength = editable.length - (rangeEnd - rangeStart) + insertText.length
                // Above 5000 characters only a toast is shown and the text is left as it was; the
                // popup is dismissed either way.
                if (resultLength > 5000) {
                    CTMToast.showOtherStyledToast(editText.context.getString(R.string.lyric_section_tag_limit))
                } else {
                    editText.requestFocus()
                    editable.replace(rangeStart, rangeEnd, insertText)
                    // Step over an existing line break that follows the tag
                    editText.setSelection(
                        rangeStart +
                                insertText.length +
                                if (suffix.isEmpty()) 1 else 0
                    )
                }
                (tertiary as PopupWindow).dismiss()
            }

            // The gift view owns the selection state; this only passes on the tapped item and its
            // model.
            7 -> {
                (primary as GiftBagView).selectItem(secondary as GiftBagItemView, tertiary as GiftBagModel)
            }

            // Opens the tapped work with all the adapter's works queued so playback can move
            // between them.
            8 -> {
                val binding = secondary as HolderPublishWorkBinding
                val context = binding.root.context
                val model = tertiary as PublishWorkItemModel
                val workId = model.id
                val adapter = primary as PublishWorkAdapter
                // Rows that are not works are dropped, so the queue holds works only.
                val playableWorks = adapter.items.mapNotNull { (it as? PublishHomeListItem.Work)?.data }
                // The index counts works, not adapter rows: rows [Header, A, B] with B tapped give
                // queue [A, B] and index 1; an id not found opens nothing.
                val startIndex = playableWorks.indexOfFirst { it.id == workId }
                if (startIndex >= 0) {
                    WorkDetailActivity.startWithQueue(
                        context,
                        MusicModel.fromWorkList(ArrayList(playableWorks.map { it.work })),
                        startIndex
                    )
                }
            }

            // When the display object is null, a null id is passed to the promotion screen.
            9 -> {
                val promoteCode = tertiary as String
                val activity = primary as OrderDetailActivity
                PromoteActivity.start(activity, (secondary as OrderDisplayObject?)?.id, promoteCode)
            }

            // Opens the publish screen for a work converted from an order, passing both the work
            // and the order id.
            10 -> {
                val work = primary as WorkModel
                val order = tertiary as OrderDetailModel
                val view = secondary as OrderDetailConvertedWorkView
                val context = view.context
                val orderId = order.id
                val convertedWorkIntent = Intent(
                    context,
                    DiySongPublishActivity::class.java,
                ).apply {
                    putExtra("KEY_WORK", work)
                    putExtra("key_order_id", orderId)
                }
                context.startActivity(convertedWorkIntent)
            }

            // Returns silently when the adapter has no comment callback set.
            11 -> {
                val reference = primary as CommentQuickAdapter
                val callback = reference.initCommentListCallback ?: return
                val holder = tertiary as CommentQuickAdapter.VH
                val commentModel = secondary as CommentModel
                // Opens the reply input for this comment
                callback.onCommentClick(commentModel, holder.itemView)
            }

            else -> {
                // A null callback makes the click do nothing.
                val callback = (primary as CommentBindCallback?) ?: return
                val holder = tertiary as ReplyViewHolder
                val replyModel = secondary as ReplyListModel.ReplyModel
                // Opens the reply input for this reply
                callback.onReplyClick(replyModel, holder.itemView)
            }
        }
    }

    /**
     * Static helper, called with a context and work rather than through a router instance.
     */
    companion object {
        /**
         * 发行作品 from the work share dialog (formerly case 0): works with subType 7 cannot be
         * published and only get a toast.
         */
        @JvmStatic
        fun open(context: Context, work: WorkModel) {
            // The event is logged before the subType check, so clicks on works that cannot be
            // published are counted too.
            AnalyticsTracker.trackEvent("作品发行引导弹窗", "发行作品", category = "我的作品详情页")
            if (work.subType == 7) {
                CTMToast.showOtherStyledToast(context.getString(R.string.diy_publish_not_allow_tip))
            } else {
                PublishProductActivity.startForWork(context, work.id)
            }
        }
    }
}

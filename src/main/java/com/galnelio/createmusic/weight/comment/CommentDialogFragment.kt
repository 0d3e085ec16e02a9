/*
 * Shows a bottom-anchored dialog that lists comments for one source, named by a type and an id
 * passed as arguments, with paging, expandable replies and a separate keyboard dialog for writing.
 * onInitData reads the arguments, configures the shared CommentViewModel, and wires the adapter
 * callbacks, the soft-keyboard listener and the PageListHelper. onInitView then subscribes to the
 * view model's comment, reply and placeholder events and requests the first page. The adapter
 * callbacks set selectedComment, replyModel and initialized just before showing the edit dialog.
 * onDestroyView drops the view-bound helpers, so addComment and deleteComment return early once
 * the adapter is gone.
 */
package com.galnelio.createmusic.weight.comment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView
import com.galnelio.createmusic.databinding.DialogCommentBinding
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMKeyBoardEditDialog
import app.longclick.LongClickHandler
import com.galnelio.createmusic.weight.comment.adpter.CommentBindInfo
import com.galnelio.createmusic.weight.comment.adpter.CommentDescriptionHeaderAdapter
import com.galnelio.createmusic.weight.comment.adpter.CommentQuickAdapter
import com.galnelio.createmusic.weight.comment.holder.ReplyViewHolder
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel
import com.umeng.analytics.MobclickAgent

class CommentDialogFragment : BaseDialogFragment<DialogCommentBinding>() {
    /**
     * Created in onInitData and cleared in onDestroyView; onInitView, addComment and deleteComment
     * treat null as "setup did not happen" and return.
     */
    var commentAdapter: CommentQuickAdapter? = null
    private var pageListHelper: PageListHelper<CommentModel>? = null
    private var keyboardEditDialog: CTMKeyBoardEditDialog? = null
    private var softKeyBoardListener: SoftKeyBoardListener? = null
    /**
     * The comment the edit dialog is aimed at; set by the adapter callbacks but not cleared when
     * the keyboard hides, only in onDestroyView.
     */
    var selectedComment: CommentModel? = null
    /**
     * The reply being answered, or null when answering a comment directly; cleared whenever the
     * soft keyboard hides.
     */
    var replyModel: ReplyListModel.ReplyModel? = null
    var user: UserModel? = null
    // true: the next send is a top-level comment; false: a reply to selectedComment
    var initialized = false
    /**
     * Fragment-scoped view model, so every callback and observer here reads and writes the same
     * sourceType and sourceId.
     */
    private val commentViewModelLazy = viewModels<CommentViewModel>()
    /**
     * Evaluated once on first access; later reads return the same WorkModel, or null when no work
     * was passed.
     */
    private val workLazy = lazy {
        arguments?.let { BundleCompat.getSerializable(it, KEY_WORK, WorkModel::class.java) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommentBinding {
        return DialogCommentBinding.inflate(inflater, container, false)
    }

    /**
     * Any missing argument, type or id dismisses the dialog before the adapter is built, which
     * leaves commentAdapter null and makes onInitView skip all setup.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments == null) {
            dismissAllowingStateLoss()
            return
        }

        val type = arguments.getString(KEY_TYPE) ?: run {
            dismissAllowingStateLoss()
            return
        }
        val id = arguments.getString(KEY_ID) ?: run {
            dismissAllowingStateLoss()
            return
        }

        // The work's own user takes precedence; KEY_USER is used only when there is no work or the
        // work has no user.
        user = workLazy.value?.user ?: BundleCompat.getSerializable(arguments, KEY_USER, UserModel::class.java)
        getViewModel().apply {
            sourceType = type
            sourceId = id
        }

        val keyBoardEditDialog = CTMKeyBoardEditDialog(
            requireActivity(),
            R.style.TransparentDialog
        )

        // The edit dialog starts with a zero keyboard height before either entry view can open it.
        keyBoardEditDialog.keyboardHeight = 0
        keyboardEditDialog = keyBoardEditDialog
        // The text field and the image button open the same edit dialog and differ only in the
        // last argument passed to the listener.
        binding!!.textComment.setOnClickListener(CommentEditClickListener(this, keyBoardEditDialog, 0))
        binding!!.imgComment.setOnClickListener(CommentEditClickListener(this, keyBoardEditDialog, 1))

        keyBoardEditDialog.callback = CommentSendListener(this)

        softKeyBoardListener = SoftKeyBoardListener(requireActivity()).apply {
            listener = (object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun onKeyboardShown(height: Int) {

                }

                // Closing the keyboard resets the dialog to a new top-level comment: the reply
                // target is dropped, the default hint is restored and the edit dialog is closed.
                override fun onKeyboardHidden() {
                    replyModel = null
                    keyBoardEditDialog.editText?.hint = "发表评论"
                    keyBoardEditDialog.dismiss()
                }
            })
        }

        val adapter = CommentQuickAdapter(getViewModel(), user).apply {
            initCommentListCallback = object : CommentQuickAdapter.OnClickCommentListener {
                override val fragment = this@CommentDialogFragment
                // Replies are fetched only when a comment is expanded; collapsing just flips the
                // flag and redraws the row.
                override fun onClickExpand(comment: CommentModel) {
                    comment.isExpand = !comment.isExpand
                    notifyItemChanged(items.indexOf(comment))
                    if (comment.isExpand) getViewModel().getReplyList(comment)
                }
                // Tapping a comment opens the editor with no reply target, so the hint falls back
                // to the default text.
                override fun onClickComment(comment: CommentModel, holder: CommentQuickAdapter.VH) = onReplyCommentCallback(holder.bindingAdapterPosition, comment, null)
                override fun onCommentClick(comment: CommentModel, view: View) = onReplyCommentCallback(0, comment, null)
                // A comment long-press passes the adapter itself, while a reply long-press wraps
                // the adapter and its parent comment in CommentBindInfo; both anchor on the
                // dialog's root view.
                override fun onLongClickComment(comment: CommentModel) {
                    LongClickHandler(this@apply, comment, 1).onLongClick(binding!!.root)
                }
                override fun onClickReply(comment: CommentModel, reply: ReplyListModel.ReplyModel, holder: ReplyViewHolder) = onSendReplyCallback(holder.bindingAdapterPosition, comment, reply)
                override fun onLongClickReply(comment: CommentModel, reply: ReplyListModel.ReplyModel) {
                    LongClickHandler(CommentBindInfo(this@apply, comment), reply, 2).onLongClick(binding!!.root)
                }

                // The hint is the default text when data is null; otherwise it is the reply prefix
                // plus the reply author's nickname, or the prefix alone when user or nickName is
                // null.
                fun onReplyCommentCallback(position: Int, comment: CommentModel?, data: ReplyListModel.ReplyModel?) {
                    // 回复评论
                    initialized = false
                    replyModel = data
                    selectedComment = comment
                    keyBoardEditDialog.editText?.hint = if (data == null) {
                        "发表评论"
                    } else {
                        "回复" + data.user?.nickName.orEmpty()
                    }
                    keyBoardEditDialog.show()
                }

                fun onSendReplyCallback(position: Int, comment: CommentModel?, data: ReplyListModel.ReplyModel?) {
                    initialized = false
                    replyModel = data
                    selectedComment = comment
                    keyBoardEditDialog.editText?.hint = if (data == null) {
                        "发表评论"
                    } else {
                        "回复" + data.user?.nickName.orEmpty()
                    }
                    keyBoardEditDialog.show()
                }
            }
        }
        commentAdapter = adapter

        pageListHelper = PageListHelper<CommentModel>(
            binding!!.refreshRecyclerView,
            adapter,
            viewLifecycleOwner,
            getViewModel()
        ).apply {
            stateListener = object : PageListHelper.OnStateChangeListener<CommentModel> {
                override fun onLoadingChanged(isLoading: Boolean) {

                }

                override fun onDataLoaded(data: List<CommentModel>, isReload: Boolean, isEnd: Boolean) {

                }

                // Errors while paging further are ignored here; only a failed reload into an empty
                // list replaces the list with a retry placeholder.
                override fun onError(message: String, isReload: Boolean) {
                    if (!isReload) return
                    if (adapter.items.isEmpty()) {
                        adapter.stateView = SpaceOccupyingView(requireContext()).apply {
                            // Both the retry action and a tap anywhere on the placeholder call
                            // loadMore, each guarded by isVisible.
                            showRetryView(message) {
                                if (isVisible) {
                                    loadMore()
                                }
                            }
                            setOnClickListener {
                                if (isVisible) {
                                    loadMore()
                                }
                            }
                        }
                    }
                }

                override fun onRefreshChanged(isRefresh: Boolean) {

                }
            }
        }

        val work = workLazy.value
        // The description header is added only when the work has a non-blank description or topic,
        // and only if the recycler's adapter is a ConcatAdapter; otherwise the safe cast yields
        // null and nothing is added.
        if (work != null && hasWorkDescription()) {
            val concatAdapter = binding!!.refreshRecyclerView.recyclerView.adapter as? ConcatAdapter
            concatAdapter?.addAdapter(0, CommentDescriptionHeaderAdapter(work))
        }

    }

    override fun onInitView() {
        val arguments = arguments
        if (arguments == null || commentAdapter == null) return
        getViewModel().apply {
            // Each observer is bound to the view lifecycle, so events stop being delivered once
            // the view is destroyed.
            commentAddedEvent.observe(viewLifecycleOwner, this@CommentDialogFragment::addComment)
            commentDeletedEvent.observe(viewLifecycleOwner, this@CommentDialogFragment::deleteComment)
            replyAddedEvent.observe(viewLifecycleOwner) { CommentActionLambda(this@CommentDialogFragment, 0)(it) }
            replyDeletedEvent.observe(viewLifecycleOwner) { CommentActionLambda(this@CommentDialogFragment, 1)(it) }
            replyListEvent.observe(viewLifecycleOwner) { CommentActionLambda(this@CommentDialogFragment, 2)(it) }
            commentPlaceholders.observe(viewLifecycleOwner, this@CommentDialogFragment::setCommentPlaceholder)
        }
        // Observers are registered before the first page and the placeholder text are requested,
        // so their results are not missed.
        pageListHelper?.loadMore()
        getViewModel().getCommentPlaceholder()
    }

    private fun addComment(comment: CommentModel) {
        val adapter = commentAdapter ?: return
        // Logs the publish analytics event with the source type and the new comment's id, using an
        // empty string when the id is null.
        MobclickAgent.onEventObject(
            context,
            "commentPublish",
            hashMapOf<String, Any>(
                "commentPublish" to getViewModel().sourceType,
                "id" to (comment.id ?: "")
            )
        )
        // New comments are inserted at the top of the comment list, which sits after the header
        // inside the ConcatAdapter.
        adapter.add(0, comment)
        // Skip the description header when it is shown
        val position = if (hasWorkDescription()) 1 else 0
        binding?.refreshRecyclerView?.recyclerView?.scrollToPosition(position)
    }

    private fun deleteComment(commentId: String) {
        val adapter = commentAdapter ?: return
        // Matches by id; an id not in the loaded list, for example on a page not fetched yet, is
        // ignored.
        val index = adapter.items.indexOfFirst { it.id == commentId }
        if (index < 0) return
        adapter.removeAt(index)
    }

    private fun setCommentPlaceholder(placeholder: String) {
        binding?.textComment?.apply {
            text = placeholder
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the no-title style
        // and the custom theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentDialogStyle)
    }

    override fun onDestroyView() {
        // Detaching the listener first stops keyboard events from touching the edit dialog while
        // it is dismissed and released.
        softKeyBoardListener?.apply {
            listener = null
        }
        softKeyBoardListener = null
        keyboardEditDialog?.dismiss()
        keyboardEditDialog = null
        commentAdapter = null
        pageListHelper = null
        selectedComment = null
        replyModel = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Page tracking is paired with onResume; unknown source types map to a null name, so
        // nothing is tracked for them.
        getPageName()?.also {
            MobclickAgent.onPageEnd(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getPageName()?.also {
            MobclickAgent.onPageStart(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart because the dialog window exists by then. For a 2400-pixel
        // screen the height is 2400 × 5 / 6 = 2000 pixels, anchored to the bottom at full width.
        getDialog()?.setCanceledOnTouchOutside(true)
        getDialog()?.window?.also { window ->
            val params = window.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = (UiUtil.getScreenHeight(requireContext()) * 5f / 6f).toInt()
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun getPageName(): String? {
        // Maps the source type to the page name used for analytics; any other type returns null.
        return when (getViewModel().sourceType) {
            "work" -> "作品评论"
            "lyric" -> "词评论"
            "song" -> "曲评论"
            else -> null
        }
    }

    /**
     * True when the description is non-blank or at least one topic has non-blank text. A work with
     * a blank description and topics whose texts are "" and "x" returns true, and a null topics
     * list counts as empty.
     */
    private fun hasWorkDescription(): Boolean {
        val work = workLazy.value ?: return false
        return !work
            .description
            .isNullOrBlank()
            || (work.topics ?: emptyList()).any { it.text.isNotBlank() }
    }

    fun getViewModel(): CommentViewModel {
        return commentViewModelLazy.value
    }

    companion object {
        private const val KEY_TYPE = "key_object_type"
        private const val KEY_ID = "key_object_id"
        private const val KEY_USER = "key_user"
        private const val KEY_WORK = "key_work"

        @JvmStatic
        @JvmOverloads
        fun show(fragmentManager: FragmentManager, type: String, id: String, user: UserModel? = null, work: WorkModel? = null) {
            CommentDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_TYPE, type)
                        putString(KEY_ID, id)
                        putSerializable(KEY_USER, user)
                        putSerializable(KEY_WORK, work)
                    }
                }
                .show(fragmentManager, CommentDialogFragment::class.java.simpleName)
        }
    }
}

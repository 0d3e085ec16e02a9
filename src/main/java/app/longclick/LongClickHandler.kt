/*
 * Turns a long press on a comment or reply row into an action sheet whose entries depend on who is
 * signed in. The constructor's kind picks the branch, and source and payload must then hold the
 * matching adapter or bind info and model. Each branch gets the comment fragment from the
 * adapter's list callback, builds the items and passes the choice to a listener built from the
 * pressed model and that fragment. No sheet is shown when the callback is null.
 */
package app.longclick

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricSingerView
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.comment.ChildClickHandler
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.weight.comment.ReplyMoreActionListener
import com.galnelio.createmusic.weight.comment.adpter.CommentBindInfo
import com.galnelio.createmusic.weight.comment.adpter.CommentQuickAdapter
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.weight.comment.model.ReplyListModel

/**
 * Shared long-click listener: kind 1 handles comments and any other kind handles replies.
 */
class LongClickHandler(@JvmField val source: Any, @JvmField val payload: Any, @JvmField val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            // Kind 0 (singer list long-click of another CreateAiMusicByLyricSingerView version) had no
            // caller in the built app and was removed.
            1 -> {
                // The cast throws if source is not a CommentQuickAdapter, so kind 1 callers must
                // pass that adapter with a CommentModel payload.
                val adapter = source as CommentQuickAdapter
                val callback = adapter.initCommentListCallback
                if (callback != null) {
                    val comment = payload as CommentModel
                    val fragment = callback.fragment
                    val user = UserSessionManager.getInstance()
                    val ownerId = fragment.user?.id
                    val currentUserId = fragment.user?.id
                    // Both ids come from the fragment's user, so pin (shown as unpin when
                    // comment.isTop is set) and delete appear only when that user is non-null and
                    // signed in. Otherwise the comment's author gets delete and anyone else gets
                    // report.
                    val items: List<CTMActionSheet.ItemModel> = if (ownerId != null && user.isCurrentUser(currentUserId)) {
                        listOf(
                            CTMActionSheet.ItemModel(if (comment.isTop) "取消置顶" else "置顶"),
                            CTMActionSheet.ItemModel("删除", 1)
                        )
                    } else if (comment.user?.id != null && user.isCurrentUser(comment.user?.id)) {
                        listOf(CTMActionSheet.ItemModel("删除", 1))
                    } else {
                        listOf(CTMActionSheet.ItemModel("举报", 1))
                    }
                    // requireActivity throws if the fragment is detached, so the sheet can only
                    // open while the comment fragment is attached.
                    val activity = fragment.requireActivity()
                    val builder = CTMActionSheet.Builder(activity)
                    builder.setItems(items)
                    // ChildClickHandler receives the same comment and fragment, tying the chosen
                    // item to the pressed comment.
                    builder.listener = ChildClickHandler(comment, fragment)
                    builder.showSheet()
                }
                // Returning true marks the long press as consumed even when the callback was null
                // and no sheet appeared.
                return true
            }
            else -> {
                // A null source is ignored, but a non-null source of another type makes the cast
                // throw. The payload must be a ReplyModel.
                val bindInfo = source as CommentBindInfo?
                if (bindInfo != null) {
                    val replyModel = payload as ReplyListModel.ReplyModel
                    val adapter = bindInfo.adapter
                    val callback = adapter.initCommentListCallback
                    if (callback != null) {
                        val comment = bindInfo.comment
                        val fragment = callback.fragment
                        val userId = replyModel.user?.id
                        // Only the reply's own author decides the items: its author sees delete,
                        // anyone else sees report, and replies never offer pinning.
                        val items: List<CTMActionSheet.ItemModel> = if (userId != null && UserSessionManager.getInstance().isCurrentUser(userId)) {
                            listOf(CTMActionSheet.ItemModel("删除", 1))
                        } else {
                            listOf(CTMActionSheet.ItemModel("举报", 1))
                        }
                        val activity = fragment.requireActivity()
                        val builder = CTMActionSheet.Builder(activity)
                        builder.setItems(items)
                        // The listener is given the parent comment from the bind info together
                        // with the pressed reply and the fragment.
                        builder.listener = ReplyMoreActionListener(comment, replyModel, fragment)
                        builder.showSheet()
                    }
                }
                return true
            }
        }
    }
}

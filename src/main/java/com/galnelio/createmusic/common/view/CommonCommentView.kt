/*
 * Comment entry label that shows an object's comment count and opens the comment dialog for that
 * object when tapped. Each instance subscribes to AddCommentEvent on RxBus as it is constructed
 * and keeps its count live by bumping it on events for its own object. The subscription lives in
 * disposables until the owner disposes it.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 *评论组件
 */

open class CommonCommentView : FrameLayout {

    /**
     * Inflates the layout into this frame and keeps only its comment text view.
     */
    private val commentText = LayoutInflater.from(context)
        .inflate(R.layout.view_common_comment, this)
        .findViewById<AppCompatTextView>(R.id.mtv_comment)
    private var user: UserModel? = null
    private lateinit var objectId: String
    private lateinit var objectType: String
    /**
     * Shown count; it is set by setCommentData and raised by matching add events.
     */
    private var commentCount = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * All constructors end here, so every instance subscribes to AddCommentEvent. Each event for
     * the object given to setCommentData adds one to this view's count.
     */
    constructor(context: Context, set: AttributeSet?, i : Int) : super(context, set, i) {
        disposables.add(
            RxBus.getInstance().observeEvents(AddCommentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Events that arrive before setCommentData are ignored, because reading the
                    // uninitialized lateinit objectId would throw.
                    if (!::objectId.isInitialized || it.bizId != objectId) return@subscribe
                    // The counter starts from the value given to setCommentData.
                    commentCount++
                    commentText.text = "评论 $commentCount"
                }
        )
    }

    /**
     * Although it is declared below the constructor, it is initialized before the constructor body
     * runs, because property initializers run right after the super call.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * 设置评论数量
     */
    fun setCommentData(count: Int, user: UserModel?, objectType: String, objectId: String) {
        commentCount = count
        this.user = user
        // Example: a count of 0 shows "评论", a count of 5 shows "评论 5", and one matching event then
        // shows "评论 6".
        commentText.text = if (count == 0) "评论" else "评论 $count"
        this.objectType = objectType
        this.objectId = objectId
        // Each call replaces the listener, which captures this call's arguments; the context must
        // be a FragmentActivity.
        commentText.setOnClickListener {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            CommentDialogFragment.show(fragmentManager, objectType, objectId, user)
        }
    }

}

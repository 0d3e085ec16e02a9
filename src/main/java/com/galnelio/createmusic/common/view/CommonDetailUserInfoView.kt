/*
 * Shows a creator header inside a content detail screen: avatar, name, a description with
 * @-mention spans, a secondary line, a count with an icon, clickable topic chips and a follow
 * button. Callers fill it through bind, which stores the user that the follow button and the
 * FollowEvent subscription both rely on. Descriptions longer than two lines start clipped to two
 * lines, and the expand row animates the view's height between the clipped and full size. The
 * RxBus subscription made in init stays open until onDestroy runs, which happens only if a caller
 * registers this view as a lifecycle observer.
 */
package com.galnelio.createmusic.common.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.AtInfoModel
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.common.manager.FollowManager
import com.galnelio.createmusic.home.activity.CompetitionNewActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CommonDetailUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleObserver {

    private val rootLayout: ConstraintLayout
    private val countView: AppCompatTextView
    private val headPhotoView: CommonHeadPhotoView
    private val userNameView: CommonUserNameView
    private val describeView: AtTextView
    private val secondaryTextView: AppCompatTextView
    private val topicLayout: FlexboxLayout
    private val followButton: AppCompatTextView
    private val expandLayout: LinearLayout
    private val expandText: AppCompatTextView
    private val expandArrow: AppCompatImageView
    /**
     * Set only by bind; the follow click and the FollowEvent filter read it, and the filter checks
     * isInitialized first because events can arrive before bind.
     */
    private lateinit var user: UserModel

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Pixels the description loses when collapsed to two lines; bind measures it after layout, and
     * every expand or collapse adds or subtracts this same amount.
     */
    private var collapsedOffset = 0

    /**
     * Starts false because bind leaves the description collapsed whenever it shows the expand row.
     */
    private var expanded = false

    init {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.view_detail_user_info_header, this)
        rootLayout = layout.findViewById(R.id.rootLayout)
        countView = layout.findViewById(R.id.countView)
        headPhotoView = layout.findViewById(R.id.headPhotoView)
        userNameView = layout.findViewById(R.id.userNameView)
        describeView = layout.findViewById(R.id.describeView)
        secondaryTextView = layout.findViewById(R.id.secondaryTextView)
        topicLayout = layout.findViewById(R.id.topicLayout)
        followButton = layout.findViewById(R.id.followTextView)
        expandLayout = layout.findViewById(R.id.expandLayout)
        expandText = layout.findViewById(R.id.expandText)
        expandArrow = layout.findViewById(R.id.expand_arrow)
        // Only FollowEvents about the bound user update the button, and the user keeps the new
        // relation for the next click. The subscription lives until onDestroy disposes it.
        disposables.add(
            RxBus.getInstance().observeEvents(FollowEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (::user.isInitialized && it.id == user.id) {
                        user.relation = it.status
                        setRelation(it.status)
                    }
                }
        )
        // Skipped in the layout editor preview, so the row does nothing there.
        if (!isInEditMode) {
            expandLayout.setOnClickListener {
                val targetHeight: Int
                // Example: full height 200 and offset 120 give a collapsed height of 80; expanding
                // targets 80 + 120 = 200 and collapsing targets 200 - 120 = 80.
                if (expanded) {
                    // 折叠
                    expanded = false
                    expandText.setText("展开")
                    targetHeight = describeView.height - collapsedOffset
                    val rotateAnimator: ObjectAnimator =
                        ObjectAnimator.ofFloat(expandArrow, "rotation", 180f, 0f)
                    rotateAnimator.duration = 300L
                    rotateAnimator.start()
                } else {
                    // 展开
                    expanded = true
                    expandText.setText("收起")
                    targetHeight = describeView.height + collapsedOffset
                    val rotateAnimator: ObjectAnimator =
                        ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f)
                    rotateAnimator.duration = 300L
                    rotateAnimator.start()
                }
                // Runs over 300 ms, the same time as the arrow rotation, and writes each frame's
                // value back as the description's fixed height.
                val animator = ValueAnimator.ofInt(describeView.height, targetHeight)
                    .setDuration(300L)
                animator.interpolator = LinearInterpolator()
                animator.start()
                animator.addUpdateListener {
                    describeView.height = it.animatedValue as Int
                }
            }
        }
    }

    /**
     * Status 1 and 3 show a label at half alpha with the button disabled, so it ignores clicks;
     * any other value makes the button clickable.
     */
    private fun setRelation(status: Int) {
        if (status == 1) {
            followButton.text = "已关注"
            followButton.alpha = 0.5f
            followButton.isEnabled = false
        } else if (status == 3) {
            followButton.text = "互相关注"
            followButton.alpha = 0.5f
            followButton.isEnabled = false
        } else {
            followButton.text = "关注"
            followButton.alpha = 1F
            followButton.isEnabled = true
            followButton.setOnClickListener {
                // Signed-out users go to login instead of toggling.
                if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                    // The current relation is passed in; this listener leaves the button alone,
                    // and only a matching FollowEvent from the subscription redraws it.
                    FollowManager.getInstance()
                        .toggleFollow(user.relation, user.id, context)
                } else {
                    LoginNewActivity.start(context)
                }
            }
        }
    }

    /**
     * Call it again for each new user; it stores the user, resets the topic chips and refreshes
     * the follow state, while the clipped description height is measured again after layout.
     */
    fun bind(
        user: UserModel,
        describe: String?,
        atList: List<Any?>?,
        secondaryText: String?,
        topics: List<TopicModel?>,
        count: Int,
        userType: Int
    ) {
        this.user = user
        headPhotoView.setUser(user)
        userNameView.setUser(user)
        if (TextUtils.isEmpty(describe)) {
            describeView.setVisibility(GONE)
        } else {
            describeView.setVisibility(VISIBLE)
            // Only AtInfoModel items from atList are used for mention spans; anything else is
            // dropped, and a null list stays null.
            describeView.setTextWithAtSpans(describe.orEmpty(), atList?.filterIsInstance<AtInfoModel>())
            // Posted so the line count and height are read after layout; before that the height
            // would still be zero.
            describeView.post {
                if (describeView.getLineCount() > 2) {
                    expandLayout.setVisibility(VISIBLE)
                    // Example: 5 lines at 40 px each with a height of 200 give an offset of 200 -
                    // 40 * 2 = 120, so the view is clipped to 80.
                    collapsedOffset =
                        describeView.height - describeView.lineHeight * 2
                    describeView.height = describeView.height - collapsedOffset
                } else {
                    expandLayout.setVisibility(GONE)
                }
            }
        }
        secondaryTextView.text = secondaryText
        countView.text = count.toString()
        if (ObjectUtils.isNotEmpty(topics)) {
            topicLayout.visibility = VISIBLE
            // Old chips are removed first so rebinding does not add the topics twice.
            topicLayout.removeAllViews()
            for (i in 0 until topics.size) {
                // Every chip except the first gets a left margin; a null topic still adds a chip
                // with no text.
                topicLayout.addView(generateContestTopicTextView(topics[i], i != 0))
            }
        } else {
            topicLayout.visibility = GONE
        }
        // User types 1, 2 and 4 get the star icon; every other type gets the play-count icon.
        val drawable = if (userType == 2 || userType == 1 || userType == 4) {
            ContextCompat.getDrawable(context, R.drawable.icon_common_divide_star)!!
        } else {
            ContextCompat.getDrawable(context, R.drawable.icon_common_divide_playcount)!!
        }
        // Type 4 keeps the layout's own background and padding; all other types get a rounded
        // background and 12 dp padding.
        if (userType != 4) {
            rootLayout.setBackgroundResource(R.drawable.shape_corner12_black3)
            rootLayout.setPadding(UiUtil.dpToPx(12).toInt(), UiUtil.dpToPx(12).toInt(), UiUtil.dpToPx(12).toInt(), UiUtil.dpToPx(12).toInt())
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is set to its own
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        this.countView.setCompoundDrawables(drawable, null, null, null)
        // The signed-in user cannot follow themselves, so the button is hidden.
        if (UserSessionManager.getInstance().isCurrentUser(user.id)) {
            followButton.visibility = GONE
        } else {
            followButton.visibility = VISIBLE
            setRelation(user.relation)
        }
    }

    /**
     * Builds one 12 sp blue topic chip; newLine only adds the 8 dp left spacing and does not force
     * a line break.
     */
    private fun generateContestTopicTextView(
        item: TopicModel?,
        newLine: Boolean
    ): AppCompatTextView {
        val textView = AppCompatTextView(context)
        textView.textSize = 12F
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_blue_1))
        textView.text = item?.text
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER_VERTICAL
        if (newLine) {
            val marginLayoutParams: ViewGroup.MarginLayoutParams =
                FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marginLayoutParams.leftMargin = UiUtil.dpToPx(8).toInt()
            textView.layoutParams = marginLayoutParams
        }
        // Type 1 and type 2 show their own trailing icon 3 dp after the text; other types show no
        // icon.
        if (item?.type == 1) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_ai_topic_enable)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(null, null, drawable, null)
            textView.compoundDrawablePadding = UiUtil.dpToPx(3).toInt()
        } else if (item?.type == 2) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_bl_topic_enable)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(null, null, drawable, null)
            textView.compoundDrawablePadding = UiUtil.dpToPx(3).toInt()
        } else {
            textView.setCompoundDrawables(null, null, null, null)
        }
        // Type 2 chips open the competition page; all other chips open topic detail, and only if
        // the id is not null.
        textView.setOnClickListener {
            if (item?.type == 2) {
                CompetitionNewActivity.startWithDefaultSource(
                    context,
                    item.id
                )
            } else {
                item?.id?.let {
                    TopicDetailActivity.startTopicDetail(
                        context,
                        it
                    )
                }
            }
        }
        return textView
    }

    /**
     * Runs only if an owner added this view to a Lifecycle; otherwise the RxBus subscription stays
     * open.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Sets plain text without mention spans and does not measure the collapse again.
     */
    fun setDescribe(content:String?){
        describeView.setText(content)
    }

}

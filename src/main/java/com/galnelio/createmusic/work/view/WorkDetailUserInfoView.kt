/*
 * Shows a work's author, description, topics, stats and originators, and lets the user follow the
 * author or expand a long description. setData fills every part from a WorkInfo2Model and keeps
 * the model in workInfo, which the follow subscription and the follow click read later. After
 * layout, a description longer than two lines is clipped to two lines, and the hidden height is
 * saved in extraHeight. toggleExpand then animates that height in and out. The RxBus subscription
 * is held in a CompositeDisposable and released in onDestroy, which runs only if this view is
 * registered as a lifecycle observer.
 */
package com.galnelio.createmusic.work.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.common.manager.FollowManager
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.ViewWorkDetailUserInfoBinding
import com.galnelio.createmusic.home.activity.CompetitionActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.UiUtil
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class WorkDetailUserInfoView(context: Context, attr: AttributeSet) : ConstraintLayout(context,attr), DefaultLifecycleObserver {

    val binding: ViewWorkDetailUserInfoBinding
    private val disposables:CompositeDisposable = CompositeDisposable()

    /**
     * Stays null until setData runs, and follow events are ignored until then.
     */
    var  workInfo: WorkInfo2Model? = null
    /**
     * True while mentionText shows its full height, that is, the collapsed height plus
     * extraHeight.
     */
    var  expanded:Boolean = false
    /**
     * Pixels hidden when the description is collapsed; stays 0 until a description longer than two
     * lines has been measured.
     */
    var extraHeight:Int = 0

    init {
        val root = View.inflate(context, R.layout.view_work_detail_user_info,this)
        binding = ViewWorkDetailUserInfoBinding.bind(root)
        // nameLayout is the expand toggle; updateExpandVisibility makes it visible only when the
        // description has more than two lines.
        binding.nameLayout.setOnClickListener { this.toggleExpand(it) }

        // Follow changes made anywhere update this view's follow button on the main thread.
        // Only events about this work's author apply; status is the new relation.
        disposables.add(
            RxBus.getInstance().toFlowable(FollowEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { followEvent ->
                    if (followEvent.id == workInfo?.work?.user?.id) {
                        // The new relation is written back to the cached model, so a later follow
                        // click starts from the updated state.
                        workInfo?.work?.user?.relation = followEvent.status
                        this.applyFollowRelation(followEvent.status)
                    }
                }
        )
    }

    /**
     * Each tap flips expanded and animates mentionText's height by extraHeight over 300 ms,
     * linearly. It also switches the label between "展开" (expand) and "收起" (collapse) and rotates
     * avatarImage between 0 and 180 degrees. Example: a collapsed height of 40 px with extraHeight
     * 60 animates 40→100. The start value is the current height, so a tap during a running
     * animation starts from the height reached so far.
     */
    private fun toggleExpand(view: View) {
        val aniView = binding.mentionText
        val animation: ValueAnimator
        if (this.expanded) {
            expanded = false
            binding.nicknameText.setText("展开")
            animation = ValueAnimator
                .ofInt(aniView.height, aniView.height - extraHeight)
                .setDuration(300)
            val objectAnimator = ObjectAnimator.ofFloat(binding.avatarImage, "rotation", 180f, 0f)
            objectAnimator.duration = 300
            objectAnimator.start()
        } else {
            expanded = true
            binding.nicknameText.setText("收起")
            animation = ValueAnimator
                .ofInt(aniView.height, aniView.height + extraHeight)
                .setDuration(300)
            val objectAnimator = ObjectAnimator.ofFloat(binding.avatarImage, "rotation", 0f, 180f)
            objectAnimator.duration = 300
            objectAnimator.start()
        }
        animation.interpolator = LinearInterpolator()
        animation.start()
        // The listener is added after start, but it still receives every frame, because the
        // updates come on later animation frames.
        animation.addUpdateListener { this.onExpandAnimationUpdate(it) }
    }

    private fun applyFollowRelation(relation:Int){
        this.setRelation(relation)
    }

    /**
     * Builds one white 12sp topic chip. The first chip has no margin, and later ones get an 8dp
     * left margin so chips in the flex layout are spaced apart.
     */
    private fun createTopicView(topicInfo: TopicModel, index:Int): AppCompatTextView {
        val view = AppCompatTextView(getContext())
        view.setTextSize(12f)
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
        view.setText(topicInfo.text)
        view.setIncludeFontPadding(false)
        view.setGravity(Gravity.CENTER_VERTICAL)
        if (index != 0) {
            val layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = UiUtil.dpToPx(8).toInt()
            view.setLayoutParams(layoutParams)
        }
        // Type 1 and type 2 topics get a trailing icon with 3dp padding, and other types get none.
        // setCompoundDrawables draws nothing unless bounds are set, hence setBounds with the
        // drawable's minimum size.
        if (topicInfo.type == 1) {
            val topDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_topic_top)!!
            topDrawable.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight)
            view.setCompoundDrawables(null, null, topDrawable, null as Drawable?)
            view.setCompoundDrawablePadding(UiUtil.dpToPx(3).toInt())
        } else if (topicInfo.type == 2) {
            val competitionDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_topic_competition)!!
            competitionDrawable.setBounds(0, 0, competitionDrawable.minimumWidth, competitionDrawable.minimumHeight)
            view.setCompoundDrawables(null, null, competitionDrawable, null as Drawable?)
            view.setCompoundDrawablePadding(UiUtil.dpToPx(3).toInt())
        } else {
            view.setCompoundDrawables(null, null, null, null as Drawable?)
        }
        view.setOnClickListener { this.onTopicClick(topicInfo, it) }
        return view
    }

    private fun onTopicClick(topic: TopicModel, view: View){
        // Type 2 topics open CompetitionActivity, and every other type opens the topic detail
        // page, both with the topic id.
        if(topic.type == 2){
            CompetitionActivity.launch(context, topic.id)
        } else{
            TopicDetailActivity.startTopicDetail(this.getContext(), topic.id)
        }
    }

    private fun onExpandAnimationUpdate(animation: ValueAnimator){
        // The animator is built with ofInt, so animatedValue is always an Int here.
        binding.mentionText.height =  animation.animatedValue as Int
    }

    private fun onFollowClick(view: View){
        // Logged-out users are sent to login instead. For logged-in users, toggleFollow gets the
        // author's current relation and id and decides the action from them.
        if(UserSessionManager.getInstance().isLogin()) {
            val userInfo = workInfo?.work?.getUser()
            if (userInfo != null) {
                FollowManager.getInstance().toggleFollow(userInfo.relation, userInfo.id, context)
            }
        }else{
            LoginNewActivity.start(context)
        }

    }

    /**
     * Relation 3 shows "互相关注" (mutual follow) and 1 shows "已关注" (following); both are dimmed to
     * 50% and disabled, so they take no taps. Any other value shows "关注" (follow), fully opaque
     * and enabled, with the click listener attached.
     */
    private fun setRelation(relation:Int){
        when(relation){
            3 -> {
                binding.levelText.setText("互相关注")
                binding.levelText.setAlpha(0.5f)
                binding.levelText.setEnabled(false)
            }
            1 -> {
                binding.levelText.setText("已关注")
                binding.levelText.setAlpha(0.5f)
                binding.levelText.setEnabled(false)
            }
            else ->{
                binding.levelText.setText("关注")
                binding.levelText.setAlpha(1.0f)
                binding.levelText.setEnabled(true)
                binding.levelText.setOnClickListener { this.onFollowClick(it) }
            }
        }
    }

    fun setData(workInfo: WorkInfo2Model){
        this.workInfo = workInfo
        binding.primaryAvatarView.setUser(workInfo.work.getUser())
        binding.userNameView.setUser(workInfo.work.getUser())
        // A null or empty description hides the text and skips the two-line measurement.
        if(workInfo.work.getDescription().isNullOrEmpty()){
            binding.mentionText.setVisibility(View.GONE)
        }else{
            binding.mentionText.setVisibility(View.VISIBLE)
            binding.mentionText.setTextWithAtSpans(workInfo.work.getDescription(), workInfo.work.getAtInfoList())
            // post defers the measurement until after layout, when lineCount and height hold real
            // values.
            binding.mentionText.post {
                updateExpandVisibility()
            }
        }

        // Whatever the view names suggest, these two views show the work's creation time and its
        // play count.
        binding.commentCountText.setText(workInfo.work.getCreateTime())
        binding.likeCountText.setText(workInfo.work.getPlayCount().toString())

        // tagsLayout is cleared before the chips are added, so calling setData again replaces the
        // chips rather than adding more.
        if(workInfo.work.getTopics() != null && !workInfo.work.getTopics().isNullOrEmpty()){
            binding.tagsLayout.setVisibility(View.VISIBLE)
            binding.tagsLayout.removeAllViews()
            var size  = workInfo.work.getTopics().size
            var index =0
            while(index < size){
                binding.tagsLayout.addView(this.createTopicView(workInfo.work.getTopics().get(index), index))
                index++
            }
        }else{
            binding.tagsLayout.setVisibility(View.GONE)
        }
        val levelDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_level_praise)
        binding.contentLayout.setBackgroundResource(R.mipmap.work_info_bg)
        binding.contentLayout.setPadding(UiUtil.dpToPx(12).toInt(),UiUtil.dpToPx(12).toInt(), UiUtil.dpToPx(12).toInt(), UiUtil.dpToPx(12).toInt())
        // The bounds must be set before setCompoundDrawables, or the icon next to the play count
        // is not drawn.
        levelDrawable!!.setBounds(0, 0, levelDrawable.minimumWidth, levelDrawable.minimumHeight)
        binding.likeCountText.setCompoundDrawables(levelDrawable, null, null, null)
        // The follow button is hidden when the author is the logged-in user.
        if(UserSessionManager.getInstance().isCurrentUser(workInfo.work.getUser().getId())){
            binding.levelText.setVisibility(View.GONE)
        }else{
            binding.levelText.setVisibility(View.VISIBLE)
            setRelation(workInfo.work.getUser().getRelation())
        }


        // Shows the first originator's avatar. With more than one originator, the text becomes a
        // count (e.g. 3 originators give "等3人") and imgMore appears; with exactly one, it shows
        // that originator's nickname.
        if (workInfo.work.getOriginators().isNullOrEmpty()) {
            binding.layoutOriginators.setVisibility(View.GONE)
            binding.imgMore.setVisibility(View.GONE)
        } else {
            binding.layoutOriginators.setVisibility(View.VISIBLE)
            binding.secondaryAvatarView.setUser(workInfo.work.getOriginators().get(0))
            if (workInfo.work.getOriginators().size > 1) {
                binding.followText.setText("等${workInfo.work.getOriginators().size}人")
                binding.imgMore.setVisibility(View.VISIBLE)
            } else {
                binding.followText.setText(workInfo.work.getOriginators().get(0).getNickName())
                binding.imgMore.setVisibility(View.GONE)
            }
        }
    }

    // 描述超过两行时折叠到两行，并显示展开按钮
    private fun updateExpandVisibility(){
        // Example: 5 lines measured at 100 px with a lineHeight of 20 give extraHeight = 100 −
        // 2×20 = 60, and the height is set to 40.
        if(binding.mentionText.lineCount > 2){
            binding.nameLayout.setVisibility(View.VISIBLE)
            extraHeight = binding.mentionText.height - binding.mentionText.lineHeight * 2
            binding.mentionText.height = binding.mentionText.height - extraHeight
        }else{
            binding.nameLayout.setVisibility(View.GONE)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After dispose, the follow subscription stops and cannot be reused, so the view no longer
        // reacts to FollowEvent.
        disposables.dispose()
    }
}

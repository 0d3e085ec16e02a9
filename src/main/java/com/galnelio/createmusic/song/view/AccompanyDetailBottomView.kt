/*
 * Bottom bar for an accompaniment detail screen: it inflates a create button, a like icon with an
 * animation, and comment and share entries, and sends every click through one onClick. The create
 * button first applies a VIP gate, then picks a creation flow from actionModel.createType and
 * whether a lyric is set. A like toggle updates the count, icon and flag at once, then sends the
 * like or unlike request and ignores the reply. accompany and actionModel must be assigned before
 * any click, and the host Context must be a FragmentActivity and LifecycleOwner. disposables is
 * released when an observed lifecycle reaches ON_DESTROY.
 */
package com.galnelio.createmusic.song.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.createcenter.activity.SelectLyricByAccompanyActivity
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity
import com.galnelio.createmusic.song.fragment.CreatingDialogFragment
import com.galnelio.createmusic.song.fragment.ShareAccompanyDialogFragment
import com.galnelio.createmusic.song.util.GetRhythmListUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMSubmitButton
import com.galnelio.createmusic.weight.comment.CommentDialogFragment
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject
import io.reactivex.disposables.CompositeDisposable

open class AccompanyDetailBottomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr), View.OnClickListener, LifecycleObserver {

    //喜欢图标
    @JvmField
    val likeCountView:AppCompatTextView
    //喜欢动画
    val likeAnimation:LottieAnimationView
    //评论
    @JvmField
    val commentView:AppCompatTextView
    //分享
    @JvmField
    val shareView:AppCompatTextView
    //喜欢数
    @JvmField
    var likeCount = 0
    //是否喜欢
    @JvmField
    var liked = false
    //按钮
    @JvmField
    val buttonView: CTMSubmitButton
    //按钮点击类型
    lateinit var actionModel: AccompanyListActionModel
    //伴奏
    lateinit var accompany: AccompanyModel


    /**
     * Released in onDestroy.
     */
    val disposables = CompositeDisposable()

    init {
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // findViewById calls below find them.
        val layout = LayoutInflater.from(context).inflate(R.layout.fragment_accompany_detail_bottom, this)
        buttonView = layout.findViewById(R.id.accompanyFollowButton)
        buttonView.setOnClickListener(this)
        likeCountView = layout.findViewById(R.id.likeTextView)
        // Taps on the like image, not on the count text, toggle the like.
        layout.findViewById<View>(R.id.likeImageView).setOnClickListener(this)
        likeAnimation = layout.findViewById(R.id.likeAnimation)
        commentView = layout.findViewById(R.id.commentTextView)
        commentView.setOnClickListener(this)
        shareView = layout.findViewById(R.id.shareTextView)
        shareView.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        val animationView = likeAnimation
        val followButton = buttonView
        val likeTextView = likeCountView
        if (view!!.id == R.id.accompanyFollowButton){
            // Rapid repeat taps are dropped, so one tap starts at most one creation flow.
            if (!UiUtil.isFastDoubleClick()){
                //需要判断是否为Vip伴奏
                if (accompany.isVip && !UserSessionManager.getInstance().isVip2) {
                    if (!ObjectUtils.isNotNull(UserSessionManager.getInstance().user)) {
                        //登录
                        LoginNewActivity.start(context)
                        return
                    }
                    if (!accompany.hasPurchased()) {
                        //开通Vip
                        VipActivity.showOpenVipDialog(context, "当前伴奏仅限VIP使用，是否立即开通VIP？","伴奏",false)
                        return
                    }
                }
                // createType 0 records with the given lyric or picks one; 1 writes a lyric or
                // fetches rhythms; 2 fetches rhythms with no lyric; any other value opens
                // CreatingDialogFragment. For example, createType 1 with a lyric set calls
                // requestRhythmListWithButton with that lyric.
                if (actionModel.createType == 0){
                    if (ObjectUtils.isNull(actionModel.lyric)){
                        SelectLyricByAccompanyActivity.launch(context,accompany)
                    }else{
                        // The placeholder song wraps the accompaniment so that WorkProject gets a
                        // SongModel.
                        val songModel  = SongModel.createDummySong(accompany)
                        RecordingActivity.startWithVipCheck(context,
                            WorkProject(actionModel.lyric,songModel, "",0)
                        )
                    }
                }else if(actionModel.createType == 1){
                    if (ObjectUtils.isNull(actionModel.lyric)){
                        AccompanyLyricCreatingActivity.start(0, accompany.id,context)
                    }else{
                        GetRhythmListUtil.requestRhythmListWithButton(context,
                            actionModel.lyric,accompany,followButton)
                    }
                }else if(actionModel.createType == 2){
                    GetRhythmListUtil.requestRhythmListWithButton(context,
                        null,accompany,followButton)
                }else{
                    // Throws ClassCastException if the view's context is not a FragmentActivity;
                    // the comment and share branches have the same requirement.
                    val fragmentManager = (context as FragmentActivity).supportFragmentManager
                    CreatingDialogFragment.show(fragmentManager,accompany)
                }
            }
        }else if (view.id == R.id.likeImageView){
            // Liking needs a logged-in user; otherwise the login screen opens.
            if (ObjectUtils.isNotNull(UserSessionManager.getInstance().user)) {
                // Optimistic toggle: with likeCount 5 and liked true, a tap gives 4, the dark
                // unliked icon and liked false, and the text becomes "4 喜欢" before the request
                // returns.
                if (liked) {
                    likeCount--
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_like_selector_dark)
                    // Bounds must be set by hand because setCompoundDrawables uses the drawable's
                    // bounds as they are.
                    drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    likeTextView.setCompoundDrawables(null, drawable, null, null)
                    liked = false
                    // The reply is discarded, so a failed request does not roll back the local
                    // count or icon.
                    ApiUtil.getFollowApi().followUnLike("accompany", accompany.id)
                        .observe(context as LifecycleOwner, FollowUnlikeObserver())
                } else {
                    likeCount++
                    animationView.visibility = View.VISIBLE
                    animationView.playAnimation()
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_liked_selector_dark)
                    drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    likeTextView.setCompoundDrawables(null, drawable, null, null)
                    liked = true
                    ApiUtil.getFollowApi().followLike("accompany", accompany.id)
                        .observe(context as LifecycleOwner, FollowLikeObserver())
                }
                likeTextView.text = likeCount.toString() + " 喜欢"
            } else {
                //登录
                LoginNewActivity.start(context)
            }
        }else if (view.id == R.id.commentTextView){
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            CommentDialogFragment.show(fragmentManager,"accompany",accompany.id,accompany.user)
        }else if (view.id == R.id.shareTextView){
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            ShareAccompanyDialogFragment.show(context,fragmentManager,accompany)
        }
    }
    /**
     * Runs only if this view has been added as an observer of some lifecycle; nothing here
     * registers it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        //解绑
        disposables.dispose()
    }

    /**
     * Both observers cast the response and discard it; a value that is not an ApiResponse throws
     * ClassCastException.
     */
    private class FollowUnlikeObserver : Observer<Any> {
        override fun onChanged(o: Any) {
            val res = o as ApiResponse<*>
        }
    }
    private class FollowLikeObserver : Observer<Any> {
        override fun onChanged(o: Any) {
            val res = o as ApiResponse<*>
        }
    }
}

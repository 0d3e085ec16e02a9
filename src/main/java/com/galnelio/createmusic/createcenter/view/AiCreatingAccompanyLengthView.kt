/*
 * A collapsible panel for picking an accompaniment length from a horizontal list. Tapping the
 * title row animates the list between zero height and 63dp and turns the arrow. Opening the panel
 * posts a length-expand event, and expand events from the moods, genres and speed panels close it.
 * Whether the panel is open is not stored anywhere; it is read from the list's current height.
 * Tapping an item makes it the only selected one, shows its title in the header and passes it to
 * the activity-scoped view model.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.adapter.AiCreatingAccompanyLengthAdapter
import com.galnelio.createmusic.createcenter.event.AiCreatingGenresExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingLengthExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingMoodsExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingSpeedExpandEvent
import com.galnelio.createmusic.createcenter.model.LengthModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyViewModel
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 创作中心-伴奏时长选择模块
 */
class AiCreatingAccompanyLengthView(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {
    private val titleText: AppCompatTextView
    private val recyclerView: RecyclerView
    private val arrowIcon: AppCompatImageView
    private val adapter: AiCreatingAccompanyLengthAdapter
    /**
     * Comes from the host activity's ViewModel store, so every view in that activity that asks for
     * this class gets the same instance.
     */
    private val viewModel: AiCreatingAccompanyViewModel

    init {
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here and again in the observe calls below.
        viewModel = ViewModelProvider(context as AppCompatActivity, ViewModelProvider.NewInstanceFactory()).get(AiCreatingAccompanyViewModel::class.java)
        LayoutInflater.from(context).inflate(R.layout.view_ai_creating_accompany_length, this)
        titleText = findViewById(R.id.tv_title)
        recyclerView = findViewById(R.id.rv_content)
        arrowIcon = findViewById(R.id.iv_arrow)
        adapter = AiCreatingAccompanyLengthAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0, 1 -> {
                        outRect.left = ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                    }

                    else -> {
                        // In a list of 5 items, positions 3 and 4 take this branch and get a 20dp
                        // right gap at the trailing end.
                        if (state.itemCount - 1 == position || state.itemCount - 2 == position) {
                            outRect.right = ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                        }
                    }
                }
                // This runs after the when, so every item ends up with an 8dp left gap and a 4dp
                // top gap.
                outRect.left = ResourceUtils.getDimension(R.dimen.dp_8).toInt()
                outRect.top = ResourceUtils.getDimension(R.dimen.dp_4).toInt()
            }
        })
        // These observers are bound to the activity's lifecycle. Opening any of the other three
        // panels closes this one, so at most one of these panels stays open.
        LiveEventBus.get(AiCreatingMoodsExpandEvent::class.java)
            .observe(context as AppCompatActivity) { collapse() }
        LiveEventBus.get(AiCreatingGenresExpandEvent::class.java)
            .observe(context as AppCompatActivity) { collapse() }
        LiveEventBus.get(AiCreatingSpeedExpandEvent::class.java)
            .observe(context as AppCompatActivity) { collapse() }
        setupListeners()
    }

    /**
     * Chooses a direction from the current list height, then turns the arrow and animates the list
     * height in that direction over the same 300ms.
     */
    private fun toggleExpanded() {
        val startHeight: Int
        val endHeight: Int
        // A height of exactly zero counts as closed. A list caught partway through an animation
        // has a nonzero height, so a tap then starts a close from the full 63dp.
        if (recyclerView.height == 0) {
            startHeight = UiUtil.dpToPx(0).toInt()
            endHeight = UiUtil.dpToPx(63).toInt()
            ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 180f).apply {
                duration = 300
                start()
            }
            // Only opening posts an event, which lets the other panels close themselves.
            LiveEventBus.get(AiCreatingLengthExpandEvent::class.java).post(AiCreatingLengthExpandEvent())
        } else {
            startHeight = UiUtil.dpToPx(63).toInt()
            endHeight = UiUtil.dpToPx(0).toInt()
            ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0f).apply {
                duration = 300
                start()
            }
        }
        recyclerView.let {
            val layoutParams = it.layoutParams
            // The same LayoutParams object is changed and assigned back on each frame, so the list
            // is laid out again at the new height.
            ValueAnimator.ofInt(startHeight, endHeight).setDuration(300).apply {
                interpolator = LinearInterpolator()
                start()
                addUpdateListener { v ->
                    layoutParams.height = v.animatedValue as Int
                    it.layoutParams = layoutParams
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Rebinds the items once the height has settled.
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * Closes the panel without posting an event, so an incoming event cannot trigger another
     * broadcast.
     */
    private fun collapse() {
        // When the panel is already closed, this return stops the arrow from turning from 180
        // degrees while it rests at 0.
        if (recyclerView.height == 0) return
        val startHeight = UiUtil.dpToPx(63).toInt()
        val endHeight = UiUtil.dpToPx(0).toInt()
        ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0f).apply {
            duration = 300
            start()
        }
        recyclerView.let {
            val layoutParams = it.layoutParams
            ValueAnimator.ofInt(startHeight, endHeight).setDuration(300).apply {
                interpolator = LinearInterpolator()
                start()
                addUpdateListener { v ->
                    layoutParams.height = v.animatedValue as Int
                    it.layoutParams = layoutParams
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * 设置布局的各种监听事件
     */
    private fun setupListeners() {
        findViewById<RelativeLayout>(R.id.rl_title).setOnClickListener {
            toggleExpanded()
        }
        // Clears isSelect on every item except the tapped one, so exactly one item stays selected.
        adapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0..<adapter.data.size) {
                (adapter.getItem(i) as LengthModel).isSelect = i == position
            }
            val selectItem = adapter.getItem(position) as LengthModel
            adapter.notifyDataSetChanged()
            titleText.text = selectItem.title
            // Puts the chosen length in the shared view model, where other parts of the activity
            // can read it.
            viewModel.setLength(selectItem)
        }
    }

    /**
     * 设置时长列表数据
     * @param lengths List<LengthModel> 时长列表数据
     */
    fun setData(lengths: List<LengthModel>) {
        // Only replaces the list items. The header text and the view model keep their old values
        // until the user taps an item.
        adapter.replaceData(lengths)
    }

}

/*
 * Collapsible horizontal picker of tempo options. Tapping the header row switches the list between
 * 0 and 63 dp tall with a 300 ms animation while the arrow icon rotates. Opening posts a
 * speed-expand event, and the view closes itself when the moods, genres or length sections post
 * their own expand events, so opening another section closes this one. Picking an item makes it
 * the only selected model, shows its title as the subtitle and passes it to the activity-scoped
 * view model through setTempo. The list stays empty until setData supplies the models.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.adapter.AiCreatingAccompanySpeedAdapter
import com.galnelio.createmusic.createcenter.event.AiCreatingGenresExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingLengthExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingMoodsExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingSpeedExpandEvent
import com.galnelio.createmusic.createcenter.model.SpeedModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyViewModel
import com.galnelio.createmusic.databinding.ViewAiCreatingAccompanySpeedBinding
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class AiCreatingAccompanySpeedView: LinearLayout {
    private val viewModel: AiCreatingAccompanyViewModel
    var binding: ViewAiCreatingAccompanySpeedBinding
    val adapter: AiCreatingAccompanySpeedAdapter

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // The context must be an AppCompatActivity or this cast throws ClassCastException. The
        // view model comes from that activity's ViewModelProvider, so every view in the same
        // activity that asks for AiCreatingAccompanyViewModel gets the same instance.
        val activity = context as AppCompatActivity
        viewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(
            AiCreatingAccompanyViewModel::class.java
        )
        // Inflates the layout with this view as its parent, then binds it; recyclerView, icon and
        // subtitleText all come from this binding.
        binding = ViewAiCreatingAccompanySpeedBinding.bind(
            inflate(
                context,
                R.layout.view_ai_creating_accompany_speed,
                this
            )
        )
        adapter = AiCreatingAccompanySpeedAdapter()
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Every item ends up with a dp_20 left inset and a dp_2 top inset. Only the last two
        // adapter positions also get a dp_16 right inset.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0 || position == 1) {
                    outRect.left = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
                } else if (state.itemCount - 1 == position || state.itemCount - 2 == position) {
                    outRect.right = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
                }
                outRect.left = ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                outRect.top = ResourceUtils.getDimension(R.dimen.dp_2).toInt()
            }
        })
        // These observers are tied to the activity lifecycle. Each sibling expand event calls
        // collapse, which does nothing when the list is already closed.
        LiveEventBus.get(AiCreatingMoodsExpandEvent::class.java).observe(activity) {
            collapse()
        }
        LiveEventBus.get(AiCreatingGenresExpandEvent::class.java).observe(activity) {
            collapse()
        }
        LiveEventBus.get(AiCreatingLengthExpandEvent::class.java).observe(activity) {
            collapse()
        }
        setupListeners()
    }

    /**
     * The direction comes from the list's current height. A height of 0 means closed, so it opens
     * to 63 dp; any other height closes it. A tap during a running animation sees a height between
     * the two, so it starts a collapse from 63 dp.
     */
    fun toggle() {
        val from: Int
        val to: Int
        if (binding.recyclerView.height == 0) {
            //要展开了
            from = UiUtil.dpToPx(0).toInt()
            to = UiUtil.dpToPx(63).toInt()
            val objectAnimator = ObjectAnimator.ofFloat(binding.icon, "rotation", 0f, 180f)
            objectAnimator.duration = 300
            objectAnimator.start()
            // Posted only when opening, so listening siblings close while this one expands.
            LiveEventBus.get(AiCreatingSpeedExpandEvent::class.java).post(AiCreatingSpeedExpandEvent())
        } else {
            //要折叠了
            from = UiUtil.dpToPx(63).toInt()
            to = UiUtil.dpToPx(0).toInt()
            val objectAnimator = ObjectAnimator.ofFloat(binding.icon, "rotation", 180f, 0f)
            objectAnimator.duration = 300
            objectAnimator.start()
        }
        val layoutParams = binding.recyclerView.layoutParams
        // Animates the height in pixels for 300 ms at a constant rate. Each frame writes the value
        // into the shared layoutParams and reassigns them so the RecyclerView lays out again.
        val animator = ValueAnimator.ofInt(from, to).setDuration(300)
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            binding.recyclerView.layoutParams = layoutParams
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Rebinds every item once the height animation has finished.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Runs the same closing animation as toggle's collapse branch but returns at once when the
     * height is already 0, so repeated sibling events have no effect on a closed list.
     */
    fun collapse() {
        if (binding.recyclerView.height == 0) return
        val from: Int = UiUtil.dpToPx(63).toInt()
        val to: Int = UiUtil.dpToPx(0).toInt()
        val objectAnimator = ObjectAnimator.ofFloat(binding.icon, "rotation", 180f, 0f)
        objectAnimator.duration = 300
        objectAnimator.start()
        val layoutParams = binding.recyclerView.layoutParams
        val animator = ValueAnimator.ofInt(from, to).setDuration(300)
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            binding.recyclerView.layoutParams = layoutParams
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                adapter.notifyDataSetChanged()
            }
        })
    }


    fun setupListeners() {
        // The whole header row, R.id.root_view, works as the open/close control.
        findViewById<RelativeLayout>(R.id.root_view).setOnClickListener {
            toggle()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val size = adapter.data.size
            // Keeps a single selection. With four items and position 2 tapped, items 0, 1 and 3
            // are cleared and item 2 is set, whatever the earlier flags were.
            for (i in 0 until size) {
                (adapter.getItem(i) as SpeedModel).isSelect = i == position
            }
            val selectedModel = adapter.getItem(position) as SpeedModel
            adapter.notifyDataSetChanged()
            binding.subtitleText.text = selectedModel.title
            // Passes the chosen tempo model to the shared view model.
            viewModel.setTempo(selectedModel)
        }

    }

    /**
     * Replaces the whole list. Selection flags are kept as they are in the new models, and the
     * subtitle does not change until an item is tapped.
     */
    fun setData(speeds: List<SpeedModel>) {
        this.adapter.replaceData(speeds)
    }

}

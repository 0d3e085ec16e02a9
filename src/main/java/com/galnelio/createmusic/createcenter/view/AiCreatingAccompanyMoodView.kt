/*
 * Builds a collapsible mood picker. Tapping the header opens or closes a two-row horizontal list,
 * and opening it asks the shared view model for the moods that are available now. Up to three
 * available moods can be selected. Each change rewrites the view model's id list, title list and
 * comma-joined value string, and updates the header text. Opening the panel is posted on the event
 * bus. The panel closes when the length, genre or speed expand events arrive. The host fills the
 * list through setData and marks the available subset through setAvailableData.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galnelio.createmusic.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.createcenter.adapter.AiCreatingAccompanyMoodAdapter
import com.galnelio.createmusic.createcenter.event.AiCreatingGenresExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingLengthExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingMoodsExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingSpeedExpandEvent
import com.galnelio.createmusic.createcenter.model.MoodModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyViewModel
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiCreatingAccompanyMoodView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Holds the selected items in tap order, capped at MAX_SELECTION. The view model's mood fields
     * are rebuilt from this list, so their order follows it.
     */
    private val selectedMoods = mutableListOf<MoodModel>()
    private val viewModel: AiCreatingAccompanyViewModel
    private val moodText: AppCompatTextView
    private val emptyHint: RelativeLayout
    private val progressBar: ProgressBar
    private val contentContainer: FrameLayout
    private val moodList: RecyclerView
    private val arrowIcon: AppCompatImageView
    private val moodAdapter: AiCreatingAccompanyMoodAdapter
    companion object {


        /**
         * Upper bound on selectedMoods. A tap on a fourth available, unselected mood shows a toast
         * instead of selecting it.
         */
        private const val MAX_SELECTION = 3
    }

    init {
        // The context must be an AppCompatActivity or the cast throws. The view model is scoped to
        // that activity, so other views in the same activity that ask for this class get the same
        // instance.
        val activity = context as AppCompatActivity
        viewModel = ViewModelProvider(
            activity,
            ViewModelProvider.NewInstanceFactory()
        ).get(AiCreatingAccompanyViewModel::class.java)

        // Inflates with this view as parent and attaches the children, so the findViewById calls
        // below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.view_ai_crating_accompany_header, this)

        moodText = findViewById(R.id.tv_mood)
        emptyHint = findViewById(R.id.rl_empty_hint)
        // A click listener, even a null one, makes the hint clickable. It therefore consumes taps
        // while it covers the list during loading.
        emptyHint.setOnClickListener(null)
        progressBar = findViewById(R.id.progress_bar)
        progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.main_color))
        contentContainer = findViewById(R.id.fl_container)
        moodList = findViewById(R.id.rv_mood_list)
        arrowIcon = findViewById(R.id.btn_arrow)

        moodAdapter = AiCreatingAccompanyMoodAdapter()
        moodList.adapter = moodAdapter
        // The list has two rows that scroll horizontally, so adapter positions 0 and 1 normally
        // share the first column and the last two positions share the last column.
        moodList.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.HORIZONTAL
        )

        moodList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0, 1 -> outRect.left = ResourceUtils.getDimension(R.dimen.x17).toInt()
                    else -> if (state.itemCount - 1 == position || state.itemCount - 2 == position) {
                        outRect.right = ResourceUtils.getDimension(R.dimen.x17).toInt()
                    }
                }

                outRect.left = ResourceUtils.getDimension(R.dimen.x10).toInt()
                outRect.top = ResourceUtils.getDimension(R.dimen.x7).toInt()
            }
        })

        // These observers follow the activity's lifecycle, not this view's.
        LiveEventBus.get(AiCreatingLengthExpandEvent::class.java)
            .observe(activity, this::onLengthExpandEvent)
        LiveEventBus.get(AiCreatingGenresExpandEvent::class.java)
            .observe(activity, this::onGenresExpandEvent)
        LiveEventBus.get(AiCreatingSpeedExpandEvent::class.java)
            .observe(activity, this::onSpeedExpandEvent)

        setupListeners()
    }

    /**
     * Joins each selected mood's value with commas and no spaces; for example, values a and b give
     * "a,b". The header text uses titles joined with ", " instead.
     */
    private fun getMoodData(): String {
        val moodResult = StringBuilder()
        for (i in selectedMoods.indices) {
            if (i == selectedMoods.size - 1) {
                moodResult.append(selectedMoods[i].value)
            } else {
                moodResult.append(selectedMoods[i].value).append(",")
            }
        }
        return moodResult.toString()
    }


    /**
     * Opening another panel closes this one. collapse returns early if this panel is already
     * closed.
     */
    private fun onLengthExpandEvent(event: AiCreatingLengthExpandEvent) {
        collapse()
    }
    private fun onGenresExpandEvent(event: AiCreatingGenresExpandEvent) {
        collapse()
    }
    private fun onSpeedExpandEvent(event: AiCreatingSpeedExpandEvent) {
        collapse()
    }
    /**
     * Writes the animated height into the shared layout params and reassigns them, so the
     * container lays out again on every frame.
     */
    private fun onExpandAnimationUpdate(layoutParams: ViewGroup.LayoutParams, animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        layoutParams.height = animatedValue
        contentContainer.layoutParams = layoutParams
    }
    private fun onCollapseAnimationUpdate(layoutParams: ViewGroup.LayoutParams, animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        layoutParams.height = animatedValue
        contentContainer.layoutParams = layoutParams
    }
    private fun onHeaderClick(view: View) {
        // A height of zero means the panel is closed. Opening it shows the loading hint and
        // requests fresh availability, and setAvailableData hides the hint again.
        if (contentContainer.height == 0) {
            emptyHint.visibility = View.VISIBLE
            viewModel.loadAvailableItems()
        }
        toggleExpand()
    }

    private fun onMoodItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MoodModel

        // Taps on unavailable moods are ignored. setAvailableData has already cleared their
        // selection.
        if (!item.isAvailable) {
            return
        }

        // Deselecting is always allowed, and selecting is allowed only while fewer than three are
        // chosen. With three selected, tapping one of them removes it, while tapping a fourth
        // shows the limit toast.
        if (selectedMoods.size < MAX_SELECTION || item.isSelect) {
            item.isSelect = !item.isSelect
            adapter.notifyDataSetChanged()

            if (item.isSelect) {
                selectedMoods.add(item)
            } else {
                selectedMoods.remove(item)
            }

            // Clears and refills the view model lists in selection order, so they match
            // selectedMoods.
            viewModel.moodIds.clear()
            viewModel.moodTitles.clear()
            var moodTitle = StringBuilder()
            for (i in selectedMoods.indices) {
                if (i == selectedMoods.size - 1) {
                    moodTitle = moodTitle.append(selectedMoods[i].title)
                } else {
                    moodTitle = moodTitle.append(selectedMoods[i].title).append(", ")
                }
                viewModel.moodIds.add(selectedMoods[i].id)
                viewModel.moodTitles.add(selectedMoods[i].title)
            }
            moodText.text = moodTitle.toString()
            viewModel.moods = getMoodData()
        } else {
            CTMToast.showOtherStyledToast("最多可选${MAX_SELECTION}个")
        }
    }

    /**
     * Picks the direction from the container's measured height at call time, not from a stored
     * flag. Opening goes from 0 to 105 dp, closing goes from 105 dp to 0.
     */
    fun toggleExpand() {
        val startHeight: Int
        val endHeight: Int

        // The panel animates between 0 and 105 via UiUtil.dpToPx over 300 ms, in step with the
        // 180-degree arrow rotation.
        if (contentContainer.height == 0) {
            startHeight = UiUtil.dpToPx(0).toInt()
            endHeight = UiUtil.dpToPx(105).toInt()
            val animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 180f)
            animator.setDuration(300).start()
            // Only opening is posted on the bus; closing posts nothing.
            LiveEventBus.get(AiCreatingMoodsExpandEvent::class.java)
                .post(AiCreatingMoodsExpandEvent())
        } else {
            startHeight = UiUtil.dpToPx(105).toInt()
            endHeight = UiUtil.dpToPx(0).toInt()
            val animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0f)
            animator.setDuration(300).start()
        }

        // This same params object is changed on every animation frame by onExpandAnimationUpdate.
        val layoutParams = contentContainer.layoutParams
        val animation = ValueAnimator.ofInt(startHeight, endHeight)
            .setDuration(300)
        animation.interpolator = LinearInterpolator()
        animation.start()
        animation.addUpdateListener {
            onExpandAnimationUpdate(layoutParams, it)
        }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Rebinds the list once the height has settled.
                moodAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Runs the same closing animation as toggleExpand, always starting from the full 105 dp. It is
     * called when the other panels' expand events arrive.
     */
    fun collapse() {
        if (contentContainer.height == 0){
            return
        }
        val startHeight = UiUtil.dpToPx(105).toInt()
        val endHeight = UiUtil.dpToPx(0).toInt()
        val animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0f)
        animator.setDuration(300).start()
        val layoutParams = contentContainer.layoutParams
        val animation = ValueAnimator.ofInt(startHeight, endHeight)
            .setDuration(300)
        animation.interpolator = LinearInterpolator()
        animation.start()
        animation.addUpdateListener {
            onCollapseAnimationUpdate(layoutParams, it)
        }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                moodAdapter.notifyDataSetChanged()
            }
        })
    }

    fun setupListeners() {
        // Header taps go through onHeaderClick, which may start a load before toggling.
        findViewById<RelativeLayout>(R.id.rl_header).setOnClickListener {
            onHeaderClick(it)
        }
        moodAdapter.setOnItemClickListener { adapter, view, position ->
            onMoodItemClick(adapter, view, position)
        }
    }

    // Marks moods missing from the given values as unavailable and drops them from the selection
    fun setAvailableData(moods: List<String>) {
        emptyHint.visibility = View.GONE

        // Each item is first reset to available and then marked unavailable if its value is not in
        // moods. So a mood that comes back in a later call can be tapped again, but it stays
        // deselected.
        val moodItemList = moodAdapter.data
        for (item in moodItemList) {
            item.isAvailable = true
            var isExist = false
            for (moodItem in moods) {
                if (moodItem == item.value) {
                    isExist = true
                }
            }
            if (!isExist) {
                item.isAvailable = false
                item.isSelect = false
                // Matches by id rather than by object, so an equal mood held in the selection is
                // also dropped.
                selectedMoods.removeIf { it.id == item.id }
            }
        }
        // Rebuilds the view model fields in the same way as onMoodItemClick, so that removed moods
        // disappear from the ids, titles and joined values.
        viewModel.moodIds.clear()
        viewModel.moodTitles.clear()
        var moodTitle = StringBuilder()
        for (i in selectedMoods.indices){
            if (i == selectedMoods.size-1) {
                moodTitle = moodTitle.append(selectedMoods[i].title)
            } else {
                moodTitle = moodTitle.append(selectedMoods[i].title).append(", ")
            }
            viewModel.moodIds.add(selectedMoods[i].id)
            viewModel.moodTitles.add(selectedMoods[i].title)
        }
        moodText.text = moodTitle.toString()
        viewModel.moods = getMoodData()
        moodAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the adapter's items; selectedMoods is left as it is.
     */
    fun setData(moods: List<MoodModel>) {
        moodAdapter.replaceData(moods)
    }
}

/*
 * Renders a collapsible genre picker: a header row, a two-row horizontal grid of genre chips and a
 * loading overlay, whose choices are mirrored into the activity-scoped
 * AiCreatingAccompanyViewModel. Tapping the header while collapsed shows the overlay, asks the
 * view model to load available items and animates the panel open, posting an expand event.
 * setAvailableData later hides the overlay and prunes choices no longer offered. Expand events for
 * length, mood and speed make this panel collapse. Every selection change rebuilds
 * viewModel.genreIds, genreTitles and genres from selectedGenres, which keeps tap order and is
 * capped at three.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.adapter.AiCreatingAccompanyGenresAdapter
import com.galnelio.createmusic.createcenter.event.AiCreatingGenresExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingLengthExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingMoodsExpandEvent
import com.galnelio.createmusic.createcenter.event.AiCreatingSpeedExpandEvent
import com.galnelio.createmusic.createcenter.model.GenreModel
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyViewModel
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Needs an AppCompatActivity context: init casts it to fetch the activity-scoped view model and,
 * through the resulting smart cast, uses the activity as lifecycle owner for the event observers;
 * any other context throws ClassCastException.
 */
@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class AiCreatingAccompanyGenresView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private var genresText: AppCompatTextView
    private var header: RelativeLayout
    private var loadingLayout: RelativeLayout
    private var progressBar: ProgressBar
    private var expandContainer: FrameLayout
    private var genresList: RecyclerView
    private var arrowIcon: AppCompatImageView
    private var adapter: AiCreatingAccompanyGenresAdapter
    private val viewModel: AiCreatingAccompanyViewModel
    /**
     * Chosen genres in tap order; these are the same GenreModel instances the adapter holds, so
     * isSelect and isAvailable flags set through either are seen by both.
     */
    private val selectedGenres = ArrayList<GenreModel>()

    init {
        //初始化viewmodel
        viewModel = ViewModelProvider(
            context as AppCompatActivity, ViewModelProvider.NewInstanceFactory()
        )[AiCreatingAccompanyViewModel::class.java]
        //inflate layout
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.item_ai_creating_music_genres, this)
        genresText = view.findViewById(R.id.tv_genres)
        header = view.findViewById(R.id.rl_header)
        loadingLayout = view.findViewById(R.id.rl_bottom_loading)
        // A null listener still marks the overlay clickable, so while it is visible it takes taps
        // that would otherwise reach the views under it.
        loadingLayout.setOnClickListener(null)
        progressBar = view.findViewById(R.id.progress_bar)
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
        progressBar.indeterminateTintList = colorStateList
        expandContainer = view.findViewById(R.id.expand_container)
        genresList = view.findViewById(R.id.rv_list)
        arrowIcon = view.findViewById(R.id.arrowIcon)
        adapter = AiCreatingAccompanyGenresAdapter()
        genresList.adapter = adapter
        // Span count 2 with horizontal orientation gives two rows that scroll sideways; positions
        // 0 and 1 fill the first column and the last two positions fill the final column.
        genresList.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
        genresList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // From position 2 on, the last two adapter positions, which share the final
                // column, get a dp_24 right offset; after the when, every item gets a dp_16 left
                // and a dp_8 top offset.
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0, 1 -> {
                        outRect.left = ResourceUtils.getDimension(R.dimen.dp_24).toInt()
                    }

                    else -> {
                        if (state.itemCount - 1 == position || state.itemCount - 2 == position) {
                            outRect.right = ResourceUtils.getDimension(R.dimen.dp_24).toInt()
                        }
                    }

                }
                outRect.left = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
                outRect.top = ResourceUtils.getDimension(R.dimen.dp_8).toInt()
            }
        })
        // A zero-duration run sets the arrow to 180 degrees straight away, before any toggle.
        val arrowAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 180f)
        arrowAnimator.duration = 0
        arrowAnimator.start()
        //全局折叠监听
        LiveEventBus.get(AiCreatingLengthExpandEvent::class.java)
            .observe(context) { event: AiCreatingLengthExpandEvent ->
                onLengthExpandEvent(this, event)
            }
        // Like the length observer, these use the activity as lifecycle owner; none listens for
        // AiCreatingGenresExpandEvent, so this panel's own post does not collapse it.
        LiveEventBus.get(AiCreatingMoodsExpandEvent::class.java)
            .observe(context) { event: AiCreatingMoodsExpandEvent ->
                onMoodsExpandEvent(this, event)
            }
        LiveEventBus.get(AiCreatingSpeedExpandEvent::class.java)
            .observe(context) { event: AiCreatingSpeedExpandEvent ->
                onSpeedExpandEvent(this, event)
            }
        // Runs last, so the header, adapter and view model are all assigned before any click can
        // reach the handlers.
        bindListeners()
    }

    /**
     * Forwards header taps and grid item taps to the companion handlers, passing this view so they
     * can reach its private state.
     */
    fun bindListeners() {
        header.setOnClickListener { v: View? ->
            onHeaderClick(this, v)
        }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            onGenreItemClick(
                this, adapter, view, position
            )
        }
    }

    /**
     * Picks the direction from the container's current height. A height of exactly 0 means
     * collapsed, so it opens to 105 dp, turns the arrow from 0 to 180 and posts
     * AiCreatingGenresExpandEvent. Any other height, including one reached mid-animation, closes
     * it from 105 dp to 0.
     */
    fun toggleExpand() {
        val startHeight: Int
        val endHeight: Int
        if (expandContainer.height == 0) {
            startHeight = UiUtil.dpToPx(0).toInt()
            endHeight = UiUtil.dpToPx(105).toInt()
            // 展开时箭头旋转180度
            val arrowAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 180f)
            arrowAnimator.duration = 300
            arrowAnimator.start()
            //缩起另外三个
            LiveEventBus.get(AiCreatingGenresExpandEvent::class.java)
                .post(AiCreatingGenresExpandEvent())
        } else {
            startHeight = UiUtil.dpToPx(105).toInt()
            endHeight = UiUtil.dpToPx(0).toInt()
            // 收起时箭头恢复原角度
            val arrowAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0f)
            arrowAnimator.duration = 300
            arrowAnimator.start()
        }
        // The same LayoutParams object is changed on every frame and then set again, so the
        // container lays out at the new height.
        val layoutParams = expandContainer.layoutParams
        // The height animates between UiUtil.dpToPx(0) and UiUtil.dpToPx(105) over 300 ms, in step with the
        // 300 ms arrow turn.
        val animator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(300)
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addUpdateListener { animation: ValueAnimator ->
            applyExpandHeight(
                layoutParams, this, animation
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Rebinds the grid once the container has reached its final height.
                getAdapter(this@AiCreatingAccompanyGenresView).notifyDataSetChanged()
            }
        })
    }

    /**
     * Collapse-only counterpart of toggleExpand, called from the sibling expand events; when the
     * height is already 0 it returns, so repeated events while closed start no animation.
     */
    fun collapse() {
        if (expandContainer.height == 0) {
            return
        }
        val startHeight = UiUtil.dpToPx(105).toInt()
        val endHeight = UiUtil.dpToPx(0).toInt()
        // 收起时箭头恢复原角度
        val arrowAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0f)
        arrowAnimator.duration = 300
        arrowAnimator.start()
        val layoutParams = expandContainer.layoutParams
        val animator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(300)
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addUpdateListener { animation: ValueAnimator ->
            applyCollapseHeight(
                layoutParams, this, animation
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                getAdapter(this@AiCreatingAccompanyGenresView).notifyDataSetChanged()
            }
        })
    }

    /**
     * Receives the values that can be used now. It hides the loading overlay that onHeaderClick
     * shows, marks each adapter item available only if its value is in genres, and removes
     * unavailable items from both the selection and the view model. For example, with Pop and Rock
     * selected and genres holding only Pop's value, Rock is deselected, the header text becomes
     * Pop's title and viewModel.genres becomes Pop's value. An empty list marks everything
     * unavailable and clears the selection and the text.
     */
    fun setAvailableData(genres: List<String>) {
        loadingLayout.visibility = GONE
        // 标记可用项
        for (i in adapter.data.indices) {
            adapter.data[i].isAvailable = true
            var match = false
            for (availableId in genres) {
                // Matching is on value, while removal from selectedGenres below is by id.
                if (availableId == adapter.data[i].value) {
                    match = true
                }
            }
            if (!match) {
                adapter.data[i].isAvailable = false // 标记为不可用
                adapter.data[i].isSelect = false
                selectedGenres.removeIf { model: GenreModel -> model.id == adapter.data[i].id }
            }
        }
        // 根据剩余已选项重建标题和id
        viewModel.genreIds.clear()
        viewModel.genreTitles.clear()
        // Titles are joined with a comma and space for display, and ids and titles are pushed in
        // selection order; onGenreItemClick runs the same rebuild.
        val tag = StringBuilder()
        val size = selectedGenres.size
        for (i in 0..<size) {
            if (i == selectedGenres.size - 1) {
                tag.append(selectedGenres[i].title)
            } else {
                tag.append(selectedGenres[i].title).append(", ")
            }
            viewModel.genreIds.add(selectedGenres[i].id)
            viewModel.genreTitles.add(selectedGenres[i].title)
        }
        genresText.text = tag.toString()
        viewModel.genres = getGenresData()
        adapter.notifyDataSetChanged()
    }

    /**
     * Swaps the adapter's whole list; flags on the new models are shown as they come, and
     * selectedGenres is left as it is.
     */
    fun setData(genres: List<GenreModel>) {
        adapter.replaceData(genres)
    }

    /**
     * Joins the selected values with a bare comma, unlike the ", " used for titles: values pop and
     * rock give "pop,rock", and no selection gives an empty string.
     */
    private fun getGenresData(): String {
        val tag: StringBuilder = StringBuilder()
        val size = selectedGenres.size
        for (i in 0..<size) {
            if (i == selectedGenres.size - 1) {
                tag.append(selectedGenres[i].value)
            } else {
                tag.append(selectedGenres[i].value).append(",")
            }
        }
        return tag.toString()
    }

    companion object {
        /**
         * Only an opening tap, made while the height is 0, shows the loading overlay and asks the
         * view model for available items; a closing tap only toggles.
         */
        private fun onHeaderClick(genresView: AiCreatingAccompanyGenresView, v: View?) {
            //每次展开都请求可用风格
            if (genresView.expandContainer.height == 0) {
                genresView.loadingLayout.visibility = VISIBLE
                genresView.viewModel.loadAvailableItems()
            }
            genresView.toggleExpand()
        }

        /**
         * Each of the three sibling expand events collapses this panel.
         */
        private fun onLengthExpandEvent(
            genresView: AiCreatingAccompanyGenresView, event: AiCreatingLengthExpandEvent
        ) {
            genresView.collapse()
        }

        private fun onMoodsExpandEvent(
            genresView: AiCreatingAccompanyGenresView, event: AiCreatingMoodsExpandEvent
        ) {
            genresView.collapse()
        }

        private fun onSpeedExpandEvent(
            genresView: AiCreatingAccompanyGenresView, event: AiCreatingSpeedExpandEvent
        ) {
            genresView.collapse()
        }

        /**
         * Gives the animator listeners inside toggleExpand and collapse access to the private
         * adapter.
         */
        private fun getAdapter(genresView: AiCreatingAccompanyGenresView): AiCreatingAccompanyGenresAdapter {
            return genresView.adapter
        }

        /**
         * Toggles one genre. Taps on unavailable items are ignored, and selecting a fourth shows a
         * toast and changes nothing, while deselecting always works even with three chosen. After
         * a change, the view model's ids, titles and values and the header text are rebuilt from
         * selectedGenres in tap order: selecting A, then C, then B shows titles A, C, B.
         */
        private fun onGenreItemClick(
            genresView: AiCreatingAccompanyGenresView,
            adapter: BaseQuickAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            val item = adapter.getItem(position) as GenreModel
            //只处理可用项
            if (!item.isAvailable) {
                return
            }
            if (genresView.selectedGenres.size >= 3 && !item.isSelect) {
                CTMToast.showOtherStyledToast("最多可选3个")
                return
            }
            item.isSelect = !item.isSelect
            adapter.notifyDataSetChanged()
            if (item.isSelect) {
                genresView.selectedGenres.add(item)
            } else {
                genresView.selectedGenres.remove(item)
            }
            genresView.viewModel.genreIds.clear()
            genresView.viewModel.genreTitles.clear()
            val tag = StringBuilder()
            val size = genresView.selectedGenres.size
            for (j in 0..<size) {
                if (j == genresView.selectedGenres.size - 1) {
                    tag.append(genresView.selectedGenres[j].title)
                } else {
                    tag.append(genresView.selectedGenres[j].title).append(", ")
                }
                genresView.viewModel.genreIds.add(genresView.selectedGenres[j].id)
                genresView.viewModel.genreTitles.add(genresView.selectedGenres[j].title)
            }
            genresView.genresText.text = tag.toString()
            genresView.viewModel.genres = genresView.getGenresData()
        }

        /**
         * Writes the animated height into the shared LayoutParams and sets them back on the
         * container, which asks it to lay out again; applyCollapseHeight does the same for the
         * collapse animation.
         */
        private fun applyExpandHeight(
            layoutParams: ViewGroup.LayoutParams,
            genresView: AiCreatingAccompanyGenresView,
            animation: ValueAnimator
        ) {
            val value = animation.animatedValue as Int
            layoutParams.height = value
            genresView.expandContainer.layoutParams = layoutParams
        }

        private fun applyCollapseHeight(
            layoutParams: ViewGroup.LayoutParams,
            genresView: AiCreatingAccompanyGenresView,
            animation: ValueAnimator
        ) {
            val value = animation.animatedValue as Int
            layoutParams.height = value
            genresView.expandContainer.layoutParams = layoutParams
        }
    }
}

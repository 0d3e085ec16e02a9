/*
 * Shows one day's reward in the task center: title, coin count, up to two gifts and a finished
 * mark. bindAward fills the views and, when the row is the current day, posts a
 * TaskCenterItemClickEvent on the shared bus that this view also listens for in init. If the first
 * gift has its own award list, an RxJava interval swaps its image every second. That subscription
 * lives in timerObserver and is disposed on each rebind with an award and in onDestroy.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.LifecycleView
import com.galnelio.createmusic.createcenter.event.TaskCenterItemClickEvent
import com.galnelio.createmusic.createcenter.model.AwardModel
import com.galnelio.createmusic.databinding.ViewTaskCenterItemBinding
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.utils.ext.show
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit

class TaskCenterItemView(context: Context, attr: AttributeSet) : LifecycleView(context, attr), DefaultLifecycleObserver {
    val binding = ViewTaskCenterItemBinding.bind(View.inflate(context, R.layout.view_task_center_item, this))
    /**
     * Null until a gift award list starts the image cycle; kept so the next bindAward or onDestroy
     * can stop that timer.
     */
    private var timerObserver: LambdaObserver<Long>? = null
    var savedIndex = INITIAL_INDEX
    /**
     * Holds the position last passed to bindAward.
     */
    var awardIndex = INITIAL_INDEX

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        // Observing with this view as the owner ties the subscription to the view's lifecycle.
        // The day picked (tapped, or today's on load) is highlighted (ProductSelectObserver kind 2).
        LiveEventBus.get(TaskCenterItemClickEvent::class.java)
            .observe(this) { ProductSelectObserver(this, 2).onChanged(it) }

        // A tap picks this day: TaskCenterActivity then lists that day's tasks.
        setOnClickListener(SingerSelectListener(this, 11))
    }

    /**
     * index is this row's position and currentIndex the current day's, e.g. index 1 with
     * currentIndex 2 gives the finished look.
     */
    fun bindAward(award: AwardModel?, index: Int, currentIndex: Int, isFinish: Boolean) {
        awardIndex = index
        if (index == currentIndex){
            // The post runs before the null check on award, so the current day is picked even when
            // it has no award.
            LiveEventBus.get(TaskCenterItemClickEvent::class.java).post(TaskCenterItemClickEvent(index))
        }

        // With a null award the views keep their old content and any running timer keeps going.
        if (award != null) {
            // A reused row would otherwise run two timers loading images into the same ivGift.
            timerObserver?.dispose()
            binding.run {
                tvTitle.text = award.title
                tvCoinCount.text = "音符" + " ×" + award.coinAward.num
                val giftAwardList = award.giftAwardList
                if (giftAwardList.isNullOrEmpty()) {
                    ivGift.hide()
                    tvGfitCount.hide()
                } else {
                    ivGift.show()
                    tvGfitCount.show()
                    // Only the first gift is shown here; a second one goes into layoutGift2 below.
                    tvGfitCount.text = award.giftAwardList[0].gift.title + "×" + award.giftAwardList[0].num
                    val awardList = award.giftAwardList[0].awardList
                    if (awardList.isNullOrEmpty()){
                        ivGift.loadImageWithOptions(award.giftAwardList[0].gift.image)
                    }else{
                        // Cycle through the gifts of the award once per second
                        val disposable = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { count ->
                                val gift = awardList[(count % awardList.size).toInt()]
                                // interval counts up from 0 after a one-second delay, so with
                                // three items the ticks 0, 1, 2, 3 load images 0, 1, 2, 0.
                                ivGift.loadImageWithOptions(gift.image)
                            }
                        timerObserver = disposable as LambdaObserver<Long>
                    }

                    // getOrNull hides the second slot when the list holds a single gift.
                    val awardItem = award.giftAwardList.getOrNull(1)
                    if (awardItem == null){
                        layoutGift2.visibility = View.GONE
                    }else{
                        layoutGift2.visibility = View.VISIBLE
                        binding.tvGiftCount2.text = awardItem.gift.title + "×" + awardItem.num
                        ivGift2.loadImageWithOptions(awardItem.gift.image)
                    }
                }
                // show and gone switch between the finished look (check mark, bg1) and the open
                // one.
                fun show(){
                    ivFinish.show()
                    layoutContent.setBackgroundResource(R.drawable.view_task_center_item_bg1)
                }
                fun gone(){
                    ivFinish.hide()
                    layoutContent.setBackgroundResource(R.drawable.view_task_center_item_bg)
                }
                // Earlier days always look finished; the current day only when isFinish is true;
                // later days never do.
                if (index < currentIndex){
                    show()
                }else if (index == currentIndex){
                    if (isFinish){
                        show()
                    }else{
                        gone()
                    }
                }else{
                    gone()
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the interval so it no longer loads images once the owner is destroyed.
        timerObserver?.dispose()
    }
}

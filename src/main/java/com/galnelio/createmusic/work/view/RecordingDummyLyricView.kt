/*
 * Shows lyrics as a plain list of sentences with no timing, and can hide itself after a countdown.
 * setSentenceList rebuilds the container as a 50dp spacer, one 18sp line per sentence with a 20dp
 * top margin, and a closing 50dp spacer. startCountdown subscribes to an Rx one-second interval on
 * the main thread and makes the view GONE when the count reaches zero. The single timerObserver
 * field holds that subscription, so a new countdown or detaching from the window cancels it.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingDummyLyricBinding
import com.galnelio.createmusic.utils.UiUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class RecordingDummyLyricView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    private val binding =
        ViewRecordingDummyLyricBinding.bind(View.inflate(context, R.layout.view_recording_dummy_lyric, this))

    private var timerObserver: Disposable? = null

    fun startCountdown(count: Int) {
        // The count is held in an IntRef so the subscriber lambda can decrement it. For example,
        // count 3 ticks at 1s, 2s and 3s and hides the view on the third tick. A count of 0 or
        // less goes below zero on the first tick, never equals zero, and so never hides the view.
        Ref.IntRef().apply { element = count }.run {
            // Each call disposes of the timer before it, so only one timer runs at a time.
            timerObserver?.dispose()
            timerObserver = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    element--
                    if (element == 0) {
                        this@RecordingDummyLyricView.visibility = View.GONE
                        timerObserver?.dispose()
                    }
                }, { })

        }
    }

    /**
     * Disposing here stops the interval from ticking and changing visibility after the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        timerObserver?.dispose()
        super.onDetachedFromWindow()
    }

    fun setSentenceList(list: List<String>?) {
        // A null or empty list leaves the previous content untouched.
        if (!list.isNullOrEmpty()) {
            binding.layoutLyricContainer.removeAllViews()
            // This leading full-width spacer is 50dp high. A matching spacer is appended after the
            // last sentence.
            binding.layoutLyricContainer.addView(View(context).apply {
                this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(50).toInt())
            })
            list.forEach {
                binding.layoutLyricContainer.addView(AppCompatTextView(context).apply {
                    text = it
                    this.textSize = 18f
                    this.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.lyric_text_default_color
                        )
                    )
                    this.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            this.topMargin = UiUtil.dpToPx(20).toInt()
                        }
                })
            }
            binding.layoutLyricContainer.addView(View(context).apply {
                this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(50).toInt())
            })
        }
    }
}

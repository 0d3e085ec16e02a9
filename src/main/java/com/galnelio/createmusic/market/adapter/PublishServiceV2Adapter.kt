/*
 * Renders each publish-service row in a RecyclerView. A row fades to half opacity when unchecked,
 * draws its title with a white-to-mint gradient when highlighted, and runs a looping marquee sweep
 * behind the title when animated. The holder owns the marquee animator and the per-item flags. The
 * adapter starts the sweep when a row attaches and stops it when the row detaches or is recycled;
 * binding also stops it and restarts it for the new item. Both the gradient and the sweep need
 * measured widths, so if layout is still pending they wait for a one-shot layout listener.
 */
package com.galnelio.createmusic.market.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.HolderPublishServiceV2Binding
import com.galnelio.createmusic.market.model.PublishServiceV2Model

class PublishServiceV2Adapter :
    BaseQuickAdapter<PublishServiceV2Model, PublishServiceV2Adapter.VH>() {

    /**
     * The binding is inflated from the parent's context unless one is passed in, and its root
     * becomes the item view.
     */
    class VH(
        parent: ViewGroup,
        val binding: HolderPublishServiceV2Binding =
            HolderPublishServiceV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These fields hold the current item's state. The deferred layout callbacks read them when
         * they fire, so a callback that fires after a rebind acts on the new item's flags, not the
         * old ones.
         */
        var animator: ValueAnimator? = null
        var highlighted = false
        var hasAnimation = false

        fun startTitleAnimation() {
            if (!hasAnimation) return
            if (animator?.isRunning == true) return

            val layout = binding.layoutTitle

            // This may run later from a layout listener, so it checks again that the row is still
            // animated and attached, and cancels any animator started meanwhile.
            val start = Runnable {
                if (!hasAnimation) return@Runnable
                if (!itemView.isAttachedToWindow) return@Runnable
                animator?.cancel()

                val marquee = binding.marquee
                val text = binding.textTitle

                // The marquee starts just off the left edge and ends at the title's right edge;
                // for a 40 px marquee and a 200 px title it moves from -40 to 200.
                val start = -marquee.width.toFloat()
                val end = text.width.toFloat()

                marquee.translationX = start
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 3500L
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        // The sweep takes the first 1500 ms of each cycle; the marquee rests at the end for the remainder.
                        val fraction = it.animatedFraction
                        // With a 3500 ms cycle, a fraction of 0.2 gives 700 ms and progress 0.47;
                        // a fraction of 0.5 gives 1750 ms, which clamps to 1.
                        val elapsedTime = fraction * this.duration
                        val progress = elapsedTime / 1500f
                        val clampedProgress = progress.coerceAtMost(1f)

                        marquee.translationX = start + (end - start) * clampedProgress
                    }
                }
                animator.start()
                // The animator is stored so that stopTitleAnimation can cancel it.
                this@VH.animator = animator
            }

            // Widths are only valid once the layout is laid out with no layout pending; otherwise
            // the start waits for the next layout pass.
            if (layout.isLaidOut && layout.isLayoutRequested.not()) {
                start.run()
            } else {
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so that it fires only once per request.
                        v?.removeOnLayoutChangeListener(this)
                        start.run()
                    }
                })
            }
        }

        fun stopTitleAnimation() {
            animator?.cancel()
            animator = null
            // Resetting the translation keeps a reused holder from showing the marquee frozen
            // mid-sweep.
            binding.marquee.translationX = 0f
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? VH)?.startTitleAnimation()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? VH)?.stopTitleAnimation()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? VH)?.stopTitleAnimation()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PublishServiceV2Model?) {
        val vh = holder
        // A null item returns early and leaves the holder showing its previous contents.
        val data = item ?: return
        val b = vh.binding

        b.contentView.alpha = if (data.isChecked) {
            1f
        } else {
            0.5f
        }

        b.textTitle.text = data.title
        b.textDesc.text = data.desc

        vh.highlighted = data.isHighlighted
        // The shader and colour are reset on every bind, so a gradient from an earlier highlighted
        // item does not carry over to this one.
        b.textTitle.paint.shader = null
        b.textTitle.setTextColor(
            ContextCompat.getColor(
                b.textTitle.context, R.color.standard_white
            )
        )
        b.highlightView.visibility = if (vh.highlighted) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (vh.highlighted) {
            val tv = b.textTitle

            if (tv.isLaidOut && !tv.isLayoutRequested) {
                if (vh.highlighted) {
                    // The gradient spans the first line's width, with a minimum of 1 px so its two
                    // ends never coincide; with no text layout it falls back to 1.
                    val textLen = tv.layout?.getLineWidth(0)?.coerceAtLeast(1f) ?: 1f
                    // CLAMP draws any text past textLen, such as later lines, in solid mint.
                    tv.paint.shader = LinearGradient(
                        0f,
                        0f,
                        textLen,
                        0f,
                        ContextCompat.getColor(tv.context, R.color.standard_white),
                        ContextCompat.getColor(tv.context, R.color.standard_mint),
                        Shader.TileMode.CLAMP
                    )

                    tv.invalidate()
                }
            } else {
                tv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        // The holder may have been rebound to a non-highlighted item before layout
                        // finished.
                        if (!vh.highlighted) return

                        val textLen = tv.layout?.getLineWidth(0)?.coerceAtLeast(1f) ?: 1f
                        tv.paint.shader = LinearGradient(
                            0f,
                            0f,
                            textLen,
                            0f,
                            ContextCompat.getColor(tv.context, R.color.standard_white),
                            ContextCompat.getColor(tv.context, R.color.standard_mint),
                            Shader.TileMode.CLAMP
                        )

                        tv.invalidate()
                    }
                })
            }
        }

        // ANIMACION
        vh.hasAnimation = data.hasAnimation
        // Any sweep from the previous item is cancelled first. A new one starts here only if the
        // row is already attached; otherwise onViewAttachedToWindow starts it.
        vh.stopTitleAnimation()
        b.marquee.visibility = if (vh.hasAnimation) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (vh.hasAnimation && vh.itemView.isAttachedToWindow) vh.startTitleAnimation()

        // ICON CHECK
        b.checkIcon.setImageResource(if (data.isChecked) {
            R.drawable.check_on
        } else {
            R.drawable.check_off
        })

        // ICON IMAGE
        Glide.with(b.iconImage).load(data.icon).into(b.iconImage)
    }

    companion object
}

/*
 * Turns values delivered to several create-center fragments into UI updates, with caseId choosing
 * both the fragment subclass and the payload type. Short branches shift a layout by a height, fill
 * hint, balance, theme or WebView content, or post ShowLoadingEvent(false) and forward a created
 * work to the parent as a fragment result. The largest branch rebuilds the music-customization
 * card grid from a view-model state, formatting each price and painting one gradient across the
 * price texts once their positions are known.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.viewmodel.MusicCustomizationViewModel
import com.galnelio.createmusic.databinding.ViewMusicCustomizationCardBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.math.BigDecimal
import java.math.BigInteger
import app.click.ActionClickListener

/**
 * caseId and fragment must match, because each branch casts fragment to one subclass and a
 * mismatched pair throws ClassCastException.
 */
class FragmentStateConsumer(
    val fragment: Fragment,
    val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {

        // Each branch also casts the payload; where the cast is non-null (cases 0, 2, 3, 6 and 8,
        // and case 1 once the value differs from position) a null payload throws.
        when (caseId) {
            // 按传入的高度上移内容
            0 -> {
                (fragment as AddRequirementsDialogFragment).binding!!.contentLayout.let { view ->
                    view.translationY = -((it as Int).toFloat())
                }
            }
            // 高度变化时才更新上移距离
            1 -> {
                (fragment as AiCreateLyricDialogFragment).apply {
                    // position caches the last applied offset and must track translationY; the
                    // comparison runs on the raw value before the Int cast, so a repeated 300 does
                    // nothing.
                    if (it != position) {
                        position = it as Int
                        binding!!.contentLayout.let { scrollView ->
                            scrollView.translationY = -(it.toFloat())
                        }
                    }
                }
            }

            2 -> {
                (fragment as AiMusicChatFragment).binding!!.inspirationHintView.setData(inspirations = it as List<String>)
            }

            3 -> {
                val userAccountModel = it as UserInfo2Model
                // Coin and ticket counts are shown as their raw toString output, with no number
                // formatting.
                val coin = userAccountModel.userAccount.coin.toString()
                (fragment as AiMusicCoinExchangeCountFragment).viewBinding.textCoin.text = coin
                val aiTicket = userAccountModel.userAccount.sunoTicket.toString()
                // fragment is smart-cast here by the cast on the line above, so no second cast is
                // needed.
                fragment.viewBinding.textAiTicket.text = aiTicket
            }

            // Cases 4 and 5 differ only in the result key; both post the loading event first, then
            // hand the model to the parent under "create_work", posting a null model as a null
            // entry.
            4 -> {
                val model = it as CreateSunoWorkModel?
                LiveEventBus.get(ShowLoadingEvent::class.java).post(ShowLoadingEvent(false))
                fragment.parentFragmentManager.setFragmentResult(
                    "inspiration_create_work_finish",
                    Bundle().apply { putSerializable("create_work", model) }
                )
            }
            5 -> {
                val model = it as CreateSunoWorkModel?
                LiveEventBus.get(ShowLoadingEvent::class.java).post(ShowLoadingEvent(false))
                fragment.parentFragmentManager.setFragmentResult(
                    "instrumental_create_work_finish",
                    Bundle().apply { putSerializable("create_work", model) }
                )
            }

            // The element type in this cast is unchecked because of generic erasure, so a list of
            // the wrong items is not caught here.
            6 -> {
                (fragment as AiMusicThemeFragment).themeAdapter.addData(it as Collection<Nothing>)
            }

            7 -> {
                (fragment as HotSongRemixAgreementDialogFragment).binding!!.webView.apply {
                    // With a null base URL WebView uses about:blank as the origin, so relative
                    // links in the HTML have nothing to resolve against.
                    loadDataWithBaseURL(null, it as String?, "text/html", "utf-8", null)
                }
            }
            // 按状态重建服务卡片，每行两个
            8 -> {
                val that = fragment as MusicCustomizationFragment
               val state = it as MusicCustomizationViewModel.State
                val isLoading = state == MusicCustomizationViewModel.State.Loading
                that.binding!!.linearLayout.apply {
                    // The return inside this inline apply is non-local and leaves invoke itself,
                    // so Loading and Error both end with an empty container.
                    if (isLoading || state is MusicCustomizationViewModel.State.Error) {
                        removeAllViews() //移除所有的视图
                        return
                    }
                    // Clearing before every rebuild keeps repeated Loaded states from stacking
                    // duplicate rows.
                    removeAllViews()
                    // The same dimension is used as the gap above each row and between the two
                    // cards of a row.
                    val entryHorizontalPadding =
                        that.resources.getDimensionPixelSize(R.dimen.entryHorizontalPadding)
                    (state as MusicCustomizationViewModel.State.Loaded).apply {
                        // Five entries give rows of 2, 2 and 1, and each chunk becomes one
                        // horizontal LinearLayout.
                        entries.chunked(2) {//每行最多两个 MusicServiceEntry 对象
                            //Row
                            val rowLayout = LinearLayout(that.requireContext()).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topMargin = entryHorizontalPadding
                                }
                                orientation = LinearLayout.HORIZONTAL
                            }
                            //Column
                            var column = 0
                            it.forEach { entry ->
                                ViewMusicCustomizationCardBinding.bind(that.layoutInflater.inflate(
                                    R.layout.view_music_customization_card, rowLayout, false
                                )).apply {
                                    val card = root
                                    tvTitle.text = entry.title
                                    tvDescription.text = entry.description
                                    // Zero, such as 0.00, becomes a scale-0 value printed as "0";
                                    // other prices drop trailing zeros, so 12.50 prints "12.5" and
                                    // 100.00 prints "100", because toPlainString avoids the 1E+2
                                    // form.
                                    tvPrice.text =
                                        entry.price.let { price ->
                                            if (price.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else price.stripTrailingZeros()
                                        }.toPlainString()
                                    //为价格相关的文本添加渐变色
                                    //视图已布局时直接设置，否则等布局完成后再设置
                                    if (card.isLaidOut and !card.isLayoutRequested) {
                                        listOf(tvPricePrefix, tvPrice, tvPriceSuffix).apply {
                                            // start is the smallest top and end the largest bottom
                                            // of the three texts, so tops 10, 12, 10 and bottoms
                                            // 40, 44, 40 give a span from 10f to 44f.
                                            val start = minOf { textView -> textView.top }.toFloat()
                                            val end = maxOf { textView -> textView.bottom }.toFloat()
                                            val startColor =
                                                ContextCompat.getColor(that.requireContext(), R.color.color_FFD51A)
                                            val endColor =
                                                ContextCompat.getColor(that.requireContext(), R.color.color_FF871A)
                                            forEach { textView ->
                                                textView.paint.shader = LinearGradient(
                                                    0f,
                                                    start - textView.top,
                                                    0f,
                                                    end - textView.top,
                                                    startColor,
                                                    endColor,
                                                    Shader.TileMode.CLAMP
                                                )
                                                // Replacing the paint's shader does not redraw the
                                                // view, so each text must be invalidated.
                                                textView.invalidate()
                                            }
                                        }
                                    } else {

                                        // This listener repeats the direct branch's gradient code;
                                        // a change to one should be made to both so the two paths
                                        // paint the same.
                                        val doOnLayoutListener =
                                            object : View.OnLayoutChangeListener {
                                                override fun onLayoutChange(
                                                    v: View, left: Int, top: Int, right: Int,
                                                    bottom: Int, oldLeft: Int, oldTop: Int,
                                                    oldRight: Int, oldBottom: Int
                                                ) {
                                                    // Removing itself first means only the first
                                                    // completed layout sets the shader, and later
                                                    // relayouts do not recompute it.
                                                    v.removeOnLayoutChangeListener(this)
                                                    listOf(tvPricePrefix, tvPrice, tvPriceSuffix).apply {
                                                        val start = minOf { textView -> textView.top }.toFloat()
                                                        val end = maxOf { textView -> textView.bottom }.toFloat()
                                                        val startColor =
                                                            ContextCompat.getColor(that.requireContext(), R.color.color_FFD51A)
                                                        val endColor =
                                                            ContextCompat.getColor(that.requireContext(), R.color.color_FF871A)
                                                        forEach { textView ->
                                                            textView.paint.shader = LinearGradient(
                                                                0f,
                                                                start - textView.top,
                                                                0f,
                                                                end - textView.top,
                                                                startColor,
                                                                endColor,
                                                                Shader.TileMode.CLAMP
                                                            )
                                                            textView.invalidate()
                                                        }
                                                    }
                                                }
                                            }
                                        card.addOnLayoutChangeListener(doOnLayoutListener)
                                    }
                                    // isVisible false hides the tag with GONE, so it takes no
                                    // space in the card.
                                    tvAdvanced.isVisible = entry.isAdvanced
                                    root.apply {
                                        // Cards with a blank url get no click listener and stay
                                        // inert.
                                        if (entry.url.isNotBlank()) setOnClickListener(
                                            ActionClickListener(that, entry, 27)
                                        )//27 为该监听器的分支编号
                                    }
                                    // Zero width with weight 1 splits the row evenly between the
                                    // cards.
                                    rowLayout.addView(
                                        card, LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            1f
                                        ).apply {
                                            // Only the second card of a row gets the start margin,
                                            // which forms the gap between the pair.
                                            if (column > 0) {
                                                marginStart = entryHorizontalPadding
                                            }
                                        }
                                    )

                                    column += 1
                                }
                            }
                            //如果 column 的值仍然是 1，说明行中只有一个项目
                            //需要添加一个 空格视图（Space）来填充剩余空间
                            if (column == 1) {
                                // The Space takes the same weight and margin as a second card, so
                                // a lone card keeps half the width instead of stretching across
                                // the row.
                                val spaceLayout = Space(that.requireContext()).apply {
                                    rowLayout.addView(
                                        this, LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            1f
                                        ).apply {
                                            marginStart = entryHorizontalPadding
                                        })
                                }
                            }
                            // Rows are added in entry order under any earlier rows, each with the
                            // top margin set above.
                            addView(rowLayout)
                        }
                    }
                }
            }
            else -> {
                (fragment as SunoUploadSingerAgreementDialogFragment).binding!!.webView.apply {
                    // Every caseId outside 0 to 8 lands here and loads the HTML the same way as
                    // case 7, but into the singer-upload agreement dialog.
                    loadDataWithBaseURL(null, it as String?, "text/html", "utf-8", null)
                }
            }
        }
    }
}

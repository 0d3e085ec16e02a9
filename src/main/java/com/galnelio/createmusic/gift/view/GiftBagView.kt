/*
 * Lays out bag gifts as a vertical stack of horizontal rows of four tiles and keeps one selection.
 * setData rebuilds every row, sizes each tile from this view's current width and selects the first
 * gift. selectItem clears the background of all tiles and stores the choice in selectGift and
 * selectGiftView. It then notifies onClickGiftListener and highlights the chosen tile.
 */
package com.galnelio.createmusic.gift.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import kotlin.math.min

class GiftBagView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    var selectGift: GiftBagModel? = null
    var selectGiftView: GiftBagItemView? = null

    var onClickGiftListener: OnClickGiftListener? = null

    interface OnClickGiftListener {
        fun onGiftClick(giftBag: GiftBagModel)
    }

    init {
        orientation = VERTICAL
        setPadding(UiUtil.dpToPxWithContext(context, 17).toInt(),
            0, UiUtil.dpToPxWithContext(context, 17).toInt(), 0)
    }

    fun selectItem(view: GiftBagItemView, model: GiftBagModel) {
        for (i in 0 until childCount){
            // Each direct child is cast to LinearLayout, because setData adds only row layouts
            // here; the inner check skips anything that is not a tile.
            val linearLayout = getChildAt(i) as LinearLayout
            for (j in 0 until linearLayout.childCount){
                if (linearLayout.getChildAt(j) is GiftBagItemView){
                    val view = linearLayout.getChildAt(j) as GiftBagItemView
                    view.getLayoutBg().background = null
                }
            }
        }
        selectGift = model
        // The listener fires on every call, including the automatic selection of the first gift
        // during setData.
        onClickGiftListener?.onGiftClick(model)
        view.getLayoutBg().setBackgroundResource(R.drawable.shape_ff8f46_corner_30)
        selectGiftView = view
    }

    fun setData(giftBagList: List<GiftBagModel>) {
        // An empty list returns early, leaving the previous rows and selection in place.
        if (ObjectUtils.isEmpty(giftBagList)) {
            return
        }
        removeAllViews()
        // Four items per row, between 17dp side padding and with 4dp gaps
        val w = (width - UiUtil.dpToPxWithContext(context, 17) * 2 -
                UiUtil.dpToPxWithContext(context, 4) * 3) / 4

        // Row i takes the indices from i*4 up to i*4+3, capped at the list size. For 5 gifts, i
        // runs 0..1, giving a row of indices 0-3 and a row with index 4.
        for (i in 0..(giftBagList.size / 4)) {
            val linearLayout = LinearLayout(context)
            linearLayout.orientation = HORIZONTAL
            val range = i * 4 until min(i * 4 + 4, giftBagList.size)
            for (j in range) {
                val giftBag = giftBagList[j]
                val giftView = GiftBagItemView(context)
                giftView.setData(giftBag)
                linearLayout.addView(giftView)
                giftView.setWidth(w.toInt())
                if (j % 4 != 0) {
                    // layoutParams exists only after addView, and it is LinearLayout params
                    // because the parent row is a LinearLayout; the first tile of each row (j % 4
                    // == 0) gets no left margin.
                    val params = giftView.layoutParams as LayoutParams
                    params.leftMargin = UiUtil.dpToPxWithContext(context, 4).toInt()
                }
                // Only index 0 is preselected, so selectItem runs while later rows are not yet
                // added, and its reset loop covers only the rows present.
                if (j == DEFAULT_INDEX) {
                    selectItem(giftView, giftBag)
                }
                giftView.setOnClickListener {
                    selectItem(giftView, giftBag)
                }
            }
            addView(linearLayout)
            // The params exist only once the row is added; every row, including the first, gets a
            // 7dp top margin.
            val params = linearLayout.layoutParams as LayoutParams
            params.topMargin = UiUtil.dpToPxWithContext(context, 7).toInt()
        }
    }



}

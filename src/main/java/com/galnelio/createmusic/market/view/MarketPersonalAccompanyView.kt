/*
 * Shows accompaniments in a horizontal pager, three per page, with each page a fragment. The
 * constructor inflates the layout and reaches into the pager's inner RecyclerView to add end
 * padding and a left offset for each page, so neighbouring pages peek in. Pages also scale as they
 * scroll. setData groups the list into full pages and installs a fragment adapter, and tapping the
 * tab area opens the personal accompaniment tab screen.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.databinding.ViewMarketPersonalAccompanyBinding
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity
import com.galnelio.createmusic.market.fragment.MarketSellAccompanyItemFragment
import com.galnelio.createmusic.utils.ResourceUtils
import com.galnelio.createmusic.utils.UiUtil
import com.youth.banner.transformer.ScaleInTransformer

class MarketPersonalAccompanyView(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private var binding = ViewMarketPersonalAccompanyBinding.bind(
        View.inflate(
            context,
            R.layout.view_market_personal_accompany,
            this
        )
    )

    init {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so padding and
        // decorations have to be set there rather than on the pager.
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(0, 0, UiUtil.dp(25).toInt(), 0)
        recyclerView.clipToPadding = false  //允许在padding区域内绘制item

        // The count check stops a second left offset from stacking if a decoration is already
        // attached.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = ResourceUtils.getDimen(R.dimen.common_horizontal_padding).toInt()
            }
        })

        binding.viewPager.setPageTransformer(ScaleInTransformer(1f))

        binding.tabLayout.setOnClickListener { launchTabActivity(context, it) }
    }

    private fun launchTabActivity(context: Context, view: View) =
        PersonalAccompanyTabActivity.start(context)

    fun setData(accompanyList: List<AccompanyModel>) {
        val pageSize = 3
        val list = mutableListOf<MutableList<AccompanyModel>>()

        // 每页3个，凑不满一页的剩余项不显示
        var subList: MutableList<AccompanyModel>? = null
        for (index in 0 until accompanyList.size) {
            // With 7 items, indexes 0–2 and 3–5 form two pages. Index 6 starts a new sublist that
            // never reaches a third item, so it is dropped.
            when (index % pageSize) {
                0 -> {
                    subList = mutableListOf()
                    subList.add(accompanyList[index])
                }
                1 -> {
                    subList?.add(accompanyList[index])
                }
                else -> {
                    subList?.add(accompanyList[index])
                    // A page is added only when its third item arrives, so every page holds
                    // exactly three items, which createFragment relies on.
                    subList?.let { list.add(it) }
                }
            }
        }

        // Each call replaces the adapter, so the pages are rebuilt from the new list.
        binding.viewPager.adapter = object :
            FragmentStateAdapter(context as FragmentActivity) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return MarketSellAccompanyItemFragment.newInstance(
                    list[position][0],
                    list[position][1],
                    list[position][2]
                )
            }
        }
    }
}

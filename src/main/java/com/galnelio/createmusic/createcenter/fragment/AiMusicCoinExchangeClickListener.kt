/*
 * Drives the count-exchange page through one listener class, where actionType 0 decrements, 1
 * increments and any other value confirms. The running count lives in a Ref.IntRef that is mutated
 * in place, so every listener built with the same ref sees one shared value. The count moves in
 * steps of exchangeRate and is converted to a ticket count only on confirm.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicCoinExchangeCountViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicCoinExchangeCountBinding
import com.galnelio.createmusic.weight.CTMToast
import kotlin.jvm.internal.Ref

/**
 * 次数兑换页点击入口，将减号、加号和确认兑换统一收敛到单一 Listener。
 */
class AiMusicCoinExchangeClickListener(
    val countRef: Ref.IntRef,
    val exchangeFragment: AiMusicCoinExchangeCountFragment,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // Decrements only from a positive count, one exchangeRate step at a time. With a
                // rate of 50, a count of 100 becomes 50, and then the label and updateCounts are
                // refreshed in that order.
                if (countRef.element > 0) {
                    countRef.element -= exchangeFragment.exchangeRate
                    (exchangeFragment.getViewBinding() as FragmentAiMusicCoinExchangeCountBinding).textExchangeCount.text = countRef.element.toString()
                    exchangeFragment.updateCounts(countRef.element)
                }
            }

            1 -> {
                // A missing user, account or coin value counts as a balance of 0, so the increment
                // is refused. With coins of 120, a count of 50 gives 100 ≤ 120 and is allowed. A
                // count of 100 gives 150 > 120 and shows the toast.
                if (countRef.element + 50L > (exchangeFragment.getViewModel() as AiMusicCoinExchangeCountViewModel).userInfo.value?.userAccount?.coin ?: 0L) {
                    CTMToast.showOtherStyledToast("最少50音符可以兑换一次AI次数")
                } else {
                    countRef.element += exchangeFragment.exchangeRate
                    (exchangeFragment.getViewBinding() as FragmentAiMusicCoinExchangeCountBinding).textExchangeCount.text = countRef.element.toString()
                    exchangeFragment.updateCounts(countRef.element)
                }
            }

            else -> {
                if (countRef.element > 0) {
                    val viewModel = exchangeFragment.getViewModel() as AiMusicCoinExchangeCountViewModel
                    // Integer division drops any remainder. With a rate of 50, a count of 150 asks
                    // for 3 tickets, and a count of 0 never reaches this line.
                    val exchangedTicketCount = countRef.element / exchangeFragment.exchangeRate
                    viewModel.exchangeCoinToTicket(exchangedTicketCount)
                }
            }
        }
    }
}

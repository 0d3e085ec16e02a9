/*
 * Bottom sheet that converts coins into AI generation tickets. One Ref.IntRef holds the chosen
 * coin amount and is passed to the reduce, add and exchange listeners, so all three read and
 * change the same value. initData loads user info, and each update calls updateCounts.
 * updateCounts shows generations bought, coins left and the ticket total after exchange, then
 * subscribes to BuyAiTicketExchangeEvent.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicCoinExchangeCountViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicCoinExchangeCountBinding
import com.galnelio.createmusic.utils.CTMPreference
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref

class AiMusicCoinExchangeCountFragment :
    BaseBottomDialogFragment<FragmentAiMusicCoinExchangeCountBinding, AiMusicCoinExchangeCountViewModel>() {

    /**
     * Coins per ticket, read once when the fragment is constructed; 50 if unset.
     */
    val exchangeRate = CTMPreference.getInt(
        "key_suno_coins_exchange_rate",
        50
    )

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAiMusicCoinExchangeCountBinding {
        return FragmentAiMusicCoinExchangeCountBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<AiMusicCoinExchangeCountViewModel> {
        return AiMusicCoinExchangeCountViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        // Shared mutable amount; it starts at 0, so the count text first shows "0".
        val inputNumber = Ref.IntRef()

        viewBinding.textExchangeCount.text = inputNumber.element.toString()

        // 点击减号 / 点击加号 / 点击确认兑换: AiMusicCoinExchangeClickListener 0 / 1 / 2 step the coin
        // count by one ticket's price and exchange count / rate tickets.
        viewBinding.imgReduce.setOnClickListener(AiMusicCoinExchangeClickListener(inputNumber, this, 0))
        viewBinding.imgAdd.setOnClickListener(AiMusicCoinExchangeClickListener(inputNumber, this, 1))
        viewBinding.textExchange.setOnClickListener(AiMusicCoinExchangeClickListener(inputNumber, this, 2))
    }

    override fun initData() {
        viewModel.getUserInfo()
        // A missing userInfo or account counts as 0 coins.
        viewModel.userInfo.observe(this) { data ->
            updateCounts((data?.userAccount?.coin ?: 0L).toInt())
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCounts(coinNumber: Int) {
        // Integer division: 120 coins at rate 50 gives 2 generations, and the leftover 20 coins
        // are not counted.
        viewBinding.textAiTimes.text = "${coinNumber / exchangeRate}次ai生成"
        // Coin and ticket totals are only written once userInfo holds a value.
        viewModel.userInfo.value?.apply {
            viewBinding.textCoin.text = "${userAccount.coin - coinNumber}"
            // Example: 3 tickets plus 120 coins at rate 50 shows 5.
            viewBinding.textAiTicket.text = "${userAccount.sunoTicket + (coinNumber / exchangeRate)}"
        }
        // The observer is bound to this fragment as lifecycle owner.
        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java)
            .observe(this, Observer(FragmentEventObserver(this, 0)::onChanged))
    }

    companion object {}
}

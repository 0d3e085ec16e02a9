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
        val inputNumber = Ref.IntRef()

        // Ref.IntRef starts at 0, so the displayed count begins at 0 and is shared by all three
        // click listeners.
        viewBinding.textExchangeCount.text = inputNumber.element.toString()

        // 点击减号
        viewBinding.imgReduce.setOnClickListener {
            var number = inputNumber.element
            // The minus button never goes below exchangeRate (default 50), so a count above the
            // rate cannot drop under one generation's cost.
            if (number > exchangeRate) {
                number--
            }
            viewBinding.textExchangeCount.text = number.toString()
            inputNumber.element = number
        }
        // 点击加号
        viewBinding.imgAdd.setOnClickListener {
            var number = inputNumber.element
            // The plus button stops at the user's coin balance; with no user info loaded the bound
            // is 0, so nothing is added.
            if (number < viewModel.userInfo.value?.userAccount?.coin ?: 0) {
                number++
            }
            viewBinding.textExchangeCount.text = number.toString()
            inputNumber.element = number
        }
        // 点击确认兑换按钮
        viewBinding.textExchange.setOnClickListener {
            val num = inputNumber.element
            viewModel.exchangeCoinToTicket(num)
        }
    }

    override fun initData() {
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this) { data ->
            updateCounts(data?.userAccount?.coin ?: 0)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCounts(coinNumber: Int) {
        // Integer division: 120 coins at a rate of 50 gives 2 generations, and the remaining 20
        // coins are dropped.
        viewBinding.textAiTimes.text = "${coinNumber / exchangeRate}次ai生成"
        viewModel.userInfo.value?.apply {
            // Previews the balance after the exchange: remaining coins = current coins −
            // coinNumber, and tickets rise by coinNumber / exchangeRate.
            viewBinding.textCoin.text = "${userAccount.coin - coinNumber}"
            viewBinding.textAiTicket.text = "${userAccount.aiTicket + (coinNumber / exchangeRate)}"
        }
        // Runs on every update, so each call registers another observer tied to this fragment's
        // lifecycle.
        LiveEventBus.get(BuyAiTicketExchangeEvent::class.java)
            .observe(this, Observer {

            })
    }

    companion object
}

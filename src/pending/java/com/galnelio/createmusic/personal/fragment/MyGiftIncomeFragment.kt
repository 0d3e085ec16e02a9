/*
 * Shows the user's gift income list under a balance header, with a button that exchanges pending
 * rewards into balance. The button starts dimmed and disabled, and the first-status stream from
 * the view model then enables or disables it. Pressing it shows loading and calls loadAccount. The
 * account result refreshes the list, updates the exchangeable total and animates the balance from
 * the last known coin value to the new one. User info, requested in observeViewModel, supplies
 * that starting value and the first header texts.
 */
package com.galnelio.createmusic.personal.fragment

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.FragmentMyGiftIncomeBinding
import com.galnelio.createmusic.personal.adapter.MyGiftIncomeAdapter
import com.galnelio.createmusic.personal.viewmodel.MyGiftIncomeViewModel
import com.galnelio.createmusic.utils.ResourceUtils

class MyGiftIncomeFragment :
    BaseFragment<FragmentMyGiftIncomeBinding, MyGiftIncomeViewModel>() {

    //余额动画的起始值

    private var coin = 0L

    companion object

    override fun getViewModelClass(): Class<MyGiftIncomeViewModel> {
        return MyGiftIncomeViewModel::class.java
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val adapter = MyGiftIncomeAdapter()

        binding.recyclerView.recyclerView.adapter = adapter
        BasicListHelper(
            binding.recyclerView,
            adapter,
            this,
            viewModel as BaseListViewModel
        ).setup()

        // Disabled at 30% opacity until the first-status observer receives false.
        binding.submitButton.alpha = 0.3f
        binding.submitButton.isEnabled = false

        binding.submitButton.setOnClickListener {
            binding.submitButton.showLoading()
            viewModel.loadAccount()
        }

        // The guard stops a second decoration from being added, which would double every offset,
        // if this runs again on a RecyclerView that already has one.
        if (binding.recyclerView.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Index of the last item; with 5 items this is 4, so row 0 takes the first
                    // branch, row 4 the second and rows 1 to 3 the else branch.
                    val itemCount = state.itemCount -1
                    // The first row gets only side padding, so the list starts flush at the top.
                    // With a single item, position 0 also equals itemCount 0, and this branch
                    // wins, so that item gets no top or bottom space.
                    if (position == 0) {
                        outRect.left = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.right = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.top = 0
                        outRect.bottom = 0
                    } else if (position == itemCount) {
                        outRect.left = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.right = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.top = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.bottom = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                    } else {
                        outRect.left = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.right = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                        outRect.top = ResourceUtils.getDimension(requireContext(), R.dimen.space_15).toInt()
                    }
                }
            })
        }


    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The load is requested before observing; observe still delivers whatever value the
        // LiveData holds when it becomes active.
        viewModel.loadUserInfo()
        viewModel.getUserInfo().observe(this) {
            coin = it.userAccount.coin
            binding.textView2.text = "合计可兑换${it.userAccount.rewardCoinNum}音符"
            binding.textView1.text = "余额:${it.userAccount.coin}音符"
        }

        viewModel.getAccount().observe(this) {
            viewModel.refresh()
            binding.textView2.text = "合计可兑换${it.rewardCoinNum}音符"
            binding.submitButton.hideLoading()
            // coin still holds the balance from the last user info, so a balance going from 120 to
            // 200 counts up through the values in between.
            animateBalance(coin.toInt(), it.coin.toInt())
        }

        viewModel.getFirstStatus().observe(this) {
            // true disables and dims the button; false restores full opacity and enables it.
            if (it) {
                binding.submitButton.alpha = 0.3f
                binding.submitButton.isEnabled = false
            } else {
                binding.submitButton.alpha = 1f
                binding.submitButton.isEnabled = true
            }
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMyGiftIncomeBinding {
        return FragmentMyGiftIncomeBinding.inflate(inflater)
    }

    private fun animateBalance(from: Int, to: Int) {
        // Counts the balance text from `from` to `to` over 500 ms, rewriting textView1 on each
        // update the animator reports.
        val animator = ValueAnimator.ofInt(from, to).setDuration(500)
        animator.start()

        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue
            binding.textView1.text = "余额:${animatedValue}音符"
        }
    }

}

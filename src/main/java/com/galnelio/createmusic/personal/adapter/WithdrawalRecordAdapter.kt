/*
 * Shows withdrawal orders as rows grouped under month headings, each with channel text, amount,
 * timestamp and a coloured status. onBindViewHolder compares an order's year-month key with the
 * key of the item just before it. That comparison decides whether the heading shows and how much
 * top padding the row gets. Each month's heading therefore appears once only when the list keeps
 * orders of the same month next to each other. getYearMonth makes the key from the first seven
 * characters of createTime, or of applyDate when createTime is null or blank.
 */
package com.galnelio.createmusic.personal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ItemWithdrawalRecordBinding
import com.galnelio.createmusic.personal.model.WithdrawalOrder
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlin.collections.getOrNull
import kotlin.text.take
import kotlin.text.toIntOrNull

class WithdrawalRecordAdapter :
    BaseQuickAdapter<WithdrawalOrder, WithdrawalRecordAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemWithdrawalRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: WithdrawalOrder?) {
        val order = item ?: return
        // At position 0 the index is -1, and getOrNull gives null there instead of throwing.
        val prevOrder = items.getOrNull(position - 1)
        val prevMonth = prevOrder?.getYearMonth()
        val currentMonth = order.getYearMonth()
        // A heading shows on the first row and wherever the month key differs from the previous
        // row's key.
        val showDate = position == 0 || (currentMonth != prevMonth)

        val binding = holder.binding
        // The first row gets no top padding, a row that starts a new month gets dp_20, and the
        // other rows get dp_14.
        binding.root.updatePadding(
            top = when {
                position == 0 -> 0
                showDate -> binding.root.resources.getDimensionPixelSize(R.dimen.dp_20)
                else -> binding.root.resources.getDimensionPixelSize(R.dimen.dp_14)
            }
        )

        binding.textMonth.run {
            isVisible = showDate
            text = run {
                // A key of the form "yyyy-MM" splits into a year and a month. The month part is
                // parsed so that "03" prints as 3 between the year and month characters, and a
                // non-numeric part is printed as it is. A key without a dash is shown raw.
                val month = currentMonth.split('-')
                if (month.size < 2) order.getYearMonth() else "${month.first()}年${month[1].toIntOrNull() ?: month[1]}月"
            }
        }
        // The channel text is always the bank-card string.
        binding.textChannel.text = context.getString(R.string.bank_card)
        // The amount is treated as hundredths, so 50000 is shown as "¥500.00".
        binding.textAmount.text = "¥" + NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(BigDecimal.valueOf(order.amount, 2))

        // For an ISO-style createTime, the 'T' becomes a space and cutting at 16 characters leaves
        // date, hours and minutes. If createTime is blank it falls back to applyDate, then to
        // empty text.
        val listTime = order.createTime.takeIf { !it.isNullOrBlank() }?.replace('T', ' ')?.take(16)
            ?: order.applyDate.takeIf { !it.isNullOrBlank() }
            ?: ""
        binding.textDate.text = listTime

        binding.textStatus.run {
            // Status codes 1 to 5 map to text labels, and any other code shows empty text.
            text = when (order.status) {
                1 -> this@WithdrawalRecordAdapter.context.getString(R.string.status_completed)
                2 -> this@WithdrawalRecordAdapter.context.getString(R.string.status_processing)
                3 -> this@WithdrawalRecordAdapter.context.getString(R.string.status_reversed)
                4 -> this@WithdrawalRecordAdapter.context.getString(R.string.status_approved)
                5 -> this@WithdrawalRecordAdapter.context.getString(R.string.status_rejected)
                else -> null
            } ?: ""
            // Codes 1 and 4 share the success colour and codes 3 and 5 share the failed colour.
            // Code 2 uses the pending colour and any other code uses the unknown colour.
            setTextColor(
                ContextCompat.getColor(
                    this@WithdrawalRecordAdapter.context,
                    when (order.status) {
                        1 -> R.color.colorSuccess
                        2 -> R.color.colorPending
                        3 -> R.color.colorFailed
                        4 -> R.color.colorSuccess
                        5 -> R.color.colorFailed
                        else -> R.color.colorUnknown
                    }
                )
            )
        }
    }

    companion object {
        /**
         * Taking seven characters gives "yyyy-MM" for date strings that start that way. A shorter
         * string is returned whole.
         */
        private fun WithdrawalOrder.getYearMonth() =
            (createTime.takeIf { !it.isNullOrBlank() } ?: applyDate)
                .take(7)
    }
}

/*
 * Row view that shows a licensee's real-name details in one of two looks: an unfilled prompt, or
 * the filled name and identification. init calls showUnfilledState, so the row stays unfilled
 * until setData receives a licensee with a non-blank userId. Both states write the same four
 * views: the label, the identity text, the action text and the arrow tint. Each call therefore
 * fully overwrites whatever the previous state drew.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPublishLicenseUserBinding
import com.galnelio.createmusic.song.model.LicenseeUserModel

/**
 * 发布被授权人信息视图
 */
class PublishLicenseUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPublishLicenseUserBinding =
        ViewPublishLicenseUserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Property initializers and init blocks run in declaration order, so this must stay below
     * binding. If it were placed above, showUnfilledState would read binding before it was
     * assigned.
     */
    init {
        showUnfilledState()
    }

    /**
     * 显示未填写状态
     */
    fun showUnfilledState() {
        binding.tvLabel.text = "\u5b9e\u540d\u4fe1\u606f(\u5fc5\u586b)\uff1a"
        binding.tvIdentity.apply {
            text = "\u771f\u5b9e\u59d3\u540d|\u8eab\u4efd\u8bc1\u53f7"
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF3D00
                )
            )
        }
        binding.tvAction.apply {
            text = "\u53bb\u586b\u5199"
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_EA0DFF
                )
            )
        }
        // The arrow takes the same color as the action text, which keeps the two matched. The
        // filled branch of setData does the same with its own color.
        binding.ivArrow.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.color_EA0DFF
            )
        )
    }

    /**
     * 填充被授权人信息数据
     *
     * @param licenseeUser 被授权人信息模型
     */
    fun setData(licenseeUser: LicenseeUserModel?) {
        // A null licensee or a null or blank userId counts as not filled, whatever the other
        // fields hold.
        if (licenseeUser == null || licenseeUser.userId.isNullOrBlank()) {
            showUnfilledState()
        } else {
            binding.tvLabel.text = "\u5b9e\u540d\u4fe1\u606f\uff1a"
            binding.tvIdentity.apply {
                // A missing name or identification becomes an empty string. For example, realName
                // "A" with identification "123" shows "A(123)", and with a null identification it
                // shows "A()".
                text = "${licenseeUser.realName ?: ""}(${licenseeUser.identification ?: ""})"
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF04E2
                    )
                )
            }
            binding.tvAction.apply {
                text = "\u7f16\u8f91"
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF2EAD
                    )
                )
            }
            // Every view set by showUnfilledState is also set here, so switching between the two
            // states leaves nothing stale behind.
            binding.ivArrow.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF2EAD
                )
            )
        }
    }
}

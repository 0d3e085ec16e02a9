/*
 * Draws a seven-step progress track. setData colours seven round BgColor views, seven text views
 * Bg1..Bg7 and six line views either green or gray, based on a completed count. The views come
 * from a binding built once during construction. Each call rewrites all twenty views, so what is
 * shown depends only on the latest count, not on earlier calls. A count outside 0..7 matches no
 * branch, so the colours from the previous call stay as they are.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.databinding.ViewTaskCenterProgressBinding

/**
 * The only constructor takes a non-null AttributeSet, so the view is created by layout inflation
 * or by a caller that supplies attributes.
 */
class TaskCenterProgressView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * View.inflate with this as root attaches the layout's children to this LinearLayout and
     * returns this. bind then finds BgColor1..7, Bg1..7 and line1..6 among its own children.
     * Because this runs during construction, setData can be called as soon as the view exists.
     */
    private val binding = ViewTaskCenterProgressBinding.bind(View.inflate(context, R.layout.view_task_center_progress, this))

    // 前 comboNum 个节点及其之间的连线标为完成色，其余为灰色
    fun setData(comboNum: Int){
        // For a count n from 2 to 7, circle k and text k are green when k <= n, and line k is
        // greenish when k < n, giving n-1 green lines. Example n=4: BgColor1-4 get round_green,
        // Bg1-4 get greenish, line1-3 get greenish, and everything after stays gray. There is no
        // else branch, so a value such as -1 or 8 redraws nothing.
        when(comboNum){
            // Count 0 sets all seven circles, seven texts and six lines to the gray resources,
            // which clears any green left by an earlier call.
            0->{
                // Circles change by having a drawable resource set directly as the BgColor view's
                // background, which replaces the one it had.
                binding.BgColor1.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor2.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor3.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor4.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor5.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor6.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                // Texts are coloured through CommonUtils.setTextColorRes, which takes this view
                // and a colour resource id rather than a resolved colour value.
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                // Lines get a plain background colour resource through setBackgroundColorRes,
                // unlike the circles, which get drawables.
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            // Count 1 is the only branch where a circle and its text differ: BgColor1 turns
            // round_green while Bg1 keeps gray_vip text.
            1->{
                // Circle 1 is the only green resource in this branch; the other nineteen calls
                // write gray, so the view shows count 1 whatever was displayed before.
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor3.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor4.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor5.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor6.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                // All six lines are gray_vip, which matches the n-1 = 0 green lines for a single
                // completed step.
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            // Count 2 turns circles 1-2 and texts 1-2 green, and line1 greenish, since it is the
            // only line with an index below 2.
            2->{
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_green)
                binding.BgColor3.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor4.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor5.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor6.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                // From this branch on, every green circle has a greenish text, so Bg1 changes
                // colour between count 1 and count 2 even though BgColor1 does not.
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                // Lines trail circles by one, so with two green circles only line1 is greenish.
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            // Count 3 makes three circles, three texts and two lines green; from circle 4, text 4
            // and line3 onward everything is gray.
            3->{
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_green)
                binding.BgColor3.setBackgroundResource(R.drawable.round_green)
                binding.BgColor4.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor5.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor6.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                // Texts match circles exactly here, so Bg1-Bg3 greenish mirrors BgColor1-3
                // round_green.
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            4->{
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_green)
                binding.BgColor3.setBackgroundResource(R.drawable.round_green)
                binding.BgColor4.setBackgroundResource(R.drawable.round_green)
                binding.BgColor5.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor6.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                // Three greenish lines for four green circles; line4 stays gray until count 5.
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            5->{
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_green)
                binding.BgColor3.setBackgroundResource(R.drawable.round_green)
                binding.BgColor4.setBackgroundResource(R.drawable.round_green)
                binding.BgColor5.setBackgroundResource(R.drawable.round_green)
                binding.BgColor6.setBackgroundResource(R.drawable.round_gray)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                // line1 to line4 are greenish for count 5, one fewer than the five green circles.
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            // Count 6 makes everything green except circle 7, text 7 and line6.
            6->{
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_green)
                binding.BgColor3.setBackgroundResource(R.drawable.round_green)
                binding.BgColor4.setBackgroundResource(R.drawable.round_green)
                binding.BgColor5.setBackgroundResource(R.drawable.round_green)
                binding.BgColor6.setBackgroundResource(R.drawable.round_green)
                binding.BgColor7.setBackgroundResource(R.drawable.round_gray)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.gray_vip, binding.Bg7)
                // Five lines are greenish; line6 stays gray_vip as the one link not yet reached.
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line5)
                CommonUtils.setBackgroundColorRes(this, R.color.gray_vip, binding.line6)
            }
            // Count 7 is the highest value handled and marks every circle, text and line green;
            // larger counts are not clamped to it but ignored.
            7->{
                binding.BgColor1.setBackgroundResource(R.drawable.round_green)
                binding.BgColor2.setBackgroundResource(R.drawable.round_green)
                binding.BgColor3.setBackgroundResource(R.drawable.round_green)
                binding.BgColor4.setBackgroundResource(R.drawable.round_green)
                binding.BgColor5.setBackgroundResource(R.drawable.round_green)
                binding.BgColor6.setBackgroundResource(R.drawable.round_green)
                // BgColor7 turns round_green only in this branch.
                binding.BgColor7.setBackgroundResource(R.drawable.round_green)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg1)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg2)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg3)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg4)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg5)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg6)
                CommonUtils.setTextColorRes(this, R.color.greenish, binding.Bg7)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line1)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line2)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line3)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line4)
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line5)
                // Only this branch makes line6 greenish, because that needs a count above 6.
                CommonUtils.setBackgroundColorRes(this, R.color.greenish, binding.line6)
            }
        }
    }

}

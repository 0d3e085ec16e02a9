/*
 * Renders the personal-page operation menu: it binds the menu's views and click targets, then
 * mirrors the view model's userInfo into the coin, ticket, VIP and level widgets. initView fills
 * the lateinit view fields that the userInfo observer later writes, so those views must be bound
 * before the first emission. Every tap goes through one onClick that dispatches on the view id to
 * recharge dialogs, settings, orders, feedback, chat, invitation, VIP and store screens. Only the
 * level and delete-recovery entries read state: the level entry needs a loaded userInfo, and
 * delete recovery checks the session's isVip2 flag.
 */
package com.galnelio.createmusic.personal.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseNewFragment
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.view.CommonLevelView
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment
import com.galnelio.createmusic.home.dialog.InvitationCodeDialogFragment
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.personal.activity.DeleteFindActivity
import com.galnelio.createmusic.personal.activity.FeedbackActivity
import com.galnelio.createmusic.personal.activity.PersonalLevelActivity
import com.galnelio.createmusic.personal.activity.SettingActivity
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.personal.viewmodel.PersonalOperationMenuViewModel
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GotoMarketHelper
import com.galnelio.createmusic.utils.ObjectUtils

class PersonalOperationMenuFragment : BaseNewFragment<PersonalOperationMenuViewModel>(),
    View.OnClickListener {
    /**
     * Assigned in initView; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coinText: AppCompatTextView
    lateinit var vipText: AppCompatTextView
    lateinit var vipIcon: AppCompatImageView
    lateinit var levelView: CommonLevelView
    lateinit var ticketText: AppCompatTextView

    override fun getLayoutId(): Int = R.layout.fragment_personal_operation_menu

    override fun getViewModelClass(): Class<PersonalOperationMenuViewModel>
        = PersonalOperationMenuViewModel::class.java

    override fun afterCreateView() {
        // Bound to the fragment itself as lifecycle owner; each userInfo update rewrites every
        // widget, so each branch must set both text and colour to undo the other state.
        viewModel.userInfo.observe(this){
            coinText.text=it.userAccount.coin.toString()
            // VIP users get gold text and a gold icon tint, and everyone else gets white, so both
            // colours are restored if membership lapses between updates.
            if (it.memberInfo.isVip) {
                vipText.text = "已开通VIP"
                vipText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorFFBB54))
                vipIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorFFBB54
                    )
                )
            } else {
                vipText.text = "开通VIP"
                vipIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorFFFFFF
                    )
                )
                vipText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorFFFFFF))
            }
            // Only the first level flagged isMajor == 1 is shown, so levels flagged 0, 1, 1
            // display the second entry. If ObjectUtils.isEmpty rejects the result, the badge is
            // hidden and setLevelData is skipped.
            val level = it.levels
                .firstOrNull { it.isMajor == 1 }
            if(ObjectUtils.isEmpty(level)){
                levelView.visibility = View.GONE
            }else{
                levelView.visibility = View.VISIBLE
                levelView.setLevelData(level!!)
            }
            ticketText.text=it.userAccount.sunoTicket.toString()
        }

    }

    override fun initView(view: View?) {
        // Each id registered here is routed to onClick; an id without a matching branch there does
        // nothing when tapped.
        view!!.findViewById<View>(R.id.btnChongzhi).setOnClickListener(this)
        view.findViewById<View>(R.id.llOrder).setOnClickListener(this)
        view.findViewById<View>(R.id.llSetting).setOnClickListener(this)
        view.findViewById<View>(R.id.llMyMusic).setOnClickListener(this)
        view.findViewById<View>(R.id.llHome).setOnClickListener(this)
        view.findViewById<View>(R.id.llVip).setOnClickListener(this)
        view.findViewById<View>(R.id.llFeedback).setOnClickListener(this)
        view.findViewById<View>(R.id.llService).setOnClickListener(this)
        view.findViewById<View>(R.id.llInvite).setOnClickListener(this)
        view.findViewById<View>(R.id.llFind).setOnClickListener(this)
        view.findViewById<View>(R.id.btnBgm).setOnClickListener(this)
        coinText=view.findViewById(R.id.tvCoin)
        vipText=view.findViewById(R.id.llVipText)
        vipIcon=view.findViewById(R.id.llVipIcon)
        levelView=view.findViewById(R.id.levelView)
        ticketText=view.findViewById(R.id.tvTicket)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.btnChongzhi) {
            // Dialogs shown on childFragmentManager belong to this fragment and are removed along
            // with it.
            CoinDialogFragment.showWithPrice(childFragmentManager, 0)
        } else if (v.id == R.id.llOrder) {
            OrderListActivity.start(requireContext())
        } else if (v.id == R.id.llSetting) {
            SettingActivity.startSettingActivity(requireContext())
        } else if (v.id == R.id.llMyMusic) {
            VipActivity.showOpenVipDialog(requireContext(), "", "个人主页", true)
        } else if (v.id == R.id.llHome) {
            GotoMarketHelper.openMarket(requireContext())
        } else if (v.id == R.id.llVip) {
            // userInfo may still be empty when the entry is tapped; the tap is then ignored
            // instead of opening the level page.
            val user = viewModel.userInfo.value
            if (user != null) {
                PersonalLevelActivity.startPersonalLevelActivity(
                    requireContext(),
                    user.user.id
                )
            }
        } else if (v.id == R.id.llFeedback) {
            FeedbackActivity.startFeedbackActivity(requireContext())
        } else if (v.id == R.id.llService) {
            // The chat target is built from the stored service id, falling back to the default
            // when the preference is unset; for example, a stored 42 opens "prod:chat:42".
            val userId = CTMPreference.getString("key_service_user_id", "7005")
            ChatUtil.openChat("prod:chat:$userId")
        } else if (v.id == R.id.llInvite) {
            // Uses the activity's fragment manager, so the invitation dialog is owned by the
            // activity rather than by this menu fragment.
            val manager = requireActivity().supportFragmentManager
            InvitationCodeDialogFragment().show(manager, "InvitationCodeDialogFragment")
        } else if (v.id == R.id.llFind) {
            // Only isVip2 sessions reach delete recovery; everyone else is sent to the VIP page,
            // tagged with the recovery source.
            if (UserSessionManager.getInstance().isVip2) {
                DeleteFindActivity.startActivity(requireContext())
            } else {
                VipActivity.startVipActivity(requireContext(), "删除找回", false)
            }
        } else if (v.id == R.id.btnBgm) {
            AiMusicRechargeFragment.showDialog(childFragmentManager)
        }
    }
}

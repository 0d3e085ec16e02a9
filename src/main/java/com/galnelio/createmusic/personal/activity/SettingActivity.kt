/*
 * Builds the account settings screen, where each row opens another screen or a web page and the
 * logout row signs the user out. initView wires every clickable row to the single onClick
 * dispatcher, which branches on the view id. The masked phone number is read from the shared
 * UserSessionManager session, both when the screen is built and on every resume, so a number
 * changed on another screen shows up on return. Logout runs in a fixed order: confirm in a dialog,
 * call the server, and only on success clear local state and restart at the login screen.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.home.activity.TeenagersActivity
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.TitleBarView
import com.umeng.analytics.MobclickAgent

class SettingActivity : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun startSettingActivity(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView() {
        findViewById<TitleBarView>(R.id.title_bar).setTitle("设置")

        findViewById<View>(R.id.radius_layout_profile).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_change_phone).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_user_protocol).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_teenagers_model).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_privacy_policy).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_blacklist).setOnClickListener(this)
        // The logout text shares the same listener as the rows; onClick tells them apart by id.
        findViewById<View>(R.id.logout_txt).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_privacy).setOnClickListener(this)
        findViewById<View>(R.id.radius_layout_notice).setOnClickListener(this)

        val versionText = findViewById<AppCompatTextView>(R.id.version_txt)
        versionText.text = "0.92.9"

        // Called here as well as in onResume, so the field is filled before the first frame.
        refreshPhoneText()
    }

    /**
     * Shows the first three digits, then four asterisks, then everything from index 7 on:
     * "12345678901" becomes "123****8901", and a 7-character number such as "1234567" becomes
     * "123****". A number shorter than 7 characters is shown whole, because substring(7) would
     * throw on it. With no session user, or a null or empty phone, the field is cleared.
     */
    fun refreshPhoneText() {
        val user = UserSessionManager.getInstance().user
        val phoneText = findViewById<AppCompatTextView>(R.id.phone_txt)
        if (user != null && user.getPhone() != null && !user.getPhone()?.isEmpty()!!) {
            val phone = user.getPhone()!!
            if (phone.length >= 7) {
                // Hide the middle digits of the phone number
                val formatPhone = phone.substring(0, 3) + "****" + phone.substring(7)
                phoneText.text = formatPhone
            } else {
                phoneText.text = phone
            }
        } else {
            phoneText.text = ""
        }
    }

    override fun initData() {
    }

    /**
     * Ids that match no branch are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.radius_layout_profile) {
            startActivity(Intent(this, EditProfileActivity::class.java))
        } else if (v.id == R.id.radius_layout_change_phone) {
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        } else if (v.id == R.id.radius_layout_user_protocol) {
            WebActivity.launch(this, "https://www.studioapp.example/agreement")
        } else if (v.id == R.id.radius_layout_teenagers_model) {
            startActivity(Intent(this, TeenagersActivity::class.java))
        } else if (v.id == R.id.radius_layout_privacy_policy) {
            WebActivity.launch(this, "https://www.studioapp.example/privacy/")
        } else if (v.id == R.id.radius_layout_blacklist) {
            startActivity(Intent(this, BlacklistActivity::class.java))
        } else if (v.id == R.id.logout_txt) {
            // Nothing is sent to the server until the user presses the confirm button; cancelling
            // just closes the dialog.
            CTMAlert(this).apply {
                title = "退出登录"
                message = "确定要离开吗QAQ"
                confirmText = "离开"
                cancelText = "留下"
                confirmListener = object : CTMAlert.OnClickConfirmListener {
                    override fun onConfirm() {
                        // The response is observed against this activity's lifecycle. Only the
                        // success callback is overridden here, so the steps below run only once
                        // the server has accepted the logout.
                        ApiUtil.getLoginApi().logout().observe(this@SettingActivity, BaseObserver(object : BaseObserverCallBack<Any?>() {
                            override fun onSuccess(data: Any?) {
                                // The analytics profile is signed off before the local session is
                                // cleared.
                                MobclickAgent.onProfileSignOff()
                                UserSessionManager.getInstance().logout()
                                ChatUtil.loginChat()
                                val intent = Intent(this@SettingActivity, LoginNewActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                // Back from the login screen cannot return to a signed-in screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                            }
                        }))
                    }
                }
            }.show()
        } else if (v.id == R.id.radius_layout_privacy) {
            startActivity(Intent(this, PrivacyActivity::class.java))
        } else if (v.id == R.id.radius_layout_notice) {
            startActivity(Intent(this, NoticeSettingActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume under the same page name, so the analytics time for
        // this page covers only the span in which it is visible.
        MobclickAgent.onPageEnd("设置")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("设置")
        // Picks up a phone number changed on ChangePhoneActivity when the user comes back.
        refreshPhoneText()
    }
}

/*
 * Drives the four-digit teenager-mode password screen, which has two modes chosen by the start()
 * extra. When turning the mode on, the first entry is saved and a second entry must match it; when
 * turning it off, a single entry must match the stored code. The keypad adapter holds the typed
 * digits and calls back on every change. The callback mirrors the length in four dots and runs the
 * check at four digits, with passwordStage recording which step is active. A match updates the
 * session's teenager flag and the stored preference, then opens MainActivity or, when enabling,
 * finishes all tracked activities and opens TeenagersDetailActivity.
 */
package com.galnelio.createmusic.home.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.home.adapter.GridSpacingItemDecoration
import com.galnelio.createmusic.home.adapter.NumberKeyboardAdapter
import com.galnelio.createmusic.push.core.PushManager
import com.galnelio.createmusic.utils.ActivityCollector
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

class TeenagersCodeActivity : BaseActivity() {
    /**
     * 0 means the next four digits set a new code; 1 means they are checked against the stored
     * key_code. Turning the mode off starts directly at 1.
     */
    private var passwordStage = 0
    /**
     * Read from the start() extra in initView; true means this screen turns teenager mode off.
     */
    private var closeTeenagersMode = false
    private lateinit var passwordLayout: LinearLayout
    private lateinit var confirmButton: AppCompatTextView
    private lateinit var dotOne: AppCompatImageView
    private lateinit var hintText: AppCompatTextView
    private lateinit var dotTwo: AppCompatImageView
    private lateinit var dotThree: AppCompatImageView
    private lateinit var dotFour: AppCompatImageView
    private lateinit var keyboardAdapter: NumberKeyboardAdapter
    private lateinit var keyboardRecycler: RecyclerView

    override fun initData() {}
    override fun getLayoutId(): Int = R.layout.activity_teenagers_code

    companion object {
        /**
         * Pass true to verify the code and turn teenager mode off, or false to set a new code and
         * turn it on. The flag travels as the key_is_close_teenagers extra.
         */
        @JvmStatic
        fun start(context: Context, closeTeenagersMode: Boolean) {
            val intent = Intent(context, TeenagersCodeActivity::class.java)
            intent.putExtra("key_is_close_teenagers", closeTeenagersMode)
            context.startActivity(intent)
        }
    }
    override fun initView() {
        closeTeenagersMode = intent.getBooleanExtra("key_is_close_teenagers", false)
        passwordLayout = findViewById(R.id.linear_password_layout)
        confirmButton = findViewById(R.id.btn_password_confirm)
        dotOne = findViewById(R.id.iv_password_dot_1)
        dotTwo = findViewById(R.id.iv_password_dot_2)
        dotThree = findViewById(R.id.iv_password_dot_3)
        dotFour = findViewById(R.id.iv_password_dot_4)
        hintText = findViewById(R.id.tv_teenagers_hint)

        // The dot row is made visible only in the turn-off mode, where the stage starts at 1 so
        // the first four digits are verified at once.
        if (closeTeenagersMode) {
            hintText.text = "请输入密码"
            passwordLayout.visibility = View.VISIBLE
            passwordStage = 1
        } else {
            hintText.text = "启动青少年模式，需先设置独立密码"
            passwordLayout.visibility = View.GONE
            passwordStage = 0
        }

        keyboardRecycler = findViewById(R.id.rv_keyboard)

        // 使用 GridLayoutManager 生成 3 列网格
        keyboardRecycler.layoutManager = GridLayoutManager(this, 3)

        // The decoration gets the same span count of 3 as the layout manager, with 6 dp converted
        // to pixels as the spacing.
        val spacingPx = UiUtil.dpToPx(6).toInt()
        keyboardRecycler.addItemDecoration(
            GridSpacingItemDecoration().apply {
                spanCount = 3
                spacing = spacingPx
                includeEdge = true
            }
        )

        keyboardRecycler.setHasFixedSize(true)

        keyboardAdapter = NumberKeyboardAdapter()
        keyboardRecycler.adapter = keyboardAdapter
        keyboardAdapter.setListener(object : NumberKeyboardAdapter.InputListener {
            override fun onInputChanged() {
                // Runs on every key press. The dots mirror the current length, and only a length
                // of 4 triggers saving or checking.
                val length = keyboardAdapter.getInput().size
                when (length) {
                    0 -> updateDots(false, false, false, false)
                    1 -> updateDots(true, false, false, false)
                    2 -> updateDots(true, true, false, false)
                    3 -> updateDots(true, true, true, false)
                    4 -> {
                        updateDots(true, true, true, true)
                        // First entry when enabling: the code is stored under key_code at once,
                        // the input is cleared and the stage moves to 1, so the next four digits
                        // are compared with it.
                        if (passwordStage == 0) {
                            CTMPreference.putString(
                                "key_code",
                                keyboardAdapter.getInputText()
                            )
                            passwordStage = 1
                            keyboardAdapter.getInput().clear()
                            updateDots(false, false, false, false)
                            hintText.text = "请再次输入密码"
                        } else {
                            // Both modes compare the typed digits as text with whatever key_code
                            // currently holds.
                            val inputCode =CTMPreference.getString("key_code", "")
                            if (keyboardAdapter.getInputText() == inputCode) {
                                // Turning the mode off clears the session flag and the
                                // key_teenagers_mode preference before returning to MainActivity.
                                if (closeTeenagersMode) {
                                    UserSessionManager.getInstance().setTeenager(false)
                                    CTMToast.showStyledToast("青少年模式已关闭")
                                    CTMPreference.putBoolean("key_teenagers_mode", false)
                                    MainActivity.start(this@TeenagersCodeActivity)
                                } else {
                                    UserSessionManager.getInstance().setTeenager(true)
                                    CTMToast.showStyledToast("青少年模式已开启")
                                    CTMPreference.putBoolean("key_teenagers_mode", true)
                                    // 关闭所有已打开的页面
                                    for (item in ActivityCollector.activities) {
                                        val activity = item as android.app.Activity
                                        if (!activity.isFinishing) activity.finish()
                                    }
                                    ActivityCollector.activities.clear()
                                    PushManager.getPushProxy().unRegister(this@TeenagersCodeActivity)
                                    startActivity(Intent(this@TeenagersCodeActivity, TeenagersDetailActivity::class.java))
                                }
                            } else {
                                // On a mismatch the digits stay in the adapter, and only the toast
                                // text depends on the mode.
                                if (closeTeenagersMode) CTMToast.showOtherStyledToast("输入的密码不正确")
                                else CTMToast.showOtherStyledToast("两次输入的密码不一致")
                            }
                        }
                    }
                }
            }
        })
        // This button opens TeenagersFindPasswordActivity rather than submitting the code, since
        // the check runs automatically at four digits.
        confirmButton.setOnClickListener {
            startActivity(Intent(this, TeenagersFindPasswordActivity::class.java))
        }
    }

    /**
     * Sets the selected state of each of the four dots, in order from the first to the fourth.
     */
    private fun updateDots(one: Boolean, two: Boolean, three: Boolean, four: Boolean) {
        dotOne.isSelected = one
        dotTwo.isSelected = two
        dotThree.isSelected = three
        dotFour.isSelected = four
    }
}

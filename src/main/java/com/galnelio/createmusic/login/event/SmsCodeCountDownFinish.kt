package com.galnelio.createmusic.login.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 短信验证码倒计时结束事件。
 */
class SmsCodeCountDownFinish : LiveEvent

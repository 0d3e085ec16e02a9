package com.galnelio.createmusic.personal.event

import com.galnelio.createmusic.personal.model.LocalAccompanyProject
import com.jeremyliao.liveeventbus.core.LiveEvent

//本地伴奏工程上传结束
class UploadLocalWorkAccompanyFinishEvent(val localAccompanyProject: LocalAccompanyProject) : LiveEvent

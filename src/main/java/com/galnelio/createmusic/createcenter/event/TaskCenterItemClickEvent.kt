/*
 * Event carrying one integer, itemTodayNum, from a clicked task-center item.
 */
package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class TaskCenterItemClickEvent(val itemTodayNum: Int) : LiveEvent {
}

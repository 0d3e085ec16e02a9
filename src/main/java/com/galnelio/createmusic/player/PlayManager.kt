/*
 * The single entry point for starting playback. play loads the list into PlayerMusicManager and
 * starts the chosen track. It then makes sure MusicPlayerService is running, posts a
 * PlaySwitchEvent and syncs the notification. The service Intent is built once, so starting and
 * stopping always address the same service.
 */
package com.galnelio.createmusic.player

import android.content.Intent
import android.os.Build
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.player.manager.PlayerMusicManager
import com.jeremyliao.liveeventbus.LiveEventBus

object PlayManager {

    /**
     * Built when the object is first accessed, so the application context must already be
     * available at that point.
     */
    private val serviceIntent = Intent(CTMApplication.getAppContext(), MusicPlayerService::class.java)

    /**
     * @description 开始播放列表中指定位置的音乐：同步列表 → 切换索引 → 准备 → 开播 → 确保服务 → EventBus 通知
     */
    fun play(data: ArrayList<MusicModel>, position: Int) {
        val manager = PlayerMusicManager
        manager.setMusicList(data)
        // The play list gets its own copy, so reordering it leaves the music list untouched.
        // position must be a valid index of data, or data[position] throws.
        manager.setPlayList(data.toMutableList() as ArrayList<MusicModel>)
        manager.setCurrentIndex(position)
        manager.setCurrentMusic(data[position])
        manager.getPlayer().setDataSource(manager.getCurrentMusic()?.url)
        // prepare runs synchronously before start because start needs a prepared source. The
        // service is started only after playback has begun.
        manager.getPlayer().prepare()
        manager.getPlayer().start()

        startPlayService()
        LiveEventBus.get(PlaySwitchEvent::class.java).post(PlaySwitchEvent())
        PlayerUtils.syncNotificationWithPlayer()
    }

    /**
     * @description 启动后台播放服务
     */
    fun startPlayService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CTMApplication.getAppContext().startForegroundService(serviceIntent)
            } else {
                CTMApplication.getAppContext().startService(serviceIntent)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * @description 停止播放并停止后台播放服务
     */
    fun stopPlayService() {
        PlayerMusicManager.getPlayer().stop()
        CTMApplication.getAppContext().stopService(serviceIntent)
    }
}

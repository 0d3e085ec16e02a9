package com.galnelio.createmusic.home.model

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * 主导航单个标签页配置
 * 每个配置包含标签页所需的所有信息
 */
data class MainTabConfig(
    val index: Int,                          // 标签索引
    @IdRes val menuId: Int,                  // 菜单项 ID
    val fragmentFactory: () -> Fragment,     // Fragment 工厂函数
    val showMiniPlayer: Boolean              // 是否显示迷你播放器
)

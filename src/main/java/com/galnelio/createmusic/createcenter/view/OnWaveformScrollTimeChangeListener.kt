/*
 * Callback interface with one method that receives a time in milliseconds.
 */
package com.galnelio.createmusic.createcenter.view

/**
 * 波形图滚动时间变化监听。
 */
interface OnWaveformScrollTimeChangeListener {
    fun onScrollTimeChanged(timeMs: Long)
}

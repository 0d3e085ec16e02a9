/*
 * Turns the beat groups of a rhythm into millisecond timestamps, using the accompaniment's tempo
 * and start offset.
 */
package com.galnelio.createmusic.utils;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.util.ArrayList;
import java.util.List;

public class CTMMusicUtil {
	/**
	 * 根据节拍和伴奏参数生成标准时间戳
	 * 
	 * @param time 节拍信息
	 * @param mAccompanyModel 伴奏参数
	 * @return 时间戳
	 */
	public static ArrayList<Long> getBeatTimestamps(RhythmModel time, AccompanyModel mAccompanyModel) {

		// Milliseconds per beat, truncated: 120 bpm gives 500, and 90 bpm gives 666.
		long speed = (long) (60f / mAccompanyModel.getBpm() * 1000f);
		long offset = (long) (mAccompanyModel.getStartTime() * 1000f);
		ArrayList<Long> timestamps = new ArrayList<>();
		List<List<RhythmModel.CTMRhythmBeat>> beats = time.getBeats();
		for (int i = 0; i < beats.size(); i++) {
			// One stamp per group start plus the last group's end; e.g. offset 1500, starts 0 and
			// 4 and a last end of 8 give 1500, 3500 and 5500.
			timestamps.add((long) (beats.get(i).get(0).getStart() * speed + offset));
			if (i == beats.size() - 1) {
				timestamps.add((long) (beats.get(i).get(beats.get(i).size() - 1).getEnd() * speed + offset));
			}
		}
		return timestamps;
	}

	public static ArrayList<Long> getBeatTimes(RhythmModel time, AccompanyModel mAccompanyModel) {
		return getBeatTimestamps(time, mAccompanyModel);
	}
}

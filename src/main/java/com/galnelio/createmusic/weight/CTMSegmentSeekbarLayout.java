/*
 * Wraps a CTMSegmentSeekbar, inflated from ctm_segment_seekbar_layout, with a label bubble. When a
 * segment is entered, the bubble shows its label and scrolls to the segment's x. Touch start fades
 * the bubble in and touch stop fades it out. Selections and stops are both passed on to an
 * OnSelectListener.
 */
package com.galnelio.createmusic.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;

import java.util.List;

/**
 * 分段式滑条
 */

public class CTMSegmentSeekbarLayout extends FrameLayout {
	
	public CTMSegmentSeekbar seekBar;
	public AppCompatTextView bubbleText;
	public RelativeLayout bubbleLayout;
	public OnSelectListener selectListener;
	/**
	 * Index of the last segment reported by the seekbar; stays 0 until the first selection and is
	 * not updated by setDataWithPosition.
	 */
	public int position;
	
	public CTMSegmentSeekbarLayout(@NonNull Context context) {
		super(context);
		initView();
	}

	public CTMSegmentSeekbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CTMSegmentSeekbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public final void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.ctm_segment_seekbar_layout, this);

		bubbleLayout = view.findViewById(R.id.bubbleLayout);
		bubbleText = view.findViewById(R.id.bubbleText);
		seekBar = view.findViewById(R.id.ctmSegmentSeekbar);

		seekBar.setProgressListener(new CTMSegmentSeekbar.OnSeekBarProgressListener() {
			@Override
			public void onSegmentSelected(int segmentIndex, int itemWidth, String label) {
				bubbleText.setText(label);
				// A negative scroll shifts the bubble's content right by the stop's x, e.g. a stop
				// at 220 px gives scrollTo(-220, 0).
				bubbleLayout.scrollTo(-(itemWidth), 0);
				position = segmentIndex;
				if (selectListener != null) {
					selectListener.onItemSelected(segmentIndex);
				}
			}

			@Override
			public void onTrackingChanged(boolean isTracking) {
				if (isTracking) {
					// 显示气泡
					bubbleLayout.setVisibility(VISIBLE);
					// Visibility is set before fading in; fading out only lowers alpha to 0 and
					// leaves the bubble VISIBLE.
					ObjectAnimator.ofFloat(bubbleLayout, "alpha", 0f, 1f).setDuration(300).start();
				} else {
					// 隐藏气泡
					ObjectAnimator.ofFloat(bubbleLayout, "alpha", 1f, 0f).setDuration(300).start();
					if (selectListener != null) {
						selectListener.onTrackingStopped();
					}
				}
			}
		});
	}

	public int getPosition() {
		return position;
	}

	public void setData(List<String> labels) {
		seekBar.setDataWithPosition(0, labels);
	}

	public final void setDataWithPosition(int position, List<String> labels) {
		seekBar.setDataWithPosition(position, labels);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectListener = listener;
	}

	public interface OnSelectListener {
		void onItemSelected(int segmentIndex);
		void onTrackingStopped();
	}
}

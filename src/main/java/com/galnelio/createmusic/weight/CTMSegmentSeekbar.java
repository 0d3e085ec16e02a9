/*
 * Draws a SeekBar as a row of evenly spaced, labelled stops and reports when the thumb enters a
 * stop. setDataWithPosition waits until layout gives the view a width, then computes the track
 * width and step, rebuilds the segments list and seeds currentPosition. onProgressChanged
 * recomputes currentPosition from progress. When the thumb enters a new segment it vibrates and
 * calls the progress listener. onDraw reads the same currentPosition and paints the stop within
 * half a step as selected, so nothing is drawn until the data has been set. Touch start and stop
 * are passed to the listener as tracking changes.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CTMSegmentSeekbar extends AppCompatSeekBar {

	/**
	 * Pixel radii, read once when the class loads: the ring is largest, the selected disc fits
	 * inside it and the dot is smallest.
	 */
	public static final float dotRadius = ResourceUtils.getDimension(R.dimen.dp_2);
	public static final float ringRadius = ResourceUtils.getDimension(R.dimen.dp_9);
	public static final float selectedRadius = ResourceUtils.getDimension(R.dimen.dp_7);
	/**
	 * Segments are rebuilt by setDataWithPosition, so calling it again replaces the existing
	 * list instead of adding to it.
	 */
	public final ArrayList<SegmentModel> segments = new ArrayList<>();
	public Paint dotPaint, ringPaint, textPaint, selectedPaint, selectedTextPaint; // 外圆、内圆圆点、文本
	public float stepWidth, halfStep, trackWidth, textHeight, selectedTextHeight; // 间距 半步 长度 文字高度
	/**
	 * X coordinate of the thumb in view pixels, written by the change listener and by
	 * setDataWithPosition and read by onDraw to pick the highlighted stop.
	 */
	public float currentPosition;
	public Vibrator vibrator;
	public OnSeekBarProgressListener progressListener;

	public CTMSegmentSeekbar(Context context) {
		super(context);
		initPaints();
	}

	public CTMSegmentSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CTMSegmentSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	/**
	 * Every constructor calls this. Besides the paints it measures both label heights, fetches the
	 * vibrator and installs the internal change listener, so a later setOnSeekBarChangeListener
	 * call would replace it and stop the segment callbacks.
	 */
	public final void initPaints() {
		dotPaint = new Paint();
		dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_493036));
		dotPaint.setAntiAlias(true);

		ringPaint = new Paint();
		ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_493036));
		ringPaint.setAntiAlias(true);

		selectedPaint = new Paint();
		selectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_F9F9F9));
		selectedPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_493036));
		textPaint.setTextSize(ResourceUtils.getDimension(R.dimen.sp_12));
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		textHeight = fontMetrics.bottom - fontMetrics.top;

		selectedTextPaint = new Paint();
		selectedTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_AA8F8C));
		selectedTextPaint.setTextSize(ResourceUtils.getDimension(R.dimen.sp_12));
		selectedTextPaint.setAntiAlias(true);
		selectedTextPaint.setTextAlign(Paint.Align.CENTER);

		Paint.FontMetrics fontMetrics1 = selectedTextPaint.getFontMetrics();
		selectedTextHeight = fontMetrics1.bottom - fontMetrics1.top;
		// 初始化震动服务
		vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// 设置 SeekBar 的监听器
		this.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// Segment last reported. It is compared by value, so moving within one stop fires only
			// once, and a rebuilt list with the same label and position does not fire again.
			private SegmentModel lastSegment;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				for (int i = 0; i < segments.size(); i++) {
					SegmentModel segment = segments.get(i);
					// Maps progress onto the track as a percentage: with trackWidth 400,
					// paddingStart 20 and progress 50 this gives 220.
					currentPosition = trackWidth * progress / 100 + getPaddingStart();
					// 检测当前位置是否落在某个 segment 范围内
					if (currentPosition > segment.position - halfStep && currentPosition < segment.position + halfStep) {
						// 如果当前 segment 与上次不同，则振动
						if (!segment.equals(lastSegment)) {
							// Only entry into a different stop vibrates for 100 ms and notifies
							// the listener, passing the index, the stop's x truncated to int and
							// its label.
							lastSegment = segment;
							vibrator.vibrate(100); // 振动持续时间100毫秒
							if (progressListener != null) {
								progressListener.onSegmentSelected(i, (int) segment.position, segment.label); // 通知监听器
							}
						}
						// Windows use strict comparisons and adjacent ones meet exactly at the
						// halfway point, so at most one stop matches and a position exactly
						// halfway matches none.
						break;
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (progressListener != null) {
					progressListener.onTrackingChanged(true);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (progressListener != null) {
					progressListener.onTrackingChanged(false);
				}
			}
		});

	}

	// 在 View 中绘制
	@Override
	public final synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 每次绘制都重新绘制所有的segment
		if (getWidth() > 0) {

			if (!ObjectUtils.isEmpty(segments)) {

				// Stays zero until the posted work in setDataWithPosition has run, so nothing is
				// drawn before the step is known.
				if (stepWidth == 0f) {
					return;
				}

				for (int i = 0; i < segments.size(); i++) {
					// x equals segment.position, so each circle sits at the centre of the
					// listener's hit window; the selected label is drawn inside the ring over a
					// light disc, the others below the ring using the full text height plus a gap.
					SegmentModel segment = segments.get(i);
					// 第 i 个点的横坐标
					float x = getPaddingStart() + stepWidth * i;
					// 1. 绘制外圈
					canvas.drawCircle(x, getHeight() / 2f, dotRadius, dotPaint);

					// 2. 绘制内圈
					canvas.drawCircle(x, getHeight() / 2f, ringRadius, ringPaint);

					// 判断用户选择的点是否在这一点附近
					if (currentPosition > segment.position - halfStep && currentPosition < segment.position + halfStep) {
						// 绘制与外圆重叠的圆点
						canvas.drawCircle(x, getHeight() / 2f, selectedRadius, selectedPaint);
						// 绘制与外圆重叠的文字
						canvas.drawText(segment.label, x, getHeight() / 2f + selectedTextHeight / 4,
								selectedTextPaint);
					} else {
						// 3. 绘制文本
						canvas.drawText(segment.label, x, getHeight() / 2f + textHeight + ResourceUtils.getDimension(R.dimen.dp_11),
								textPaint);
					}
				}
			}

		}

	}

	public void setProgressListener(OnSeekBarProgressListener listener) {
		this.progressListener = listener;
	}

	// 在布局完成后按宽度计算各 segment 的位置
	public void setDataWithPosition(int position, List<String> labels) {
		post(new Runnable() {
			@Override
			public void run() {
				// Posted so getWidth is measured. labels needs at least two entries, since the
				// step divides the track by the count minus one, e.g. 5 labels on a 400 px track
				// give steps of 100 and half-steps of 50.
				trackWidth = getWidth() - getPaddingStart() - getPaddingEnd();
				stepWidth = trackWidth / (labels.size() - 1);
				halfStep = stepWidth / 2;
				segments.clear();
				for (int i = 0; i < labels.size(); i++) {
					SegmentModel segment = new SegmentModel();
					segment.label = labels.get(i);
					segment.position = getPaddingStart() + stepWidth * i;
					segments.add(segment);
				}
				// Seeds currentPosition from the index without changing the SeekBar's progress,
				// then redraws.
				currentPosition = stepWidth * position;
				invalidate();
			}
		});
	}

	public interface OnSeekBarProgressListener {
		/**
		 * itemWidth carries the selected stop's x coordinate in pixels, not a width.
		 */
		void onSegmentSelected(int segmentIndex, int itemWidth, String label);

		void onTrackingChanged(boolean isTracking);
	}

	// 定义每个 segment 的结构体
	public static class SegmentModel {
		public String label;
		public float position;
		@Override
		public final boolean equals(Object o)
		{
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			SegmentModel that = (SegmentModel) o;
			return Float.compare(that.position, position) == 0 && Objects.equals(label, that.label);
		}
		@Override
		public final int hashCode()
		{
			return Objects.hash(label, position);
		}
	}

}

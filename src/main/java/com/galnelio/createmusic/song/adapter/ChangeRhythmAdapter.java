/*
 * Draws each rhythm option by copying its beat timing into the fields of a ChangeRhythmItemView
 * and then redrawing it. convert turns note start times into offsets from the first note and sets
 * the total span. It then picks paint colors and a repeat icon by whether the row is selected,
 * pre-selected or neither.
 */
package com.galnelio.createmusic.song.adapter;

import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.model.ChangeRhythmItemModel;
import com.galnelio.createmusic.song.view.ChangeRhythmItemView;

import java.util.ArrayList;
import java.util.List;

public class ChangeRhythmAdapter extends BaseQuickAdapter<ChangeRhythmItemModel, BaseViewHolder> {

    public ChangeRhythmAdapter(int layoutResId, List<ChangeRhythmItemModel> data) {
        super(layoutResId, data);
    }


    @Override
    public final void convert(BaseViewHolder holder, ChangeRhythmItemModel model) {
        ChangeRhythmItemView changeRhythmItemView = holder.getView(R.id.change_rhythm_item_view);
        int position = holder.getLayoutPosition();
        RhythmModel rhythm = model.getRhythm();
        changeRhythmItemView.repeats = rhythm.getRepeats();
        // The view's lists are reused across binds, so they are cleared before refilling, or old
        // offsets would pile up.
        ArrayList<Float> beatStarts = changeRhythmItemView.positions;
        beatStarts.clear();
        ArrayList<Float> noteStarts = changeRhythmItemView.circlePositions;
        noteStarts.clear();
        // All offsets are relative to the first note of the first beat
        float start = rhythm.getBeats().get(0).get(0).getStart();
        // Each beat adds its first note to the beat list and every note to the note list. Beats
        // [[0.5, 1.0], [1.5]] give beat offsets [0, 1.0] and note offsets [0, 0.5, 1.0]. The
        // rhythm needs at least one beat, each with at least one note, or get(0) throws.
        for (int i = 0; i < rhythm.getBeats().size(); i++) {
            beatStarts.add(rhythm.getBeats().get(i).get(0).getStart() - start);
            for (int j = 0; j < rhythm.getBeats().get(i).size(); j++) {
                noteStarts.add(rhythm.getBeats().get(i).get(j).getStart() - start);
            }
        }
        // Span from the first note's start to the last note's end; with the beats above and a last
        // end of 2.0, maxValue is 2.0 - 0.5 = 1.5.
        changeRhythmItemView.maxValue = rhythm.getBeats().get(rhythm.getBeats().size() - 1)
                .get(rhythm.getBeats().get(rhythm.getBeats().size() - 1).size() - 1).getEnd()
                - rhythm.getBeats().get(0).get(0).getStart();
        if (model.isSelect()) {
            changeRhythmItemView.fillPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.select_text));
            changeRhythmItemView.textPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.base_text));
            changeRhythmItemView.dotPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.base_text));
            changeRhythmItemView.repeatBitmap = BitmapFactory.decodeResource(changeRhythmItemView.getResources(), R.drawable.icon_repeat_select);
        } else {
            // An unselected row whose layout position equals the model's pre-select position gets
            // the base color fill; other unselected rows use the background fill.
            if (model.getPreSelectPosition() == position) {
                changeRhythmItemView.fillPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.base_color));
            } else {
                changeRhythmItemView.fillPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.base_background));
            }
            changeRhythmItemView.textPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.base_text_third));
            changeRhythmItemView.dotPaint.setColor(ContextCompat.getColor(changeRhythmItemView.getContext(), R.color.base_text_third));
            changeRhythmItemView.repeatBitmap = BitmapFactory.decodeResource(changeRhythmItemView.getResources(), R.drawable.icon_repeat_normal);
        }
        // The fields were set directly, so invalidate is needed for the view to draw them.
        changeRhythmItemView.invalidate();
    }
}

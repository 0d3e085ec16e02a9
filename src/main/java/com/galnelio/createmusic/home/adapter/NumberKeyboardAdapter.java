/*
 * Drives a 12-cell number keypad in a RecyclerView: digits 1 to 9, an empty cell, 0 and a delete
 * icon. Typed digits build up in the shared input list through the per-key click listeners. These
 * cap the list at five entries and notify the InputListener after each press. getInputText then
 * reads the result.
 */
package com.galnelio.createmusic.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import java.util.ArrayList;

public class NumberKeyboardAdapter extends RecyclerView.Adapter {
    /**
     * The array order sets the cell positions; "blank" and "back" are markers handled in
     * onBindViewHolder, not digits.
     */
    public final String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "blank", "0", "back"};
    public final ArrayList<String> input = new ArrayList<>();
    /**
     * The listener is optional and may stay null, and the key listeners check for that before
     * notifying.
     */
    public InputListener listener;

    public class NumberHolder extends RecyclerView.ViewHolder {
        /**
         * This is the outer adapter, which the click listeners reach to change the input and
         * notify.
         */
        public final NumberKeyboardAdapter adapter;
        public final View container;
        public final ImageView icon;
        public final TextView label;

        public NumberHolder(View view) {
            super(view);
            this.adapter = NumberKeyboardAdapter.this;
            this.container = view.findViewById(R.id.container);
            this.label = (TextView) view.findViewById(R.id.label);
            this.icon = (ImageView) view.findViewById(R.id.icon);
        }
    }

    public interface InputListener {
        void onInputChanged();
    }

    public final void setListener(InputListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far (the list itself, so callers may clear it). */
    public final ArrayList<String> getInput() {
        return input;
    }

    // Returns the entered digits once at least four have been typed, otherwise an empty string.
    public final String getInputText() {
        // Three digits give "", while "1","2","3","4" give "1234"; up to five digits can be
        // returned.
        if (this.input.size() < 4) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String digit : this.input) {
            sb.append(digit);
        }
        return sb.toString();
    }

    @Override
    public final int getItemCount() {
        return this.keys.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NumberHolder numberHolder = (NumberHolder) viewHolder;
        String key = this.keys[i];
        if (key.equals("blank")) {
            // The blank cell hides all its views, so it stays an empty slot that takes no clicks.
            numberHolder.container.setVisibility(View.GONE);
            numberHolder.label.setVisibility(View.GONE);
            numberHolder.icon.setVisibility(View.GONE);
        } else if (key.equals("back")) {
            // The back cell shows only the delete icon, and its digit container is gone and takes
            // no clicks.
            numberHolder.container.setVisibility(View.GONE);
            numberHolder.label.setVisibility(View.GONE);
            numberHolder.icon.setVisibility(View.VISIBLE);
        } else {
            numberHolder.container.setVisibility(View.VISIBLE);
            numberHolder.label.setVisibility(View.VISIBLE);
            numberHolder.icon.setVisibility(View.GONE);
            numberHolder.label.setText(key);
        }
        // Both listeners are set on every cell, but only the views left visible above can receive
        // clicks.
        numberHolder.container.setOnClickListener(new NumberKeyClickListener(numberHolder, key));
        numberHolder.icon.setOnClickListener(new NumberDeleteClickListener(numberHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NumberHolder(androidx.constraintlayout.core.parser.StartAndInflateHelper.inflateItem(viewGroup, R.layout.item_number_keyboard, viewGroup, false));
    }
}

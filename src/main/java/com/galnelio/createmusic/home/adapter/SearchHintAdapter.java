/*
 * Shows search suggestions in a plain RecyclerView list. Each row inflates item_search_hint, shows
 * its hint text and reports taps through the optional OnClickHintListener. Callers set the public
 * hints list and listener directly.
 */
package com.galnelio.createmusic.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.model.SearchHintModel;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.util.List;

// 搜索提示
public class SearchHintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements must be SearchHintModel.HintText; onBindViewHolder casts each one,
     * and any other type throws ClassCastException.
     */
    public List hints;
    public OnClickHintListener clickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hint, parent, false);
        return new SearchHintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHintViewHolder hintViewHolder = (SearchHintViewHolder) holder;
        SearchHintModel.HintText model = (SearchHintModel.HintText) hints.get(position);
        String text = model.getText();
        hintViewHolder.textView.setText(text);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. The text is captured at bind time, so
                // the callback gets the hint shown in that row.
                if (clickListener != null) {
                    clickListener.onHintClick(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Checked before size(), so a hints list that ObjectUtils.isEmpty rejects gives zero rows
        // and size() is never read on it.
        if (ObjectUtils.isEmpty(hints)) return 0;
        return hints.size();
    }

    public interface OnClickHintListener {
        void onHintClick(String hint);
    }

    public static class SearchHintViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView textView;

        public SearchHintViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_hint);
        }
    }
}

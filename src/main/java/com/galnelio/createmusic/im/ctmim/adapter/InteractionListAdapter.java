/*
 * Shows the paged interaction-notice list: a PagedListAdapter takes NoticeModel pages, inflates
 * item_interaction_item rows into InteractionViewHolder, and hands each item plus the shared
 * displayType to bindData. The static diffCallback gives callers a ready comparer to pass to the
 * constructor.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;

/**
 * 互动消息列表适配器
 */
public class InteractionListAdapter extends PagedListAdapter<NoticeModel, InteractionViewHolder> {

    /**
     * 为1时显示消息标题,否则显示用户昵称
     */
    public int displayType;

    /**
     * Shared comparer: ids decide whether two entries are the same notice, and equals decides
     * whether its row needs rebinding.
     */
    public static final DiffUtil.ItemCallback<NoticeModel> diffCallback = new DiffUtil.ItemCallback<NoticeModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull NoticeModel oldItem, @NonNull NoticeModel newItem) {
            // Ids are compared with ==, so if getId returns a boxed type this checks identity, not
            // value.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull NoticeModel oldItem, @NonNull NoticeModel newItem) {
            // Whether a change such as read state triggers a rebind depends on how NoticeModel
            // implements equals.
            return oldItem.equals(newItem);
        }
    };

    /**
     * Any comparer may be passed; the static diffCallback above is the one defined here.
     */
    public InteractionListAdapter(@NonNull DiffUtil.ItemCallback<NoticeModel> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public InteractionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interaction_item, parent, false);
        return new InteractionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InteractionViewHolder holder, int position) {
        // getItem can return null for a placeholder that is not yet loaded; bindData returns early
        // in that case.
        holder.bindData(getItem(position), displayType);
    }
}

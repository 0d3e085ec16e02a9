/*
 * Shows a horizontal strip of the users who sent gifts for one work. The constructor inflates the
 * layout into this frame, connects a horizontal RecyclerView to a GiftUserListAdapter and adds
 * spacing for the edges and gaps. bindUsers then supplies the data. It hides the whole view when
 * the list is empty; otherwise it shows the view, writes the sender count into the title and
 * passes the list to the adapter. Tapping the container opens GiftDetailActivity with the object
 * type, object id and user id from the latest bind.
 */
package com.galnelio.createmusic.gift.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.gift.activity.GiftDetailActivity;
import com.galnelio.createmusic.gift.adapter.GiftUserListAdapter;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;

import java.util.List;

public class GiftUserListView extends FrameLayout {

    public final GiftUserListAdapter adapter;
    public final LinearLayout container;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;

    public GiftUserListView(@NonNull Context context) {
        this(context, null);
    }

    public GiftUserListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftUserListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // root is this view and the findViewById lookups below search its subtree.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_user_list, this);
        titleText = root.findViewById(R.id.title_text);
        container = root.findViewById(R.id.container);
        recyclerView = root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftUserListAdapter();
        recyclerView.setAdapter(adapter);

        // This guard adds the spacing decoration only when the RecyclerView has none yet;
        // otherwise a second decoration would stack its offsets on top of the first.
        if (recyclerView.getItemDecorationCount() == 0) {
            // 首项左边距，末项右边距，其余项左侧间距
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Offsets are chosen by adapter position. With 5 items, position 0 gets
                    // item_margin on the left, position 4 gets item_margin on the right, and
                    // positions 1 to 3 get height_2 on the left. With a single item, position 0
                    // matches the first branch, so only the left margin applies.
                    int position = parent.getChildAdapterPosition(view);
                    int count = state.getItemCount();
                    if (position == 0) {
                        outRect.left = (int) ResourceUtils.getDimension(GiftUserListView.this.getContext(), R.dimen.item_margin);
                    } else if (count - 1 == position) {
                        outRect.right = (int) ResourceUtils.getDimension(GiftUserListView.this.getContext(), R.dimen.item_margin);
                    } else {
                        outRect.left = (int) ResourceUtils.getDimension(GiftUserListView.this.getContext(), R.dimen.height_2);
                    }
                }
            });
        }
    }

    public final void bindUsers(List list, String objectType, String objectId, String userId) {
        if (ObjectUtils.isEmpty(list)) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }

        titleText.setText(list.size() + "人为此作品送出了礼物");

        adapter.replaceData(list);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                Intent intent = new Intent(context, GiftDetailActivity.class);
                intent.putExtra("key_object_type", objectType);
                intent.putExtra("key_object_id", objectId);
                intent.putExtra("key_user_id", userId);
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Shows a horizontal row of member products with a text line for the selected product's
 * description, and reports the selection to one listener. setData marks the first product
 * selected, fills the list and shows its description. A tap re-marks the selection by title,
 * refreshes every row and tells the listener. The description text, the adapter data and the
 * select flags are shared state that both paths keep in step.
 */
package com.galnelio.createmusic.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.adapter.VipContentAdapter;
import com.galnelio.createmusic.personal.model.MemberProductModel;
import com.galnelio.createmusic.utils.ResourceUtils;

import java.util.List;

public class VipContentView extends FrameLayout {

    public final AppCompatTextView descriptionText;
    public final RecyclerView recyclerView;
    public final VipContentAdapter adapter;

    /**
     * Optional; setData and item taps both check it for null, so set it before setData to hear
     * about the initial selection.
     */
    public OnClickItemListener clickListener;
    public VipContentView(@NonNull Context context) {
        this(context, null);
    }

    public VipContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_content,this);
        descriptionText = view.findViewById(R.id.description_txt);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        adapter = new VipContentAdapter();
        recyclerView.setAdapter(adapter);
        // The guard keeps a second spacing decoration from stacking if one is already attached.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Example with three items: position 0 gets left dp_21, position 2 is last (3
                    // minus 1) and gets left dp_26 plus right dp_21, and position 1 gets left
                    // dp_26. A single item hits only the first branch, so it gets no right inset.
                    int totalItemCount = state.getItemCount();
                    // 左侧间距
                    if (position == 0) {
                        outRect.left = (int) ResourceUtils.getDimension(R.dimen.dp_21);
                    } else if (--totalItemCount == position) {
                        outRect.left = (int) ResourceUtils.getDimension(R.dimen.dp_26);
                        outRect.right = (int) ResourceUtils.getDimension(R.dimen.dp_21);
                    } else {
                        outRect.left = (int) ResourceUtils.getDimension(R.dimen.dp_26);
                    }
                }
            });
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter is the same adapter as the field; a null item leaves text,
                // flags and listener untouched.
                MemberProductModel productModel = (MemberProductModel) adapter.getItem(position);
                if (productModel != null) {
                    descriptionText.setText(productModel.getDescription());
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        MemberProductModel model = (MemberProductModel) adapter.getItem(i);
                        // Selection is matched by title, not by position, so every item that
                        // shares the tapped title becomes selected.
                        if (productModel.getTitle().equals(model.getTitle())) {
                            model.setSelect(true);
                        } else {
                            model.setSelect(false);
                        }
                    }
                    // All rows are rebound so the old and new selected rows both redraw; the
                    // listener is told only after that.
                    adapter.notifyDataSetChanged();

                    if (clickListener != null) {
                        clickListener.onItemSelected(productModel);
                    }
                }
            }
        });

    }


    public void setData(List<MemberProductModel> data) {
        // data must hold at least one item, or get(0) throws. addData appends, so a second call
        // adds rows and also selects the new first item without clearing earlier flags.
        MemberProductModel model = data.get(0);
        model.setSelect(true);
        adapter.addData(data);
        descriptionText.setText(model.getDescription());
        if (clickListener != null) {
            clickListener.onItemSelected(model);
        }
    }

    public void setOnClickItemListener(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickItemListener {
        void onItemSelected(MemberProductModel model);
    }
}

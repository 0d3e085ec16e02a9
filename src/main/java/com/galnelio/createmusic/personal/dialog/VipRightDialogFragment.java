/*
 * A bottom-anchored dialog that pages horizontally through nine fixed VIP benefit cards, opening
 * at a caller-chosen index. showAtPosition stores the index in the arguments. initView sets up the
 * ViewPager2's inner RecyclerView so neighbouring cards peek in with spacing. onAfterViewCreated
 * builds the card list, attaches a FragmentStateAdapter that wraps each card in a
 * VipRightItemDetailFragment, then jumps to the stored index. viewPager must be set by initView
 * before onAfterViewCreated runs, and onStart resizes the dialog window once it exists.
 */
package com.galnelio.createmusic.personal.dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseDialogFragment;
import com.galnelio.createmusic.personal.fragment.VipRightItemDetailFragment;
import com.galnelio.createmusic.personal.model.VipRightItemBean;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;

public class VipRightDialogFragment extends BaseDialogFragment {

    /**
     * Backing list for the adapter; its order is the page order and the index space that
     * key_position refers to.
     */
    public final ArrayList<VipRightItemBean> items = new ArrayList<>();

    public ViewPager2 viewPager;

    /**
     * The position indexes into items, so 0 to 8 select an existing card.
     */
    public static void showAtPosition(FragmentManager fragmentManager, int position) {
        VipRightDialogFragment dialogFragment = new VipRightDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", position);
        dialogFragment.setArguments(bundle);
        // The tag identifies this dialog in the fragment manager.
        dialogFragment.show(fragmentManager, "VipRightDialogFragment");
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_right;
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        // ViewPager2's first child is its internal RecyclerView; reaching it is how padding and
        // decorations get applied around the pages.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int padding = (int) UiUtil.dpToPx(30);
        // 30dp horizontal padding combined with clipToPadding false lets the neighbouring pages
        // show at the edges instead of being clipped.
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setClipToPadding(false);
        //添加分割线
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // A view with no adapter position gets -1, which matches neither branch, so it
                    // receives no offset.
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // Page 0 gets only a right offset, while pages 1 to 8 get dp_10 on both sides.
                    // Each gap between neighbours therefore sums to two dp_10 offsets, and the
                    // first card's left edge sits on the 30dp padding alone.
                    if (itemPosition == 0) {
                        outRect.right = (int) ResourceUtils.getDimension(R.dimen.dp_10);
                    } else if (itemPosition > 0) {
                        outRect.left = (int) ResourceUtils.getDimension(R.dimen.dp_10);
                        outRect.right = (int) ResourceUtils.getDimension(R.dimen.dp_10);
                    }
                }
            });
        }

        // Off-centre pages are scaled down toward 0.85 while the current page stays full size.
        viewPager.setPageTransformer(new ScaleInTransformer(0.85f));

    }

    @Override
    public void onAfterViewCreated() {
        // The beans are built in one order and added below in another; only the add order decides
        // paging.
        VipRightItemBean zjbz = new VipRightItemBean(
                R.drawable.icon_vip_ill1,
                R.drawable.icon_vip_star,
                "专享伴奏",
                "金牌编曲师倾力制作VIP专享伴奏");

        VipRightItemBean gqfb = new VipRightItemBean(
                R.drawable.icon_vip_ill2,
                R.drawable.icon_vip_hq,
                "高清发布",
                "VIP可发布HQ高清品质作品");

        VipRightItemBean zj = new VipRightItemBean(
                R.drawable.icon_vip_ill3,
                R.drawable.icon_vip_yy,
                "VIP音效",
                "VIP专享音效，充分彰显作品个性");

        VipRightItemBean yy = new VipRightItemBean(
                R.drawable.icon_vip_ill4,
                R.drawable.icon_vip_yq,
                "VIP乐器",
                "VIP专享作曲乐器，激发更多创作灵感");

        VipRightItemBean zn = new VipRightItemBean(
                R.drawable.icon_vip_ill5,
                R.drawable.icon_vip_edit,
                "作品修改",
                "发布后的作品可再次修改（AI作品暂不支持）");

        VipRightItemBean gs = new VipRightItemBean(
                R.drawable.icon_vip_ill6,
                R.drawable.icon_vip_zh,
                "删除找回",
                "VIP可找回误删除的作品");

        VipRightItemBean zyyf = new VipRightItemBean(
                R.drawable.icon_vip_ill7,
                R.drawable.icon_vip_ai1,
                "AI作词",
                "AI续写，借助大语言模型帮你创作");

        VipRightItemBean aicl = new VipRightItemBean(
                R.drawable.icon_vip_ill8,
                R.drawable.icon_vip_ai2,
                "AI写歌",
                "每月免费生成8次AI歌曲");


        VipRightItemBean tjsy = new VipRightItemBean(
                R.drawable.icon_vip_ill9,
                R.drawable.icon_vip_zuopin,
                "添加水印",
                "为作品添加水印，防止作品被盗");


        // The add order fixes the page indices: aicl is index 0, zyyf is 1 and so on up to tjsy at
        // 8. These are the values callers pass to showAtPosition.
        items.add(aicl);
        items.add(zyyf);
        items.add(zjbz);
        items.add(gqfb);
        items.add(zj);
        items.add(yy);
        items.add(zn);
        items.add(gs);
        items.add(tjsy);

        // The adapter is tied to this fragment, so page fragments live in its child fragment
        // manager.
        FragmentStateAdapter myAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Return a NEW fragment instance in createFragment(int)
                final VipRightItemBean bean = items.get(position);
                VipRightItemDetailFragment itemFragment = new VipRightItemDetailFragment();
                Bundle bundle = new Bundle();
                // This key must match the one read in VipRightItemDetailFragment.initView.
                bundle.putSerializable("key_item_bean", bean);
                itemFragment.setArguments(bundle);
                return itemFragment;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        // The adapter is set before setCurrentItem, since a jump needs a non-empty item count to
        // land on.
        viewPager.setAdapter(myAdapter);
        // Without arguments the pager stays on page 0; getInt also returns 0 when the key is
        // absent.
        if (getArguments() != null) {
            int position = getArguments().getInt("key_position");
            // false skips the smooth scroll, so the dialog opens directly on the requested card.
            viewPager.setCurrentItem(position, false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when this fragment is not shown as a dialog, and then there is no
        // window to adjust.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The layout is applied on every start, so the bottom, full-width, content-height layout
        // is restored whenever the dialog is shown again.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // The transparent background replaces the default dialog frame, so only the layout's own
        // drawing shows around the pager.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}

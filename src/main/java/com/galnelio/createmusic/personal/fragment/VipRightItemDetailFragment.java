/*
 * Renders one page of the VIP benefits pager. It reads a VipRightItemBean from its arguments under
 * key_item_bean and shows the bean's two images, title and description. The views are looked up
 * first, so they are bound even when no arguments were given, and the layout's defaults then
 * remain.
 */
package com.galnelio.createmusic.personal.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.personal.model.VipRightItemBean;

public class VipRightItemDetailFragment extends BaseNewFragment {
    public AppCompatImageView iconView;
    public AppCompatImageView contentView;
    public AppCompatTextView titleText;
    public AppCompatTextView describeText;

    @Override
    public Class getViewModelClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_item_detail;
    }

    @Override
    public void initView(View view) {
        iconView = view.findViewById(R.id.icon_view);
        contentView = view.findViewById(R.id.content_icon);
        titleText = view.findViewById(R.id.title_text);
        describeText = view.findViewById(R.id.describe_text);
        // The arguments are set by the adapter in VipRightDialogFragment and restored with the
        // fragment, so the bean is available again after recreation.
        if (getArguments() != null) {
            VipRightItemBean bean = (VipRightItemBean) getArguments().getSerializable("key_item_bean");
            iconView.setImageResource(bean.getIcon());
            titleText.setText(bean.getTitle());
            describeText.setText(bean.getDescribe());
            contentView.setImageResource(bean.getContent());
        }
    }

}

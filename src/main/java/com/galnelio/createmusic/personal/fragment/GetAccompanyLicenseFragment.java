/*
 * Displays an accompaniment product's purchase view plus a licence title and body, all read from
 * the arguments, with a heading chosen by an integer type. All setup happens in initView and only
 * when arguments exist. Type 0 shows the rights-protection heading. Type 1 shows the customization
 * heading, appends a full-version suffix to the accompaniment name and hides the time text.
 */
package com.galnelio.createmusic.personal.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.galnelio.createmusic.song.view.AccompanyBuyContentView;

public class GetAccompanyLicenseFragment extends BaseNewFragment {
    public AppCompatTextView typeDescriptionText;
    public AppCompatTextView licenseTitleText;
    public AppCompatTextView licenseContentText;
    public AccompanyProductModel product;

    public AccompanyBuyContentView accompanyBuyView;

    /**
     * Defaults to 0; any value other than 0 or 1 leaves the heading text as the layout defines it.
     */
    public int type = 0;

    @Override
    public Class getViewModelClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_get_accompany_license;
    }

    @Override
    public void afterCreateView() {

    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            product = (AccompanyProductModel) getArguments().getSerializable("key_accompany_product");
            type = getArguments().getInt("key_type", 0);
            accompanyBuyView = view.findViewById(R.id.accompany_buy_view);
            // The buy view is registered as a lifecycle observer so it follows this fragment's
            // lifecycle, which requires it to implement LifecycleObserver.
            getLifecycle().addObserver(accompanyBuyView);
            licenseTitleText = view.findViewById(R.id.licence_title);
            licenseContentText = view.findViewById(R.id.licence_content);
            typeDescriptionText = view.findViewById(R.id.type_description_text);

            // setData runs before the type branch, so the type-1 overrides of the name and time
            // views are applied on top of it.
            accompanyBuyView.setData(product);
            licenseTitleText.setText(product.getQYBZ());
            licenseContentText.setText(product.getQYSM());
            if (type == 0) {
                typeDescriptionText.setText("权益保障");
            } else if (type == 1) {
                typeDescriptionText.setText("订制说明");
                // For example, an accompaniment titled X is shown as X followed by the
                // full-version suffix in brackets.
                accompanyBuyView.getTextAccompanyName().setText(product.getAccompany().getTitle()+"(完整版)");
                accompanyBuyView.getTextTime().setVisibility(View.GONE);
            }
        }
    }
}

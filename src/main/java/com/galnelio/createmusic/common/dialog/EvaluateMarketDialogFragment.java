/*
 * Bottom-sheet dialog that inflates its own layout and wires two buttons. One button only closes
 * the dialog, and the other sends the user to an app market through GotoMarketHelper.
 */
package com.galnelio.createmusic.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.utils.GotoMarketHelper;

public class EvaluateMarketDialogFragment extends BaseBottomDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_evaluate_market, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.txt_search_click).setOnClickListener(new View.OnClickListener(
        ) {
            public final void onClick(View v) {
                // The state-loss variant closes the dialog even if the host has already saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.text_evaluate_go).setOnClickListener(new View.OnClickListener(
        ) {
            public final void onClick(View v) {
                GotoMarketHelper helper = GotoMarketHelper.getInstance();
                Context context = requireContext();
                helper.getClass();
                // openMarket is called statically with the fragment's context; the dialog itself
                // stays open.
                GotoMarketHelper.openMarket(context);
            }
        });
    }

}

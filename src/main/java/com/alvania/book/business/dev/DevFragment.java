/*
 * Shows a developer panel of four buttons from the fragment_dev layout and sends their taps
 * through one click handler. onViewCreated registers the fragment as the listener on each button.
 * onClick picks the action by view id, and two of the ids start an activity whose class
 * ARouterUtil resolves from a route path.
 */
package com.alvania.book.business.dev;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.arouterconfig.ARouterUtil;
import com.alvania.book.R;

public class DevFragment extends Fragment implements View.OnClickListener {

    /**
     * Each Intent is built from getActivity(), so a tap only works while the fragment is attached
     * to an activity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_01) {
            startActivity(new Intent(getActivity(),
                    ARouterUtil.resolveClass("/app/page/CompensateListActivity")));
        } else if (view.getId() == R.id.btn_02) {
        } else if (view.getId() == R.id.btn_03) {
            startActivity(new Intent(getActivity(),
                    ARouterUtil.resolveClass("/app/page/VipActivity")));
        } else if (view.getId() == R.id.btn_04) {
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dev, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each id must exist in the inflated fragment_dev layout. If one is missing, findViewById
        // returns null and the call throws before the buttons after it are wired.
        view.findViewById(R.id.btn_01).setOnClickListener(this);
        view.findViewById(R.id.btn_02).setOnClickListener(this);
        view.findViewById(R.id.btn_03).setOnClickListener(this);
        view.findViewById(R.id.btn_04).setOnClickListener(this);
    }
}

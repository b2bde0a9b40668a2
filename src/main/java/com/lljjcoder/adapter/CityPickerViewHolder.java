/*
 * Caches the tv_title TextView of an inflated row so CityPickerListAdapter can set its text and
 * styling without looking it up on every bind.
 */
package com.lljjcoder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lljjcoder.style.citypickerview.R;

public class CityPickerViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;

    public CityPickerViewHolder(View view) {
        super(view);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
    }
}

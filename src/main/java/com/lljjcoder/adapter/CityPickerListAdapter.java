/*
 * Binds a list of CityInfoBean entries to RecyclerView rows inflated from item_province. The entry
 * whose name matches mCheckBean is drawn in the highlighted style and the others in the plain
 * style. Row clicks are forwarded with their position to an OnItemClickListener. To change the
 * selection, a caller sets it through setmCheckBean and then notifies the adapter so the rows are
 * rebound.
 */
package com.lljjcoder.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lljjcoder.Interface.OnItemClickListener;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citypickerview.R;

import java.util.List;

public class CityPickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so entries the owner later adds to this same list appear
     * after a notify call.
     */
    public List<CityInfoBean> dataList;
    public OnItemClickListener mOnItemClickListener;
    public CityInfoBean mCheckBean = null;

    public CityPickerListAdapter(List<CityInfoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CityInfoBean cityInfoBean = dataList.get(position);
        // A null entry leaves the recycled row showing whatever it last displayed.
        if (cityInfoBean == null) {
            return;
        }

        final CityPickerViewHolder pickerViewHolder = (CityPickerViewHolder) holder;
        pickerViewHolder.tv_title.setText(cityInfoBean.getName());
        // Selection is matched by name, ignoring case, not by id.
        if (mCheckBean == null || cityInfoBean.getName().equalsIgnoreCase(mCheckBean.getName())) {
            pickerViewHolder.tv_title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_007eff));
            pickerViewHolder.tv_title.setBackgroundResource(R.drawable.shape_round_bg_f3f9ff_r20_border_blue);
        } else {
            pickerViewHolder.tv_title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_494c4d));
            pickerViewHolder.tv_title.setBackgroundResource(R.drawable.shape_round_bg_f6f6f6_r20);
        }
        // The listener is replaced on every bind so that a recycled row reports the position it
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province, parent, false);
        return new CityPickerViewHolder(mView);
    }

    public void setmCheckBean(CityInfoBean mCheckBean) {
        this.mCheckBean = mCheckBean;
    }

    public CityInfoBean getmCheckBean() {
        return mCheckBean;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

}

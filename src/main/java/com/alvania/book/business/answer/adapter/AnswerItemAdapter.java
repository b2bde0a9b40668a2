/*
 * Binds a list of answer options into RecyclerView rows. Each row shows a letter, HTML content and
 * a style chosen from the option's status. Each bind reads the InnerBean at the holder's current
 * adapter position and labels rows 0 to 3 as A to D. It then restyles the row for status 0, 1, 2
 * or 3 and sets a click handler that passes the position at tap time to the shared ClickListener.
 * The list is kept by reference, so changes made to it elsewhere appear once the adapter is
 * notified.
 */
package com.alvania.book.business.answer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvania.book.R;
import com.alvania.book.business.answer.bean.InnerBean;
import com.alvania.book.business.answer.interfa.ClickListener;

import java.util.List;

public class AnswerItemAdapter extends RecyclerView.Adapter<InnerViewHolder> {
    public List<InnerBean> items;
    public Context mContext;
    public ClickListener listener;

    public AnswerItemAdapter(List<InnerBean> items, Context context, ClickListener listener) {
        this.items = items;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position) {
        // The bean is fetched by the holder's adapter position, while the letter below uses the
        // position argument; during a normal bind the two agree.
        InnerBean bean = items.get(holder.getAdapterPosition());
        // Only the first four rows get a letter. A row at position 4 or later keeps whatever title
        // text its recycled view last had.
        if (position == 0) {
            holder.tvTitle.setText("A");
        } else if (position == 1) {
            holder.tvTitle.setText("B");
        } else if (position == 2) {
            holder.tvTitle.setText("C");
        } else if (position == 3) {
            holder.tvTitle.setText("D");
        }

        // Each branch sets the background, both text colours, and the indicator and title
        // visibility, so a recycled row carries nothing over. A status outside 0 to 3 leaves the
        // previous styling in place. For example, status 2 gives a red background, white text, the
        // wrong-mark icon and a hidden letter.
        if (bean.getStatues() == 0) {
            // 普通状态
            holder.llContainer.setBackgroundResource(R.drawable.shape_round_bg_gray_r8);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_ff000344));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_ff000344));
            holder.ivIndicator.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else if (bean.getStatues() == 1) {
            // 正确状态
            holder.llContainer.setBackgroundResource(R.drawable.shape_round_bg_green_r8);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ivIndicator.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.ivIndicator.setImageResource(R.drawable.answer_right_white);
        } else if (bean.getStatues() == 2) {
            // 错误状态
            holder.llContainer.setBackgroundResource(R.drawable.shape_round_bg_red_r8);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ivIndicator.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.ivIndicator.setImageResource(R.drawable.answer_wrong_white);
        } else if (bean.getStatues() == 3) {
            // 选中状态
            holder.llContainer.setBackgroundResource(R.drawable.shape_round_bg_blue_r8);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            // Status 3 keeps the letter visible and the indicator hidden, as status 0 does, but
            // uses a blue background and white text.
            holder.ivIndicator.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
        }

        holder.tvContent.setHtml(bean.getContent(), false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than at bind time, so rows
                // shifted by inserts or removals report their current index. It can be
                // RecyclerView.NO_POSITION if the row is no longer in the adapter.
                listener.onItemClick(holder.getAdapterPosition(), holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item layout's size attributes
        // resolve against the RecyclerView, while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer, parent, false);
        return new InnerViewHolder(view);
    }
}

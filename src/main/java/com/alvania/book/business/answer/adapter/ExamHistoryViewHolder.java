/*
 * Looks up the four text views of an exam-history row once, so each bind can set them directly.
 * The inflated layout must contain all four ids, or the fields stay null.
 */
package com.alvania.book.business.answer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvania.book.R;

public class ExamHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTime1;
    public TextView tvTime2;
    public TextView tvScore;
    public TextView tvFen;

    public ExamHistoryViewHolder(View itemView) {
        super(itemView);
        tvTime1 = itemView.findViewById(R.id.tv_time_1);
        tvTime2 = itemView.findViewById(R.id.tv_time_2);
        tvScore = itemView.findViewById(R.id.tv_score);
        tvFen = itemView.findViewById(R.id.tv_fen);
    }
}

/*
 * Caches the letter, content view, container and indicator icon of an answer-option row, so
 * AnswerItemAdapter can restyle them on every bind without repeated lookups. tvContent is an
 * HtmlTextView because the adapter feeds it HTML through setHtml.
 */
package com.alvania.book.business.answer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.widget.htmltextview.HtmlTextView;

public class InnerViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public HtmlTextView tvContent;
    public LinearLayout llContainer;
    public ImageView ivIndicator;

    public InnerViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        llContainer = itemView.findViewById(R.id.ll_container);
        ivIndicator = itemView.findViewById(R.id.iv_indicator);
    }
}

/*
 * Lists past exam attempts. Each row shows the finish time, the time taken and, for most user ids,
 * the score. Time taken is the exam length chosen from params.getUserId() minus the time left
 * stored on the Exam, formatted by ConvertUtils. Taps go to the ClickListener with the row's
 * current position.
 */
package com.alvania.book.business.answer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvania.book.R;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.interfa.ClickListener;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.utils.ConvertUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExamHistoryAdapter extends RecyclerView.Adapter<ExamHistoryViewHolder> {
    public List<Exam> exams;
    public Context mContext;
    public ClickListener listener;
    public AnswerStartParams params;

    public ExamHistoryAdapter(List exams, Context context, ClickListener listener, AnswerStartParams params) {
        this.exams = exams;
        this.mContext = context;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onBindViewHolder(final ExamHistoryViewHolder holder, int position) {
        Exam exam = exams.get(holder.getAdapterPosition());

        // A new formatter is built on every bind. The pattern gives month, day, hour, minute and
        // second with Chinese unit characters, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH时mm分ss秒");
        // Long.valueOf yields a number, which SimpleDateFormat formats as milliseconds since the
        // epoch.
        holder.tvTime1.setText(formatter.format(Long.valueOf(exam.getEndTime())));
        // Example: for user id "MS" the exam lasts 2400 seconds, so a leftTime of 600 passes 1800
        // seconds to formatChineseClock.
        holder.tvTime2.setText("用时：" + ConvertUtils.formatChineseClock(getExamDuration() - exam.getLeftTime()));
        // SL and MS rows remove the score entirely (GONE) but only make the unit label INVISIBLE,
        // so the label still takes up its space in the row.
        if("SL".equalsIgnoreCase(params.getUserId()) || "MS".equalsIgnoreCase(params.getUserId())) {
            holder.tvScore.setVisibility(View.GONE);
            holder.tvFen.setVisibility(View.INVISIBLE);
        } else {
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(exam.getScore() + "");
            holder.tvFen.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getAdapterPosition(), holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    @Override
    public ExamHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_score, null);
        return new ExamHistoryViewHolder(view);
    }

    // 考试总时长（秒）
    private int getExamDuration() {
        // XC gives 7200, SL 10800 and MS 2400. Any other id, including null, falls through to
        // 2700. equalsIgnoreCase means "ms" also matches.
        if ("XC".equalsIgnoreCase(params.getUserId()))
            return 60 * 2 * 60;
        else if ("SL".equalsIgnoreCase(params.getUserId()))
            return 60 * 3 * 60;
        else if ("MS".equalsIgnoreCase(params.getUserId()))
            return 40 * 60;

        return 45 * 60;
    }
}

/*
 * Built with newInstance, which keeps the StatsParams in the arguments so they survive the dialog
 * being recreated. initView reads them back for the number and for the page name sent with the
 * click statistic.
 */
package com.alvania.book.phonecall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.utils.params.StatsParams;
import com.base.statistic.stats_own.ClickStatistic;

/**
 * Phone consult with the school of the banner: shows its number; "call" remembers the number and
 * opens the dialler with it, "cancel" closes.
 */
public class PhoneConsultingDialog extends BaseDialogFragment {
    public static final String ARG_STATS_PARAMS = "EXTRA_STATS_PARAMS";
    public StatsParams statsParams;

    public static PhoneConsultingDialog newInstance(StatsParams params) {
        PhoneConsultingDialog dialog = new PhoneConsultingDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_STATS_PARAMS, params);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_phone_consulting;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public boolean isBlockBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View view) {
        statsParams = getArguments() == null ? null : (StatsParams) getArguments().getParcelable(ARG_STATS_PARAMS);
        // With no params the number is empty, so the text is blank and calling dials "tel:" with
        // no number.
        final String phone = statsParams == null ? "" : statsParams.getPhone();
        TextView phoneView = view.findViewById(R.id.tv_phone);
        phoneView.setText(phone);
        view.findViewById(R.id.tv_call).setOnClickListener(v -> {
            new ClickStatistic.Builder().setEventName("phone_consulting_call_click")
                    .setPageName(statsParams == null ? "" : statsParams.getPageName()).build().send();
            // The number is stored before the dialler opens, so it is remembered even if the call
            // is never placed.
            UserInfoUtil.setLastDriverSchoolNum(phone);
            // ACTION_DIAL only fills in the number, e.g. "tel:12345", and needs no call
            // permission; the user still presses call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
            // throw after the host has saved its state.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}

/*
 * Shows a follow-up dialog after a recharge fails or is cancelled, offering to retry. newInstance
 * stores the caller's class name and a state index in the arguments. readArguments, run from
 * initView, reads them and sends an exposure event; that event and every click event are labelled
 * "fail" for index 1 and "cancel" otherwise. Retrying opens a fresh TelephoneClueDialog that
 * carries this dialog's confirmListener, then dismisses this one.
 */
package com.alvania.book.business.driveschooldetail.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseDialogFragment;

public class TelephonePayFailDialog extends BaseDialogFragment implements View.OnClickListener {
    public TextView repayButton;
    public TextView dontPayButton;
    public ImageView closeButton;
    public String ref;
    public int index;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tel_pay;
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
        return false;
    }

    @Override
    public void initView(View view) {
        repayButton = view.findViewById(R.id.repay_now);
        dontPayButton = view.findViewById(R.id.dont_pay);
        closeButton = view.findViewById(R.id.close_dialog);
        repayButton.setOnClickListener(this);
        dontPayButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        readArguments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repay_now:
                // The new pay dialog is shown on the same fragment manager before this dialog
                // closes, so it starts with a fresh price and pay-method load.
                TelephoneClueDialog dialog = TelephoneClueDialog.newInstance(activity);
                // The wallet's reload goes on to the new dialog, so a paid retry updates the balance.
                dialog.setConfirmListener(confirmListener);
                dialog.show(getFragmentManager(), TelephonePayFailDialog.class.getSimpleName());
                trackClick("telephone_clue_pay_fail_repay_click");
                dismissAllowingStateLoss();
                break;
            case R.id.dont_pay:
                trackClick("telephone_clue_pay_fail_cancel_click");
                dismissAllowingStateLoss();
                break;
            case R.id.close_dialog:
                trackClick("telephone_clue_pay_fail_close_click");
                dismissAllowingStateLoss();
                break;

                default:break;
        }
    }

    private void readArguments() {
        Bundle dialogParams = getArguments();
        // Expects the bundle set by newInstance. A missing index reads as getInt's default of 0,
        // which is labelled "cancel".
        ref = dialogParams.getString("ref");
        index = dialogParams.getInt("index");
        new ExposureStatistic.Builder().setRef(ref).setEventName("telephone_clue_pay_fail_exposure").setState(index == 1 ? "fail" : "cancel").build().send();
    }

    public static TelephonePayFailDialog newInstance(Context context, int index) {
        TelephonePayFailDialog dialog = new TelephonePayFailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ref", context.getClass().getSimpleName());
        bundle.putInt("index", index);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void trackClick(String eventName) {
        // Uses the same index-to-label rule as the exposure event in readArguments.
        new ClickStatistic.Builder().setEventName(eventName).setState(index == 1 ? "fail" : "cancel").build().send();
    }
}

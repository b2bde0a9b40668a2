/*
 * Contract for the body of the coin result dialog. The dialog creates an implementation from a
 * class name, binds it in onCreate, takes both layouts from it, and forwards view, ad, dismiss and
 * destroy events to it.
 */
package com.ad.dialog;

import android.view.View;

import com.ad.model.bean.ad.CoinResult;

/**
 * 网赚场景结果弹框内容
 */
public interface CoinResultContentView {

    int getLayoutRes();

    int getBottomLayoutRes();

    /**
     * Called from the dialog's onCreate before any view exists, so an implementation can keep the
     * dialog and result for later layout and initViews calls.
     */
    void bind(CoinResultDialog dialog, CoinResult coinResult);

    void initViews(View view);

    void onDialogHidden();

    void onDialogShown();

    void showVideoButton();

    void onDestroy();

    void onDismiss();

}

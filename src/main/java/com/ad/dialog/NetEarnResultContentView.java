package com.ad.dialog;

/**
 * 网赚场景结果弹框内容：内容区只显示金额
 */
public class NetEarnResultContentView extends NetEarnResultContentNewView {

    @Override
    public void updateMiddleContent() {
    }
}

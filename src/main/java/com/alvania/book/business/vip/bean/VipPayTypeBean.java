/*
 * Wraps a list of payment-way entries. Each PayWayListBean carries the pay order, page type, icon
 * resource and checked flag that PayTypeAdapterViewHolder reads to draw a row.
 */
package com.alvania.book.business.vip.bean;

import com.alpha.core.base.ItemTypeEntity;

import java.util.List;

public class VipPayTypeBean implements ItemTypeEntity {
    public List<PayWayListBean> payWayList;
    public int itemType;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPayWayList(List<PayWayListBean> payWayList) {
        this.payWayList = payWayList;
    }

    public List<PayWayListBean> getPayWayList() {
        return this.payWayList;
    }

    public static class PayWayListBean implements ItemTypeEntity {
        /**
         * PayTypeAdapterViewHolder shows the ali_pay name for 1 and the wechat_pay name for any
         * other value.
         */
        public int payOrder;
        /**
         * This flag sets the selected state of the row's select image when the row is bound.
         */
        public boolean isCheck;
        public int itemType;
        public String payWay;
        /**
         * A value of 1 makes the row's name text white, and any other value makes it black.
         */
        public int pageType;
        /**
         * This is passed straight to setImageResource, so it must hold a drawable resource id.
         */
        public int icon;

        @Override
        public int getItemType() {
            return this.itemType;
        }

        @Override
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public void setPayOrder(int payOrder) {
            this.payOrder = payOrder;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getPayWay() {
            return this.payWay;
        }

        public int getPayOrder() {
            return this.payOrder;
        }

        public int getPageType() {
            return this.pageType;
        }

        public int getIcon() {
            return this.icon;
        }

        public void setCheck(boolean check) {
            this.isCheck = check;
        }

        public boolean isCheck() {
            return this.isCheck;
        }
    }
}

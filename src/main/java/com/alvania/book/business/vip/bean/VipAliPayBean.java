/*
 * Holds an order info string and an order id, plus the item type that ItemTypeEntity needs. All
 * values go through plain getters and setters with no checks.
 */
package com.alvania.book.business.vip.bean;

import com.alpha.core.base.ItemTypeEntity;

public class VipAliPayBean implements ItemTypeEntity {
    public String orderInfo;
    public String orderId;
    public int itemType;


    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public void setItemType(int itemType) {

        this.itemType = itemType;
    }


    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderInfo() {
        return this.orderInfo;
    }

    public String getOrderId() {
        return this.orderId;
    }
}

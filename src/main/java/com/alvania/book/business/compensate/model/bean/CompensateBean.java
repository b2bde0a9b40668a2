/*
 * A serializable record for one compensation entry in a list, holding an order number, a refund
 * amount, a course, recharge and expiry timestamps, and a state code. Its fields are public and
 * are also exposed through getters and setters. itemType is stored only to back getItemType and
 * setItemType from ItemTypeEntity.
 */
package com.alvania.book.business.compensate.model.bean;

import com.alpha.core.base.ItemTypeEntity;

import java.io.Serializable;

public class CompensateBean implements ItemTypeEntity, Serializable {
    public int itemType;
    public String orderNo;
    /**
     * An int, so it can be passed straight to ConvertUtil.formatAmount.
     */
    public int refundAmount;
    public String course;
    /**
     * A long; ConvertUtil's date formatters read values like this as epoch milliseconds.
     */
    public long rechargeTs;
    public long expiryTs;
    public int state;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public long getRechargeTs() {
        return rechargeTs;
    }

    public void setRechargeTs(long rechargeTs) {
        this.rechargeTs = rechargeTs;
    }

    public long getExpiryTs() {
        return expiryTs;
    }

    public void setExpiryTs(long expiryTs) {
        this.expiryTs = expiryTs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

/*
 * A serializable record for one full compensation request, holding the order, the applicant's
 * name, ID card number and Alipay account, amounts, timestamps, course, state and a failure
 * reason. CompensateSource uses this type both for loadDetail results and as the body passed to
 * applyCompensate, so one instance can carry data in both directions. Every field is a String or a
 * primitive, so default Java serialization handles it with no extra code.
 */
package com.alvania.book.business.compensate.model.bean;

import java.io.Serializable;

public class CompensateDetailBean implements Serializable {

    public String orderNo;
    public String name;
    public String idCardNum;
    public String alipayAccount;
    /**
     * A long here, unlike the int in CompensateBean, so passing it to ConvertUtil.formatAmount
     * needs a narrowing cast.
     */
    public long refundAmount;
    public String password122;
    public String guid;
    public long applyRefundTs;
    public long rechargeTs;
    public String course;
    public int state;
    /**
     * Null until set, like every String field here, so display code has to allow for that.
     */
    public String failReason;
    /**
     * A separate long amount, kept apart from refundAmount.
     */
    public long rechargeAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPassword122() {
        return password122;
    }

    public void setPassword122(String password122) {
        this.password122 = password122;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getApplyRefundTs() {
        return applyRefundTs;
    }

    public void setApplyRefundTs(long applyRefundTs) {
        this.applyRefundTs = applyRefundTs;
    }

    public long getRechargeTs() {
        return rechargeTs;
    }

    public void setRechargeTs(long rechargeTs) {
        this.rechargeTs = rechargeTs;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public long getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}

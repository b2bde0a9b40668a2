/*
 * Holds the recharge options returned by the recharge-list request as a list of DetailBean
 * entries. Each entry pairs a recharge type and id with an amount and a selection flag.
 */
package com.alvania.book.business.driveschooldetail.bean;

import java.util.List;

public class WalletRechargeListBean {
    public List<DetailBean> list;

    public List<DetailBean> getList() {
        return list;
    }

    public void setList(List<DetailBean> list) {
        this.list = list;
    }

    /**
     * One recharge option. The amount is a boxed Integer, so it is null when unset, while the
     * primitive isCheck flag defaults to false.
     */
    public static class DetailBean {

        public String rechargeType;
        public String typeId;
        public Integer amount;
        /**
         * Selection flag changed only through setCheck, independent of the server-supplied fields.
         */
        public boolean isCheck;

        public Integer getAmount() {
            return amount;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getTypeId() {
            return typeId;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }
}

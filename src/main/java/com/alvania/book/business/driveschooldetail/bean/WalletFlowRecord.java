package com.alvania.book.business.driveschooldetail.bean;

/**
 * One wallet flow record from loadFlowRecords. opType is "up" for money in and "down" for money
 * out; amount is in hundredths; createTime is epoch milliseconds as text.
 */
public class WalletFlowRecord {
    public String id;
    public String opType;
    public long amount;
    public String sim1;
    public String sim2;
    public String createTime;

    public String getId() {
        return id;
    }

    public String getOpType() {
        return opType;
    }

    public long getAmount() {
        return amount;
    }

    public String getSim1() {
        return sim1;
    }

    public String getSim2() {
        return sim2;
    }

    public String getCreateTime() {
        return createTime;
    }
}

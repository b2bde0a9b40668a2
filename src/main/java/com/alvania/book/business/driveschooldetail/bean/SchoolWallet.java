/*
 * Plain holder for a wallet as returned by the balance request, with its owner guid, amount, and
 * creation and update timestamps, plus a getter and setter per field.
 */
package com.alvania.book.business.driveschooldetail.bean;

public class SchoolWallet {

    public String guid;
    /**
     * The phone-clue screen divides this by 100.0 before display, so 12345 shows as 123.45.
     */
    public double amount;
    public long createTs;
    public long updateTs;

    public double getAmount() {
        return amount;
    }

    public long getCreateTs() {
        return createTs;
    }

    public String getGuid() {
        return guid;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }
}

/*
 * Holds a guid with creation, update and expiry values stored as longs, plus the ItemTypeEntity
 * item type. Each value has a plain getter and setter with no checks or conversion.
 */
package com.alvania.book.business.vip.bean;

import com.alpha.core.base.ItemTypeEntity;

public class VipInfoBean implements ItemTypeEntity {
    public long createTs;
    /**
     * An unset value stays 0, so a reader cannot tell a never-set expiry from a stored 0.
     */
    public long expiryTs;
    public String guid;
    public int itemType;
    public long updateTs;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    public void setExpiryTs(long expiryTs) {
        this.expiryTs = expiryTs;
    }

    public String getGuid() {
        return this.guid;
    }

    public long getCreateTs() {
        return this.createTs;
    }

    public long getUpdateTs() {
        return this.updateTs;
    }

    public long getExpiryTs() {
        return this.expiryTs;
    }
}

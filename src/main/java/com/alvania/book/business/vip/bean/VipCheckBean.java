/*
 * Carries one boolean result, which is false until it is set, together with the ItemTypeEntity
 * item type.
 */
package com.alvania.book.business.vip.bean;

import com.alpha.core.base.ItemTypeEntity;

public class VipCheckBean implements ItemTypeEntity {
    public boolean result;
    public int itemType;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return this.result;
    }
}

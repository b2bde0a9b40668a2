package com.alpha.core.base;

/**
 * A list item that tells an adapter which view type shows it.
 */
public interface ItemTypeEntity {

    int getItemType();

    void setItemType(int itemType);
}

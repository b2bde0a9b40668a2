/*
 * Holds the VIP price options as a list of ListBean entries, plus countdown and duration values
 * typed as Object and the ItemTypeEntity item type. Each ListBean carries the price fields that
 * PriceAdapterViewHolder shows. Those are price and original price in hundredths, a period where
 * -1 means permanent, optional description and discount texts, and the isCheck flag that decides
 * the card's colours. The other fields are held and returned as stored.
 */
package com.alvania.book.business.vip.bean;

import com.alpha.core.base.ItemTypeEntity;

import java.util.List;

public class VipPriceBean implements ItemTypeEntity {
    /**
     * Typed as Object, so whatever value is assigned is kept as is, and callers must cast it.
     */
    public Object countdown;
    public List<ListBean> list;

    public int itemType;
    /**
     * Unlike ListBean's int duration, this one is an Object and has no fixed type.
     */
    public Object duration;

    public Object getCountdown() {
        return this.countdown;
    }

    public void setCountdown(Object countdown) {
        this.countdown = countdown;
    }

    public Object getDuration() {
        return this.duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public static class ListBean implements ItemTypeEntity {


        public Object bannerUrl;
        /**
         * A null or empty desc hides the card's bottom label.
         */
        public String desc;

        public int duration;
        /**
         * PriceAdapterViewHolder uses this to choose between the selected and normal backgrounds
         * and colours.
         */
        public boolean isCheck;
        public int itemType;
        /**
         * Uses the same hundredths unit as price. A value of 0 leaves the struck-through original
         * price text empty.
         */
        public int originalPrice;
        /**
         * A value of -1 is shown as permanent membership. Other values are shown as a number of
         * months.
         */
        public int period;
        public String periodType;
        /**
         * Shown after integer division by 100, so 2990 is displayed as ¥29.
         */
        public int price;
        public int typeId;
        public int weight;

        public int getDuration() {
            return this.duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Object getBannerUrl() {
            return this.bannerUrl;
        }

        public void setBannerUrl(Object bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String periodClerk;
        /**
         * A null or empty value hides the discount label. Otherwise the text is shown unchanged.
         */
        public String discountClerk;

        public String getDiscountClerk() {
            return this.discountClerk;
        }

        public void setDiscountClerk(String discountClerk) {
            this.discountClerk = discountClerk;
        }

        @Override
        public int getItemType() {
            return this.itemType;
        }

        @Override
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setCheck(boolean check) {
            this.isCheck = check;
        }

        public String getDesc() {
            return this.desc;
        }

        public boolean isCheck() {
            return this.isCheck;
        }

        public void setPeriodClerk(String periodClerk) {
            this.periodClerk = periodClerk;
        }

        public String getPeriodClerk() {
            return this.periodClerk;
        }

        public int getTypeId() {
            return this.typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getPrice() {
            return this.price;
        }

        public int getOriginalPrice() {
            return this.originalPrice;
        }

        public String getPeriodType() {
            return this.periodType;
        }

        public int getPeriod() {
            return this.period;
        }

        public int getWeight() {
            return this.weight;
        }

        /**
         * Includes every ListBean field. String fields are wrapped in quotes, so a null one prints
         * as 'null'.
         */
        @Override
        public String toString() {
            String str = "ListBean{typeId=" + typeId + ", price=" + price + ", discountClerk='" + discountClerk + '\'' + ", bannerUrl=" + bannerUrl + ", originalPrice=" + originalPrice + ", periodType='" + periodType + '\'' + ", period=" + period + ", weight=" + weight + ", periodClerk='" + periodClerk + '\'' + ", duration=" + duration + ", itemType=" + itemType + ", desc='" + desc + '\'' + ", isCheck=" + isCheck + '}';
            return str;
        }
    }
}

/*
 * Holds a rule id and its material. The material has paired type and URL strings for splash,
 * intercept and VIP entries, and a lead type whose URLs are kept as a list. Unlike the other beans
 * here, neither class implements ItemTypeEntity, so they carry no item type.
 */
package com.alvania.book.business.vip.bean;

import java.util.List;

public class VipRuleBean {
    public MaterialBean material;
    public String ruleId;

    public String getRuleId() {
        return this.ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public MaterialBean getMaterial() {
        return this.material;
    }

    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    /**
     * Every field is a nullable reference with no default. Nothing here checks that a type has a
     * matching URL.
     */
    public static class MaterialBean {
        public String intercepType;
        public String intercepUrl;
        public String leadType;
        /**
         * This is the only list-valued field. Its getter returns the stored list itself, so
         * changes made through the returned list show up in this bean.
         */
        public List<String> leadUrl;
        public String splashType;
        public String splashUrl;
        public String vipType;
        public String vipUrl;

        public String getSplashUrl() {
            return this.splashUrl;
        }

        public void setSplashUrl(String splashUrl) {
            this.splashUrl = splashUrl;
        }

        public String getSplashType() {
            return this.splashType;
        }

        public void setSplashType(String splashType) {
            this.splashType = splashType;
        }

        public String getLeadType() {
            return this.leadType;
        }

        public void setLeadType(String leadType) {
            this.leadType = leadType;
        }

        public List<String> getLeadUrl() {
            return this.leadUrl;
        }

        public void setLeadUrl(List<String> leadUrl) {
            this.leadUrl = leadUrl;
        }

        public String getIntercepUrl() {
            return this.intercepUrl;
        }

        public void setIntercepUrl(String intercepUrl) {
            this.intercepUrl = intercepUrl;
        }

        public String getIntercepType() {
            return this.intercepType;
        }

        public void setIntercepType(String intercepType) {
            this.intercepType = intercepType;
        }

        public String getVipUrl() {
            return this.vipUrl;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }

        public String getVipType() {
            return this.vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }
}

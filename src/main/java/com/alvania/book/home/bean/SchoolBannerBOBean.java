package com.alvania.book.home.bean;

/**
 * School banner for the user's location: whether a school has set one (isSetter), the banner it
 * set (type and icon) and the settled school's phone.
 */
public class SchoolBannerBOBean {
    public boolean isSetter;
    public SetterBannerBean setterBanner;
    public SchoolSettledBean schoolSettled;

    public boolean isIsSetter() {
        return isSetter;
    }

    public SetterBannerBean getSetterBanner() {
        return setterBanner;
    }

    public SchoolSettledBean getSchoolSettled() {
        return schoolSettled;
    }

    public static class SetterBannerBean {
        /** "contact_driver_school" opens the phone consult. */
        public String type;
        public String iconUrl;

        public String getType() {
            return type;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class SchoolSettledBean {
        public String phone;

        public String getPhone() {
            return phone;
        }
    }
}

/*
 * Int codes carried in EventBusCarrier.type; with SOURCE retention the annotation is dropped at
 * compile time and only the constants remain.
 */
package com.alvania.book.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventType {

    int TOKEN_UNUSELESS = 1;
    int GET_BANNER_INFO_SUCCESS = 2;
    int SIGN_AREA_CHANGED = 3;
    int SIGN_AREA_START = 4;

    int PAY_SUCCESS_DRIVE_SCHOOL_147 = 109;
}

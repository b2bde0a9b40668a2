/*
 * Mutable holder pairing an int control type with a string value, with a no-arg constructor and
 * accessors; nothing here interprets either field.
 */
package com.zallario.pack.bean;

public class WindControlBean {
    public int controlType;
    public String controlValue;

    public WindControlBean() {
    }

    public int getControlType() {
        return controlType;
    }

    public String getControlValue() {
        return controlValue;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public void setControlValue(String controlValue) {
        this.controlValue = controlValue;
    }
}

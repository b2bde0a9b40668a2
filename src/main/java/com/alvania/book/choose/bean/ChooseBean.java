/*
 * Plain holder of the user's first-run choice: the licence kind by name, type and position, and
 * the city by code and name.
 */
package com.alvania.book.choose.bean;

/**
 * The first-run choice (city and licence type), stored as JSON by CityUtil.
 */
public class ChooseBean {
    public String carName;
    public String carType;
    public int carPosition;
    public String cityCode;
    public String cityName;

    /**
     * carName can be set but has no getter here; Gson serialisation reads fields directly, so it
     * still carries the value.
     */
    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getCarPosition() {
        return carPosition;
    }

    public void setCarPosition(int carPosition) {
        this.carPosition = carPosition;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

/*
 * Persists one special practice session as a LitePal row: its scope strings, type and statues,
 * progress counters, the last page number and the creation time. The class has only field
 * accessors. Keeping the counters consistent and saving the row through the inherited
 * LitePalSupport methods fall to callers.
 */
package com.alvania.book.business.answer.bean.model;

import org.litepal.crud.LitePalSupport;

/**
 * 专项练习
 */

public class Exercise extends LitePalSupport {

    /**
     * Primary key assigned by LitePal when the row is first saved.
     */
    public long id;
    public String cityCode;
    public String courseType;
    public String carType;
    public String guid;
    public int type;
    public int statues;
    /**
     * totalNum, answerNum and rightNum are independent columns; nothing here checks that rightNum
     * stays within answerNum or that answerNum stays within totalNum.
     */
    public int totalNum;
    public int answerNum;
    public int rightNum;
    /**
     * Page number saved with the session; no check ties it to totalNum.
     */
    public int lastPageNum;
    public long createTime;

    public int getAnswerNum() {
        return answerNum;
    }

    public String getCarType() {
        return carType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCourseType() {
        return courseType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public int getLastPageNum() {
        return lastPageNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getStatues() {
        return statues;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastPageNum(int lastPageNum) {
        this.lastPageNum = lastPageNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}

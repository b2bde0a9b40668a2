/*
 * Persists one mock exam as a LitePal row: its scope strings, the question ids, timing, statues
 * and result, with plain accessors only. AnswerProgressDialog reads it from AnswerActivity, sets
 * statues and endTime, then calls update(id) to write the change back.
 */
package com.alvania.book.business.answer.bean.model;

import org.litepal.crud.LitePalSupport;

/**
 * 模拟考试
 */

public class Exam extends LitePalSupport {

    /**
     * Primary key filled by LitePal on save; update(getId()) relies on it holding the saved row's
     * value.
     */
    public long id;
    public String courseType;
    public String carType;
    public String guid;
    public String cityCode;
    /**
     * All question ids live in one String column, so callers must join them before saving and
     * split them after loading.
     */
    public String questionIds;
    public int type;
    /**
     * AnswerProgressDialog sets this to 2 when the user gives up the exam, together with the end
     * time.
     */
    public int statues;
    public int leftTime;
    /**
     * startTime and endTime are long, matching System.currentTimeMillis(), which the give-up path
     * stores in endTime; leftTime is an int.
     */
    public long startTime;
    public long endTime;
    public int score;
    public int isPass;

    public String getCarType() {
        return carType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCourseType() {
        return courseType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public int getIsPass() {
        return isPass;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatues() {
        return statues;
    }

    public int getType() {
        return type;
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

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }

    public void setType(int type) {
        this.type = type;
    }
}

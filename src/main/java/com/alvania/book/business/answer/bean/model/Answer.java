/*
 * Stores one answer to a question as a LitePal row. Each public field maps to a column, and the
 * getters and setters only read and write those fields. Saving and updating go through the
 * inherited LitePalSupport methods.
 */
package com.alvania.book.business.answer.bean.model;

import org.litepal.crud.LitePalSupport;

/**
 * 答案
 */

public class Answer extends LitePalSupport {

    /**
     * LitePal treats a long field named id as the auto-assigned primary key, so the library sets
     * it on save rather than callers.
     */
    public long id;
    public String questionId;
    /**
     * The answer is kept twice, as an int here and as a string in answerStr; nothing in this class
     * keeps the two in step.
     */
    public int answer;
    public String answerStr;
    public int isRight;
    public long targetId; // 记录所属的 试卷或者专项练习 ID
    public int targetType; // 记录问题来源，是试卷还是专项练习
    public long updateTime; // 记录创建\更新时间

    public int getAnswer() {
        return answer;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public long getId() {
        return id;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getQuestionId() {
        return questionId;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

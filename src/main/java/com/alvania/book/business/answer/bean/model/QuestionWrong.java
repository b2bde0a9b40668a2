/*
 * Persists one wrongly answered question for a guid as a LitePal row: the question id, the int
 * answer given and the creation time, with plain accessors only.
 */
package com.alvania.book.business.answer.bean.model;

import org.litepal.crud.LitePalSupport;

/**
 * 错题
 */

public class QuestionWrong extends LitePalSupport {
    public long id;
    public String questionId;
    /**
     * The answer is an int, as in Answer.answer, without the string copy that Answer also keeps.
     */
    public int answer;
    public String guid;
    public long createTime;

    public int getAnswer() {
        return answer;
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

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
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

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}

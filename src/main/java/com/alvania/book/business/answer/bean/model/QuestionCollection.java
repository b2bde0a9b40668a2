/*
 * Persists one collected question for a guid as a LitePal row with a creation time; it holds only
 * accessors.
 */
package com.alvania.book.business.answer.bean.model;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏
 */

public class QuestionCollection extends LitePalSupport {
    public long id;
    public String questionId;
    /**
     * Named with an underscore, unlike createTime in the other models, so query conditions must
     * use create_time.
     */
    public long create_time;
    public String guid;

    public long getCreate_time() {
        return create_time;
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

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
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

package com.alvania.book.business.answer.bean;

import java.util.List;

/**
 * Result carrying a list of question ids.
 */
public class QuestionIdsResultBean extends BaseBean {
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}

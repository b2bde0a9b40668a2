/*
 * Wraps a list of QuestionDetailBean as data, alongside the code, macro and msg inherited from
 * BaseBean.
 */
package com.alvania.book.business.answer.bean;

import java.util.List;

public class QuestionDetailResultBean extends BaseBean {
    public List<QuestionDetailBean> data;

    public List<QuestionDetailBean> getData() {
        return data;
    }

    public void setData(List<QuestionDetailBean> data) {
        this.data = data;
    }
}

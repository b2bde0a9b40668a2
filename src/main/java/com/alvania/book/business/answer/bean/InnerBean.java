/*
 * Represents one answer option: its HTML content and a status that AnswerItemAdapter maps to a row
 * style. The adapter also styles status 3, as selected.
 */
package com.alvania.book.business.answer.bean;

public class InnerBean {
    public String content;
    public int statues = 0;    // 0-普通状态  1-正确  2-错误

    public String getContent() {
        return content;
    }

    public int getStatues() {
        return statues;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }
}

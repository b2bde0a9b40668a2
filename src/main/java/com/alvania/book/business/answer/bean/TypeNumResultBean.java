/*
 * Pairs a single TypeDataBean as data with the code, macro and msg inherited from BaseBean.
 */
package com.alvania.book.business.answer.bean;

public class TypeNumResultBean extends BaseBean {
    public TypeDataBean data;

    public TypeDataBean getData() {
        return data;
    }

    public void setData(TypeDataBean data) {
        this.data = data;
    }
}

package com.alvania.book.business.answer.bean;

/**
 * The number of questions of one course type.
 */
public class TypeDataBean {
    public int data;

    public int getData() {
        return data;
    }
}

/*
 * Holds the code, macro and msg fields shared by response beans such as QuestionDetailResultBean
 * and TypeNumResultBean, which each add their own data field.
 */
package com.alvania.book.business.answer.bean;

public class BaseBean {
    public int code;
    public String macro;
    public String msg;

    public int getCode() {
        return code;
    }

    /**
     * macro is stored as a String but returned typed as Object.
     */
    public Object getMacro() {
        return macro;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMacro(String macro) {
        this.macro = macro;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Course code strings; AnswerCardDialogFragment compares against them ignoring case.
 */
package com.alvania.book.business.answer.definition;

public interface CourseType {
    String COURSE_TYPE_MS = "MS";
    String COURSE_TYPE_SL = "SL";
    String COURSE_TYPE_XC = "XC";
}

/*
 * Holds a single int question type constant, QUESTION_TYPE_CODE, set to 3.
 */
package com.alvania.book.business.answer.definition;

public interface QuestionType {

    int QUESTION_TYPE_CODE = 3;

}

/*
 * Contract for the six asynchronous question-data queries, implemented by both the repository and
 * the remote source. Each query reports its result or failure through the supplied GeneralCallback
 * instead of returning a value.
 */
package com.alvania.book.business.answer.net;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.answer.bean.QuestionDetailResultBean;
import com.alvania.book.business.answer.bean.QuestionIdsResultBean;
import com.alvania.book.business.answer.bean.TypeNumResultBean;

public interface AnswerDataSource {
    /**
     * The remote implementation sends cartype, kemu and isSelectCourse as carType, courseType and
     * cityCode.
     */
    void getQuestionIds(String cartype, String kemu, String isSelectCourse, int page, int size, GeneralCallback<QuestionIdsResultBean> callback);

    void getQuestionDetail(String ids, GeneralCallback<QuestionDetailResultBean> callback);

    void getSelectQuestionIds(String carType, String kemu, String isSelectCourse, GeneralCallback<QuestionIdsResultBean> callback);

    void getMockTest(String carType, String kemu, String isSelectCourse, GeneralCallback<QuestionIdsResultBean> callback);

    void getTypeNum(String courseType, GeneralCallback<TypeNumResultBean> callback);

    void getTestPaper(String carType, String kemu, String isSelectCourse, GeneralCallback<QuestionIdsResultBean> callback);
}

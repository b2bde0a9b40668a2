/*
 * Lazily created shared entry point for the answer module's question data. Every call is forwarded
 * unchanged, with its callback, to the AnswerDataRemoteSource built in the constructor, so results
 * arrive asynchronously through that source's handling.
 */
package com.alvania.book.business.answer.net;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.answer.bean.QuestionDetailResultBean;
import com.alvania.book.business.answer.bean.QuestionIdsResultBean;
import com.alvania.book.business.answer.bean.TypeNumResultBean;

public class AnswerDataRepository implements AnswerDataSource {
    public static AnswerDataRepository instance;
    public AnswerDataRepository(){
        dataSource = new AnswerDataRemoteSource();
    }
    /**
     * Synchronized so that two threads calling it first at the same time get one instance. The
     * public constructor still allows separate instances to be created.
     */
    public static synchronized AnswerDataRepository getInstance() {
        if (instance == null){
            instance = new AnswerDataRepository();
        }
        return instance;
    }

    /**
     * Public and non-final, so it can be replaced after construction. All six methods read it at
     * call time.
     */
    public AnswerDataSource dataSource;

    @Override
    public void getQuestionIds(String cartype,String kemu,String isSelectCourse,int page,int size, GeneralCallback<QuestionIdsResultBean> callback) {
        dataSource.getQuestionIds(cartype,kemu,isSelectCourse,page,size,callback);
    }

    /**
     * 获取具体内容的接口
     * @param callback
     */
    @Override
    public void getQuestionDetail(String ids, GeneralCallback<QuestionDetailResultBean> callback) {
        dataSource.getQuestionDetail(ids,callback);
    }

    @Override
    public void getSelectQuestionIds(String carType, String kemu, String isSelectCourse, GeneralCallback<QuestionIdsResultBean> callback) {
        dataSource.getSelectQuestionIds(carType,kemu,isSelectCourse,callback);
    }

    @Override
    public void getMockTest(String carType, String kemu, String isSelectCourse, GeneralCallback<QuestionIdsResultBean> callback) {
        dataSource.getMockTest(carType,kemu,isSelectCourse,callback);
    }

    @Override
    public void getTestPaper(String carType, String kemu, String isSelectCourse, GeneralCallback<QuestionIdsResultBean> callback) {
        dataSource.getTestPaper(carType,kemu,isSelectCourse,callback);
    }

    @Override
    public void getTypeNum(String courseType, GeneralCallback<TypeNumResultBean> callback) {
        dataSource.getTypeNum(courseType,callback);
    }

}

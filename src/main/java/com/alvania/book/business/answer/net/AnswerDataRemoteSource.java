/*
 * Fetches question-bank data over HTTP GET for the answer module. Each method builds a request
 * from a Config UrlPair (base URL plus last path segment), adds its query parameters, turns
 * caching off and sends it. The response handling is repeated in every method: a body with code
 * 1000 goes to onSuccess, any other code goes to onFail with the server message, a null body goes
 * to onFail with -1, and request failures pass through unchanged. Results reach only the supplied
 * GeneralCallback, so with a null callback the response is dropped. AnswerDataRepository forwards
 * its calls here.
 */
package com.alvania.book.business.answer.net;

import com.alpha.core.base.GeneralCallback;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.request.GetRequest;
import com.alvania.book.api.network.AbstractRemoteSource;
import com.alvania.book.business.answer.bean.QuestionDetailResultBean;
import com.alvania.book.business.answer.bean.QuestionIdsResultBean;
import com.alvania.book.business.answer.bean.TypeNumResultBean;
import com.alvania.book.sp.UserInfoUtil;

public class AnswerDataRemoteSource extends AbstractRemoteSource implements AnswerDataSource {

    @Override
    public void getQuestionIds(String cartype, String kemu, String isSelectCourse, int page, int size, final GeneralCallback<QuestionIdsResultBean> callback) {
        // The kemu argument is sent as courseType and isSelectCourse as cityCode. Page and size
        // are turned into strings, so page 2 is sent as "2". No guid is added here.
        GetRequest getRequest = HttpRequestManager.get(Config.SERVER_URLS.questionIdsUrl.lastSegment)
                .setBaseUrl(Config.SERVER_URLS.questionIdsUrl.baseUrl)
                .addParam("carType", cartype)
                .addParam("courseType", kemu)
                .addParam("cityCode", isSelectCourse)
                .addParam("page", page + "")
                .addParam("size", size + "")
                .setCache(false);

        getRequest.request(new ACallback<QuestionIdsResultBean>() {


            // Code 1000 is the only success code. A body with code 1001, for example, reaches the
            // caller as onFail(1001, msg), so onSuccess only ever receives payloads with code
            // 1000.
            @Override
            public void onSuccess(QuestionIdsResultBean data) {
                if (callback != null) {
                    if (data != null) {
                        int code = data.getCode();
                        if (code == 1000) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(code, data.getMsg());
                        }
                    } else {
                        callback.onFail(-1, "数据异常");
                    }
                }
            }


            // Cached results are ignored; only onSuccess and onFail pass anything to the caller.
            @Override
            public void onCache(QuestionIdsResultBean questionIdsResultBean) {

            }

            // Failures reported by the request library keep their own code and message. They stay
            // distinct from the -1 used for an empty body.
            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getQuestionDetail(String ids, final GeneralCallback<QuestionDetailResultBean> callback) {
        // Only the ids string is sent, unchanged. Its format, such as how several ids are joined,
        // is up to the caller.
        GetRequest getRequest = HttpRequestManager.get(Config.SERVER_URLS.questionDetailUrl.lastSegment)
                .setBaseUrl(Config.SERVER_URLS.questionDetailUrl.baseUrl)
                .addParam("ids", ids)
                .setCache(false);

        getRequest.request(new ACallback<QuestionDetailResultBean>() {

            @Override
            public void onCache(QuestionDetailResultBean questionDetailResultBean) {

            }

            @Override
            public void onSuccess(QuestionDetailResultBean data) {
                if (callback != null) {
                    if (data != null) {
                        int code = data.getCode();
                        if (code == 1000) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(code, data.getMsg());
                        }
                    } else {
                        callback.onFail(-1, "数据异常");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getSelectQuestionIds(String carType, String kemu, String isSelectCourse, final GeneralCallback<QuestionIdsResultBean> callback) {
        // Unlike getQuestionIds, this adds the user's guid from UserInfoUtil and sends no page or
        // size.
        GetRequest getRequest = HttpRequestManager.get(Config.SERVER_URLS.selectQuestionIdsUrl.lastSegment)
                .setBaseUrl(Config.SERVER_URLS.selectQuestionIdsUrl.baseUrl)
                .addParam("carType", carType)
                .addParam("courseType", kemu)
                .addParam("cityCode", isSelectCourse)
                .addParam("guid", UserInfoUtil.getGuid())
                .setCache(false);

        getRequest.request(new ACallback<QuestionIdsResultBean>() {

            @Override
            public void onCache(QuestionIdsResultBean questionDetailResultBean) {

            }

            @Override
            public void onSuccess(QuestionIdsResultBean data) {
                if (callback != null) {
                    if (data != null) {
                        int code = data.getCode();
                        if (code == 1000) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(code, data.getMsg());
                        }
                    } else {
                        callback.onFail(-1, "数据异常");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getMockTest(String carType, String kemu, String isSelectCourse, final GeneralCallback<QuestionIdsResultBean> callback) {
        // Sends the same parameters as getSelectQuestionIds to the mock-test endpoint, with
        // identical response handling.
        GetRequest getRequest = HttpRequestManager.get(Config.SERVER_URLS.mockTestUrl.lastSegment)
                .setBaseUrl(Config.SERVER_URLS.mockTestUrl.baseUrl)
                .addParam("carType", carType)
                .addParam("courseType", kemu)
                .addParam("cityCode", isSelectCourse)
                .addParam("guid", UserInfoUtil.getGuid())
                .setCache(false);

        getRequest.request(new ACallback<QuestionIdsResultBean>() {

            @Override
            public void onCache(QuestionIdsResultBean questionDetailResultBean) {

            }

            @Override
            public void onSuccess(QuestionIdsResultBean data) {
                if (callback != null) {
                    if (data != null) {
                        int code = data.getCode();
                        if (code == 1000) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(code, data.getMsg());
                        }
                    } else {
                        callback.onFail(-1, "数据异常");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getTestPaper(String carType, String kemu, String isSelectCourse, final GeneralCallback<QuestionIdsResultBean> callback) {
        // Sends the same parameters again, this time to the test-paper endpoint.
        GetRequest getRequest = HttpRequestManager.get(Config.SERVER_URLS.testPaperUrl.lastSegment)
                .setBaseUrl(Config.SERVER_URLS.testPaperUrl.baseUrl)
                .addParam("carType", carType)
                .addParam("courseType", kemu)
                .addParam("cityCode", isSelectCourse)
                .addParam("guid", UserInfoUtil.getGuid())
                .setCache(false);

        getRequest.request(new ACallback<QuestionIdsResultBean>() {

            @Override
            public void onCache(QuestionIdsResultBean questionDetailResultBean) {

            }

            @Override
            public void onSuccess(QuestionIdsResultBean data) {
                if (callback != null) {
                    if (data != null) {
                        int code = data.getCode();
                        if (code == 1000) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(code, data.getMsg());
                        }
                    } else {
                        callback.onFail(-1, "数据异常");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getTypeNum(String courseType, final GeneralCallback<TypeNumResultBean> callback) {
        // Sends only courseType and the guid. The result is a TypeNumResultBean, but it goes
        // through the same code-1000 check.
        GetRequest getRequest = HttpRequestManager.get(Config.SERVER_URLS.typeNumUrl.lastSegment)
                .setBaseUrl(Config.SERVER_URLS.typeNumUrl.baseUrl)
                .addParam("courseType", courseType)
                .addParam("guid", UserInfoUtil.getGuid())
                .setCache(false);

        getRequest.request(new ACallback<TypeNumResultBean>() {

            @Override
            public void onCache(TypeNumResultBean typeNumResultBean) {

            }

            @Override
            public void onSuccess(TypeNumResultBean data) {
                if (callback != null) {
                    if (data != null) {
                        int code = data.getCode();
                        if (code == 1000) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(code, data.getMsg());
                        }
                    } else {
                        callback.onFail(-1, "数据异常");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

}

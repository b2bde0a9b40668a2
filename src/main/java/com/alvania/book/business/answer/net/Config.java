/*
 * Holds the answer module's server endpoints as UrlPair values. Each is split once, at class load,
 * into the base URL and the final path segment that the remote source passes to its request
 * builder.
 */
package com.alvania.book.business.answer.net;

import android.net.Uri;
import android.text.TextUtils;

public class Config {


    public static final class SERVER_URLS {
        public static final String testHost = "http://172.16.76.5:10120/";
        public static final String baseUrl = "http://api.example/app/";
        public static final UrlPair questionIdsUrl = UrlPair.parse("http://api.example/app/question/getQuestionIds");
        public static final UrlPair typeNumUrl = UrlPair.parse("http://api.example/app/question/getTypeNum");
        public static final UrlPair selectQuestionIdsUrl = UrlPair.parse("http://api.example/app/question/getSelectQuestionIds");
        public static final UrlPair testPaperUrl = UrlPair.parse("http://api.example/app/question/getTestPaper");
        public static final UrlPair mockTestUrl = UrlPair.parse("http://api.example/app/question/getMockTest");
        public static final UrlPair questionDetailUrl = UrlPair.parse("http://api.example/app/question/getQuestionDetail");


    }

    /**
     * 把完整地址拆分为基础地址和最后一段路径
     */
    public static class UrlPair {
        public String baseUrl;
        public String lastSegment;
        public String fullUrl;

        public static UrlPair parse(String url) {
            UrlPair result = new UrlPair();
            int lastSegmentIndex = url.lastIndexOf("/") + 1;
            String baseUrl = url.substring(0, lastSegmentIndex);
            String lastSegment = url.substring(lastSegmentIndex);
            result.baseUrl = baseUrl;
            result.lastSegment = lastSegment;
            result.fullUrl = url;
            Uri uri = Uri.parse(result.baseUrl);
            // If the base has no host, as in the slash-free case above, the whole URL becomes the
            // base and the segment is empty. fullUrl always keeps the input.
            if(uri == null || TextUtils.isEmpty(uri.getHost())){
                result.baseUrl = url;
                result.lastSegment = "";
            }
            return result;
        }
    }
}

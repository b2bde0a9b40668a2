/*
 * Holds the string keys that name tracked events on the answer screens, in two kinds. Exposure
 * keys, whose values begin with exposure_type_, mark a page, answer card or dialog being shown.
 * Click keys mark a button or dialog choice being tapped, and all of them but
 * RESULT_PRACTICE_CLICK begin with click_type_. Each value is its constant's name in lower case,
 * so the value can be read off the field name. The keys are grouped by flow: in-order practice,
 * the selected-500 practice, and the mock exam with its history list and result dialog.
 */
package com.alvania.book.business.answer.statistic;

/**
 * Every field is public static but not final, so reassigning one anywhere changes the key for
 * every later reader, and the compiler does not inline the fields as constants. Nothing here
 * validates a key, so a caller who passes a mistyped literal instead of a field gets no error. The
 * two practice flows each have three exposure keys (list page, answer page, answer card) and ten
 * matching click keys: start, previous, next, choose complete, to promotion, review wrong
 * questions, look full skill, collect, look answer and answer card. Of the 500-question click
 * keys, only the start key uses the SELECTED_500 prefix; the other nine use PRACTICE_500.
 */
public class StatisticType {
    /**
     * 练习-顺序练习
     */
    //曝光类型：顺序练习页展示
    public static String EXPOSURE_TYPE_PRACTICE_IN_ORDER = "exposure_type_practice_in_order";
    //曝光类型：做题页顺序练习
    public static String EXPOSURE_TYPE_PRACTICE_IN_ORDER_ANSWER_QUESTION = "exposure_type_practice_in_order_answer_question";
    //曝光类型：顺序练习-答题卡
    public static String EXPOSURE_TYPE_PRACTICE_IN_ORDER_QUESTION_CARD = "exposure_type_practice_in_order_question_card";

    /**
     * 练习-精选500题
     */
    //曝光类型：界面曝光-精选500题列表
    public static String EXPOSURE_TYPE_PRACTICE_SELECTED_500_SUBJECT = "exposure_type_practice_selected_500_subject";
    //曝光类型：做题页，精选500题
    public static String EXPOSURE_TYPE_PRACTICE_SELECTED_500_SUBJECT_ANSWER_QUESTION = "exposure_type_practice_selected_500_subject_answer_question";
    //曝光类型：精选500题答卡列表
    public static String EXPOSURE_TYPE_PRACTICE_SELECTED_500_QUESTION_CARD = "exposure_type_practice_selected_500_question_card";

    /**
     * 考试
     */
    //曝光类型：模拟考试-设置页
    public static String EXPOSURE_TYPE_EXAM_DESC = "exposure_type_exam_desc";
    //曝光类型：模拟考试-答题页
    public static String EXPOSURE_TYPE_EXAM = "exposure_type_exam";
    //曝光类型：考试答题页-暂停-dialog
    public static String EXPOSURE_TYPE_EXAM_PAUSE_POP = "exposure_type_exam_pause_pop";
    //曝光类型：模拟考试、考试历史交卷、考试历史-结算页
    public static String EXPOSURE_TYPE_EXAM_SUBMIT_POP = "exposure_type_exam_submit_pop";
    //曝光类型：模拟考试-答题页-答题卡
    public static String EXPOSURE_TYPE_EXAM_QUESTION_CARD_POP = "exposure_type_exam_question_card_pop";
    //曝光类型：考试历史列表
    public static String EXPOSURE_TYPE_EXAM_HISTORY = "exposure_type_exam_history";

    //点击类型：点击-顺序练习-开始做题按钮
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_START = "click_type_practice_in_order_start";
    //点击类型：点击-顺序练习-上一题（返回上一章）
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_PRE = "click_type_practice_in_order_pre";
    //点击类型：点击-顺序练习-下一题按钮（下一章）
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_NEXT = "click_type_practice_in_order_next";
    //点击类型：点击-顺序练习-选择完成按钮（提交）
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_CHOOSE_COMPLETE = "click_type_practice_in_order_choose_complete";
    //点击类型：点击-顺序练习-去提分按钮
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_TO_PROMOTION = "click_type_practice_in_order_to_promotion";
    //点击类型：点击-顺序练习-复习错题按钮
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_REVIEW_WRONG_QUESTION = "click_type_practice_in_order_review_wrong_question";
    //点击类型：点击-顺序练习-看本章全位技能按钮
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_LOOK_FULL_SKILL = "click_type_practice_in_order_look_full_skill";
    //点击类型：点击-顺序练习-收藏按钮
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_COLLECTION = "click_type_practice_in_order_collection";
    //点击类型：点击-顺序练习-看解析和考点按钮（看答案）
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_LOOK_ANSWER = "click_type_practice_in_order_look_answer";
    //点击类型：点击-顺序练习-答题卡按钮
    public static String CLICK_TYPE_PRACTICE_IN_ORDER_QUESTION_CARD = "click_type_practice_in_order_question_card";

    //点击类型：点击-开始模拟考试按钮（考试设置页）
    public static String CLICK_TYPE_EXAM_START = "click_type_exam_start";
    //点击类型：点击-模拟考试-开启保密模式
    public static String CLICK_TYPE_EXAM_SECRET = "click_type_exam_secret";
    //点击类型：点击-模拟考试-暂停按钮
    public static String CLICK_TYPE_EXAM_PAUSE = "click_type_exam_pause";
    //点击类型：点击-模拟考试-放弃按钮
    public static String CLICK_TYPE_EXAM_GIVE_UP = "click_type_exam_give_up";
    //点击类型：点击-模拟考试-放弃弹框-继续答题
    public static String CLICK_TYPE_EXAM_CONTINUE = "click_type_exam_continue";
    //点击类型：点击-模拟考试-交卷按钮
    public static String CLICK_TYPE_EXAM_SUBMIT = "click_type_exam_submit";
    //点击类型：点击-模拟考试-进入保密 关闭保密
    public static String CLICK_TYPE_EXAM_SECRET_BEFORE_EXAM = "click_type_exam_secret_before_exam";
    //点击类型：点击-模拟考试-重做错题
    public static String CLICK_TYPE_EXAM_WRONG_QUESTION = "click_type_exam_wrong_question";
    //点击类型：点击-模拟考试-现在交卷
    public static String CLICK_TYPE_EXAM_SUBMIT_NOW = "click_type_exam_submit_now";
    //点击类型：点击-模拟考试-收藏该题
    public static String CLICK_TYPE_EXAM_COLLECTION = "click_type_exam_collection";
    //点击类型：点击-模拟考试-题卡
    public static String CLICK_TYPE_EXAM_QUESTION_CARD = "click_type_exam_question_card";
    //点击类型：点击-模拟考试答题前保密设置页-返回按钮
    public static String CLICK_TYPE_EXAM_SER_BEFORE = "click_type_exam_ser_before";
    //点击类型：点击-考试历史-返回按钮
    public static String CLICK_TYPE_EXAM_EXAM_HISTORY_BACK = "click_type_exam_exam_history_back";
    //点击类型：点击-考试历史列表-开始考试
    public static String CLICK_TYPE_EXAM_HISTORY_START_EXAM = "click_type_exam_history_start_exam";
    //点击类型：点击-考试历史列表-去提分
    public static String CLICK_TYPE_EXAM_HISTORY_PROMOTE = "click_type_exam_history_promote";
    //点击类型：点击-考试结果弹框-去练习
    public static String RESULT_PRACTICE_CLICK = "result_practice_click";

    //点击类型：精选500题-做题页-开始答题按钮
    public static String CLICK_TYPE_PRACTICE_SELECTED_500_SUBJECT_START = "click_type_practice_selected_500_subject_start";
    //点击类型：精选500题-做题页-上一题按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_PRE = "click_type_practice_500_subject_pre";
    //点击类型：精选500题-做题页-下一题按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_NEXT = "click_type_practice_500_subject_next";
    //点击类型：精选500题-做题页-选择完成按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_CHOOSE_COMPLETE = "click_type_practice_500_subject_choose_complete";
    //点击类型：精选500题-做题页-去提分按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_TO_PROMOTION = "click_type_practice_500_subject_to_promotion";
    //点击类型：精选500题-做题页-复习错题按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_REVIEW_WRONG_QUESTION = "click_type_practice_500_subject_review_wrong_question";
    //点击类型：精选500题-做题页-看本章全位技能按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_LOOK_FULL_SKILL = "click_type_practice_500_subject_look_full_skill";
    //点击类型：精选500题-做题页-收藏按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_COLLECTION = "click_type_practice_500_subject_collection";
    //点击类型：精选500题-做题页-看解析和考点按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_LOOK_ANSWER = "click_type_practice_500_subject_look_answer";
    //点击类型：精选500题-做题页-答题卡按钮
    public static String CLICK_TYPE_PRACTICE_500_SUBJECT_QUESTION_CARD = "click_type_practice_500_subject_question_card";
}

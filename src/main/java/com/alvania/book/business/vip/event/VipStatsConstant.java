/*
 * Collects the analytics event names as compile-time string constants, with Click holding tap
 * events and Exposure holding page and dialog impressions. Callers pass a value to the
 * ClickStatistic or ExposureStatistic builders through setEventName. Most screen events come as
 * kemu1/kemu4 pairs, and the caller picks one by its current subject.
 */
package com.alvania.book.business.vip.event;

/**
 * Every member is static final with a literal value, so the strings are inlined into calling
 * classes when those classes compile, and a changed value takes effect only after they are
 * rebuilt.
 */
public class VipStatsConstant {

    /**
     * @descp 点击行为
     */
    public static class Click {
        /**
         * 科目一/科目四标签点击
         */
        public static final String VIP_CLASS_KEMU1_TAB_CLICK="vip_class_kumu1_tab_click";
        /**
         * These values spell the subject kumu while the constant names say KEMU; events are
         * identified by the value, so the name is only a source handle.
         */
        public static final String VIP_CLASS_KEMU4_TAB_CLICK="vip_class_kumu4_tab_click";

        /**
         * 500题点击
         */
        public static final String VIP_CLASS_KEMU1_500_CLICK="vip_class_kumu1_500_click";
        public static final String VIP_CLASS_KEMU4_500_CLICK="vip_class_kumu4_500_click";

        /**
         * 启动模拟考试
         */
        public static final String VIP_CLASS_KEMU1_KQMJ_CLICK="vip_class_kumu1_kqmj_click";
        /**
         * VipHomeContantFragment sends this pair for tile position 1, picking KEMU1 when its
         * kemuType is 0 and KEMU4 when it is 1.
         */
        public static final String VIP_CLASS_KEMU4_KQMJ_CLICK="vip_class_kumu4_kqmj_click";
        /**
         * 从科目考场进入模拟考试
         */
        public static final String VIP_CLASS_KEMU4_MSKC_CLICK="vip_class_kumu4_mskc_click";
        public static final String VIP_CLASS_KEMU1_MSKC_CLICK="vip_class_kumu1_mskc_click";
        /**
         * The MSKC pair above is sent for tile position 2 and the YCTJ pair here for position 3,
         * in either subject.
         */
        public static final String VIP_CLASS_KEMU4_YCTJ_CLICK="vip_class_kumu4_yctj_click";
        public static final String VIP_CLASS_KEMU1_YCTJ_CLICK="vip_class_kumu1_yctj_click";

        /**
         * 开启特训
         */
        public static final String VIP_CLASS_KEMU4_KQTJ_CLICK="vip_class_kumu4_kqtj_click";
        /**
         * The fragment sends this pair for tile position 4 and the KQCC pair below for position 5.
         */
        public static final String VIP_CLASS_KEMU1_KQTJ_CLICK="vip_class_kumu1_kqtj_click";
        /**
         * 开启专属题库
         */
        public static final String VIP_CLASS_KEMU4_KQCC_CLICK="vip_class_kumu4_kqcc_click";
        public static final String VIP_CLASS_KEMU1_KQCC_CLICK="vip_class_kumu1_kqcc_click";
        /**
         * 速记快背点击
         */
        public static final String VIP_CLASS_KEMU4_SJKJ_CLICK="vip_class_kumu4_sjkj_click";
        /**
         * VipHomeContantFragment sends these two values as string literals instead of through the
         * constants, so a change to either value here would not reach that click.
         */
        public static final String VIP_CLASS_KEMU1_SJKJ_CLICK="vip_class_kumu1_sjkj_click";
        /**
         * 返回
         */
        public static final String VIP_CLASS_PAYBACK_CLICK="vip_class_payback_click";

        /**
         * 速记快背返回/去查看按钮点击
         */
        public static final String VIP_QUICK_REM_KEMU4_BACK_CLICK="vip_quick_rem_kumu4_back_click";
        public static final String VIP_QUICK_REM_KEMU1_BACK_CLICK="vip_quick_rem_kumu1_back_click";
        public static final String VIP_QUICK_REM_KEMU4_GOTO_LOOK_CLICK="vip_quick_rem_kemu4_goto_look_click";
        /**
         * The back-button values above spell kumu but these go-to-look values spell kemu, so the
         * four events of this page do not share one subject spelling.
         */
        public static final String VIP_QUICK_REM_KEMU1_GOTO_LOOK_CLICK="vip_quick_rem_kemu1_goto_look_click";
        /**
         * 弹窗继续/放弃支付按钮点击
         */
        public static final String VIP_PAY_WINDOW_CONTINUE_CLICK="vip_pay_window_continue_click";
        /**
         * VipPayFailDialog sends the continue key only when its pay-button latch is clear, so
         * repeated taps during one order give a single event; the give-up key is sent just before
         * the dialog dismisses.
         */
        public static final String VIP_PAY_WINDOW_GIVEUP_CLICK="vip_pay_window_giveup_click";
        /**
         * 支付按钮点击
         */
        public static final String VIP_PAY_CLICK="vip_pay_click";
        /**
         * vip支付页返回按钮点击
         */
        public static final String VIP_PAY_BACK_CLICK="vip_pay_back_click";
        /**
         * 返回按钮点击
         */
        public static final String VIP_BACK_CLICK="vip_back_click";
        /**
         * 个人中心意见反馈提交按钮点击
         */
        public static final String PERSONAL_FEED_BACK_SUBMIT_CLICK="personal_feed_back_submit_click";
        /**
         * 个人中心意见反馈返回按钮点击
         */
        public static final String PERSONAL_FEED_BACK_BACK_CLICK="personal_feed_back_back_click";
        /**
         * 个人中心banner点击
         */
        public static final String PERSONAL_BANNER_CLICK="personal_banner_click";
        /**
         * 个人中心开通vip按钮点击
         */
        public static final String PERSONAL_PAY_VIP_CLICK="personal_pay_vip_click";
        /**
         * 个人中心意见反馈点击
         */
        public static final String PERSONAL_FEED_BACK_CLICK="personal_feed_back_click";
        /**
         * 隐私政策点击
         */
        public static final String PERSONAL_PRIVACY_CLICK="personal_privacy_click";
        /**
         * 用户注册协议点击
         */
        public static final String PERSONAL_PROTOCOL_CLICK="personal_protocol_click";
        /**
         * 续费
         */
        public static final String PERSONAL_REPAY_CLICK="personal_repay_click";
        /**
         * 电话咨询界面取消按钮点击
         */
        public static final String TELEPHONE_CLUE_CLOSE_CLICK="telephone_clue_close_click";
        /**
         * 电话咨询界面支付按钮点击
         */
        public static final String TELEPHONE_CLUE_PAY_CLICK="telephone_clue_pay_click";
        /**
         * 电话咨询支付失败界面取消按钮点击
         */
        public static final String TELEPHONE_CLUE_PAY_FAIL_CLOSE_CLICK="telephone_clue_pay_fail_close_click";
        /**
         * 电话咨询支付重新支付按钮点击
         */
        public static final String TELEPHONE_CLUE_PAY_FAIL_REPAY_CLICK="telephone_clue_pay_fail_repay_click";
        /**
         * 电话咨询支付取消按钮点击
         */
        public static final String TELEPHONE_CLUE_PAY_FAIL_CANCEL_CLICK="telephone_clue_pay_fail_cancel_click";
    }

    /**
     * @descp 曝光
     */
    public static class Exposure {
        /**
         * 电话咨询界面曝光
         **/
        public static final String TELEPHONE_CLUE_PAY_EXPOSURE = "telephone_clue_pay_exposure";
        /**
         * 电话咨询支付失败界面曝光
         **/
        public static final String TELEPHONE_CLUE_PAY_FAIL_EXPOSURE = "telephone_clue_pay_fail_exposure";
        /**
         * 会员页面曝光
         **/
        public static final String VIP_PAGE_EXPOSURE = "vip_page_exposure";
/**
 * 个人-设置-意见反馈界面曝光
 **/
public static final String PERSONAL_PAGE_EXPOSURE = "personal_page_exposure";
/**
 * Exposure values spell the subject kemu, unlike most click values.
 */
public static final String PERSONAL_FEED_BACK_EXPOSURE = "personal_feed_back_exposure";
/**
 * 会员页曝光事件
 */
public static final String VIP_CLASS_KEMU4_EXPOSURE="vip_class_kemu4_exposure";
/**
 * VipHomeContantFragment sends the kemu4 key with the source taken from
 * VipEventModel.exposureSource, only while its subject is 1 and at most once until it is
 * destroyed.
 */
public static final String VIP_CLASS_KEMU1_EXPOSURE="vip_class_kemu1_exposure";
/**
 * 支付弹窗页面曝光
 */
public static final String VIP_PAY_WINDOW_EXPOSURE = "vip_pay_window_exposure";

/**
 * 速记快背页面曝光
 */
public static final String VIP_SJKJ_KEMU1_PAGE_EXPOSURE ="vip_sjkj_kemu1_page_exposure";
/**
 * As with the click pairs, the two members differ only in the subject number, and a caller picks
 * one from its current subject.
 */
public static final String VIP_SJKJ_KEMU4_PAGE_EXPOSURE ="vip_sjkj_kemu4_page_exposure";
    }
}

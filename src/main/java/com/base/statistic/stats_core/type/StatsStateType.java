package com.base.statistic.stats_core.type;

/**
 * 状态统计事件上报
 */
public interface StatsStateType {
    /**
     * 权限申请成功
     */
    String statePermSuccess = "state_perm_success";
    /**
     * 权限申请失败
     */
    String statePermFailure = "state_perm_failure";
    /**
     * 设置默认电话应用成功
     */
    String statePermDefaultPhoneSuccess = "state_perm_default_phone_success";
    /**
     * 设置默认电话应用失败
     */
    String statePermDefaultPhoneFailure = "state_perm_default_phone_failure";
}

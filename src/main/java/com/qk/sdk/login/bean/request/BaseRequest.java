/*
 * Common parameter set for login SDK HTTP requests. The constructor fills app id, config id and
 * package from LoginSdk's AppConfig, takes device and Tongdun ids from the shared Config, and sets
 * fixed SDK version and OS values. toMap then turns these into the request parameter map. Because
 * the constructor reads LoginSdk's appConfig, no request can be built before LoginSdk.init has
 * assigned it.
 */
package com.qk.sdk.login.bean.request;

import com.base.config.multiapps.Config;
import com.qk.sdk.core.bean.HttpParams;
import com.qk.sdk.core.bean.Params;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.bean.config.AppConfig;

import java.util.HashMap;

/**
 * 添加的信息
 * `appId`：应用ID
 * `configId`：资源id
 * `digitUnionId`：设备id
 * `tongdunId`：同盾Id
 * `sdkVersion`：sdk 版本
 * `os`：系统
 */
public class BaseRequest implements HttpParams {


    /**
     * 应用ID
     */
    public String appId;
    /**
     * 资源id
     */
    public String configId;
    /**
     * 尽可能唯一，尽可能不变
     */
    public String digitUnionId;
    /**
     * 同盾Id
     */
    public String tongdunId;
    /**
     * app包名
     */
    public String appPackage;
    /**
     * SDK版本
     */
    public String sdkVersion;
    /**
     * 系统
     */
    public String os;

    public BaseRequest() {
        // appConfig is volatile in LoginSdk. Reading it once into a local means all three fields
        // below come from the same AppConfig instance.
        AppConfig appConfig = LoginSdk.getInstance().appConfig;

        setAppId(appConfig.appId);
        setConfigId(appConfig.configId);
        setAppPackage(appConfig.packageName);
        setDigitUnionId(Config.digitUnionId);
        setTongdunId(Config.tongdunId);
        // The version string is fixed in code, so every request reports this value whatever build
        // it runs in.
        setSdkVersion("1.0.40");
        setOs("android");
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setDigitUnionId(String digitUnionId) {
        this.digitUnionId = digitUnionId;
    }

    public String getDigitUnionId() {
        return digitUnionId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setTongdunId(String tongdunId) {
        this.tongdunId = tongdunId;
    }

    public String getTongdunId() {
        return tongdunId;
    }

    @Override
    public HashMap<String, String> toMap() {
        // appPackage is collected but not put in the map, so six keys are sent. configId,
        // digitUnionId and tongdunId pass through Params.format, while appId, sdkVersion and os go
        // in unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("configId", Params.format(configId));
        map.put("digitUnionId", Params.format(digitUnionId));
        map.put("tongdunId", Params.format(tongdunId));
        map.put("sdkVersion", sdkVersion);
        map.put("os", os);
        return map;
    }
}

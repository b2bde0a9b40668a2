package com.qk.sdk.core.bean;

import java.util.Map;

/**
 * A request whose fields are sent as form parameters.
 */
public interface HttpParams {
    Map<String, String> toMap();
}

/*
 * Subclass of the Getui SDK PushService that adds no behaviour of its own.
 */
package com.garvira.push.getui;

import com.igexin.sdk.PushService;

public class NPushService extends PushService {

}

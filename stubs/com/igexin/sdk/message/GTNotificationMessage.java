/* Stand-in for Getui's GTNotificationMessage (com.getui:sdk, on no public registry). */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private final String taskId;
    private final String clientId;
    private final String title;

    public GTNotificationMessage(String taskId, String clientId, String title) {
        this.taskId = taskId;
        this.clientId = clientId;
        this.title = title;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTitle() {
        return title;
    }
}

/* Stand-in for Getui's GTNotificationMessage (com.getui:sdk, on no public registry). */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private final String taskId;
    private final String clientId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String clientId, String title, String content) {
        this.taskId = taskId;
        this.clientId = clientId;
        this.title = title;
        this.content = content;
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

    public String getContent() {
        return content;
    }
}

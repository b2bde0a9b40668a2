/* Stand-in for OPPO mcssdk's SptDataMessage (mcssdk jar, on no registry): a pass-through message. */
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

package com.garvira.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvira.push.util.PushUtil;

/**
 * The target of a push notification's tap: hands the notification's payload to PushUtil, which
 * sends the click statistic and opens the page the payload names, then closes.
 */
@Route(path = "/PushModule/push/EmptyPushActivity")
public class EmptyPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            PushUtil.handlePushMessage(this, intent.getStringExtra("title"),
                    intent.getStringExtra("custom_content"), intent.getStringExtra("pushChannel"));
        }
        finish();
    }
}

/*
 * Full-screen host for the wrong and collect pager: it reads which list to open and the subject
 * from its intent, publishes them through EventModel and places a WrongAndCollectFragment for that
 * page in the container. Callers start it through startActivityWithSource, which packs the three
 * extras read here.
 */
package com.alvania.book.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.event.EventModel;

public class WrongCollectActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;

    // 收藏 或 错题
    public String type;
    public String source;
    public String courseType;
    public int tabIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_collect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run before addFragment, because the fragment is created with the
        // tabIndex it sets.
        initView();
        readIntentExtras();
        addFragment();
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, WrongAndCollectFragment.newInstance(tabIndex));
        // Commits even after state has been saved, avoiding the exception plain commit() throws
        // then, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        courseType = intent.getStringExtra("courseType");
        source = intent.getStringExtra("source");
        // type "wrong" opens page 0 and "collect" page 1; any other value, or none, keeps page 0
        // and raises neither signal.
        if ("wrong".equals(type)) {
            EventModel.getInstance().wrongQuestionEvent.setValue(true);
            tabIndex = 0;
        } else if ("collect".equals(type)) {
            EventModel.getInstance().collectEvent.setValue(true);
            tabIndex = 1;
        }
        // courseType is published as is, so it is null when the extra is missing.
        EventModel.getInstance().subjectEvent.setValue(courseType);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("错题·收藏");
        backButton.setOnClickListener(v -> {
            finish();
        });
    }

    public static void startActivityWithSource(Context context, String type, String courseType, String source) {
        Intent intent = new Intent(context, WrongCollectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("courseType", courseType);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
}

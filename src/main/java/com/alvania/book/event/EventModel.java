/*
 * Single shared holder of LiveData channels, created lazily by getInstance with new rather than
 * through a ViewModelProvider. The subject and refresh channels replay their last value to new
 * observers, while the wrong-question and collect channels do not.
 */
package com.alvania.book.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class EventModel extends ViewModel {
    public static EventModel instance;

    public static EventModel getInstance() {
        if (instance == null) {
            instance = new EventModel();
        }
        return instance;
    }

    // 通知科目
    public MutableLiveData<String> subjectEvent = new MutableLiveData<>();
    // 通知错题强化
    public NoStickyLiveData<Boolean> wrongQuestionEvent = new NoStickyLiveData<>();
    // 通知收藏
    public NoStickyLiveData<Boolean> collectEvent = new NoStickyLiveData<>();
    public MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
}

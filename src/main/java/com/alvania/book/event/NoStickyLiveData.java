/*
 * MutableLiveData whose observers do not receive a value that was set before they subscribed.
 * setValue bumps a version counter, and each observer is wrapped together with the counter's value
 * at wrap time, so onChanged can tell a replay from a new value.
 */
package com.alvania.book.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

public class NoStickyLiveData<T> extends MutableLiveData<T> {
    class CustomObserver<T> implements Observer<T> {
        public Observer<? super T> observer;
        public boolean delivered = false;
        /**
         * Example: after three setValue calls this stores 3. The replay on subscribing still sees
         * 3 and is dropped, while the next setValue makes 4 and is forwarded.
         */
        private final int startVersion = NoStickyLiveData.this.version;

        public CustomObserver(Observer<? super T> observer){
            this.observer = observer;
        }

        /**
         * startVersion is the LiveData's version when this observer subscribed. Only the replay of
         * a value set before that (the first callback, version unchanged) is skipped.
         */
        @Override
        public void onChanged(T t) {
            // 订阅前已有值时，忽略首次回调
            if(startVersion == 0||delivered||NoStickyLiveData.this.version != startVersion){
                observer.onChanged(t);
            }
            // This is set even when the callback was dropped, so every later callback is
            // forwarded.
            delivered = true;
        }
    }

    private int version = 0;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        super.observe(owner, new CustomObserver<T>(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<T> observer) {
        super.observeForever(new CustomObserver<T>(observer));
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }
}

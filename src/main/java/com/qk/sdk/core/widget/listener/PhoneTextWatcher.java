package com.qk.sdk.core.widget.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats a typed phone number as "138 1234 5678": when the text differs from its formatted form,
 * onFormatted gets the formatted text (the watcher ignores the change that setting it causes).
 */
public abstract class PhoneTextWatcher implements TextWatcher {
    private boolean formatting;

    public abstract void onFormatted(String phone);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            onFormatted(formatted.toString());
            formatting = false;
        }
    }
}

package com.alvania.book.widget.htmltextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * TextView that shows an HTML fragment (question and option texts).
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows html as styled text; with removeTrailingWhiteSpace the blank lines the markup leaves at
     * the end are cut.
     */
    public void setHtml(String html, boolean removeTrailingWhiteSpace) {
        CharSequence text = html == null ? "" : Html.fromHtml(html);
        if (removeTrailingWhiteSpace) {
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            text = text.subSequence(0, end);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

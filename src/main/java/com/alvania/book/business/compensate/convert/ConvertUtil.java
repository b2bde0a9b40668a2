/*
 * Turns compensation record values into display values. It formats timestamps into Chinese date
 * text and maps integer status codes to a label, a color resource, an icon resource and a
 * visibility. It also wraps an amount in a fixed sentence. getStatusText gives meaning to codes 2
 * to 5, while color and icon only tell 3 apart from 4 and 5, so 2 and unknown codes get the
 * defaults.
 */
package com.alvania.book.business.compensate.convert;

import android.view.View;

import com.alvania.book.R;
import com.alvania.book.utils.AmountUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConvertUtil {
    /**
     * A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is shared
     * between callers. The argument is read as epoch milliseconds in the device's default time
     * zone.
     */
    public static String formatDate(long ts) {
        SimpleDateFormat sdf = new SimpleDateFormat("有效期至yyyy年MM月dd日", Locale.CHINA);
        return sdf.format(new Date(ts));
    }

    public static String formatDateTime(long ts) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH.mm", Locale.CHINA);
        return sdf.format(new Date(ts));
    }

    /**
     * Statuses 4 and 5 share one color and 3 has its own. Every other value, 2 included, keeps the
     * default.
     */
    public static int getStatusColor(int status) {
        int color = R.color.color_000344;
        switch (status) {
            case 4: {
                color = R.color.color_ff27ae60;
                break;
            }
            case 5: {
                color = R.color.color_ff27ae60;
                break;
            }
            case 3: {
                color = R.color.color_ffff6c6c;
                break;
            }
        }
        return color;
    }

    /**
     * Follows getStatusColor: 4 and 5 share the approved icon, 3 gets the failed icon, and
     * anything else gets the under-review icon.
     */
    public static int getStatusIcon(int status) {
        int icon = R.drawable.ic_compensate_under_review_status;
        switch (status) {
            case 4: {
                icon = R.drawable.ic_compensate_approved_status;
                break;
            }
            case 5: {
                icon = R.drawable.ic_compensate_approved_status;
                break;
            }
            case 3: {
                icon = R.drawable.ic_compensate_audit_failed_status;
                break;
            }
        }
        return icon;
    }

    public static String formatAmount(int amount) {
        String amount0 = "";
        // If formatting throws, amount0 stays empty and the sentence comes back with nothing
        // between the prefix and the unit.
        try {
            amount0 = AmountUtils.formatAmount(Long.valueOf(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "考不过补偿" + amount0 + "元";
    }

    public static int getPaymentVisibility(int status) {
        // Only statuses 3 and 4 show the payment view. GONE also removes the view from the layout,
        // so it takes no space.
        return (status == 3 || status == 4) ? View.VISIBLE : View.GONE;
    }

    public static String getStatusText(int status) {
        // The fallback label for every code other than 2 to 5, including 0 and negative values.
        String statusText = "申请补偿";
        switch (status) {
            case 2: {
                statusText = "审核中";
                break;
            }
            case 4: {
                statusText = "打款中";
                break;
            }
            case 3: {
                statusText = "未通过";
                break;
            }
            case 5: {
                statusText = "已完成";
                break;
            }
        }
        return statusText;
    }
}

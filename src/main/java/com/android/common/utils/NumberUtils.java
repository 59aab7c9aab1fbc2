package com.android.common.utils;

import com.android.common.bean.ShopCartBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Prices and dates as shown in the lists and detail screens.
 */
public class NumberUtils {

    /**
     * Two decimals, rounded half-up: 19.8 -> "19.80".
     */
    public static String getTwoNumStr2(double number) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds to "2.68"
        // rather than the 2.67 of its exact binary value.
        return BigDecimal.valueOf(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a millisecond time.
     */
    public static String getTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * Date only (年月日): "yyyy-MM-dd".
     */
    public static String getTimeNYR(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * Date only, dotted: "yyyy.MM.dd".
     */
    public static String getTimeNYRToPoint(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /**
     * Total of quantity x price over all lines, with the currency sign of the lines ($ for
     * currencyType 2, else ¥).
     */
    public static CharSequence getCartPrice(List<ShopCartBean> cartList) {
        // An empty list gives "¥0.00". For example, 2 x 9.9 plus 1 x 5 gives "¥24.80".
        double total = 0;
        String sign = "¥";
        for (ShopCartBean bean : cartList) {
            total += bean.quantity * bean.price;
            // One line with currencyType 2 switches the sign for the whole total. Amounts are
            // summed without conversion.
            if (bean.currencyType == 2) {
                sign = "$";
            }
        }
        return sign + getTwoNumStr2(total);
    }

    private static String format(String pattern, long millis) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Output uses the
        // device's default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}

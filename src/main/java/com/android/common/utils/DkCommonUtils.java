/*
 * Converts dp to pixels, checks mainland mobile numbers and runs the 60-second resend countdown on
 * an SMS-code button. Only countDown keeps anything running, and it hands that back as the
 * Subscription it returns.
 */
package com.android.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.android.common.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sizes, phone number check and the SMS-code button countdown.
 */
public class DkCommonUtils {

    private static final int COUNT_DOWN_SECONDS = 60;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which casts to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Disables the button and counts 60 s down on it ("59s后重新获取"), then enables it again as
     * "重新获取". Unsubscribe to stop early.
     */
    public static Subscription countDown(final TextView textView, final Context context) {
        textView.setEnabled(false);
        textView.setTextColor(ContextCompat.getColor(context, R.color.tv_grey));
        // interval emits 0, 1, 2 and so on, starting at once. take(61) keeps ticks 0 to 60, which
        // map turns into 60 down to 0. The button therefore first reads 60s and is enabled again
        // on the 61st emission, about 60 seconds later.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long tick) {
                        return COUNT_DOWN_SECONDS - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long left) {
                        // Zero is the last value, and only it enables the button again;
                        // unsubscribing earlier leaves the button disabled and grey.
                        if (left > 0) {
                            textView.setText(left + "s后重新获取");
                        } else {
                            textView.setText("重新获取");
                            textView.setEnabled(true);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }
                    }
                });
    }
}

package com.android.common.utils;

import java.util.regex.Pattern;

/**
 * Input checks for registration and password forms.
 */
public class DkRegitUtils {

    /**
     * The lookaheads demand one digit and one letter: "abc123" passes, while "abcdef", "123456"
     * and "abc_12" fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    /**
     * 6-16 characters, letters and digits only, with at least one of each.
     */
    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}

/*
 * isPhone needs the whole string to be 11 digits: a 1, then a digit from 3 to 9, then nine more.
 * isNull trims and maps null to an empty string.
 */
package com.allalor.hfandroid.util;

public class StringUtil {

    /**
     * 11位手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 去掉首尾空格的文字，null时为""
     */
    public static String isNull(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }
}

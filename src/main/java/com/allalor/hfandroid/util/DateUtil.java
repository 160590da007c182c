/*
 * Formats second-based times: timestamps through SimpleDateFormat in the default time zone, and
 * durations as day, hour, minute and second counts.
 */
package com.allalor.hfandroid.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 秒级时间戳转为指定格式的日期
     */
    public static String timeStamp2Date(String seconds, String format) {
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 剩余秒数转为 X天X小时X分X秒
     */
    public static String secondToTime(int second) {
        // For example, 90061 gives 1 day; 90061 % 86400 = 3661 gives 1 hour; 90061 % 3600 = 61
        // gives 1 minute and 1 second.
        int day = second / 86400;
        int hour = second % 86400 / 3600;
        int minute = second % 3600 / 60;
        return day + "天" + hour + "小时" + minute + "分" + second % 60 + "秒";
    }
}

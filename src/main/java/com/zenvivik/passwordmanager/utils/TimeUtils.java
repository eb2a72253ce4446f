/*
 * Formats the current time as text. It picks a year-first pattern with the Chinese locale when the
 * default language is zh, and a month-first pattern with the US locale otherwise.
 */
package com.zenvivik.passwordmanager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String TAG = "TimeUtils";
    private static final String LANGUAGE_ZH = "zh";

    public static String getCurrentTime(String defValue) {
        SimpleDateFormat formatter;
        Date curDate;

        try {
            String language = Locale.getDefault().getLanguage();
            // Compares only the language code, so any zh locale takes the year-first pattern
            // whatever its region.
            if (LANGUAGE_ZH.equals(language)) {
                //Chinese
                formatter = new SimpleDateFormat("yyyy/MM/dd(E) HH:mm", Locale.CHINA);
            } else {
                //Other Languages
                formatter = new SimpleDateFormat("MM/dd/yyyy(E) HH:mm", Locale.US);
            }

            curDate = new Date(System.currentTimeMillis());//获取当前时间
        } catch (Exception exception) {
            return defValue;
        }

        return formatter.format(curDate);
    }
}

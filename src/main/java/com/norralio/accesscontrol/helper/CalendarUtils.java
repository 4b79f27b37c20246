/*
 * Static calendar arithmetic for laying out a month view. Months are 1-based and weekdays run 0
 * (Sunday) to 6 (Saturday). getWeekCount combines the first weekday, the leap-year test and the
 * month length to count calendar rows.
 */
package com.norralio.accesscontrol.helper;

import java.util.Calendar;

public class CalendarUtils {
    /**
     * 该月第一天是星期几
     * 0-6
     */
    public static int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based month is shifted down. Fields that are not
        // set keep the current time of day.
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 获取week
     * 0-6
     */
    public static int getWeekday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 该月总共几天
     *
     * @param isLeap 是否是闰年
     */
    public static int getDaysInMonth(boolean isLeap, int month) {
        int days = 0;
        // A month outside 1 to 12 matches no case and yields 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = isLeap ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    public static boolean isLeapYear(int year) {
        // Century years are leap only when divisible by 400. For example, 1900 gives false, 2000
        // gives true and 2024 gives true.
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }

    /**
     * 该月总共几周
     */
    public static int getWeekCount(int year, int month) {
        int weekday = getFirstWeekday(year, month);
        int days = getDaysInMonth(isLeapYear(year), month);
        if (weekday == 7) {
            weekday = 0;
        }
        // Leading blank cells plus days, rounded up to whole weeks. A 31-day month starting on
        // Wednesday (3) gives 34, which is 4 full weeks with 6 left over, so 5 rows.
        return (weekday + days) % 7 == 0 ? (weekday + days) / 7 : (weekday + days) / 7 + 1;
    }

    /**
     * 当前日期是第几个周周
     *
     * @param weekday   index 所在周的第一天是星期几--1-7
     * @param day       index 日期是几号
     */
    public static int getWeekIndex(int weekday, int day) {
        // The first week holds days 1 to 7 minus weekday. Later days are counted from the end of
        // that week. For example, weekday 3 and day 10 give 10 - 4 = 6, which is not a multiple of
        // 7, so the index is 0 + 2 = 2.
        int weekIndex = 0;
        if (weekday == 7) {
            weekIndex = day / 7 + 1;
        } else {
            // 第一周
            if (day <= 7 - weekday) {
                weekIndex = 1;
            } else if ((day - (7 - weekday)) % 7 == 0) {
                weekIndex = (day - (7 - weekday)) / 7 + 1;
            } else {
                weekIndex = (day - (7 - weekday)) / 7 + 2;
            }
        }
        return weekIndex;
    }
}

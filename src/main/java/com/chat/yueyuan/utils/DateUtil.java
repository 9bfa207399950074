/*
 * Formats a millisecond duration as mm:ss, or as 00h00m00s from one hour up; 3725000 gives
 * 01h02m05s.
 */
package com.chat.yueyuan.utils;

public class DateUtil {

    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02dh%02dm%02ds", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

}

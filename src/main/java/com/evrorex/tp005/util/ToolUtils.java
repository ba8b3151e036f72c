/*
 * Static helpers: one formats a Unix-seconds string as text, the other shows a two-button alert
 * dialog.
 */
package com.evrorex.tp005.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolUtils {

    /** Formats a time given in Unix seconds with the pattern. */
    public static String formatTime(String seconds, String pattern) {
        // Seconds times 1000 gives the milliseconds Date needs; "60" with "HH:mm:ss" gives
        // 00:01:00 only in UTC, since the default time zone is used, and text that is not a long
        // throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static void showInfoDialog(Context context, String message, String title,
                                      String positive, DialogInterface.OnClickListener onPositive,
                                      String negative, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative).show();
    }
}

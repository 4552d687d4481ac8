/*
 * Shows a platform date picker for the check-in or check-out date, checks the pick against the
 * server clock held in UpdateServerTime, and writes accepted dates into PodinnDefault.
 * isWithinLimit serves both pickers and shows its own rejection toast. setLeaveTime also checks
 * that the stay is 1 to 7 whole days after the stored check-in. Once a date is stored, the
 * optional TimeToolNotify listener is called.
 */
package com.lorlezo.android.tools;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.webservice.UpdateServerTime;

import java.util.Calendar;

public class TimeTools {

    /**
     * Called only after a picked date passes every check and has been stored.
     */
    public interface TimeToolNotify {
        public void onTimeSet();
    }

    private TimeToolNotify toolNotify;

    private PodinnActivity activity;

    /**
     * Holds the most recently created picker; each set call replaces it with a new dialog.
     */
    private DatePickerDialog dateDialog;

    public TimeTools(PodinnActivity activity) {
        this.activity = activity;
    }


    public void setTimeToolNotify(TimeToolNotify toolNotify) {
        this.toolNotify = toolNotify;
    }

    /**
     * nextDay is passed through to isWithinLimit, where it moves the allowed window one day later;
     * the picker opens on the stored check-in date.
     */
    public void setEntryTime(final boolean nextDay) {
        Calendar inCalendar = PodinnDefault.getInCalendar();
        dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (isWithinLimit(year, monthOfYear, dayOfMonth, 44, nextDay)) {
                    Calendar calendar = Calendar.getInstance();
                    // set changes only year, month and day, so the stored value keeps the current
                    // time of day.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    PodinnDefault.setInTimeAndNextDay(calendar.getTimeInMillis());
                    if (toolNotify != null) {
                        toolNotify.onTimeSet();
                    }
                }
            }
        }, inCalendar.get(Calendar.YEAR), inCalendar.get(Calendar.MONTH), inCalendar.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    public void setLeaveTime(final boolean nextDay) {
        Calendar leaveCalendar = PodinnDefault.getLeaveCalendar();
        dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // 45 selects the check-out branch of isWithinLimit, which allows one day more than
                // check-in.
                if (isWithinLimit(year, monthOfYear, dayOfMonth, 45, nextDay)) {
                    Calendar leaveCalendar = PodinnDefault.getLeaveCalendar();
                    Calendar inCalendar = PodinnDefault.getInCalendar();

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    long leaveTime = calendar.getTimeInMillis();
                    long intTime = inCalendar.getTimeInMillis();
                    // Whole days from check-in to the pick, truncated toward zero and negative
                    // when the pick is later; e.g. check-in on the 1st and a pick on the 4th at
                    // the same time of day give -3, which passes, while the 9th gives -8 and is
                    // rejected.
                    int d = (int) ((intTime - leaveTime) / (1000 * 60 * 60 * 24));
                    if (d < 0 && d >= -7) {
                        // Only the date fields of the leave Calendar change; its time of day stays
                        // as it was.
                        leaveCalendar.set(year, monthOfYear, dayOfMonth);
                        if (toolNotify != null) {
                            toolNotify.onTimeSet();
                        }
                    } else {
                        Toast.makeText(activity, "预订天数最多7天，最少1天", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, leaveCalendar.get(Calendar.YEAR), leaveCalendar.get(Calendar.MONTH), leaveCalendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    // value是限制的时间
    private boolean isWithinLimit(int year, int monthOfYear, int dayOfMonth,
                                  int value, boolean nextDay) {
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are zeroed, so the comparison is made from the start of the picked day.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
        long realTime = UpdateServerTime.serverTime;
        long inTime = calendar.getTimeInMillis();
        // Fractional days from the picked midnight to server time: in [0,1) for today, 1 or more
        // for past days, and between -10 and -9 for a date ten days ahead.
        float d = (float) (realTime - inTime) / (float) (1000 * 60 * 60 * 24);

        if (nextDay) {
            // With nextDay today scores at least 1 and is rejected, so the earliest accepted date
            // becomes tomorrow.
            d += 1.0f;
        }

        // Only 44 and 45 are handled; any other value falls through to return false without a
        // toast.
        if (-value == -44 /* 入住时间限制 */) {
            // Accepts today up to 44 days ahead: d < 1 excludes yesterday and earlier, d >= -44
            // caps the future.
            if (d < 1.0f && d >= -value) {
                return true;
            } else {
                Toast.makeText(activity, "入店时间超出限制", Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (-value == -45 /* 离店时间限制 */) {
            if (d < 1.0f && d >= -value) {
                return true;
            } else {
                Toast.makeText(activity, "离店时间超出限制", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

}

/*
 * Shows a range calendar dialog where the user picks check-in through check-out days in one go,
 * then writes the result into PodinnDefault and notifies a listener. The hosting Activity comes
 * from the @RootContext field, and inflating, toasts and the dialog all depend on it.
 * confirmDialog acts as the open-dialog guard: every dismissal path resets it to null, so the next
 * call rebuilds the calendar from scratch, while a call made while it is non-null does nothing.
 */
package com.lorlezo.android.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.squareup.timessquare.CalendarPickerView;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.Calendar;
import java.util.Date;

@EBean
public class TimeToolsNew {

    public interface TimeToolNotify {
        /**
         * Called after the confirm button stored new dates; not called on cancel, an empty
         * selection or a too-long range.
         */
        public void onTimeConfirmed();
    }

    private TimeToolNotify toolNotify;

    public void setTimeToolNotify(TimeToolNotify toolNotify) {
        this.toolNotify = toolNotify;
    }

    /**
     * Filled in by the subclass; it must be an Activity because it inflates the calendar and hosts
     * the dialog.
     */
    @RootContext
    Activity activity;


    private CalendarPickerView calendarView;

    private AlertDialog confirmDialog;

    public void showCalendarDialog() {
        if (confirmDialog == null) {

            Calendar future = Calendar.getInstance();
            future.add(Calendar.YEAR, 1);

            Calendar past = Calendar.getInstance();
            past.add(Calendar.YEAR, -1);

            Calendar base = Calendar.getInstance();
            // The last selectable date is 120 days from now; the first is today, passed as new
            // Date().
            base.add(Calendar.DATE, 120);

            calendarView = (CalendarPickerView) activity.getLayoutInflater().inflate(R.layout.time_dialog, null, false);
            // RANGE mode makes getSelectedDates return every day from the first to the last tap,
            // so 8 dates mean 7 nights.
            calendarView.init(new Date(), base.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE);

            calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // Only warns here; the long range stays selected until the confirm button
                    // rejects it.
                    if (calendarView.getSelectedDates().size() > 8) {
                        Toast.makeText(activity, "最多预订7天",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onDateUnselected(Date date) {

                }

            });

            confirmDialog = new AlertDialog.Builder(activity).setTitle("选择入住时间，离店时间").setView(calendarView).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int numberOfSelectedDates = calendarView.getSelectedDates().size();

                    // Nothing picked: close without touching the stored dates.
                    if (numberOfSelectedDates == 0) {
                        dialog.dismiss();
                        confirmDialog = null;
                        return;
                    }

                    // More than 8 days discards the selection with a warning and stores nothing.
                    if (numberOfSelectedDates > 8) {
                        Toast.makeText(activity, "最多预订7天",Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        confirmDialog = null;
                        return;
                    }

                    // One or two selected days both store only the first day as check-in and leave
                    // check-out to setInTimeAndNextDay.
                    if (numberOfSelectedDates == 1 || numberOfSelectedDates == 2) {
                        PodinnDefault.setInTimeAndNextDay(calendarView.getSelectedDates().get(0).getTime());
                    } else {
                        PodinnDefault.setInTimeAndNextDay(calendarView.getSelectedDates().get(0).getTime());

                        Calendar leaveCalender = PodinnDefault.getLeaveCalendar();
                        // Moves check-out by n-2 more days; e.g. 5 selected days add 3 days to
                        // what setInTimeAndNextDay left in the leave calendar.
                        leaveCalender.add(Calendar.DATE,numberOfSelectedDates - 2);

                    }

                    if (toolNotify != null) {
                        toolNotify.onTimeConfirmed();
                    }

                    dialog.dismiss();
                    confirmDialog = null;
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    confirmDialog = null;
                }
            }).create();

            confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // A times-square calendar hosted in a dialog needs this once shown so its
                    // cells size to the dialog.
                    calendarView.fixDialogDimens();
                }
            });

            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Covers dismissals that skip the buttons, such as the back key, so the next
                    // call can rebuild.
                    confirmDialog = null;
                }
            });


            if (!confirmDialog.isShowing()) {

                try {
                    // Any exception from show is printed and not rethrown.
                    confirmDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    // 别名
    public void show() { showCalendarDialog(); }
    public void showDatePicker() { showCalendarDialog(); }
}

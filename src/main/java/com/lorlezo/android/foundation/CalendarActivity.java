/*
 * Shows a date picker in range mode, covering today up to 90 days ahead, and attaches one of two
 * listeners depending on the isHour extra. Each listener reads the picker's selected dates and
 * stores the start time (and, for day stays, an adjusted leave date) through PodinnDefault. It
 * then posts an EventBus event so other screens can refresh, and closes. For day stays, selections
 * that are too long open a dialog instead, and the screen stays open.
 */
package com.lorlezo.android.foundation;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.hotel.UpdateTimeEvent;
import com.lorlezo.android.hourRoom.UpdateHourTimeEvent;
import com.lorlezo.android.utils.PodinnDefault;
import com.squareup.timessquare.CalendarPickerView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_calendar)
public class CalendarActivity extends PodinnActivity {

    @Extra
    boolean isHour;
    @ViewById
    CalendarPickerView calendarView;
    @ViewById
    HeadView headView;

    @AfterViews
    void initCalendarActivity() {
        headView.setTitle("选择日期");
        Calendar afterYear = Calendar.getInstance();
        afterYear.add(Calendar.YEAR, 1);
        Calendar todayYear = Calendar.getInstance();
        todayYear.add(Calendar.YEAR, -1);
        Calendar afterDay = Calendar.getInstance();
        afterDay.add(Calendar.DAY_OF_MONTH, 90);
        Date todayDate = new Date();
        // Selectable dates run from now to afterDay. In RANGE mode getSelectedDates returns every
        // day from the first tap to the second, endpoints included, so count is nights plus one.
        calendarView.init(todayDate, afterDay.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        // Chosen before any tap, so the mode is fixed for the screen's lifetime by the isHour
        // extra.
        if (isHour) {
            calendarView.setOnDateSelectedListener(hourSelectedListener);
        } else {
            calendarView.setOnDateSelectedListener(daySelectedListener);
        }

    }


    private CalendarPickerView.OnDateSelectedListener daySelectedListener = new CalendarPickerView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date date) {
            // Picking the 1st and then the 4th gives four dates, which lands in the final branch
            // below.
            int count = calendarView.getSelectedDates().size();
            // Nine or more dates rejects the range. The activity stays open so the user can pick
            // again, and nothing is posted.
            if (count > 8) {
                String text = "最多只能预订7天，请重新选择！";
                showDefineDialog(text);
                return;
            } else if (count == 1) {
                // Only the start of the range is picked so far; wait for the end date
                long startTime = calendarView.getSelectedDates().get(0).getTime();
                PodinnDefault.initTime(startTime);
                return;
            } else if (count == 2) {
                long startTime = calendarView.getSelectedDates().get(0).getTime();
                PodinnDefault.initTime(startTime);
            } else {
                long startTime = calendarView.getSelectedDates().get(0).getTime();
                PodinnDefault.initTime(startTime);
                // Moves the leave date forward from where initTime left it by count - 2 days; for
                // the 1st–4th example that is 2 extra days. It depends on initTime having already
                // reset the leave calendar.
                PodinnDefault.getLeaveCalendar().add(Calendar.DAY_OF_MONTH, count - 2);

            }
            // Posted only after PodinnDefault is updated, so subscribers read the new dates;
            // finish then returns to the caller.
            EventBus.getDefault().post(new UpdateTimeEvent());
            finish();
        }

        @Override
        public void onDateUnselected(Date date) {

        }
    };
    private CalendarPickerView.OnDateSelectedListener hourSelectedListener = new CalendarPickerView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date date) {
            // The first tap already yields one selected date, so hourly bookings take a single day
            // and close at once without waiting for a range end.
            long startTime = calendarView.getSelectedDates().get(0).getTime();

            PodinnDefault.setHourTime(startTime);


            EventBus.getDefault().post(new UpdateHourTimeEvent());
            finish();
        }

        @Override
        public void onDateUnselected(Date date) {
        }
    };

    /**
     * Shows a cancelable message dialog from PodinnDialog.getInstance; it is used only for the
     * range-too-long case.
     */
    private void showDefineDialog(String text) {
        PodinnDialog dialog = PodinnDialog.getInstance(this);
        dialog.setMessage(text);
        dialog.setCancelable(true);
        dialog.show();

    }
}

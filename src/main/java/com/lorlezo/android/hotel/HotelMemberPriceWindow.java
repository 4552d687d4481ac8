/*
 * Shows a full-screen list of member-level prices for one hotel room type. Once views are bound,
 * it formats the check-in date from PodinnDefault and sends a GET request with hotel code, room
 * type and that date. The response is parsed into memberPriceList, then a ShowMemberPriceEvent is
 * posted. This activity is registered on EventBus from onCreate to onDestroy, so it receives that
 * event on the main thread and binds the list to an adapter. Rows are display-only, and confirm
 * simply closes the window.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.popwindow_price_list)
public class HotelMemberPriceWindow extends PodinnActivity {
    /**
     * Replaced wholesale by the parsed response; it keeps its previous value if parsing throws,
     * and Gson returns null for an empty response body.
     */
    private List<MemberPriceBean> memberPriceList = new ArrayList<>();
    private Activity activity = this;
    @ViewById
    ListView listView;
    @Extra
    String hotelCode;
    @Extra
    String roomID;
    private String format;


    /**
     * Any ShowMemberPriceEvent posted while this activity is registered triggers a rebind from the
     * current field; an empty or null list leaves the ListView without an adapter.
     */
    public void onEventMainThread(ShowMemberPriceEvent event) {
        Log.e("paul", "ShowMemberPriceEvent");
        if (memberPriceList != null && memberPriceList.size() > 0) {
            PriceListAdapter adapter = new PriceListAdapter(this, memberPriceList);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here puts the subscriber in place before requestPrice, run after the views
        // are set, can post its event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initHotelMemberPriceWindow() {
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        Calendar inCalendar = PodinnDefault.getInCalendar();
        // "yyyyMMdd" gives eight digits, year then month then day, with no separators, which is
        // sent as startDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        format = simpleDateFormat.format(inCalendar.getTimeInMillis());
        requestPrice();
    }

    @Click
    void confirm() {
        finish();
    }

    private void requestPrice() {
        showLoadingDialog();
        String url = MethodName.MEMBERPRICE;
        // The query is built from hotelCode, roomType and startDate appended as-is, without URL
        // encoding.
        url = new StringBuffer(url).append("hotelCode=")
                .append(hotelCode)
                .append("&roomType=")
                .append(roomID)
                .append("&startDate=")
                .append(format)
                .toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();

                // A parse failure is printed and swallowed, and the event below is still posted,
                // so the handler then sees the old list (initially empty) and binds nothing.
                try {
                    Gson gson = new Gson();
                    memberPriceList = gson.fromJson(result, new TypeToken<List<MemberPriceBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new ShowMemberPriceEvent());
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                // On failure no event is posted, so the list stays empty and only the toast
                // reports the error.
                Toaster.showShort(activity, msg);
            }
        });
    }

    /**
     * Adapts the parsed price list to rows that show the level name on a coloured badge, the price
     * and the discount.
     */
    private class PriceListAdapter extends BaseAdapter {
        private List<MemberPriceBean> list = new ArrayList<>();
        private Context context;
        private final LayoutInflater inflater;

        public PriceListAdapter(Context context,
                                List<MemberPriceBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public MemberPriceBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning false for every position makes all rows unclickable and unselectable.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the three TextViews only for new rows; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_card_price_item, null);
                viewHolder = new ViewHolder();
                viewHolder.cardLevelText = (TextView) convertView.findViewById(R.id.cardLevelText);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.priceText);
                viewHolder.rebateText = (TextView) convertView.findViewById(R.id.rebateText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MemberPriceBean bean = list.get(position);

            int level;
            // The badge background is chosen by row position, not by data: rows 0 to 3 get types
            // 100 to 400, and every later row falls back to 100, so position 2 gets
            // bg_card_type_300 and position 5 gets bg_card_type_100.
            if (position == 0) {
                level = R.drawable.bg_card_type_100;
            } else if (position == 1) {
                level = R.drawable.bg_card_type_200;
            } else if (position == 2) {
                level = R.drawable.bg_card_type_300;
            } else if (position == 3) {
                level = R.drawable.bg_card_type_400;
            } else {
                level = R.drawable.bg_card_type_100;
            }
            viewHolder.cardLevelText.setBackground(ContextCompat.getDrawable(context, level));

            viewHolder.cardLevelText.setText(bean.getName());

            // Price gets a yuan sign prefix, so 199 shows as "¥199", and the discount is wrapped
            // in parentheses.
            viewHolder.priceText.setText("¥" + bean.getPrice());
            viewHolder.rebateText.setText("(" + bean.getDiscount() + ")");

            return convertView;
        }

        private class ViewHolder {
            TextView cardLevelText;
            TextView priceText;
            TextView rebateText;
        }
    }
}

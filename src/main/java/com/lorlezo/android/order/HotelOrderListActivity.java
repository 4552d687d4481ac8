/*
 * Shows the member's hotel orders in three tabs (recent, hourly and old), loading them page by
 * page. A tab click resets the paging state and sends a GET through the shared HttpsGetThread. Its
 * callback stores the page in tempOrdersList and posts a HotelOrderListEvent, which EventBus
 * delivers back on the main thread to showOrderList. showOrderList appends the page to the active
 * tab's list, hands that list to the adapter and re-arms the load-more listener, whose callback
 * bumps pageNum and repeats the request. checkId, pageNum, status and activityCode are shared by
 * every step, so each request reads whatever the last tab method left there.
 */
package com.lorlezo.android.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.LoadMoreListView;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.activity.MainActivity_;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.lorlezo.android.utils.DrawableUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_orders_list)
public class HotelOrderListActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    NoDataView noDataCue;

    @ViewById
    RadioGroup radioGroup;
    @ViewById
    LoadMoreListView loadMoreListView;
    @Bean
    HotelOrderListAdapter orderListAdapter;
    /**
     * Tab to open with, passed as an intent extra: 0 recent, 1 hourly, 2 old. Any other value
     * opens no tab and makes no request.
     */
    @Extra
    int checkId = 0;
    private Activity activity = this;

    /**
     * Member card data read once in initHotelOrderListActivity; its guest id goes into every
     * request URL.
     */
    private CardListBean bean;
    @ViewById
    RadioButton oldOrdersCheck, recentOrdersCheck, hourOrdersCheck;
    /**
     * Underline drawables: colorDrawable marks the selected tab and transDrawable the other two.
     */
    private Drawable colorDrawable, transDrawable;

    /**
     * Row count reported by the last response; showOrderList compares it with pageNum to decide
     * when paging ends.
     */
    private int totalRows = 0;
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Query values written by the tab methods and read by requestOrderList: the recent tab sends
     * an empty activityCode, the hourly tab sends 99.
     */
    private String status = "";
    private String activityCode = "";
    /**
     * Pages accumulated per tab. A tab method replaces its own list, and showOrderList clears the
     * two inactive ones.
     */
    private List<HotelOrderListBean> recentOrdersList = new ArrayList<>();
    private List<HotelOrderListBean> hourOrdersList = new ArrayList<>();
    private List<HotelOrderListBean> oldOrdersList = new ArrayList<>();

    /**
     * EventBus runs this on the main thread, so showOrderList can touch views even though the
     * response arrived through a network callback.
     */
    public void onEventMainThread(HotelOrderListEvent event) {
        Log.e("robin", "HotelOrderListEvent");
        showOrderList();
    }

    /**
     * A finished payment reloads the recent tab from page one.
     */
    public void onEventMainThread(PayCompleteEvent event) {
        Log.e("robin", "PayCompleteEvent");
        recentOrdersCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to be in place before any request, because results reach the list only
        // as HotelOrderListEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregistering is swallowed, so destruction always finishes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }

    @AfterViews
    void initHotelOrderListActivity() {
        headView.setTitle("酒店订单");

        // Reads the member from the static MyMember holder; if memberBean is null, this throws
        // before any tab loads.
        bean = MyMember.memberBean.getCardListDto();
        colorDrawable = DrawableUtil.getGradientDrawable();
        transDrawable = DrawableUtil.getTransDrawable();

        // The opening tab comes from the extra, and each branch also starts the first page
        // request.
        if (checkId == 0) {
            recentOrdersCheck();
        } else if (checkId == 1) {
            hourOrdersCheck();
        } else if (checkId == 2) {
            oldOrdersCheck();
        }
        loadMoreListView.setAdapter(orderListAdapter);
    }

    @Override
    public void onBackPressed() {
        // Routes Back through back(), so the system's default finish is replaced by a return to
        // the main screen.
        back();
    }

    @Click
    void back() {
        // Starts MainActivity_ with indicatorNo 3 and NEW_TASK|CLEAR_TASK, which clears the whole
        // existing task, this activity included.
        MainActivity_.intent(activity).indicatorNo(3).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        pullOutAnimation();
    }

    /**
     * Selects the recent tab: underlines it, resets paging to page one with empty filters, drops
     * its cached list and requests.
     */
    @Click
    void recentOrdersCheck() {
        recentOrdersCheck.setChecked(true);
        recentOrdersCheck.setCompoundDrawables(null, null, null, colorDrawable);
        oldOrdersCheck.setCompoundDrawables(null, null, null, transDrawable);
        hourOrdersCheck.setCompoundDrawables(null, null, null, transDrawable);
        checkId = 0;
        status = "";
        activityCode = "";
        pageNum = 1;
        recentOrdersList = new ArrayList<>();
        requestOrderList();
    }

    /**
     * The old tab uses its own endpoint via requestOldOrderList; activityCode is set to 99 here,
     * but that request does not send it.
     */
    @Click
    void oldOrdersCheck() {
        oldOrdersCheck.setChecked(true);
        oldOrdersCheck.setCompoundDrawables(null, null, null, colorDrawable);
        recentOrdersCheck.setCompoundDrawables(null, null, null, transDrawable);
        hourOrdersCheck.setCompoundDrawables(null, null, null, transDrawable);
        checkId = 2;
        status = "";
        activityCode = "99";
        pageNum = 1;
        oldOrdersList = new ArrayList<>();
        requestOldOrderList();
    }

    /**
     * The hourly tab shares requestOrderList with the recent tab and differs only by activityCode
     * 99.
     */
    @Click
    void hourOrdersCheck() {
        hourOrdersCheck.setChecked(true);
        hourOrdersCheck.setCompoundDrawables(null, null, null, colorDrawable);
        recentOrdersCheck.setCompoundDrawables(null, null, null, transDrawable);
        oldOrdersCheck.setCompoundDrawables(null, null, null, transDrawable);
        checkId = 1;
        status = "";
        activityCode = "99";
        pageNum = 1;
        hourOrdersList = new ArrayList<>();
        requestOrderList();
    }

    @ItemClick
    void loadMoreListViewItemClicked(HotelOrderListBean order) {
        if (checkId == 0) {
            HotelOrderDetailActivity_.intent(HotelOrderListActivity.this).orderID(order.getOrderNo()).start();
        } else if (checkId == 1) {
            HourHotelOrderDetailActivity_.intent(HotelOrderListActivity.this).orderID(order.getOrderNo()).start();
        } else if (checkId == 2) {
            OldHotelOrderDetailActivity_.intent(HotelOrderListActivity.this).orderID(order.getOrderNo()).start();
        }
        pushInAnimation();
    }

    /**
     * Latest page parsed by a request callback and consumed by showOrderList; every response
     * overwrites it.
     */
    private List<HotelOrderListBean> tempOrdersList;

    private void requestOldOrderList() {
        showLoadingDialog();

        // The URL is the endpoint constant followed by guestId, pageNum and pageSize; for guest 7
        // on page 2 the tail reads guestId=7&pageNum=2&pageSize=15.
        StringBuffer oldOrderList = new StringBuffer(MethodName.OLDORDERLIST);
        oldOrderList.append("guestId=" + bean.getGuestId() + "&");
        oldOrderList.append("pageNum=" + pageNum + "&");
        oldOrderList.append("pageSize=" + pageSize);
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        getThread.run(oldOrderList.toString());
        // Both outcomes close the loading dialog and end by posting HotelOrderListEvent, so
        // showOrderList runs on success and on failure alike.
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                try {
                    // An empty body counts as an empty page; otherwise totalRows and the result
                    // array are read from the JSON.
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        totalRows = object.getInt("totalRows");
                        String resultList = object.getString("result");

                        Gson gson = new Gson();
                        // Gson needs the TypeToken subclass to keep the List element type at
                        // runtime.
                        tempOrdersList = gson.fromJson(resultList,
                                new TypeToken<List<HotelOrderListBean>>() {
                                }.getType());
                    } else {
                        tempOrdersList = new ArrayList<>();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new HotelOrderListEvent());
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMsg);
                // A failed request shows the error text and is treated as an empty page.
                tempOrdersList = new ArrayList<>();
                EventBus.getDefault().post(new HotelOrderListEvent());
            }
        });
    }

    private void requestOrderList() {
        showLoadingDialog();

        // Recent and hourly orders share this endpoint. flag is always 2, and the tab's status and
        // activityCode are sent; hourly page 1 ends
        // status=&flag=2&activityCode=99&pageNum=1&pageSize=15.
        StringBuffer orderList = new StringBuffer(MethodName.ORDERLIST);
        orderList.append("guestId=" + bean.getGuestId() + "&");
        orderList.append("status=" + status + "&");
        orderList.append("flag=" + "2" + "&");
        orderList.append("activityCode=" + activityCode + "&");
        orderList.append("pageNum=" + pageNum + "&");
        orderList.append("pageSize=" + pageSize);
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        getThread.run(orderList.toString());
        getThread.setNetCallBack(new NetCallBack() {

            // Parses the same way as requestOldOrderList: an empty body gives an empty page, and a
            // failure shows the message and posts the event with an empty page.
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        totalRows = object.getInt("totalRows");
                        String resultList = object.getString("result");

                        Gson gson = new Gson();
                        tempOrdersList = gson.fromJson(resultList,
                                new TypeToken<List<HotelOrderListBean>>() {
                                }.getType());
                    } else {
                        tempOrdersList = new ArrayList<>();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new HotelOrderListEvent());
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMsg);
                tempOrdersList = new ArrayList<>();
                EventBus.getDefault().post(new HotelOrderListEvent());
            }
        });
    }

    private void showOrderList() {

        // Appends the new page to the active tab's list and clears the other two, so only one
        // tab's data is held at a time.
        if (checkId == 0) {
            recentOrdersList.addAll(tempOrdersList);
            orderListAdapter.updateHotelOrderList(recentOrdersList);
            oldOrdersList.clear();
            hourOrdersList.clear();
        } else if (checkId == 1) {
            hourOrdersList.addAll(tempOrdersList);
            orderListAdapter.updateHotelOrderList(hourOrdersList);
            recentOrdersList.clear();
            oldOrdersList.clear();
        } else if (checkId == 2) {
            oldOrdersList.addAll(tempOrdersList);
            orderListAdapter.updateHotelOrderList(oldOrdersList);
            hourOrdersList.clear();
            recentOrdersList.clear();
        }
        // A non-empty page shows the list and re-arms load-more. An empty page, whether first or
        // later, hides the list and shows the no-data view.
        if (tempOrdersList != null && tempOrdersList.size() > 0) {
            ViewUtils.setGone(noDataCue, true);
            ViewUtils.setGone(loadMoreListView, false);
            // A fresh listener is installed on every non-empty page, because the end-of-data check
            // below may have set it to null.
            loadMoreListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // pageNum advances before the request; the tab methods reset it to 1.
                    pageNum++;
                    if (checkId == 0 || checkId == 1) {
                        requestOrderList();
                    } else if (checkId == 2) {
                        requestOldOrderList();
                    }
                }
            });
            // Ends the list's loading state for the page just appended.
            loadMoreListView.onLoadMoreComplete();
            // Paging stops once pageNum pages of 15 cover totalRows. With 40 rows, page 3 gives 45
            // >= 40, so the end toast shows and the listener is removed. With 10 rows, page 1
            // already covers them and the listener is removed silently.
            if (pageNum * 15 >= totalRows) {
                if (pageNum == 1) {
                    loadMoreListView.setOnLoadMoreListener(null);
                } else {
                    Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                    loadMoreListView.setOnLoadMoreListener(null);
                }
            }

        } else {
            ViewUtils.setGone(noDataCue, false);
            noDataCue.setNoDataText("您还没有相关订单，阿布期待您的订单哦～!");
            noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
            ViewUtils.setGone(loadMoreListView, true);
        }
    }

}

/*
 * Shows a paged list of merchants for a city, fetched through a signed "QueryNear.json" request.
 * loadMerchants signs the app key and city code with MD5, runs the request on a worker thread,
 * parses the JSON with Gson and passes the result list to handler on the main thread, tagged with
 * the page it asked for. The handler replaces the list for page 1 and appends for later pages,
 * then rebinds the adapter and switches between the list and the empty view. Pull-to-refresh
 * restarts at page 1, and load-more moves pageIndex forward while totalCount suggests more rows. A
 * UpdataAroundCity event reloads for the new city id, and the EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.google.gson.Gson;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.StoreAroundListAdapter;
import com.lorlezo.android.beans.MerchantInfoBean;
import com.lorlezo.android.otto.UpdataAroundCity;
import com.lorlezo.android.otto.UpdateSortEvent;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.utils.MD5;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.AroundHttpUtil;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HotelAroundActivity extends PodinnActivity implements XListView.IXListViewListener {

    private static final String appkey = "YOUR_APP_KEY";

    private static final String secret = "YOUR_APP_SECRET";

    private XListView listView;

    private TextView cityText;

    private ImageView back;

    private LinearLayout llCity;

    private NoDataView noDataView;

    String cityName;

    String cityId;

    StoreAroundListAdapter storeAdapter;

    MyLocationNew locationService;

    /**
     * Estimate rather than a server total: the handler adds 10 to the rows held when the last page
     * came back full. For example, a full first page gives 20, and a first page of 7 rows gives 7.
     */
    public int totalCount;

    private int sortType;

    /**
     * 1-based page to request. loadMerchants copies it into page so the response keeps the page it
     * asked for even if pageIndex changes while the request is running.
     */
    public int pageIndex = 1;
    private List<MerchantInfoBean.MerchantInfo> merchants = new ArrayList<MerchantInfoBean.MerchantInfo>();

    private HashMap<String, String> defaults = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_arround);
        // EventBus delivers UpdataAroundCity to onEventMainThread only while this activity is
        // registered.
        EventBus.getDefault().register(this);// 注册事件
        initViews();
        defaults = PodinnDefault.loadCityInfo(this);
        // Location updates start only when readFixedFlag returns true.
        if (locationService.readFixedFlag()) {
            locationService.startLocation();
        }
        loadMerchants(cityId);// 加载数据
        initListView();
    }

    public void onEventMainThread(UpdataAroundCity updataList) {
        cityText.setText(updataList.getCityName());
        this.cityId = updataList.getCityID();
        loadMerchants(cityId);
        listView.postInvalidate();
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.xListView);
        cityText = (TextView) findViewById(R.id.tvCity);
        back = (ImageView) findViewById(R.id.back);
        llCity = (LinearLayout) findViewById(R.id.llCity);
        noDataView = (NoDataView) findViewById(R.id.noDataCue);
        cityText.setText(cityName);
    }

    /**
     * Exactly one of the list and the no-data view is visible, because setGone(view, true) hides
     * the view. Call this after merchants has been updated.
     */
    private void updateEmptyView() {
        if (merchants.size() != 0) {
            ViewVisibilityUtil.setGone(listView, false);
            ViewVisibilityUtil.setGone(noDataView, true);
        } else {
            ViewVisibilityUtil.setGone(listView, true);
            ViewVisibilityUtil.setGone(noDataView, false);
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            noDataView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
        }
    }

    private void initListView() {

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);

        // 设置默认的排序方式
        sortType = 1;
        // Tells other subscribers that the default sort type 1 is active, labelled as distance
        // from near to far.
        EventBus.getDefault().post(new UpdateSortEvent(sortType, "按距离从近到远排序"));// 默认按距离从近到远排序
    }

    private void loadMerchants(String city) {

        // The signed text is "appkey" + key + "cityCode" + city + secret. For city "0755" the
        // middle part is "cityCode0755". pageIndex and pageSize are not signed.
        String params = "";
        try {
            params += "appkey" + appkey;
            double longitude = locationService.getLongitude();
            double latitude = locationService.getLatitude();

            // 加载附近的商圈，这里没有添加经纬度

            params += "cityCode" + city + secret;
            String md5 = MD5.getMD5(params);
            // The sign is sent as upper-case hex.
            md5 = md5.toUpperCase();
            Log.i("md5", md5);

            List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
            parameters.add(new BasicNameValuePair("CityCode", city));
            parameters.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
            parameters.add(new BasicNameValuePair("pageSize", "10"));
            // Produces "CityCode=...&pageIndex=...&pageSize=10", URL-encoded as UTF-8.
            String extra = URLEncodedUtils.format(parameters, "UTF-8");
            final String url = "QueryNear.json?appkey=" + appkey + "&sign=" + md5 + "&" + extra;
            final int page = pageIndex;

            // The network call runs off the main thread, and its result must come back through
            // handler before any view is touched.
            ThreadUtil.execute(new Runnable() {

                @Override
                public void run() {
                    AroundHttpUtil util = new AroundHttpUtil();
                    util.request(url, new NetCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            Log.i("result", result);
                            Gson gson = new Gson();
                            MerchantInfoBean bean;
                            // A parse error or a missing result returns without sending a message,
                            // so the current list stays as it is.
                            try {
                                bean = gson.fromJson(result, MerchantInfoBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if (bean == null || bean.getResult() == null) {
                                return;
                            }
                            // what = 1 is the only message kind the handler acts on, and arg1
                            // carries the requested page.
                            Message message = handler.obtainMessage();
                            message.obj = bean.getResult();
                            message.arg1 = page;
                            message.what = 1;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.i("msg", error);
                            HotelAroundActivity.this.dismissProgressDialog();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs where views
     * can be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<MerchantInfoBean.MerchantInfo> page = (List<MerchantInfoBean.MerchantInfo>) msg.obj;
                // Pages after the first are appended. Page 1 replaces the list with the response's
                // own list object.
                if (msg.arg1 > 1) {
                    merchants.addAll(page);
                } else {
                    merchants = page;
                }
                // For example, holding 10 rows when page 2 returns 4 gives 14 + 0 = 14.
                totalCount = merchants.size() + (page.size() < 10 ? 0 : 10); // 满页时后面可能还有一页
                storeAdapter.setMerchants(merchants);
                listView.setAdapter(storeAdapter);
                updateEmptyView();
            }
        }
    };

    void openCityList() {
        // 切换城市
        PodCityListActivity_.createIntentBuilder(HotelAroundActivity.this).pod("Around").start();
        transitionForward();
    }

    void goBack() {
        onBackPressed();
        finish();
    }

    void openStoreDetail(MerchantInfoBean.MerchantInfo item) {
        // Integer.parseInt throws NumberFormatException if the item id is not a decimal integer.
        AroundStoreActivity_.intent(HotelAroundActivity.this).code(Integer.parseInt(item.getId())).start();
        transitionForward();
    }

    @Override
    public void onRefresh() {
        // The list is emptied at once, before the reload finishes. The refresh spinner is also
        // stopped right away, not when the response arrives.
        merchants.clear();
        storeAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadMerchants(cityId);
        stopLoading();
    }

    @Override
    public void onLoadMore() {
        // With totalCount 20, 20 / 10 = 2, so pageIndex 1 becomes 2 and page 2 is loaded. If page
        // 2 then brings 4 rows, totalCount becomes 14. On the next load-more, pageIndex 2 > 14 /
        // 10 = 1, so the footer is hidden and the end toast shows.
        if (pageIndex <= totalCount / 10) {
            pageIndex++;
            loadMerchants(cityId);
        } else {
            stopLoading();
        }
        if (pageIndex > totalCount / 10) {
            // A short first page hides the footer without the toast. Later pages also show the end
            // message.
            if (pageIndex == 1) {
                listView.hideXFooterView();// 到底部了
            } else {
                listView.hideXFooterView();// 到底部了
                Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The label shows the current time as "MM-dd HH:mm".
        listView.setRefreshTime(getTime());
    }

    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

/*
 * Lists a hotel's products by type, with search, paging and a running cart total. After views are
 * injected it fetches the types; their handler selects the first type and fetches page one of the
 * products, whose handler shows the list or an empty view and arms load-more. Each network result
 * is delivered by posting an event, so view updates happen in main-thread handlers. Quantity
 * changes from rows or the detail screen arrive as CommodityCountEvent, which re-binds the rows
 * and recomputes the total from the shared cart.
 */
package com.lorlezo.android.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.custom.LoadMoreListView;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_commodity_list)
public class CommodityListActivity extends PodinnActivity {
    @Bean
    CommodityListAdapter commodityListAdapter;
    @Bean
    WareTypeListAdapter wareTypeListAdapter;

    private Activity activity = this;
    private List<RecommendBean> recommendList = new ArrayList<RecommendBean>();
    private List<TypeTableBean> typeBeanList = new ArrayList<TypeTableBean>();
    /**
     * Empty type and search text are sent as empty query values.
     */
    private String type = "";
    private String searchValue = "";
    /**
     * pageNum is 1-based and reset to 1 on a new search or type; totalRows comes from the last
     * product response.
     */
    private int pageNum = 1, pageSize = 10, totalRows;
    private double totalPrice;

    @Extra
    ArrayList<RecommendBean> recommend;
    /**
     * Supplies the hotel and goods codes for every product query, so it must be non-null.
     */
    @Extra
    OrderSubmitBean submitBean;
    @ViewById
    NoDataView noDataView;
    @ViewById
    HeadView headView;
    @ViewById
    LoadMoreListView loadMoreList;
    @ViewById
    EditText searchResult;
    @ViewById
    TextView allPrice;
    @ViewById
    ListView typeListView;

    public void onEventMainThread(CommodityCountEvent showDetailEvent) {
        Log.e("paul", "CommodityCountEvent");
        // Re-binding the same list makes each row reread its quantity from the shared cart.
        commodityListAdapter.updateCommodityList(recommendList);
        totalPrice();
    }

    public void onEventMainThread(ShowTypeEvent showDetailEvent) {
        Log.e("paul", "ShowTypeEvent");
        // With no types the previous type value stays in place.
        if (typeBeanList.size() > 0)
            type = typeBeanList.get(0).getCode();
        wareTypeListAdapter.updateWareTypeList(typeBeanList, type);
        requestCommodities();
    }

    public void onEventMainThread(ShowCommodityEvent showDetailEvent) {
        Log.e("paul", "ShowCommodityEvent");
        if (recommendList == null || recommendList.size() <= 0) {
            ViewUtils.setGone(noDataView, false);
            ViewUtils.setGone(loadMoreList, true);
            noDataView.setNoDataText("该酒店暂时没有商品～!");
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);
        } else {
            ViewUtils.setGone(noDataView, true);
            ViewUtils.setGone(loadMoreList, false);
            totalPrice();
            commodityListAdapter.updateCommodityList(recommendList);
            // The listener is set again on each result, because reaching the end removes it.
            loadMoreList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageNum++;
                    requestCommodities();
                }
            });
            loadMoreList.onLoadMoreComplete();
            // The hard-coded 10 mirrors pageSize: with 25 rows, page 3 gives 30 > 25, so load-more
            // stops and the end toast shows; with 8 rows, page 1 stops it silently.
            if (pageNum * 10 > totalRows) {
                if (pageNum == 1)
                    loadMoreList.setOnLoadMoreListener(null);
                else {
                    Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                    loadMoreList.setOnLoadMoreListener(null);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initCommodityListActivity() {
        headView.setTitle("线上商品列表");
        loadMoreList.setAdapter(commodityListAdapter);
        typeListView.setAdapter(wareTypeListAdapter);
        requestWareType();
    }

    @Click
    void searchs() {
        // Clearing type makes the search span all types; the old rows are replaced when page 1
        // arrives.
        type = "";
        pageNum = 1;
        searchValue = searchResult.getText().toString().trim();
        requestCommodities();
    }


    @Click
    void submit() {
        finish();
        pullOutAnimation();
    }

    @ItemClick
    void typeListViewItemClicked(TypeTableBean bean) {
        type = bean.getCode();
        pageNum = 1;
        wareTypeListAdapter.updateWareTypeList(typeBeanList, type);
        // Clearing here means the rows stay empty if the request fails.
        recommendList.clear();
        requestCommodities();
    }



    // 商品列表
    private void requestCommodities() {
        showLoadingDialog();
        String methodName = MethodName.COMMODITIES;
        // The query carries the hotel and goods codes from submitBean, the current type, the
        // search text and the paging values.
        StringBuffer mString = new StringBuffer(methodName)
                .append("applyHotel=").append(submitBean.getHotelCode())
                .append("&type=").append(type)
                .append("&searchValue=").append(searchValue)
                .append("&pageNum=").append(pageNum)
                .append("&goodsCode=").append(submitBean.getGoodsCode())
                .append("&pageSize=").append(pageSize);
        HttpsGetThread mThread = HttpsGetThread.getInstance();
        mThread.run(mString.toString());
        mThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String json) {
                dismissLoadingDialog();
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        // totalRows feeds the end-of-list check in the ShowCommodityEvent handler.
                        totalRows = jsonObject.getInt("totalRows");
                        String result = jsonObject.getString("result");
                        List<RecommendBean> pageList = new Gson().fromJson(result, new TypeToken<List<RecommendBean>>() {
                        }.getType());
                        // Page 1 replaces the list and later pages append; an empty body on page 1
                        // leaves it empty.
                        if (pageNum == 1)
                            recommendList.clear();
                        if (pageList != null)
                            recommendList.addAll(pageList);
                    } else if (pageNum == 1)
                        recommendList.clear();
                    EventBus.getDefault().post(new ShowCommodityEvent());
                } catch (JSONException e) {
                    // A malformed body only logs the trace; no event is posted, so the screen
                    // keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMsg);
            }
        });
    }

    // 商品种类
    private void requestWareType() {
        // Fetches the goods types; the result replaces typeBeanList with a new list, which the
        // ShowTypeEvent handler hands to the adapter.
        showLoadingDialog();
        String methodName = MethodName.WARETYPE;
        StringBuffer mString = new StringBuffer(methodName).append("type=").append("goodsType");
        HttpsGetThread mThread = HttpsGetThread.getInstance();
        mThread.run(mString.toString());
        mThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String json) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(json))
                    typeBeanList = new Gson().fromJson(json, new TypeToken<List<TypeTableBean>>() {
                    }.getType());
                else
                    typeBeanList = new ArrayList<TypeTableBean>();
                EventBus.getDefault().post(new ShowTypeEvent());
            }
            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMsg);
            }
        });
    }

    /**
     * Sums count × price over every cart entry, not only the shown rows, then truncates to two
     * places: entries (2, 3.5) and (1, 10) give 17.0, shown as 17.00.
     */
    private void totalPrice() {
        totalPrice = 0;
        for (Map<String, String> map : CommodityCountEvent.list) {
            // Each entry needs parseable goodsNumber and price strings, or parseInt and
            // parseDouble throw.
            int count = Integer.parseInt(map.get("goodsNumber"));
            double price = Double.parseDouble(map.get("price"));
            totalPrice += count * price;
        }
        String total = new BigDecimal(String.valueOf(totalPrice)).setScale(2, BigDecimal.ROUND_DOWN).toString();
        allPrice.setText(total);
    }
}

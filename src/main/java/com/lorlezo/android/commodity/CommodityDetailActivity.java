/*
 * Shows one product fetched by id and lets the user add one more of it to the shared cart. After
 * views are injected the request runs; its success callback stores the bean and posts
 * ShowCommodityDetailEvent, whose main-thread handler fills the screen. The quantity starts as the
 * count extra and is replaced by the cart's stored value when one exists. Submitting raises it,
 * rewrites the cart entry, posts a CommodityCountEvent so the list screen refreshes, and closes.
 */
package com.lorlezo.android.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_commodity_detail)
public class CommodityDetailActivity extends PodinnActivity {
    private Activity activity = this;
    private RecommendBean recommendBean;
    /**
     * Cart entry for this item; its descriptive keys are filled in showCommodityDetail and
     * goodsNumber in submit.
     */
    private Map<String, String> map = new HashMap<String, String>();
    @ViewById
    HeadView headView;
    @ViewById
    TextView allPrice;
    @ViewById
    ImageView image;
    @ViewById
    TextView name;
    @ViewById
    TextView price;
    @ViewById
    TextView describe;

    @Extra
    int commodityID;
    @Extra
    int count;

    /**
     * The null check skips drawing while no bean has been stored.
     */
    public void onEventMainThread(ShowCommodityDetailEvent showTypeEvent) {
        Log.e("paul", "ShowCommodityDetailEvent");
        if (recommendBean != null)
            showCommodityDetail();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering here and unregistering in onDestroy limits event delivery to this activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initCommodityDetailActivity() {
        headView.setTitle("商品详情");
        requestCommodities();
    }

    @Click
    void submit() {
        // Quantity is capped at 9; at 9 a submit leaves it unchanged but still rewrites the entry.
        if (count < 9)
            count++;
        map.put("goodsNumber", count + "");
        // Walking backwards lets matching entries be removed without shifting indices still to be
        // visited.
        for (int i = CommodityCountEvent.list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(map.get("goodsId"), CommodityCountEvent.list.get(i).get("goodsId")))
                CommodityCountEvent.list.remove(i);
        }
        CommodityCountEvent.list.add(map);
        // The constructor collapses the entries for this id into one carrying the new quantity,
        // and the posted event makes the list screen refresh.
        EventBus.getDefault().post(new CommodityCountEvent(recommendBean));
        finish();
        pullOutAnimation();
    }

    private void showCommodityDetail() {
        //取出该商品已选数量
        if (CommodityCountEvent.list.size() > 0) {
            int maps = CommodityCountEvent.list.size();
            for (int i = 0; i < maps; i++) {
                Map<String, String> map = CommodityCountEvent.list.get(i);
                int key = Integer.parseInt(map.get("goodsId"));
                if (key == recommendBean.getId()) {
                    // When several entries match, the last one's quantity wins.
                    count = Integer.parseInt(map.get("goodsNumber"));
                }
            }
        }

        map.put("goodsId", recommendBean.getId() + "");
        map.put("source", "1");
        map.put("price", recommendBean.getPrice() + "");
        map.put("name", recommendBean.getName());

        String picUrl = getResources().getString(R.string.Picture_url) + recommendBean.getPicture();

        // An empty picture path loads the default banner directly instead of a URL made from the
        // base address alone.
        if (!TextUtils.isEmpty(recommendBean.getPicture()))
            Picasso.with(this).load(picUrl).placeholder(R.drawable.banner_oto_default).error(R.drawable.banner_oto_default).into(image);
        else
            Picasso.with(this).load(R.drawable.banner_oto_default).into(image);

        double Price = count * recommendBean.getPrice();
        // String.valueOf keeps BigDecimal from seeing the double's full binary expansion;
        // ROUND_DOWN truncates, so 2 × 9.999 = 19.998 shows as 19.99.
        String totalPrice = new BigDecimal(String.valueOf(Price)).setScale(2, BigDecimal.ROUND_DOWN).toString();
        name.setText(recommendBean.getName());
        price.setText("\u00a5" + recommendBean.getPrice());
        describe.setText("商品信息：" + recommendBean.getGoodsDes());
        allPrice.setText("¥" + totalPrice);
    }

    /**
     * Fetches the item by id appended to the COMMODITY method path; the callback leaves drawing to
     * the event handler instead of touching views itself.
     */
    private void requestCommodities() {
        showLoadingDialog();
        String methodName = MethodName.COMMODITY;
        StringBuffer mString = new StringBuffer(methodName).append(commodityID);
        HttpsGetThread mThread = HttpsGetThread.getInstance();
        mThread.run(mString.toString());
        mThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String json) {
                dismissLoadingDialog();
                // An empty body yields a default bean so the handler still has something to draw.
                if (!TextUtils.isEmpty(json))
                    recommendBean = new Gson().fromJson(json, RecommendBean.class);
                else
                    recommendBean = new RecommendBean();
                EventBus.getDefault().post(new ShowCommodityDetailEvent());
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                // On failure only the message is shown; no bean is stored, so the detail fields
                // stay blank.
                Toaster.showShort(activity, errorMsg);
            }
        });
    }

}

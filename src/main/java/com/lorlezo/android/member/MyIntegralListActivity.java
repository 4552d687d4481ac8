/*
 * Shows the member's points screen. After the views are set up it reads the card id, the card DTO
 * and the guest id from the global MyMember, attaches the list adapter and sends two GET requests:
 * the point history and the card's balance figures. Each success callback parses the JSON, stores
 * the result in a field and posts an EventBus event, ExpensesDetailEvent or UpdateBalanceEvent.
 * The activity's main-thread handlers then fill the list or the empty view, and the three point
 * totals. Registration in onCreate and unregistration in onDestroy bound when these events arrive.
 * cardPoStringList and balanceBean are the state shared between the callbacks and the handlers.
 */
package com.lorlezo.android.member;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分
 */
@EActivity(R.layout.my_integral_list)
public class MyIntegralListActivity extends PodinnActivity {

    @Bean MyIntegralListAdapter myIntegralListAdapter;
    @ViewById HeadView headView;
    @ViewById NoDataView noDataCue;
    @ViewById ListView moreList;
    @ViewById TextView integral,amount,consume,overdueText;
    @ViewById RelativeLayout tipLayout;
    private int count;
    /**
     * Replaced as a whole by each point-list reply, then read by the ExpensesDetailEvent handler.
     */
    private List<PointListBean> cardPoStringList = new ArrayList<>();
    /**
     * Empty dates are sent as empty beginDate and endDate values.
     */
    private String startDate = "";
    private String endDate = "";
    private int pageIndex = 1;
    private String guestId = "";
    /**
     * Null until the member-info request succeeds. UpdateBalanceEvent is only posted after it is
     * assigned, which the handler relies on.
     */
    private MemberBalanceBean balanceBean;
    private int pageSize = 10;
    private String pmsCardId;
    /**
     * Null when the member has no card, which hides the integral-form entry in the header.
     */
    private CardListBean cardsBeans;

    /**
     * A non-empty list shows the list and hides the no-data view. Otherwise the list is hidden,
     * and the no-data view shows an image and a message.
     */
    public void onEventMainThread(ExpensesDetailEvent event){
        Log.e("appdebug","UpdateMemberEvent");
        if (cardPoStringList.size() > 0){
            ViewUtils.setGone(moreList,false);
            ViewUtils.setGone(noDataCue,true);
            myIntegralListAdapter.updateMyIntegralBeans(cardPoStringList);
        }else {
            moreList.setVisibility(View.GONE);
            noDataCue.setVisibility(View.VISIBLE);
            noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
            noDataCue.setNoDataText("对不起，您没有积分纪录哦～！");
        }
    }
    public void onEventMainThread(UpdateBalanceEvent event){
        Log.e("appdebug","UpdateBalanceEvent");
        // Point balance, spending and top-up fill the integral, amount and consume views in that
        // order.
        integral.setText(balanceBean.getPointBalance());
        amount.setText(balanceBean.getPointPay());
        consume.setText(balanceBean.getPointCharge());

        //无会员卡 隐藏积分组成入口
        if (cardsBeans == null){
            headView.hideCallShowIntegralForm();
        }
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initMyIntegralListActivity(){
        headView.setTitle("我的积分");
        // MyMember.cardBean and memberBean must already be set before this screen opens.
        pmsCardId = MyMember.cardBean.getPmsCardId();
        cardsBeans = MyMember.memberBean.getCardListDto();
        guestId = MyMember.memberBean.getGuestId();
        moreList.setAdapter(myIntegralListAdapter);
        requestMyIntegral();
        requestMemberInfo();
    }

    @Click void integralForm(){
        // Opens the points-composition screen.
        IntegralFormListActivity_.intent(this).start();
        pushInAnimation();
    }

    private void requestMyIntegral(){
        super.showLoadingDialog();
        String methodName = MethodName.POINTLIST;
        StringBuffer stringBufferUrl = new StringBuffer(methodName);
        // For a card id X this gives POINTLIST +
        // "cardId=X&beginDate=&endDate=&pageNum=1&pageSize=1000".
        StringBuffer stringBufferUrl1 = stringBufferUrl.append("cardId=").append(pmsCardId)
                .append("&beginDate=").append(startDate).append("&endDate=").append(endDate)
                .append("&pageNum=").append(pageIndex).append("&pageSize=").append(1000);
        String urlString = stringBufferUrl1.toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlString);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override public void success(String json) {
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing totalRows or list throws JSONException, which is caught. In that
                    // case no event is posted, and the screen keeps its previous list.
                    count = jsonObject.getInt("totalRows");
                    String list = jsonObject.getString("list");
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic type, so Gson builds a List of
                    // PointListBean.
                    Type type = new TypeToken<List<PointListBean>>() {}.getType();
                    cardPoStringList = gson.fromJson(list, type);
                    EventBus.getDefault().post(new ExpensesDetailEvent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override public void fail(int code,String description) {
                dismissLoadingDialog();
                Toaster.showShort(MyIntegralListActivity.this,description);

            }
        });
    }

    private void requestMemberInfo(){
        super.showLoadingDialog();
        String methodName = MethodName.LOGINCARDINFO;
        StringBuffer stringBufferUrl = new StringBuffer(methodName);
        StringBuffer stringBufferUrl1 = stringBufferUrl.append("cardId=").append(pmsCardId)
                .append("&memberId=").append(guestId);
        String urlString = stringBufferUrl1.toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(urlString);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override public void success(String json) {
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // totalRows from this reply becomes the bean's vouchCount.
                    int totalRows = jsonObject.getInt("totalRows");
                    String list = jsonObject.getString("list");
                    Gson gson = new Gson();
                    // Here "list" holds a single object, parsed straight into one
                    // MemberBalanceBean.
                    balanceBean = gson.fromJson(list, MemberBalanceBean.class);
                    balanceBean.setVouchCount(totalRows);
                    EventBus.getDefault().post(new UpdateBalanceEvent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // On failure the dialog is closed, the server's description is toasted, and no balance
            // event is posted.
            @Override public void fail(int code,String description) {
                dismissLoadingDialog();
                Toaster.showShort(MyIntegralListActivity.this,description);
            }
        });
    }
}

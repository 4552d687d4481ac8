/*
 * Shows how the member's points are made up, listing the member card returned for the logged-in
 * mobile number. After the views are set up it requests the member-card data, parses the reply
 * into a MemberBean and keeps its single card, if there is one, as a one-element list in
 * cardBeanList. The network callback posts a ShowListEvent on EventBus. The activity registers in
 * onCreate, receives that event on the main thread and gives the list to the adapter. cardBeanList
 * is the state shared between the callback and the event handler.
 */
package com.lorlezo.android.member;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_integral_form)
public class IntegralFormListActivity extends PodinnActivity {


    @Bean IntegralFormAdapter integralFormAdapter;
    @ViewById HeadView headView;
    @ViewById ListView listView;
    private List<CardListBean> cardBeanList = new ArrayList<>();
    /**
     * Holds this activity so the anonymous network callback can pass it to Toaster as the Context.
     */
    private Activity activity = this;

    /**
     * Called on the main thread because of the onEventMainThread name. An empty list leaves the
     * adapter untouched, so an empty or card-less reply shows no rows rather than clearing
     * existing ones.
     */
    public void onEventMainThread(ShowListEvent event){
        Log.e("appdebug","ShowListEvent");
        if (cardBeanList.size()>0){
            integralFormAdapter.updateIntegralFormlist(cardBeanList);
        }
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // Any failure while unregistering is swallowed, so teardown always finishes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }
    @AfterViews
    void initIntegralFormListActivity(){
        headView.setTitle("积分组成");
        requestCards();
        // The adapter is attached right after the request is started, and rows arrive later
        // through ShowListEvent.
        listView.setAdapter(integralFormAdapter);
    }

    private void requestCards(){
        super.showLoadingDialog();
        String methodName = MethodName.MEMBERCARD;
        StringBuffer stringBufferUrl = new StringBuffer(methodName);
        String mobile = MyMember.memberBean.getMobile();
        // The query is appended straight after the method string with no separator added here,
        // giving MEMBERCARD followed by "mobile=" and the mobile number.
        StringBuffer stringBufferUrl1 = stringBufferUrl.append("mobile=").append(mobile);
        String urlString = stringBufferUrl1.toString();
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(urlString);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override public void success(String json) {
                dismissLoadingDialog();
                // An empty reply skips parsing, but the event is still posted, and the handler
                // then sees the old or empty list and changes nothing.
                if (!TextUtils.isEmpty(json)){
                    Gson gson = new Gson();
                    MemberBean memberBean = gson.fromJson(json, MemberBean.class);
                    ArrayList<CardListBean> cards = new ArrayList<>();
                    CardListBean cardListDto = memberBean.getCardListDto();
                    if (cardListDto != null){
                        cards.add(cardListDto);
                    }
                    // The list is replaced as a whole, and it holds at most one card, the member's
                    // card DTO.
                    cardBeanList = cards;
                }
                EventBus.getDefault().post(new ShowListEvent());
            }

            // On failure the dialog is closed and the server's description is toasted, and no
            // ShowListEvent is posted.
            @Override public void fail(int code,String description) {
                dismissLoadingDialog();
                Toaster.showShort(activity,description);
            }
        });
    }
}

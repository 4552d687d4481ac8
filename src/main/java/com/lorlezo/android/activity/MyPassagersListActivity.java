/*
 * Lists the user's saved travellers, either for viewing or, when isFromChoose is set, for picking
 * one to hand back to the caller. initView sets the title for the mode, attaches the adapter,
 * loads the list and registers for the bus event sent after an edit, which reloads the list.
 * onDataLoaded handles two kinds of result. A contact list fills the adapter or shows the empty
 * cue; a string "OK" shows a deletion toast and reloads. Page-view tracking starts in onResume and
 * ends in onPause.
 */
package com.lorlezo.android.activity;

import android.util.Log;
import android.widget.ListView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyPassagersListAdapter;
import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.otto.ModifyMyPassagerSuccessEvent;
import com.lorlezo.android.otto.UpdateChoosePeopleEvent;
import com.lorlezo.android.parsers.FavoritecontactsParser;
import com.lorlezo.android.request.FavoritecontactsRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyPassagersListActivity extends PodinnActivity {

    ListView myPassagerList;
    HeadView headView;
    NoDataView noDataCue;

    MyPassagersListAdapter adapter;// 我的入住人信息
    /**
     * id and isFromChoose come from the launching intent before initView runs. id is passed to the
     * adapter together with the list.
     */
    String id;
    boolean isFromChoose;
    ArrayList<FavoretecontactsBean> passagers = new ArrayList<FavoretecontactsBean>();


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommonTravellerPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommonTravellerPage");
    }

    void initView() {
        if (isFromChoose) {
            headView.setTitle("选择入住人");
        } else {
            headView.setTitle("常用旅客");

        }
        headView.hideAdd();

        /**
         * 初始化请求数据start
         */
        myPassagerList.setAdapter(adapter);
        loadPassagers();
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(ModifyMyPassagerSuccessEvent event) {
        Log.e("devlog", "ModifyMyPassagerSuccessEvent");
        loadPassagers();
    }

    private void loadPassagers() {
        WebServiceUtil ws = WebServiceUtil.getInstance();
        showProgressDialog();
        // Sends the same request every time; the dialog shown here is closed in onDataLoaded.
        ws.setRequest(new FavoritecontactsRequest(this, "1"));
        ws.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        if (data instanceof FavoritecontactsParser) {
            FavoritecontactsParser parser = (FavoritecontactsParser) data;
            // An empty list hides the list view and shows the cue, and the adapter is not updated
            // in that case.
            if (parser.getFavoriteContactSavelist().size() == 0) {
                ViewVisibilityUtil.setGone(myPassagerList, true);
                ViewVisibilityUtil.setGone(noDataCue, false);
                noDataCue.setNoDataText("您还没有设置过常用旅客信息哦，赶紧添加一个吧～!");
                noDataCue.setNoDataImage(R.drawable.icon_happy);

            } else {
                ViewVisibilityUtil.setGone(myPassagerList, false);
                ViewVisibilityUtil.setGone(noDataCue, true);
                passagers = parser.getFavoriteContactSavelist();
                adapter.setPassagers(passagers, isFromChoose, id);
            }
        } else if (data instanceof String) {
            String isSuccess = (String) data;
            // Any string other than "OK" is ignored without feedback to the user.
            if ("OK".equals(isSuccess)) {
                ToastUtil.showToast(MyPassagersListActivity.this, "删除成功");
                loadPassagers();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    void add() {
        trackEvent("EventId_AddPassenger");
        // Opens the edit screen in add mode and passes the current traveller list.
        ModifyMypassagerActivity_
                .createIntentBuilder(MyPassagersListActivity.this).isAdd(true)
                .myPassagersBeans(passagers)
                .start();
        transitionForward();
    }

    void myPassagerListClicked(FavoretecontactsBean bean) {
        String username = bean.getMCU_ID();
        String passagesName = bean.getMCU_USERNAME();
        // The variable named nationality holds the contact's mobile field. The event carries id,
        // name and mobile in that order.
        String nationality = bean.getMCU_MOBILE();
        // Outside choose mode a row click does nothing. In choose mode the choice is posted on the
        // bus before the screen closes.
        if (isFromChoose) {
            EventBus.getDefault().post(new UpdateChoosePeopleEvent(username, passagesName, nationality));
            finish();
            transitionBack();
        }
    }


}

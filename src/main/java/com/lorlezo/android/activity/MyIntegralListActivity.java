/*
 * Shows a member card's points: the totals for remaining, earned and consumed points, plus a list
 * of point records filtered by the checked radio button. initViews sets filter 1, sends the first
 * request and wires up the radio group. Each later check change clears cardPointList, sets
 * filterType and requests again. Results arrive in onDataLoaded, which appends to cardPointList,
 * fills in the totals and switches between the list and the empty-state view. cardId and
 * filterType are read when each request is built, so both must be set before loadData runs.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyIntegralListAdapter;
import com.lorlezo.android.beans.MyIntegralBean.CardPointListBean;
import com.lorlezo.android.parsers.MyIntegralListParser;
import com.lorlezo.android.request.MyIntergralListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/** 
 *  说明: 我的积分
 */
public class MyIntegralListActivity extends PodinnActivity {

  ListView moreList;

  HeadView headView;

  NoDataView noDataView;
  TextView overdueText;
  TextView integralText;
  TextView amountText;
  TextView consumeText;
  RadioGroup radioGroup;
  RadioButton overdueIntegralButton;
  RadioButton expireIntegralButton;
  RadioButton useIntegralButton;
  RelativeLayout tipLayout;
  String cardId;
  boolean isPlural;
  MyIntegralListAdapter integralAdapter;

  /**
   * Value sent with the request: 1 for the expireIntegral button (the default), 0 for
   * overdueIntegral and 2 for useIntegral.
   */
  private int filterType;// 积分查询类型，随选中的单选按钮切换

  /**
   * Buffer that onDataLoaded appends to and hands to the adapter; it must be cleared before each
   * new query, or records from different filters pile up.
   */
  private List<CardPointListBean> cardPointList = new ArrayList<CardPointListBean>();

  private String sourceType = "sc";

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MyIntegralPage");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyIntegralPage");
  }


  void initViews() {
    headView.setTitle("我的积分");
    // When isPlural is set, the header hides its points-form entry; otherwise it shows the phone
    // entry.
    if (isPlural == true) {
      headView.hideIntegralForm();
    } else {
      headView.showTel();
    }
    filterType = 1;
    loadData();
    moreList.setAdapter(integralAdapter);
    // The default button is checked before the listener is attached, so this does not start a
    // second loadData on top of the one above.
    expireIntegralButton.setChecked(true);
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == expireIntegralButton.getId()) {
          filterType = 1;
          cardPointList.clear();
          loadData();
        } else if (checkedId == overdueIntegralButton.getId()) {
          filterType = 0;
          cardPointList.clear();
          loadData();
        } else if (checkedId == useIntegralButton.getId()) {
          filterType = 2;
          cardPointList.clear();
          loadData();
        }
      }
    });

  }

  @Override
  public void onDataLoaded(Object data) {
    super.onDataLoaded(data);
    dismissProgressDialog();
    if (data instanceof MyIntegralListParser) {
      MyIntegralListParser parser = (MyIntegralListParser) data;
      // This appends rather than replaces; the radio listener clears the list first, so each query
      // shows only its own records.
      cardPointList.addAll(parser.getCardPoStringList());
      integralText.setText(String.valueOf(parser.getRemainIntegral()));
      amountText.setText(String.valueOf(parser.getAmountIntegral()));
      consumeText.setText(String.valueOf(parser.getConsumeIntegral()));
      if (!cardPointList.isEmpty()) {
        // The expiry tip is built only for filter 1, from the first record in the list.
        if (filterType == 1) {
          showExpireTip();
        }
        ViewVisibilityUtil.setGone(moreList, false);
        ViewVisibilityUtil.setGone(noDataView, true);
        integralAdapter.setItems(cardPointList);
      } else {
        ViewVisibilityUtil.setGone(moreList, true);
        ViewVisibilityUtil.setGone(noDataView, false);
        noDataView.setNoDataImage(R.drawable.icon_embarrassed);
        // Any tab other than expireIntegral gets the second message.
        if (expireIntegralButton.isChecked() == true) {
          noDataView.setNoDataText("您还没有积分记录哦～!");
        } else {
          noDataView.setNoDataText("您还没有过期积分记录哦～!");
        }
      }
    }
  }

  private void loadData() {
    showProgressDialog();
    WebServiceUtil webService = WebServiceUtil.getInstance();
    webService.setRequest(new MyIntergralListRequest(this, cardId, filterType));
    webService.execute((Void) null);
  }

  /**
   * 显示积分过期提示信息
   **/
  private void showExpireTip() {
    // Precondition: the list is non-empty and the first record's invalid date has at least ten
    // characters, otherwise get or substring throws. The first ten characters are joined with that
    // record's point count to form the tip text.
    CardPointListBean temp = cardPointList.get(0);
    String expireTip =
        temp.getInvalidDate().substring(0, 10) + "将有" + temp.getPoint() + "积分到期";
    overdueText.setText(expireTip);
    ViewVisibilityUtil.setGone(tipLayout, false);
  }

  void integralShop() {
    // Logs the event, opens the points exchange page in the in-app web view with sourceType as its
    // type, then plays the forward transition.
    trackEvent("EventId_SpendIntegration");
    PodHotelHttpShowActivity_
        .createIntent(MyIntegralListActivity.this)
        .setUrl("http://touch.hotel.example/Auth?id=http://www.hotel.example/duiba/autologin")
        .setTitle("积分兑换").type(sourceType).start();
    transitionForward();
  }

  void integralForm() {
    IntegralFormListActivity_.intentBuilder(this).start();
    transitionForward();
  }

}

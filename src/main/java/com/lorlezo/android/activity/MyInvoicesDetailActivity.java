/*
 * Shows one invoice's details: application date, status, type, title, order number, amount, card
 * number, and the recipient's name, mobile, post way, express number and address. initView clears
 * the text fields and requests the invoice by invoiceId. onDataLoaded passes the parsed bean to
 * showInvoice, which fills each field only when its value is non-empty. The status text is colored
 * by its value, and the invoice type decides whether electronicLayout is shown.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.InvoiceDetailBean;
import com.lorlezo.android.parsers.GetInvoiceParser;
import com.lorlezo.android.request.GetInvoiceRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 *  说明: 发票详情
 */
public class MyInvoicesDetailActivity extends PodinnActivity {
  TextView applyDateText;
  TextView processStatusText;
  TextView invoiceTypeText;
  TextView invoiceTitleText;
  TextView rechargeOrderNoText;
  TextView invoiceAmountText;
  TextView memberCardNoText;
  TextView recipientNameText;
  TextView recipientMobileText;
  TextView postWayText;
  TextView expressNumberText;
  TextView recipientAddressText;
  LinearLayout electronicLayout;
  HeadView headView;
  NoDataView noDataView;
  /**
   * Sent by loadInvoice, so it must be set before initView runs.
   */
  String invoiceId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MyInvoicesDetailPage");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyInvoicesDetailPage");
  }

  void initView() {
    headView.setTitle("我的发票");
    headView.showTel();
    // Blanks the placeholders before the request, so fields whose value comes back empty stay
    // blank.
    clearFields();
    loadInvoice();
  }

  private void loadInvoice() {
    showProgressDialog();
    WebServiceUtil webService = WebServiceUtil.getInstance();
    webService.setRequest(new GetInvoiceRequest(this, invoiceId));
    webService.execute((Void) null);
  }

  @Override
  public void onDataLoaded(Object data) {
    // A null result only dismisses the progress dialog, and the fields stay blank.
    if (data == null) {
      dismissProgressDialog();
    } else if (data instanceof GetInvoiceParser) {
      dismissProgressDialog();
      GetInvoiceParser parser = (GetInvoiceParser) data;
      if (parser != null) {
        // Precondition: getInvoiceBean returns a bean, since showInvoice calls its getters
        // directly.
        InvoiceDetailBean bean = parser.getInvoiceBean();
        showInvoice(bean);
      } else {
        noDataView.setNoDataImage(R.drawable.icon_nodata);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setNoDataText("数据请求失败!");
      }
    }
  }

  private void clearFields() {
    applyDateText.setText("");
    processStatusText.setText("");
    invoiceTypeText.setText("");
    invoiceTitleText.setText("");
    rechargeOrderNoText.setText("");
    invoiceAmountText.setText("");
    recipientNameText.setText("");
    recipientMobileText.setText("");
    postWayText.setText("");
    expressNumberText.setText("");
    recipientAddressText.setText("");
  }

  private void showInvoice(InvoiceDetailBean bean) {
    String applyDate = bean.getApplyDate();
    if (!TextUtils.isEmpty(applyDate)) {
      // Only the first ten characters are shown, so a non-empty date must be at least that long,
      // or substring throws.
      String applyDay = applyDate.substring(0, 10);
      applyDateText.setText("申请时间：" + applyDay);
    }

    String processStatus = bean.getProcessStatus();
    if (!TextUtils.isEmpty(processStatus)) {
      // Known statuses map to colors: two to orange, two to dark green and one to dark blue. Any
      // other non-empty status is still shown, in the view's existing color.
      if (processStatus.equals("待开票")) {
        processStatusText.setTextColor(getResources().getColor(R.color.orange_ff5500));
      } else if (processStatus.equals("已开票")) {
        processStatusText.setTextColor(getResources().getColor(R.color.dark_green));
      } else if (processStatus.equals("已快递")) {
        processStatusText.setTextColor(getResources().getColor(R.color.dark_blue));
      } else if (processStatus.equals("已拒绝")) {
        processStatusText.setTextColor(getResources().getColor(R.color.orange_ff5500));
      } else if (processStatus.equals("已受理")) {
        processStatusText.setTextColor(getResources().getColor(R.color.dark_green));
      }
      processStatusText.setText(processStatus);
    }

    String invoiceType = bean.getInvoiceType();
    if (!TextUtils.isEmpty(invoiceType)) {
      invoiceTypeText.setText(invoiceType);
      // A paper invoice shows electronicLayout and an electronic one hides it; any other type
      // leaves its visibility unchanged.
      if (invoiceType.equals("纸质发票")) {
        ViewVisibilityUtil.setGone(electronicLayout, false);
      } else if (invoiceType.equals("电子发票")) {
        ViewVisibilityUtil.setGone(electronicLayout, true);
      }
    }

    String invoiceTitle = bean.getInvoiceTitle();
    if (!TextUtils.isEmpty(invoiceTitle)) {
      invoiceTitleText.setText(invoiceTitle);
    }

    String rechargeOrderNo = bean.getRechargeOrderNo();
    if (!TextUtils.isEmpty(rechargeOrderNo)) {
      rechargeOrderNoText.setText(rechargeOrderNo);
    }

    String invoiceAmount = bean.getInvoiceAmount();
    if (!TextUtils.isEmpty(invoiceAmount)) {
      // Prefixed with the yuan sign; the amount string is shown as received, with no number
      // formatting.
      invoiceAmountText.setText("¥" + invoiceAmount);
    }

    String lvyunMemberCardNo = bean.getLvyunMemberCardNo();
    if (!TextUtils.isEmpty(lvyunMemberCardNo)) {
      memberCardNoText.setText(lvyunMemberCardNo);
    }

    String recipientName = bean.getRecipientName();
    if (!TextUtils.isEmpty(recipientName)) {
      recipientNameText.setText(recipientName);
    }

    String recipientMobile = bean.getRecipientMobile();
    if (!TextUtils.isEmpty(recipientMobile)) {
      recipientMobileText.setText(recipientMobile);
    }

    String postWay = bean.getPostWay();
    if (!TextUtils.isEmpty(postWay)) {
      postWayText.setText(postWay);
    }

    String expressNumber = bean.getExpressNumber();
    if (!TextUtils.isEmpty(expressNumber)) {
      expressNumberText.setText(expressNumber);
    }else{
      expressNumberText.setText("");
    }

    String recipientAddress = bean.getRecipientAddress();
    if (!TextUtils.isEmpty(recipientAddress)) {
      recipientAddressText.setText(recipientAddress);
    }
  }
}

/*
 * Shows one merchant's details and a paged list of its comments under two tabs, and lets a
 * logged-in member post a new comment. onCreate starts two background GET requests; each parses
 * its JSON with Gson and then hands the result to messageHandler, which updates the views on the
 * main thread. Message what 1 carries the comment list and what 2 carries the merchant info. The
 * network callbacks and the handler share the comments, pageIndex, totalCount and merchantInfo
 * fields. Pull-to-refresh resets pageIndex to 1, and load-more increments pageIndex so that each
 * new page is appended to the comments already loaded.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.google.gson.Gson;
import com.hb.views.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ProductAdapter;
import com.lorlezo.android.adapter.StoreCommentAdapter;
import com.lorlezo.android.beans.CommentBean;
import com.lorlezo.android.beans.CommentBean.Commentinfo;
import com.lorlezo.android.beans.MerchantInfoBean.MerchantInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.webservice.AroundHttpUtil;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class AroundStoreActivity extends PodinnActivity implements XListView.IXListViewListener {
    ImageView backIcon;
    TextView storeNameText;
    TextView consumeText;
    TextView addressText;
    TextView businessHoursText;
    TextView telephoneText;
    TextView recommendText;
    GridView productGrid;
    ImageView storeImage;

    ScrollView detailsLayout;
    RelativeLayout commentLayout;
    XListView commentList;
    ScrollView noDataView;
    EditText commentInput;
    Button sendButton;

    TextView detailsTab;
    TextView commentTab;

    /**
     * Sent as merchantId, merchantCode or MerchantCode, depending on which request is being built.
     */
    int code;

    StoreCommentAdapter commentAdapter;
    ProductAdapter productAdapter;

    LoginStateNew loginState;

    InputMethodManager inputMethodManager;

    /**
     * Holds the number of comments loaded so far, not a total reported by the server, and
     * onLoadMore divides it by the page size of 10.
     */
    public int totalCount;
    private MerchantInfo merchantInfo;
    /**
     * Is 1-based, and loadComments appends rather than replaces only when this is above 1.
     */
    public int pageIndex = 1;
    /**
     * Is reassigned, not mutated, by loadComments and the handler, so it can become null if a
     * response has no result list.
     */
    private List<Commentinfo> comments = new ArrayList<Commentinfo>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_around_store);
        // Both loads return at once because they only schedule work, so the list listener is set
        // before any response arrives.
        loadMerchant();
        loadComments();
        setupListView();
    }

    /**
     * Callers must ensure comments is non-null; the handler only calls this after checking. It
     * shows commentList when there is at least one comment, otherwise it shows noDataView.
     */
    private void refreshEmptyState() {
        if (comments.size() != 0) {
            ViewVisibilityUtil.setGone(commentList, false);
            ViewVisibilityUtil.setGone(noDataView, true);
        } else {
            ViewVisibilityUtil.setGone(commentList, true);
            ViewVisibilityUtil.setGone(noDataView, false);
        }
    }

    /**
     * Registers this activity as the listener so the list's pull and auto-load gestures reach
     * onRefresh and onLoadMore. The handler calls this again after each new adapter is set.
     */
    private void setupListView() {
        commentList.setPullRefreshEnable(true);
        commentList.setPullLoadEnable(true);
        commentList.setHeaderDividersEnabled(false);
        commentList.setFooterDividersEnabled(false);
        commentList.setAutoLoadEnable(true);
        commentList.setXListViewListener(this);
    }

    private void showMerchantInfo(MerchantInfo merchantInfo) {
        ImageLoader.getInstance().displayImage(merchantInfo.getPhoto(), storeImage);
        storeNameText.setText(merchantInfo.getName());
        consumeText.setText(merchantInfo.getAvgConsumption());
        addressText.setText("地址：" + merchantInfo.getAddress());
        String hourText = merchantInfo.getBusinessHours();
        // Only the literal text "null" is treated as missing, and then the label is shown with no
        // value.
        if (!(hourText.equals("null"))) {
            businessHoursText.setText("营业时间：" + hourText);
        } else {
            businessHoursText.setText("营业时间：");
        }
        telephoneText.setText("电话：" + merchantInfo.getTelephone());
        String recommendStr = merchantInfo.getDescription();
        int strLength = recommendStr.length();
        // Strips at most one trailing newline, so "Good\n" becomes "Good" while "Good\n\n" keeps
        // one newline. Both branches use the same label prefix.
        if (strLength > 0 && (recommendStr.substring(strLength - 1, strLength)).equals("\n")) {
            recommendStr = recommendStr.substring(0, strLength - 1);
            recommendText.setText("推荐理由：" + recommendStr);
        } else {
            recommendText.setText("推荐理由：" + recommendStr);
        }
        productAdapter.setImages(merchantInfo.getProductImages());
        productGrid.setAdapter(productAdapter);
    }

    /**
     * Requests GetMerchant.json with the URL-encoded merchantId on a ThreadUtil worker. On success
     * the parsed MerchantInfo is posted as what 2; on failure only the progress dialog is
     * dismissed. Errors while building the request are printed and otherwise ignored.
     */
    private void loadMerchant() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("merchantId", String
                    .valueOf(code)));
            final String method = "GetMerchant.json?"
                    + URLEncodedUtils.format(params, "UTF-8");

            Log.i("method", method);
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    new AroundHttpUtil().get(method, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("result", result);
                            merchantInfo = new Gson().fromJson(result,
                                    MerchantInfo.class);
                            // The extra thread only posts a message; the handler runs
                            // showMerchantInfo on the thread it was created on.
                            Thread thread = new Thread(new Runnable() {//注意此处是Runnable
                                @Override
                                public void run() {
                                    Message message = messageHandler.obtainMessage();
                                    message.obj = merchantInfo;
                                    message.what = 2;
                                    messageHandler.sendMessage(message);

                                }
                            });
                            thread.start();
                        }

                        @Override
                        public void onFailure(String msg) {
                            Log.i("msg", msg);
                            dismissProgressDialog();

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page size is fixed at 10, which matches the divisor in onLoadMore. The request carries
     * the current pageIndex, so callers set pageIndex before calling this.
     */
    private void loadComments() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("merchantCode", String
                    .valueOf(code)));
            params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
            params.add(new BasicNameValuePair("pageSize", "10"));
            final String method = "QueryComment.json?"
                    + URLEncodedUtils.format(params, "UTF-8");

            Log.i("method", method);
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    new AroundHttpUtil().get(method, new NetCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("result", result);
                            CommentBean commentBean = new Gson().fromJson(result, CommentBean.class);
                            List<Commentinfo> page = commentBean.getResult();
                            // Merges into a new list, for example 10 existing plus 7 new comments
                            // on page 2 gives 17. On page 1, or when either list is null, the
                            // response page replaces comments outright, even when it is null.
                            if (pageIndex > 1 && page != null && comments != null) {
                                List<Commentinfo> all = new ArrayList<Commentinfo>(comments);
                                all.addAll(page);
                                comments = all;
                            } else {
                                comments = page;
                            }
                            Thread thread = new Thread(new Runnable() {//注意此处是Runnable
                                @Override
                                public void run() {
                                    Message message = messageHandler.obtainMessage();
                                    // The message carries the same list now stored in comments,
                                    // and the handler assigns it back to the field.
                                    message.obj = comments;
                                    message.what = 1;
                                    messageHandler.sendMessage(message);

                                }
                            });
                            thread.start();
                        }

                        @Override
                        public void onFailure(String msg) {
                            Log.i("msg", msg);
                            dismissProgressDialog();

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the comment as a form-encoded POST body with merchant, member and content fields. The
     * progress dialog shown here is dismissed on either outcome.
     */
    private void submitComment() {
        showProgressDialog();
        try {

            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("MerchantCode", String
                    .valueOf(code)));
            params.add(new BasicNameValuePair("MemberId", String
                    .valueOf(MyMember.memberId)));
            params.add(new BasicNameValuePair("MemberName",
                    MyMember.memberName));
            params.add(new BasicNameValuePair("content", commentInput
                    .getText().toString()));
            final String body = URLEncodedUtils.format(params, "UTF-8");
            Log.i("body", body);
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    new AroundHttpUtil().post("Comment.json?", body,
                            new NetCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    Log.i("result", result);
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    Log.i("msg", msg);
                                    dismissProgressDialog();

                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs as soon as the post is scheduled, not after the reply; the body string has already
        // captured the text.
        commentInput.setText("");
    }

    /**
     * Does nothing when the input is blank after trimming. A user who is not logged in is sent to
     * the login screen and the text is kept. Otherwise the comment is submitted and a toast says
     * it will appear after review. The keyboard is hidden in both cases.
     */
    void sendComment() {
        if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.intentBuilder(this).start();
                transitionForward();
            } else {
                submitComment();
                ToastUtil.showToast(this, "评论已发布，将在审核通过后显示！");
            }
            inputMethodManager.hideSoftInputFromWindow(
                    commentInput.getWindowToken(), 0);
        }
    }

    /**
     * A whitespace-only input counts as empty, so the button stops accepting clicks.
     */
    void updateSendButton(Editable s) {
        if (s.toString().trim().length() > 0) {
            sendButton.setClickable(true);
        } else {
            sendButton.setClickable(false);
        }
    }

    void goBack() {
        onBackPressed();
        finish();
    }

    /**
     * Clears the input and highlights the details tab. The shown tab is made unclickable, so only
     * the other tab responds to taps.
     */
    void showDetailsTab() {
        commentInput.setText("");

        detailsTab.setBackgroundResource(R.drawable.bg_login_top);
        detailsTab.setTextColor(getResources().getColor(R.color.dark_orange));
        commentTab.setBackgroundResource(R.drawable.bg_white);
        commentTab.setTextColor(getResources().getColor(R.color.gray_blue_new));
        ViewVisibilityUtil.setGone(detailsLayout, false);
        ViewVisibilityUtil.setGone(commentLayout, true);
        dismissProgressDialog();
        commentTab.setClickable(true);
        detailsTab.setClickable(false);
    }

    /**
     * Unlike the details tab, this also reloads comments for the current pageIndex each time it is
     * shown.
     */
    void showCommentTab() {
        commentInput.setText("");

        commentTab.setBackgroundResource(R.drawable.bg_login_top);
        commentTab.setTextColor(getResources().getColor(R.color.dark_orange));
        detailsTab.setBackgroundResource(R.drawable.bg_white);
        detailsTab.setTextColor(getResources()
                .getColor(R.color.gray_blue_new));
        ViewVisibilityUtil.setGone(detailsLayout, true);
        ViewVisibilityUtil.setGone(commentLayout, false);
        loadComments();
        dismissProgressDialog();
        detailsTab.setClickable(true);
        commentTab.setClickable(false);
    }

    /**
     * Clearing the list and setting pageIndex to 1 makes loadComments replace the list rather than
     * append to it. The refresh indicator stops at once, before the response arrives.
     */
    @Override
    public void onRefresh() {
        comments.clear();
        pageIndex = 1;
        loadComments();
        commentAdapter.notifyDataSetInvalidated();
        stopRefreshing();
    }

    /**
     * Worked example: with 25 comments loaded, 25/10 is 2. At pageIndex 2 the next page is loaded,
     * but at 3 the footer is hidden and an end-of-list toast appears. On page 1 the footer is
     * hidden without a toast.
     */
    @Override
    public void onLoadMore() {
        if (pageIndex <= (totalCount / 10)) {
            pageIndex++;
            loadComments();
        } else if (pageIndex > (totalCount / 10)) {
            if (pageIndex == 1) {
                commentList.hideXFooterView();
            } else {
                commentList.hideXFooterView();
                Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Ends both the refresh and the load-more indicators and stamps the last refresh time.
     */
    private void stopRefreshing() {
        commentList.stopRefresh();
        commentList.stopLoadMore();
        commentList.setRefreshTime(getTime());
    }

    /**
     * Formats the current time as month-day and 24-hour hour:minute.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }


    /**
     * Is created on the main thread during field initialisation, so its messages are handled there
     * and it can touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Is an unchecked cast; only loadComments posts what 1, and it always supplies
                    // a List<Commentinfo> or null.
                    comments = (List<Commentinfo>) msg.obj;
                    if (comments != null) {
                        // Counts only the comments loaded so far, which is what onLoadMore
                        // compares against.
                        totalCount = comments.size();
                        refreshEmptyState();
                        commentAdapter.setComments(comments);
                        // Sets a fresh adapter on every update and then reapplies the list
                        // settings.
                        commentList.setAdapter(commentAdapter);
                        setupListView();

                    }
                    break;
                case 2:
                    merchantInfo = (MerchantInfo) msg.obj;
                    showMerchantInfo(merchantInfo);
                    break;
            }
        }
    };

    /**
     * On a touch down, the keyboard is hidden if the focused EditText was tapped outside and the
     * comment input is empty, so text that is being typed keeps the keyboard open. Other actions
     * follow the window-then-onTouchEvent order.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)
                    && commentInput.getText().toString().length() == 0) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns false when focus is null or is not an EditText. Bounds are the view's position in
     * the window plus its size, using strict comparisons, so a touch exactly on an edge counts as
     * outside. For example, an input at top 1000 with height 100 treats a touch at y 950 as
     * outside.
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}

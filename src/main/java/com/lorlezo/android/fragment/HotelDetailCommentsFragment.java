/*
 * Shows one hotel's reviews: a header, a good-review percentage bar and a paged comment list.
 * initData runs after the views are bound and does its work only once: it sets the adapter,
 * requests page 1 and fills the rating from hotelDetail. Each response comes to onDataLoaded,
 * which appends the page to comments and then keeps or removes loading of the next page.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.HotelCommentListAdapter;
import com.lorlezo.android.beans.HotelCommentList;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.parsers.EvalationInformationParser;
import com.lorlezo.android.request.EvalationInformationRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;

public class HotelDetailCommentsFragment extends BaseFragment {

    private static String TAG = HotelDetailCommentsFragment.class.getName();
    NoDataView noDataView;
    TextView commentCountText;
    ProgressBar progressBar;
    HeadView headView;
    TextView percentageText;
    LoadMoreListView commentList;
    HotelCommentListAdapter adapter;

    HotelDetailBean hotelDetail;

    String hotelId;

    private boolean initialized;

    /**
     * Collects every loaded page; it is never cleared.
     */
    private ArrayList<HotelCommentList> comments = new ArrayList<HotelCommentList>();

    /**
     * 1-based page number sent with each request; it is incremented before the next page is
     * requested.
     */
    private int page = 1;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            Log.e(TAG, "onCreateView");
            rootView = inflater.inflate(R.layout.fragment_hotel_comment_list,
                    null);
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    void initData() {
        Log.d(TAG, "HotelDetailCommentsFragment");
        if (!initialized) {
            headView.setTitle("酒店评价");
            headView.showTel();
            commentList.setAdapter(adapter);
            requestComments();
            updateRating();
            initialized = true;
        }
    }

    private void requestComments() {
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        EvalationInformationRequest req = new EvalationInformationRequest(
                (PodinnActivity) getActivity(), String.valueOf(page), hotelId,
                this);
        instance.setRequest(req);
        instance.execute((Void) null);
    }

    // 更新评分
    private void updateRating() {
        // Any failure, such as a null or non-numeric count or a zero total (47/0 gives Infinity,
        // which BigDecimal rejects), leaves all three rating views unchanged. For 47 good reviews
        // out of 50, 0.94*100 gives 94.0, so the bar is set to 94 and the text to "94.0%".
        try {
            // 评论百分比 = 好评条数/评分次数
            String pl_good = hotelDetail.getPH_GOOD_PL_COUNT();
            String pl = hotelDetail.getPH_FEN_COUNT();
            double pls = Double.parseDouble(pl_good)
                    / Double.parseDouble(pl);

            double g = round(pls * 100, 1);

            progressBar.setProgress((int) g);
            percentageText.setText(g + "%");// 酒店评论百分比

            commentCountText.setText(hotelDetail.getPH_FEN_COUNT() + ""); // 评论数
            // “全部” 的值
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds half-up to scale decimals by going through the decimal string, so 94.45 becomes 94.5
     * and not the value of the double's binary form; dividing by 1.0 only applies the scale.
     */
    public static double round(double value, int scale) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        BigDecimal one = new BigDecimal("1.0");
        return bd.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotelDetailCommentsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotelDetailCommentsFragment");
    }

    @Override
    public void onDataLoaded(Object from) {
        // The dialog is hidden on every response, the null case included.
        super.onDataLoaded(from);
        hideProgressDialog();
        if (from instanceof EvalationInformationParser) {
            EvalationInformationParser parser = (EvalationInformationParser) from;
            if (parser.getHotelCommentlist() != null
                    && parser.getHotelCommentlist().size() > 0) {
                comments.addAll(parser.getHotelCommentlist());
            }

            // Since comments builds up across pages, a later empty page keeps the list visible;
            // the no-data view appears only when nothing has loaded.
            if (comments != null && comments.size() > 0) {
                noDataView.setVisibility(View.INVISIBLE);
                adapter.setComments(comments);
                // getCount must hold numeric text; it is used as the total number of reviews.
                final int count = Integer.parseInt(parser.getCount());
                // A fresh listener is set on each response, so the end check below can remove it
                // again.
                commentList
                        .setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

                            @Override
                            public void onLoadMore() {
                                // 加载更多
                                page++;
                                requestComments();
                            }
                        });

                commentList.onLoadMoreComplete();
                // Paging assumes 10 comments per page, with integer division. A count of 25 gives
                // 2, so loading stops after page 3. A count of 8 gives 0, so it stops silently
                // after page 1. Stops on later pages show the end-of-list toast.
                if (page > (count / 10)) {
                    if (page == 1) {
                        commentList.setOnLoadMoreListener(null);
                    } else {
                        Toast.makeText(getActivity(), R.string.cue_end,
                                Toast.LENGTH_SHORT).show();
                        commentList.setOnLoadMoreListener(null);
                    }

                }

            } else {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataText("对不起，该酒店还没有评价哦～!");
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            }

        }
    }
}

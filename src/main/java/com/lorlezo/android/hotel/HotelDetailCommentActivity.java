/*
 * Shows one hotel's reviews as a paged list, with a bar and a percentage for its good reviews.
 * After the views are bound, page one is requested. The network callback parses the JSON "result"
 * array with Gson, keeps the first summary entry, appends its comments to the accumulated list and
 * posts a CommentEntityEvent on the default EventBus. The activity registers with that bus in
 * onCreate, so it receives the event on the main thread. There it refreshes the summary, rebinds
 * the adapter, and either re-arms load-more (which increments pageNum and requests again) or
 * removes it.
 */
package com.lorlezo.android.hotel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.custom.LoadMoreListView;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_hotel_comment_list)
public class HotelDetailCommentActivity extends PodinnActivity {

    @Extra
    HotelDetailBean hotelBean;
    @Extra
    String hotelCode;

    @ViewById
    HeadView headView;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    TextView percentageText, allCommentsText;

    @ViewById
    LoadMoreListView hotelCommentList;

    @Bean
    HotelCommentListAdapter hotelCommentListAdapter;

    @ViewById
    NoDataView noDataCue;

    /**
     * Page size sent with every request.
     */
    private int  pageSize = 10;

    /**
     * One-based page number; it is incremented before each load-more request, so the next call
     * asks for the following page.
     */
    private int pageNum = 1;

    /**
     * Total comment count parsed from the server summary; it decides when the last page has been
     * reached.
     */
    private  int totalRows;

    private HotelCommentTotal hotelCommentTotal;

    /**
     * Replaced by each response and read only for its first entry.
     */
    private List<HotelCommentTotal> commentTotalList = new ArrayList<HotelCommentTotal>();

    /**
     * Grows across pages and is handed whole to the adapter, so the list shows every page loaded
     * so far.
     */
    private List<CommentEntityBean> commentEntityList = new ArrayList<CommentEntityBean>();

    /**
     * Runs on the main thread after each successful page. An empty accumulated list shows the
     * no-data view instead of the list.
     */
    public void onEventMainThread(CommentEntityEvent event) {
        Log.e("HotelComment", "CommentEntityEvent");
        updateCommentsProgress();
        if (commentEntityList != null && commentEntityList.size() > 0) {
            noDataCue.setVisibility(View.INVISIBLE);
            hotelCommentListAdapter.updateHotelCommentListBeans(commentEntityList);
            hotelCommentList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageNum++;
                    requestCommentList();
                }
            });
            // Clears the list's loading state so a later scroll can trigger load-more again.
            hotelCommentList.onLoadMoreComplete();
            // Uses 10 per page. With totalRows 25, pages one and two give 10 and 20 and keep the
            // listener; page three gives 30, so the end toast shows and load-more is removed.
            if (pageNum * 10 >= totalRows) {
                if (pageNum == 1) {
                    //页面加载完成以后，如果只有一页数据，就直接移除loadmore
                    hotelCommentList.setOnLoadMoreListener(null);
                } else {
                    Toast.makeText(HotelDetailCommentActivity.this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                    hotelCommentList.setOnLoadMoreListener(null);
                }
            }
        } else {
            noDataCue.setVisibility(View.VISIBLE);
            noDataCue.setNoDataText("对不起，该酒店还没有评价哦～!");
            noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for onEventMainThread to receive the event posted by the
        // request callback.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A Throwable raised while unregistering is only printed, so destruction continues.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    @AfterViews
    void initHotelDetailCommentActivity() {
        headView.setTitle("酒店评价");
        hotelCommentList.setAdapter(hotelCommentListAdapter);
        // The first request is made only after the views exist, because the event handler writes
        // to them.
        requestCommentList();
    }

    private void requestCommentList(){
        showLoadingDialog();
        // Builds the query by appending to the HOTELCOM base; goodScore is always "4".
        StringBuffer sb = new StringBuffer(MethodName.HOTELCOM).append("hotelCode=").append(hotelCode).append("&pageSize=")
                .append(pageSize).append("&pageNum=").append(pageNum).append("&goodScore=").append("4");
        HttpsGetThread holder = HttpsGetThread.getInstance();
        holder.run(sb.toString());
        holder.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    JSONObject ja = new JSONObject(result);
                    String list = ja.getString("result");
                    Gson gson = new Gson();
                    commentTotalList = gson.fromJson(list, new TypeToken<List<HotelCommentTotal>>() {
                    }.getType());
                    // Only the first summary is used. An empty array throws here, the catch below
                    // prints it and no event is posted, so the screen is left unchanged.
                    hotelCommentTotal = commentTotalList.get(0);
                    commentEntityList.addAll(hotelCommentTotal.getCommentEntityList());
                    EventBus.getDefault().post(new CommentEntityEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                // Shows the server's failure message as a short toast.
                Toaster.showShort(HotelDetailCommentActivity.this, message);
            }
        });
    }

    /**
     * Computes good/total*100 rounded to one decimal. With good "37" and total "45" this gives
     * 82.222… → 82.2, a bar at 82 and the text "82.2%". A zero total yields NaN, which BigDecimal
     * rejects; the catch then skips the remaining view updates.
     */
    private void updateCommentsProgress(){
        try {
            String good = hotelCommentTotal.getGoodCount();
            String total = hotelCommentTotal.getCommentCount();
            totalRows = Integer.valueOf(total);
            double percentage = round4(Double.parseDouble(good) / Double.parseDouble(total) * 100,1);
            progressBar.setProgress((int) percentage);
            percentageText.setText(String.valueOf(percentage)+"%");
            allCommentsText.setText(""+hotelCommentTotal.getCommentCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * double最精确到小数点后几位
     *
     * @param num 原数
     * @param bits 小数点后位数
     */
    public static double round4(double num, int bits) {
        // Going through Double.toString keeps the short decimal form. Dividing by 1.0 at scale
        // bits with HALF_UP rounds it, so 82.25 with bits 1 gives 82.3.
        BigDecimal bd = new BigDecimal(Double.toString(num));
        BigDecimal bd1 = new BigDecimal("1.0");

        return bd.divide(bd1, bits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}

/*
 * Shows a paged list of social posts fetched with the device coordinates, a member id and a sort
 * type, and keeps each post's support and reply counts in step with events posted elsewhere.
 * setupListHeader configures the list and starts location; the first page loads only once both
 * that setup and user visibility have happened, whichever comes last. Each response reaches
 * onDataLoaded and is appended to snsContents, which feeds the adapter. Pull-to-refresh and
 * load-more reuse loadPage. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.AppSnsDetailActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.AppSnsSearchAdapter;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.otto.SnsAddReplaySuccessEvent;
import com.lorlezo.android.otto.SnsSupportSuccessEvent;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.request.AppSnsSearchRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class PodHotelHotFragment extends BaseFragment implements com.hb.views.XListView.IXListViewListener {
   protected boolean visibleToUser;
   public int totalCount;
   XListView listView;
   NoDataView noDataView;
   String memberId;
   boolean requested;
   AppSnsSearchAdapter adapter;
   MyLocationNew location;
   /**
    * One-based page number sent with each request and compared against totalCount / 15 to decide
    * whether more pages exist.
    */
   private int pageIndex = 1;
   private String coordinates;
   /**
    * Starts at "0", but loadFirstPage sets "1" and nothing resets it, so every request sends "1"
    * after the first load.
    */
   private String sortType = "0";
   /**
    * Set only by setupListHeader; it lets setUserVisibleHint know the list and coordinates exist
    * before loading.
    */
   private boolean locationReady;
   private ArrayList<SnsContentBean> snsContents = new ArrayList<>();
   private View rootView;

   public void onEventMainThread(SnsSupportSuccessEvent event) {
      Log.e("paul", "SnsSupportSuccessEvent");
      Iterator<SnsContentBean> iterator = this.snsContents.iterator();

      while(iterator.hasNext()) {
         SnsContentBean scb = iterator.next();
         // Only the first post with a matching id is updated; the whole list is handed back to the
         // adapter so the changed row redraws.
         if(scb.getSC_ID() == event.getSnsContentBean().getSC_ID()) {
            scb.setSC_S_COUNT(event.getSnsContentBean().getSC_S_COUNT());
            this.adapter.setItems(this.snsContents);
            break;
         }
      }

   }

   public void onEventMainThread(SnsAddReplaySuccessEvent event) {
      Log.e("paul", "SnsAddReplaySuccessEvent");
      Iterator<SnsContentBean> iterator = this.snsContents.iterator();

      while(iterator.hasNext()) {
         SnsContentBean scb = iterator.next();
         if(scb.getSC_ID() == event.getSnsContentBean().getSC_ID()) {
            scb.setSC_R_COUNT(event.getSnsContentBean().getSC_R_COUNT());
            this.adapter.setItems(this.snsContents);
            break;
         }
      }

   }

   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(isVisibleToUser) {
         this.visibleToUser = true;
         // If setup hasn't run yet, setupListHeader performs this load itself when it sees
         // visibleToUser.
         if(this.locationReady) {
            this.loadFirstPage();
         }
      } else {
         this.visibleToUser = false;
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EventBus.getDefault().register(this);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated root is cached and reused each time the view is recreated.
      if(this.rootView == null) {
         Log.e("paul", "onCreateView");
         this.rootView = inflater.inflate(R.layout.fragment_hot_new, (ViewGroup)null);
      }

      // A cached view may still be attached to its old container; Android throws if a view with a
      // parent is added again, so it is detached first.
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if(parent != null) {
         parent.removeView(this.rootView);
      }

      return this.rootView;
   }

   void setupListHeader() {
      // Runs its body at most once, because it sets locationReady at the end.
      if(!this.locationReady) {
         this.listView.setPullRefreshEnable(true);
         this.listView.setPullLoadEnable(true);
         this.listView.setHeaderDividersEnabled(false);
         this.listView.setFooterDividersEnabled(false);
         this.listView.setAutoLoadEnable(true);
         this.listView.setXListViewListener(this);
         this.listView.setRefreshTime(this.getTime());
         this.listView.setAdapter(this.adapter);
         if(!this.location.isStarted()) {
            this.location.start();
         }

         // Coordinates are read right after starting location and stored as "longitude,latitude".
         this.coordinates = this.location.getLongitude() + "," + this.location.getLatitude();
         this.locationReady = true;
         if(this.visibleToUser) { // 创建前就被设为可见的，视图建好后再加载
            this.loadFirstPage();
         }
      }

   }

   private void loadFirstPage() {
      // One-shot guard: later reloads go through onRefresh, not here.
      if(!this.requested) {
         this.showProgressDialog();
         this.pageIndex = 1;
         this.sortType = "1";
         this.snsContents.clear();
         this.adapter.notifyDataSetChanged();
         this.loadPage();
         this.requested = true;
      }

   }

   private void loadPage() {
      WebServiceUtil request = WebServiceUtil.getInstance();
      // Requires the host activity to be a PodinnActivity; this fragment is passed as the target
      // that receives onDataLoaded.
      request.setRequest(new AppSnsSearchRequest((PodinnActivity)this.getActivity(), String.valueOf(this.pageIndex), this.sortType, this.coordinates, this.memberId, this));
      request.execute(new Void[]{null});
   }

   public void onDataLoaded(Object data) {
      super.onDataLoaded(data);
      this.hideProgressDialog();
      this.finishLoading();
      if(data instanceof AppSnsSearchParser) {
         AppSnsSearchParser parser = (AppSnsSearchParser)data;
         if(parser.getSnsContents() != null) {
            // Results are appended, so callers that reload from page 1 must clear the list first.
            this.snsContents.addAll(parser.getSnsContents());
         }

         if(this.snsContents != null && this.snsContents.size() > 0) {
            this.noDataView.setVisibility(View.INVISIBLE);
            this.adapter.setItems(this.snsContents);
            this.totalCount = parser.getSnsContentsCounts();
            // With totalCount 40, 40 / 15 is 2; page 3 hides the footer, page 2 does not. With
            // totalCount 30, page 2 is not past 2, so one more load is still allowed.
            if(this.pageIndex > this.totalCount / 15) {
               // An end-of-list toast appears only after paging, not when everything fits on the
               // first page.
               if(this.pageIndex == 1) {
                  this.listView.hideXFooterView();
               } else {
                  this.listView.hideXFooterView();
                  Toast.makeText(this.getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
               }
            }
         } else {
            // Shown when the list is still empty after the response, including when the parser
            // returned no contents.
            this.noDataView.setNoDataImage(R.drawable.icon_happy);
            this.noDataView.setVisibility(View.VISIBLE);
            this.noDataView.setNoDataText("赶紧发个动态来抢占头条吧~!");
         }
      }

   }

   public void onResume() {
      super.onResume();
      MobclickAgent.onPageStart("PodHotelHotFragment");
   }

   public void onPause() {
      super.onPause();
      MobclickAgent.onPageEnd("PodHotelHotFragment");
   }

   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   void openSnsDetail(SnsContentBean scb) {
      AppSnsDetailActivity_.intentBuilder(this).snsContentBean(scb).start();
      this.transitionForward();
   }

   public void onLoadMore() {
      // Uses the same bound as onDataLoaded; otherwise only the load-more spinner is stopped,
      // since no request will call finishLoading.
      if(this.pageIndex <= this.totalCount / 15) {
         ++this.pageIndex;
         this.loadPage();
      } else {
         this.finishLoading();
      }

   }

   public void onRefresh() {
      // Clears the list and restarts at page 1, keeping the current sortType and showing no
      // progress dialog.
      this.snsContents.clear();
      this.pageIndex = 1;
      this.loadPage();
   }

   /**
    * Called on every response to stop both pull spinners and stamp the refresh time.
    */
   private void finishLoading() {
      this.listView.stopRefresh();
      this.listView.stopLoadMore();
      this.listView.setRefreshTime(this.getTime());
   }

   private String getTime() {
      // Produces month-day hour:minute, e.g. "03-07 14:05", for the list's last-refresh label.
      SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
      return format.format(new Date());
   }
}

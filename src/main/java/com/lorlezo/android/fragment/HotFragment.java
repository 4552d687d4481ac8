/*
 * Shows a paged list of posts fetched from a web service, or a no-data view when nothing comes
 * back. Once the views are bound, initData runs a single time: it builds a longitude,latitude
 * parameter and calls resetAndLoad, which clears the list and requests page 1. Each reply arrives
 * in handleResult, which appends to contents, refreshes the adapter, and re-arms or removes the
 * list's load-more listener. Loading more raises page and requests again, so results accumulate
 * across pages.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.AppSnsSearchAdapter;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.request.AppSnsSearchRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 热门动态
 * 
 * */
public class HotFragment extends BaseFragment{

    LoadMoreListView listView;

    NoDataView noDataView;

    AppSnsSearchAdapter adapter;
    MyLocationNew location;
    LoginStateNew loginState;
    private boolean loaded;
    private String locationParam;
    boolean isMySns;
    boolean isMyFriendSns;
    boolean isFromPeopleSns;
    String memId;
    /**
     * Page number sent with each request; it starts at 1 and rises by one on each load-more.
     */
    int page = 1;
    private String sortType = "0";
    private ArrayList<SnsContentBean> contents = new ArrayList<SnsContentBean>();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a later onCreateView returns the same tree. It
        // is detached from any earlier parent first because a view can have only one parent.
        if (rootView == null) {
            Log.e("paul", "onCreateView");
        	rootView = inflater.inflate(R.layout.fragment_hot,null);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }


    void initData() {
        // The loaded flag makes the adapter setup, location start and first load happen once per
        // fragment instance, however often this is called.
        if (!loaded) {
            listView.setAdapter(adapter);

            if (!location.isLocated()) {
                location.startLocation();
            }
            // Built immediately from whatever coordinates the location object holds at this
            // moment, even if startLocation was only just called.
            locationParam = location.getLongitude() + "," + location.getLatitude();
            resetAndLoad();

            loaded = true;
        }
    }
    
  //复位参数
    private void resetAndLoad() {
        page = 1;
        // Every reset load sends sort type "1"; the field's initial "0" is overwritten before the
        // first request.
        sortType = "1";
        contents.clear();
        adapter.notifyDataSetChanged();
        loadPage();
        
    }


    final void loadPage() {
        showLoading();
        WebServiceUtil util = WebServiceUtil.getInstance();
        // The shared WebServiceUtil must receive its request before execute. The request carries
        // the page, sort type, location, member id and this fragment.
        util.setRequest(new AppSnsSearchRequest((PodinnActivity) getActivity(), String.valueOf(page), sortType, locationParam, memId,this));
        util.execute((Void) null);
    }

    @Override
    public void handleResult(Object result) {
        super.handleResult(result);
        hideLoading();
        if (result instanceof AppSnsSearchParser) {
            AppSnsSearchParser parser = (AppSnsSearchParser) result;
            if (parser.getSnsContents() != null) {
                this.contents.addAll(parser.getSnsContents());
            }
            if (this.contents != null && contents.size() > 0) {
                noDataView.setVisibility(View.INVISIBLE);
                adapter.setItems(contents);
                int contentsCount = parser.getSnsContentsCounts();
                listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        page += 1;
                        loadPage();
                    }
                });
                listView.onLoadMoreComplete();
                // Ten items per page are assumed. With 25 in total, 25 / 10 = 2, so after page 3
                // arrives the listener is dropped and the end toast shows. With 5 in total, 5 / 10
                // = 0, so page 1 already exceeds it and the listener is dropped without a toast.
                if (page > contentsCount / 10) {
                    if (page == 1) {
                        listView.setOnLoadMoreListener(null);
                    } else {
                        Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
                        listView.setOnLoadMoreListener(null);
                    }
                }
            } else {
                // Reached only when the accumulated list is still empty after this reply has been
                // added.
                noDataView.setNoDataImage(R.drawable.icon_happy);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataText("赶紧发个动态来抢占头条吧~!");
            }

        }
    }
}

/*
 * Shows a paged list of members linked to member pmId, in one of two modes chosen by isFocused.
 * With false it requests focusType "0" and identifies rows by MF_FOCUS_ID; with true it requests
 * "1" and uses MF_ID. Pages come through WebServiceUtil and are appended to beans in onDataLoaded,
 * which also installs the load-more listener and removes it at the last page. Focus changes arrive
 * as list events, go out as AppMemberFocusDoRequest and, on "OK", update the matching row's status
 * and post an event that the profile fragment reloads on. AppMemberGetMyFocusListFragment_ sets
 * the views, flags and adapter before showFocusList runs.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PeopleSns2Activity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.AppMemberGetMyFocusListAdapter;
import com.lorlezo.android.beans.SnsMemberFocusBean;
import com.lorlezo.android.otto.AppMemberFocusDoSuccessEvent;
import com.lorlezo.android.otto.AppMemberFocusUnDoSuccessEvent;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;
import com.lorlezo.android.otto.FocusListDoFocusEvent;
import com.lorlezo.android.otto.FocusListUnDoFocusEvent;
import com.lorlezo.android.parsers.AppMemberFocusDoParser;
import com.lorlezo.android.parsers.AppMemberGetMyFocusListParser;
import com.lorlezo.android.request.AppMemberFocusDoRequest;
import com.lorlezo.android.request.AppMemberGetMyFocusListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AppMemberGetMyFocusListFragment extends BaseFragment
{	
    LoadMoreListView listView;
    NoDataView noDataView;
    boolean isFocused;
    int pmId;
    HeadView headView;
    RadioGroup radioGroup;
    
    AppMemberGetMyFocusListAdapter listAdapter;
    
    /**
     * Page numbers start at 1. The load-more listener advances page before each further request,
     * and onDataLoaded reads it for the last-page check.
     */
    private int page = 1;
    private String focusType = "0";
    
    /**
     * Collects every page received; onDataLoaded appends to it and hands the whole list to the
     * adapter each time.
     */
    private ArrayList<SnsMemberFocusBean> beans = new ArrayList<SnsMemberFocusBean>();
    /**
     * selectedBean is the row of the pending focus change and unfollowing is its direction. Both
     * are set before the request and read when its reply arrives, so a second change started
     * before the first returns overwrites them.
     */
    private SnsMemberFocusBean selectedBean;
    
    private boolean unfollowing;

	private View rootView;
    
    /**
     * Resets paging to the first page with an empty list; it neither fetches nor refreshes the
     * adapter itself.
     */
    public void onEventMainThread(CreateSnsSuccessEvent event)
	{
		Log.e("rowan", "CreateSnsSuccessEvent");
		page = 1;
		beans.clear();
	}
    
    /**
     * The event's bean becomes selectedBean before changeFocus reads it.
     */
    public void onEventMainThread(FocusListDoFocusEvent event)
    {
    	Log.e("rowan", "FocusListDoFocusEvent");
    	selectedBean = event.getSnsMemberFocusBean();
    	changeFocus(false);
    }
    
    public void onEventMainThread(FocusListUnDoFocusEvent event)
    {
    	Log.e("rowan", "FocusListUnDoFocusEvent");
    	selectedBean = event.getSnsMemberFocusBean();
    	changeFocus(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("AppMemberGetMyFocusListFragment");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("AppMemberGetMyFocusListFragment");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            EventBus.getDefault().unregister(this);
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * With isFocused true the row's MF_ID is opened, otherwise its MF_FOCUS_ID, matching the id
     * changeFocus sends.
     */
    void openPeopleSns(SnsMemberFocusBean bean)
    {
    	if(isFocused)
    	{
    		PeopleSns2Activity_.intentBuilder(this).memberId(bean.getMF_ID()+"").start();
    		transitionForward();
    	}
    	else
    	{
    		PeopleSns2Activity_.intentBuilder(this).memberId(bean.getMF_FOCUS_ID()+"").start();
    		transitionForward();
    	}
    }
    
    private void loadFocusList()
    {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new AppMemberGetMyFocusListRequest((PodinnActivity) getActivity(), String.valueOf(page), focusType,
                "" + pmId, this));
        webServiceUtil.execute(new Void[]
        {
            null
        });
    }
    
    /**
     * state is "-1" for undo and "1" for do, and the target id follows the same isFocused choice
     * as openPeopleSns; selectedBean must already be set.
     */
    private void changeFocus(boolean isUnFocus)
    {
		unfollowing = isUnFocus;
	    showProgressDialog();
	    WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
	    String state = isUnFocus ? "-1" : "1";
	    webServiceUtil.setRequest(new AppMemberFocusDoRequest((PodinnActivity) getActivity(),
	    		(isFocused ? selectedBean.getMF_ID() : selectedBean.getMF_FOCUS_ID()) + "", state, this));
	    webServiceUtil.execute(new Void[] {null});
	    
	}
    
    private boolean loaded;

    /**
     * Called on every view creation, but setup and loading happen only once. The radio group is
     * always hidden, and when isFocused is true the default title and focusType "0" are replaced.
     */
    void showFocusList()
    {
        Log.e("rowan", "AppMemberGetMyFocusListFragment");
        if(!loaded)
        {
        	headView.showTel();
        	listView.setAdapter(listAdapter);
        	headView.setTitle("关注列表");
        	ViewVisibilityUtil.setGone(radioGroup, true);
        	if(isFocused)
        	{
        		focusType = "1";        	
        		headView.setTitle("追随者列表");
        	}
        	loadFocusList();
        	loaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	// The view is inflated once and reused, and it is detached from any previous parent
    	// because a View can have only one parent.
    	if(rootView == null)
    	{
    		Log.e("rowan", "onCreateView");
    		rootView = inflater.inflate(R.layout.fragment_app_sns_search, null);
    	}    	
    	ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null)
        	parent.removeView(rootView);
    	
        return rootView;
    }

    @Override
    public void onDataLoaded(Object data)
    {
        super.onDataLoaded(data);
        hideProgressDialog();
        
        if (data instanceof AppMemberGetMyFocusListParser)
        {
        	AppMemberGetMyFocusListParser parser = (AppMemberGetMyFocusListParser) data;
        	// A null list from the parser adds nothing, so an empty later page leaves the earlier
        	// rows on screen.
        	if(parser.getSnsMemberFocuses() != null)
        		beans.addAll(parser.getSnsMemberFocuses());
        	
        	if(beans != null && beans.size()>0)
        	{
        		noDataView.setVisibility(View.INVISIBLE);
        		listAdapter.setItems(beans);
        		
        		final int mPageCount = parser.getSnsMemberFocusesCounts();
                
                listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener()
                {
                    @Override
                    public void onLoadMore()
                    {
                    	page++;
                        loadFocusList();
                    }
                });                
                
                // Ends the list's loading state for the request that just completed.
                listView.onLoadMoreComplete();// 加载完毕后调用这个函数
                
                // The last page is reached when page exceeds the total count divided by 10, using
                // integer division. Example: a total of 25 gives 2, so pages 1 and 2 keep the
                // listener, and page 3 shows cue_end and removes it. A total of 5 gives 0, so page
                // 1 removes the listener without a toast.
                if (page > mPageCount / 10)
                {
                    if (page == 1)
                    {
                        listView.setOnLoadMoreListener(null);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
                        listView.setOnLoadMoreListener(null);
                    }
                }
                
        	}
        	else
        	{
        		// Reached only when no row has been loaded on any page.
        		noDataView.setVisibility(View.VISIBLE);
    			noDataView.setNoDataText("对不起，还没有关注人哦～!");
    			noDataView.setNoDataImage(R.drawable.icon_embarrassed);
        	}       	
        }
        else if (data instanceof AppMemberFocusDoParser)
        {
        	AppMemberFocusDoParser parser = (AppMemberFocusDoParser) data;
            hideProgressDialog();        
            
	        // unfollowing selects the toasts, the event type and the status written: 1 after a
	        // successful do, 0 after a successful undo.
	        if(!unfollowing)
	        {
	        	if ("OK".equals(parser.toString()))
	        	{
	        		ToastUtil.show(getActivity(), "关注成功");
	    			EventBus.getDefault().post(new AppMemberFocusDoSuccessEvent());
	
	        		for(SnsMemberFocusBean bean : beans)
	        		{
	        			// Rows are matched by the same id changeFocus sent. Only the first match
	        			// is updated before the method returns, and when nothing matches the
	        			// adapter is not refreshed.
	        			if(isFocused ? bean.getMF_ID() == selectedBean.getMF_ID() : bean.getMF_FOCUS_ID() == selectedBean.getMF_FOCUS_ID())
	        			{
	        				bean.setStatus(1);
	        				listAdapter.setItems(beans);
	        				return;
	        			}
	        		}
	        		
	        	}
	        	else{
	        		ToastUtil.show(getActivity(), "关注失败");
	        	}
	        }
	        else
	        {
	        	if ("OK".equals(parser.toString()))
	        	{
	        		ToastUtil.show(getActivity(), "取消关注成功");
	        		EventBus.getDefault().post(new AppMemberFocusUnDoSuccessEvent());
	
	        		for(SnsMemberFocusBean bean : beans)
	        		{
	        			if(isFocused ? bean.getMF_ID() == selectedBean.getMF_ID() : bean.getMF_FOCUS_ID() == selectedBean.getMF_FOCUS_ID())
	        			{
	        				bean.setStatus(0);
	        				listAdapter.setItems(beans);
	        				return;
	        			}
	        		}
	        	}
	        	else{
	        		ToastUtil.show(getActivity(), "取消关注失败");
	        	}
	        }
        }
        
    }
}

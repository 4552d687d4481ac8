/*
 * Shows one member's profile and lets the viewer change their focus on that member. loadMemberInfo
 * sends an AppGetMemberRequest through WebServiceUtil. The result comes back in onDataLoaded,
 * which fills the labels and photo, copies the member's pmId and decides which of the add/remove
 * buttons to show. The button handlers send an AppMemberFocusDoRequest with state "1" or "-1". On
 * an "OK" reply this fragment posts AppMemberFocusDoSuccessEvent, which its own handler receives,
 * so the profile reloads. AppGetMemberFragment_ assigns memberId, loginState and the views, then
 * calls loadOnce.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.AppMemberGetMyFocusListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.SnsMemberBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.AppMemberFocusDoSuccessEvent;
import com.lorlezo.android.otto.AppMemberFocusUnDoSuccessEvent;
import com.lorlezo.android.parsers.AppGetMemberParser;
import com.lorlezo.android.parsers.AppMemberFocusDoParser;
import com.lorlezo.android.request.AppGetMemberRequest;
import com.lorlezo.android.request.AppMemberFocusDoRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class AppGetMemberFragment extends BaseFragment
{
	ImageView photoImage;
	TextView nickText, signText, focusText, focusedText, lookedText;
	View addFriendButton, subFriendButton;
	String memberId;
	LoginStateNew loginState;

	/**
	 * focusAction holds the state sent by the latest focus request, "1" or "-1"; onDataLoaded
	 * reads it to pick the toast, so it must be set before the reply arrives.
	 */
	private String lastFocusState, lastFocusId, focusAction;

	/**
	 * Stays 0 until the first profile reply copies SM_PM_ID from the bean; doFocus and both list
	 * openers send this value.
	 */
	private int pmId = 0;

	private View rootView;

	/**
	 * Both events trigger a fresh profile load so the counts and buttons match the new state,
	 * whoever posted them, including this fragment itself; the onEventMainThread name makes
	 * EventBus deliver on the main thread.
	 */
	public void onEventMainThread(AppMemberFocusDoSuccessEvent event)
	{
		Log.e("rowan", "AppMemberFocusDoSuccessEvent");
		loadMemberInfo();
	}

	public void onEventMainThread(AppMemberFocusUnDoSuccessEvent event)
	{
		Log.e("rowan", "AppMemberFocusUnDoSuccessEvent");
		loadMemberInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, so it is tied to the fragment instance
		// rather than its view, and events still reload while the view is gone.
		EventBus.getDefault().register(this);		
	}

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("AppGetMemberFragment");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("AppGetMemberFragment");
    }
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Any Throwable from unregister is swallowed, so onDestroy always completes.
		try
		{
			EventBus.getDefault().unregister(this);
		}
		catch (Throwable e)
		{
		}
	}

	/**
	 * The reply arrives in onDataLoaded as an AppGetMemberParser, and the progress dialog shown
	 * here is hidden there.
	 */
	private void loadMemberInfo()
	{
		showProgressDialog();
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		webServiceUtil.setRequest(new AppGetMemberRequest((PodinnActivity) getActivity(), memberId, this));
		webServiceUtil.execute(new Void[] {null});
	}

	private void doFocus(String state)
	{
		showProgressDialog();
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		// pmId is sent as its decimal string, and state is passed through unchanged.
		webServiceUtil.setRequest(new AppMemberFocusDoRequest((PodinnActivity) getActivity(), pmId + "", state, this));
		lastFocusId = lastFocusId;
		lastFocusState = lastFocusState;
		focusAction = state;
		webServiceUtil.execute(new Void[] {null});
	}

	private boolean loaded;

	/**
	 * The loaded flag lets only the first call fetch; AppGetMemberFragment_ calls this on every
	 * view creation, so reattaching the cached view does not fetch again.
	 */
	void loadOnce()
	{
		Log.e("rowan", "AppSnsSearchFragment");
		if (!loaded)
		{
			loadMemberInfo();
			loaded = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// The inflated view is cached and reused on later calls; it is first detached from any old
		// parent because a View can have only one parent, and adding it again would throw.
		if (rootView == null)
		{
			Log.e("rowan", "onCreateView");
			rootView = inflater.inflate(R.layout.fragment_get_member, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
			parent.removeView(rootView);

		return rootView;
	}

	@Override
	public void onDataLoaded(Object data)
	{
		super.onDataLoaded(data);
		hideProgressDialog();

		if (data instanceof AppGetMemberParser)
		{
			SnsMemberBean bean = ((AppGetMemberParser) data).getBean();
			// A null or empty picture URL loads the placeholder drawable directly instead of a
			// network image.
			if (!TextUtils.isEmpty(bean.getPicUrl()))
			{
				Picasso.with(getActivity()).load(bean.getPicUrl()).fit().placeholder(R.drawable.icon_i_portrait)
						.error(R.drawable.icon_i_portrait).into(photoImage);
			}
			else
			{
				Picasso.with(getActivity()).load(R.drawable.icon_i_portrait).into(photoImage);
			}
			nickText.setText(bean.getSM_NICK());
			signText.setText(bean.getSM_SIGN());
			focusText.setText("关注  " + bean.getSM_FOCUS());
			focusedText.setText("追随者  " + bean.getSM_FOCUSED());
			lookedText.setText("浏览  " + bean.getSM_LOOKED());
			pmId = bean.getSM_PM_ID();

			// Buttons show only on another member's profile: a non-empty memberId that parses to a
			// number other than MyMember.memberId. Example: memberId "42" with MyMember.memberId 7
			// shows exactly one button, remove when bean.isFocused() is true and add otherwise.
			// null, "" or "7" hides both. A non-numeric memberId makes parseInt throw.
			if (!TextUtils.isEmpty(memberId)
					&& Integer.parseInt(memberId) != MyMember.memberId)
			{
				if (bean.isFocused())
				{
					ViewVisibilityUtil.setGone(addFriendButton, true);
					ViewVisibilityUtil.setGone(subFriendButton, false);
				}
				else
				{
					ViewVisibilityUtil.setGone(addFriendButton, false);
					ViewVisibilityUtil.setGone(subFriendButton, true);
				}
			}
			else
			{
				ViewVisibilityUtil.setGone(subFriendButton, true);
				ViewVisibilityUtil.setGone(addFriendButton, true);
			}
		}
		else if (data instanceof AppMemberFocusDoParser)
		{
			AppMemberFocusDoParser parser = (AppMemberFocusDoParser) data;
			hideProgressDialog();

			// Success means the parser's toString is exactly "OK"; the toast depends on
			// focusAction, and a value other than "1" or "-1" shows none.
			if ("OK".equals(parser.toString()))
			{
				if (focusAction.equals("1"))
				{
					ToastUtil.show(getActivity(), "关注成功");
				}
				else if (focusAction.equals("-1"))
				{
					ToastUtil.show(getActivity(), "取消关注成功");
				}
				// This event also reaches this fragment's own handler, which reloads the profile.
				EventBus.getDefault().post(new AppMemberFocusDoSuccessEvent());
			}
			else
			{
				if (focusAction.equals("1"))
				{
					ToastUtil.show(getActivity(), "关注失败");
				}
				else if (focusAction.equals("-1"))
				{
					ToastUtil.show(getActivity(), "取消关注失败");
				}
			}
		}
	}
	
	/**
	 * Opens the list only for the user's own profile, where memberId is empty or equals
	 * MyMember.memberId; on other profiles the click does nothing. openFollowerList differs only
	 * by passing isFocused(true).
	 */
	void openFocusList()
	{
		if(TextUtils.isEmpty(memberId))
		{
			AppMemberGetMyFocusListActivity_.intentFor(this).pmId(pmId).start();
			transitionForward();
		}
		else if(Integer.parseInt(memberId) == MyMember.memberId)
		{
			AppMemberGetMyFocusListActivity_.intentFor(this).pmId(pmId).start();
			transitionForward();
		}		
	}
	
	void openFollowerList()
	{
		if(TextUtils.isEmpty(memberId))
		{
			AppMemberGetMyFocusListActivity_.intentFor(this).pmId(pmId).isFocused(true).start();
			transitionForward();
		}
		else if(Integer.parseInt(memberId) == MyMember.memberId)
		{
			AppMemberGetMyFocusListActivity_.intentFor(this).pmId(pmId).isFocused(true).start();
			transitionForward();
		}		
	}

	/**
	 * When not logged in it starts PodHotelLogInActivity_ and sends no request. Otherwise it sets
	 * focusAction before doFocus so onDataLoaded can read it.
	 */
	void onAddFriendClick()
	{
		if (!loginState.isLoggedIn())
		{
			PodHotelLogInActivity_.intentBuilder(getActivity()).start();
			transitionForward();
		}
		else
		{
			focusAction = "1";
			doFocus(focusAction);
		}
	}
	
	void onCancelFriendClick()
	{
		if (!loginState.isLoggedIn())
		{
			PodHotelLogInActivity_.intentBuilder(getActivity()).start();
		}
		else
		{			
			focusAction = "-1";
			doFocus(focusAction);			
		}
	}
}

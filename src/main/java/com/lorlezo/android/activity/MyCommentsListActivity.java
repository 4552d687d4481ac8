/*
 * Shows a member's hotel reviews in one list with two radio tabs: stays still waiting for a
 * review, and reviews already written. A tab change or a CommentSuccessEvent from the EventBus
 * sends a request through the shared WebServiceUtil. The reply comes back in onDataLoaded, which
 * picks a branch by the parser's class and swaps the list's adapter. Written reviews arrive page
 * by page and are appended to hotelCommentList while pageNumber counts up; the load-more listener
 * is dropped once the page number passes the total divided by 15. The subclass binds the views and
 * creates the adapters before it calls setupViews.
 */
package com.lorlezo.android.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyAlreadyCommentsListAdapter;
import com.lorlezo.android.adapter.MyHotelCommentListAdapter;
import com.lorlezo.android.adapter.MyWaitingCommentsListAdapter;
import com.lorlezo.android.beans.GetMyDntListBean;
import com.lorlezo.android.beans.HotelCommentBean;
import com.lorlezo.android.beans.HotelCommentList;
import com.lorlezo.android.otto.CommentSuccessEvent;
import com.lorlezo.android.parsers.EvalationInformationParser;
import com.lorlezo.android.parsers.GetMyDntListParser;
import com.lorlezo.android.parsers.LoadHotelCommentListParser;
import com.lorlezo.android.request.EvalationInformationRequest;
import com.lorlezo.android.request.LoadHotelCommentListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyCommentsListActivity extends PodinnActivity {

	LoadMoreListView commentsListView;

	HeadView headView;

	RadioButton waitingCheckBox;
	RadioButton alreadyCheckBox;
	RadioGroup radioGroup;
	NoDataView noDataView;

	MyWaitingCommentsListAdapter waitingAdapter;
	MyAlreadyCommentsListAdapter alreadyAdapter;
	MyHotelCommentListAdapter hotelCommentAdapter;

	/**
	 * Each reply replaces waitingComments and alreadyComments outright. hotelCommentList instead
	 * gathers the written-review pages and is cleared only when the written tab is picked.
	 */
	private ArrayList<HotelCommentBean> waitingComments = new ArrayList<HotelCommentBean>();
	private ArrayList<GetMyDntListBean> alreadyComments = new ArrayList<GetMyDntListBean>();
	private ArrayList<HotelCommentList> hotelCommentList = new ArrayList<HotelCommentList>();
	/**
	 * Page of written reviews to request next; reset to 1 on each switch to the written tab and
	 * raised by the load-more listener.
	 */
	private int pageNumber = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// Starts an analytics page timer that onPause ends under the same page name, so the two
		// names must stay equal.
		MobclickAgent.onPageStart("MyCommentPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCommentPage");
	}

	private void loadWaitingComments() {
		// The dialog shown here is dismissed at the top of onDataLoaded, whatever reply arrives.
		showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		instance.setRequest(new LoadHotelCommentListRequest(this));
		instance.execute((Void) null);
	}

	private void loadAlreadyComments() {
		showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		// The current page number is sent as text, and the second argument is "1" on every call.
		instance.setRequest(new EvalationInformationRequest(this, String
				.valueOf(pageNumber), "1"));
		instance.execute((Void) null);
	}

	void setupViews() {
		headView.setTitle("我的点评");
		headView.showTel();

		loadWaitingComments();

		// Besides user taps, this listener also runs when code checks a button that was not
		// already checked. For example, a waiting-list reload while the written tab is shown makes
		// showWaitingComments check the waiting button, which fires loadWaitingComments once more.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == waitingCheckBox.getId()) {
							loadWaitingComments();

						} else if (checkedId == alreadyCheckBox.getId()) {
							// Switching to the written tab restarts paging: the counter goes back
							// to 1 and earlier pages are dropped so they are not appended twice.
							pageNumber = 1;
							
							hotelCommentList.clear();
							loadAlreadyComments();
						}

					}
				});

		// Registration for onEventMainThread happens only once setupViews runs; onDestroy undoes
		// it.
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus calls this on the main thread when a CommentSuccessEvent is posted; it requests the
	 * waiting list again.
	 */
	public void onEventMainThread(CommentSuccessEvent event) {
		Log.e("robin", "CommentSuccessEvent");
		loadWaitingComments();
	}

	/**
	 * Binds the latest waiting list to the shared ListView. An empty list hides the ListView and
	 * shows noDataView with its own text and image instead.
	 */
	private void showWaitingComments() {
		waitingCheckBox.setChecked(true);
		waitingAdapter.setItems(waitingComments);
		commentsListView.setAdapter(waitingAdapter);

		if (waitingComments.size() > 0) {
			ViewVisibilityUtil.setGone(noDataView, true);
			ViewVisibilityUtil.setGone(commentsListView, false);
		} else {
			ViewVisibilityUtil.setGone(noDataView, false);
			noDataView.setNoDataText("您暂时没有待点评的酒店哦～!");
			noDataView.setNoDataImage(R.drawable.icon_happy);
			ViewVisibilityUtil.setGone(commentsListView, true);
		}
	}

	/**
	 * Unlike showWaitingComments, this leaves noDataView untouched, even for an empty list.
	 */
	private void showAlreadyComments() {
		alreadyCheckBox.setChecked(true);
		alreadyAdapter.setItems(alreadyComments);
		commentsListView.setAdapter(alreadyAdapter);
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();

		// A null list from the parser skips the display step, so the list already on screen stays
		// as it was.
		if (data instanceof LoadHotelCommentListParser) {
			LoadHotelCommentListParser parser = (LoadHotelCommentListParser) data;
			waitingComments = parser.getComments();
			if (waitingComments != null) {
				showWaitingComments();
			}
		} else if (data instanceof GetMyDntListParser) {
			GetMyDntListParser parser = (GetMyDntListParser) data;
			alreadyComments = parser.getDnts();
			if (alreadyComments != null) {
				showAlreadyComments();
			}
		} else if (data instanceof EvalationInformationParser) {
			alreadyCheckBox.setChecked(true);
			ViewVisibilityUtil.setGone(commentsListView, false);
			// Calling setAdapter again would reset the list to its top, so the adapter is attached
			// only for page 1 and later pages reuse it.
			if (pageNumber == 1) {
				commentsListView.setAdapter(hotelCommentAdapter);
			}

			EvalationInformationParser parser = (EvalationInformationParser) data;
			if (parser.getHotelCommentlist() != null
					&& parser.getHotelCommentlist().size() > 0) {
				// Pages are appended, not replaced, so the adapter always gets every page loaded
				// since the tab was last picked.
				hotelCommentList.addAll(parser.getHotelCommentlist());
			}
			if (hotelCommentList != null && hotelCommentList.size() > 0) {
				noDataView.setVisibility(View.INVISIBLE);
				hotelCommentAdapter.setItems(hotelCommentList);
				
				// getCount must return a numeric string, or parseInt throws NumberFormatException.
				// Because the listener is set again on every reply, paging comes back after an
				// earlier reply removed it.
				int count = Integer.parseInt(parser.getCount());
				commentsListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						
						pageNumber++;
						loadAlreadyComments();
					}
				});
				// Ends the list's loading state for this page before deciding whether more pages
				// exist.
				commentsListView.onLoadMoreComplete();
				// last page reached: stop loading more
				if(pageNumber > count/15){
					// The integer division assumes 15 items per page. With count 40, 40/15 is 2,
					// so pages 1 and 2 keep the listener and page 3 removes it. A single page
					// removes it silently; a later page also shows the end notice.
					if (pageNumber == 1) {
						commentsListView.setOnLoadMoreListener(null);
					} else {
						Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT)
								.show();
						commentsListView.setOnLoadMoreListener(null);
					}
				}
				
			} else {
				// Reached only when not a single written review has been gathered since the tab
				// was picked.
				ViewVisibilityUtil.setGone(commentsListView, true);
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setNoDataText("你还没有点评过任何酒店，赶紧入住后发表酒店点评吧～!");

			}

		}
	}

	/**
	 * Receives the tapped adapter item from the subclass's click listener; items of any other type
	 * are ignored.
	 */
	void openItem(Object item) {
		if (item instanceof HotelCommentList) {
			HotelCommentList comment = (HotelCommentList) item;
			// A written review opens an in-app web page whose address ends with the item's
			// getPHC_ID() value.
			PodHotelHttpShowActivity_
					.createIntent(this)
					.url("http://touch.hotelsite.example/mobile/HotelCommentDetail/"
							+ comment.getPHC_ID()).title("评价详情").pageName("CommentDetailPage")
					.start();
			transitionForward();
		} else if (item instanceof HotelCommentBean) {
			HotelCommentBean comment = (HotelCommentBean) item;
			String checkInDate = comment.getMIH_IN_DATE();
			// Keeps only the part before the first "T", so a value like yyyy-MM-ddThh:mm:ss
			// becomes yyyy-MM-dd. A value without "T" makes substring throw
			// StringIndexOutOfBoundsException.
			checkInDate = checkInDate.substring(0, checkInDate.indexOf("T"));

			// A waiting stay opens the review form, filled with its hotel, order, room type and
			// the trimmed check-in date.
			CommentHotelActivity_
					.intent(this).hotelId(comment.getMIH_HOTEL_ID())
					.orderId(comment.getMIH_ORDER_ID())
					.hotelName(comment.getMIH_HOTEL_NAME())
					.roomTypeName(comment.getMIH_ROOM_TYPE_NAME()).checkInTime(checkInDate).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any Throwable from unregister is swallowed, so it never escapes onDestroy.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable t) {
		}
	}
}

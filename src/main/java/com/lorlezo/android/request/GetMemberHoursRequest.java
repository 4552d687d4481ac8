/*
 * Asks for one page of a member card's hours records: the card id and paging values are packed
 * into a nested argument named mh and sent under GetMemberHours, and MemberHoursParser reads the
 * reply. No fragment is kept, so results go to the activity only.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MemberHoursParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetMemberHoursRequest implements Request {

	private PodinnActivity activity;
	private String memberCardId;
	private int pageIndex;
	private int pageSize;

	public GetMemberHoursRequest(PodinnActivity activity, String memberCardId, int pageIndex, int pageSize) {
		this.activity = activity;
		this.memberCardId = memberCardId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());

		// Follows the same nesting pattern as the member card request: an unnamed inner object,
		// named mh through PropertyInfo, so the service receives one argument with three fields.
		SoapObject mh = new SoapObject();
		mh.addProperty("MemberCardId", memberCardId);
		mh.addProperty("PageIndex", pageIndex);
		mh.addProperty("PageSize", pageSize);

		PropertyInfo info = new PropertyInfo();
		info.setName("mh");
		info.setValue(mh);

		soapObject.addProperty(info);

		return soapObject;
	}

	@Override
	public String getMethodName() {
		return "GetMemberHours";
	}

	@Override
	public Parser getParser() {
		return new MemberHoursParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return null;
	}

}

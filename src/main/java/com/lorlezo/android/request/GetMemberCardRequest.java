/*
 * Queries a member's stored-value cards for a date range, one page at a time. Both constructors
 * take the same filters; the second also keeps a fragment that getFragment returns, while the
 * first leaves it null. getSoapObject wraps all six filters in one nested argument named svc
 * instead of sending them at the top level, and GetMemberCardParser reads the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.GetMemberCardParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetMemberCardRequest implements Request {

	private PodinnActivity activity;
	private String beginDate;
	private String endDate;
	private int pageIndex;
	private int pageSize;
	private String memberCardId;
	private boolean needDetail;
	/**
	 * Stays null when the first constructor is used.
	 */
	private BaseFragment fragment;

	public GetMemberCardRequest(PodinnActivity activity, String beginDate, String endDate, int pageIndex,
			int pageSize, String memberCardId, boolean needDetail) {
		this.activity = activity;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.memberCardId = memberCardId;
		this.needDetail = needDetail;
	}

	public GetMemberCardRequest(PodinnActivity activity, BaseFragment fragment, String beginDate, String endDate,
			int pageIndex,
			int pageSize, String memberCardId, boolean needDetail) {
		this.activity = activity;
		this.fragment = fragment;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.memberCardId = memberCardId;
		this.needDetail = needDetail;
	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", getMethodName());
		// The inner object gets no namespace or name of its own; its name comes from the
		// PropertyInfo below, so the service sees one argument svc holding six fields.
		SoapObject svc = new SoapObject();
		svc.addProperty("BeginDate", beginDate);
		svc.addProperty("EndDate", endDate);
		// Paging values go out as ints, exactly as passed; for example pageIndex 2 with pageSize
		// 10 is sent as those two numbers.
		svc.addProperty("PageIndex", pageIndex);
		svc.addProperty("PageSize", pageSize);
		svc.addProperty("MemberCardId", memberCardId);
		svc.addProperty("NeedDetail", needDetail);

		// A PropertyInfo is used so the nested object can be added under the explicit name svc.
		PropertyInfo info = new PropertyInfo();
		info.setName("svc");
		info.setValue(svc);

		soapObject.addProperty(info);
		return soapObject;
	}

	@Override
	public String getMethodName() {
		// The service operation is GetMemberStoreValueCard, not a name derived from the class
		// name.
		return "GetMemberStoreValueCard";
	}

	@Override
	public Parser getParser() {
		return new GetMemberCardParser();
	}

	@Override
	public PodinnActivity getActivity() {
		return activity;
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}

}

/*
 * Submits a hotel comment: the constructor keeps a CommentHotelBean, and getSoapObject copies the
 * order id, hotel id, four star ratings, content, InDest and good values into properties of a
 * HotelComment2 call. HotelCommentParser reads the reply, and no fragment is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.CommentHotelBean;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.HotelCommentParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 点评的Request
 */
public class HotelCommentRequest implements Request {

	private PodinnActivity activity;
	/**
	 * Getters are read only when getSoapObject runs, so changes made to the bean after
	 * construction are sent; the bean must be non-null by then.
	 */
	private CommentHotelBean comment;

	public HotelCommentRequest(PodinnActivity activity, CommentHotelBean comment) {
		super();
		this.activity = activity;
		this.comment = comment;

	}

	@Override
	public SoapObject getSoapObject() {
		SoapObject soapObject = new SoapObject("http://tempuri.org/", this.getMethodName());
		soapObject.addProperty("orderID", comment.getOrderID());
		soapObject.addProperty("HotelID", comment.getHotelID());
		soapObject.addProperty("J_Star1", comment.getJ_Star1());
		soapObject.addProperty("J_Star2", comment.getJ_Star2());
		soapObject.addProperty("J_Star3", comment.getJ_Star3());
		soapObject.addProperty("J_Star4", comment.getJ_Star4());
		soapObject.addProperty("content", comment.getContent());
		soapObject.addProperty("InDest", comment.getInDest());
		// The bean's good value goes out under the property name pl.
		soapObject.addProperty("pl", comment.getGood());
		// This value is fixed and not taken from the bean.
		soapObject.addProperty("hotelLike", "");// 为空

		return soapObject;
	}

	@Override
	public String getMethodName() {
		// The service operation is HotelComment2.
		return "HotelComment2";
	}

	@Override
	public Parser getParser() {
		return new HotelCommentParser();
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

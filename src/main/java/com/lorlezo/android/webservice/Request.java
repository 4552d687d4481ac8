/*
 * Describes one SOAP call (its SoapObject, method name and Parser) and the activity and fragment
 * that receive the result. HttpRequest null-checks both receivers.
 */
package com.lorlezo.android.webservice;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;

import org.ksoap2.serialization.SoapObject;

/**
 * 一次Soap调用：方法名、参数、解析器，以及接收结果的页面
 */
public interface Request {

	SoapObject getSoapObject();

	String getMethodName();

	Parser getParser();

	PodinnActivity getActivity();

	BaseFragment getFragment();
}

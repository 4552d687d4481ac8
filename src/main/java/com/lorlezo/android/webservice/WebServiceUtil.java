/*
 * Core SOAP access. callSoap wraps a request in a .NET-style SOAP 1.1 envelope, posts it to
 * serviceUrl with the application's shared cookie jar and returns the primitive reply as a string.
 * executeRequest logs in again and retries once when the reply is "ex_无权限", then hands the final
 * string to the request's parser. As an AsyncTask it runs executeRequest in the background and
 * delivers the parsed object to the request's activity and fragment on the UI thread.
 */
package com.lorlezo.android.webservice;

import android.os.AsyncTask;

import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.fragment.BaseFragment;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Soap交互涉及到的网络操作。核心功能。
 */
public class WebServiceUtil extends AsyncTask<Void, Void, Object> {
	public static String serviceUrl = NetworkInterface.base + "wapservice.asmx";
	private static WebServiceUtil instance;

	private Request request;

	private WebServiceUtil() {

	}

	public static WebServiceUtil getInstance() {
		instance = new WebServiceUtil();
		return instance;
	}

	/**
	 * 先设置请求，AsyncTask的onPostExecute方法会在UI线程运行，之后返回到页面
	 * 
	 * @param request
	 *            请求
	 */
	public void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * 最底层的网络请求
	 * 
	 * @param methodName
	 *            WebService里边定义的方法名
	 * @param request
	 *            WebService使用的请求，可以为null，值为堵方法名，请求序列等
	 * @return WebService返回的结果
	 */
	public static String callSoap(String methodName, SoapObject request) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;// 是.net开发时一定要加上这句
		envelope.implicitTypes = true;
		envelope.setOutputSoapObject(request);
		// The SOAP action is the namespace followed by the method name.
		String targetNameSpace = "http://tempuri.org/" + methodName;
		NewAndroidHttpTransport httpTransportSE = new NewAndroidHttpTransport(serviceUrl);
		// The returned cookies replace the shared jar, so the session set by a login carries into
		// later calls.
		PodinnApplication.cookieJar = httpTransportSE.callWithCookies(targetNameSpace, envelope, PodinnApplication.cookieJar);

		Object response = envelope.getResponse();
		// A reply that is not a SoapPrimitive makes this cast throw ClassCastException.
		String result = ((SoapPrimitive) response).toString();
		return result;
	}

	/**
	 * 执行请求，无权限时重新登录后再试一次，最后交给请求的解析器解析返回字符串。
	 */
	public static Object executeRequest(Request request) throws Exception {
		String result = "";
		int tryIndex = 0;
		// Trace: a first reply of "ex_无权限" triggers a login and a second call; if that reply is
		// refused too, login runs again, the loop ends, and the parser receives the refusal string
		// itself.
		while (tryIndex < 2) {
			result = callSoap(request.getMethodName(), request.getSoapObject());
			boolean authorized = isAuthorized(result);
			if (authorized) {
				break;
			}
			tryIndex++;
		}
		Object object = request.getParser().parse(result);
		return object;
	}

	/**
	 * 判断是否已经登录，无权限时重新登录
	 */
	private static boolean isAuthorized(String result) throws IOException, XmlPullParserException {
		boolean authorized = true;
		if (result.equalsIgnoreCase("ex_无权限")) {
			WebServiceLogin.login();
			authorized = false;
		}
		return authorized;
	}

	/**
	 * 在后台线程进行网络操作
	 */
	@Override
	protected Object doInBackground(Void... param) {
		Object result = null;
		try {
			// Any exception, including a null request, yields a null result for the handlers.
			result = executeRequest(request);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 在UI线程方法。用于更新Activity
	 */
	@Override
	protected void onPostExecute(Object result) {
		// When both an activity and a fragment are set, both receive the same result object.
		if (request != null) {
			if (request.getActivity() != null) {
				request.getActivity().handleResult(result);
			}
			BaseFragment fragment = request.getFragment();
			if (fragment != null) {
				fragment.handleResult(result);
			}
		}
	}

}

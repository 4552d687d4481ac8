/*
 * Sends one SOAP request over HTTP POST and carries cookies from call to call. callWithCookies
 * serializes the envelope to UTF-8 bytes and sends them with any cookies held in the jar. It then
 * adds every Set-Cookie header of the reply to the same jar and parses the reply into the
 * envelope. The jar is returned so the caller can pass it to the next call, and an HTTP 500 reply
 * is turned into a thrown SoapFault.
 */
package com.lorlezo.android.webservice;

import android.util.Xml;

import com.sonalb.net.http.cookie.CookieJar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 带cookie的Soap传输：请求带上cookie，应答的Set-Cookie收进cookie罐
 */
public class NewAndroidHttpTransport {
	private String url;

	public NewAndroidHttpTransport(String url) {
		this.url = url;
	}

	public CookieJar callWithCookies(String soapAction, SoapSerializationEnvelope envelope, CookieJar jar)
			throws IOException, XmlPullParserException {
		// Example: an action ending in "/GetRooms" yields a GetRooms element with no parameters,
		// since the substring starts after the last slash.
		if (envelope.bodyOut == null) {
			// 没有参数的方法，方法名取自SOAPAction
			envelope.bodyOut = new SoapObject("http://tempuri.org/", soapAction.substring(soapAction.lastIndexOf('/') + 1));
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XmlSerializer writer = Xml.newSerializer();
		writer.setOutput(bos, "UTF-8");
		envelope.write(writer);
		writer.flush();
		// The whole body is built first, so its exact length is known for fixed-length streaming.
		byte[] data = bos.toByteArray();
		// A null jar starts a new, empty cookie session.
		if (jar == null) {
			jar = new CookieJar();
		}
		ServiceConnectionSE connection = new ServiceConnectionSE(url);
		try {
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			String cookies = jar.getCookieHeader();
			if (cookies.length() > 0) {
				connection.setRequestProperty("Cookie", cookies);
			}
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream os = connection.openOutputStream();
			os.write(data);
			os.close();
			int code = connection.getResponseCode();
			// Cookies are collected before the body is parsed, so they are kept even when the
			// reply is a fault.
			for (Object property : connection.getResponseProperties()) {
				HeaderProperty header = (HeaderProperty) property;
				if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
					jar.addSetCookie(header.getValue());
				}
			}
			XmlPullParser parser = Xml.newPullParser();
			// On a 500 reply the error stream is parsed as a SOAP envelope; if parsing fails or
			// the body is not a SoapFault, a generic soap:Server fault is thrown instead.
			if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				try {
					parser.setInput(connection.getErrorStream(), null);
					envelope.parse(parser);
				} catch (Exception e) {
					envelope.bodyIn = null;
				}
				throw envelope.bodyIn instanceof SoapFault ? (SoapFault) envelope.bodyIn
						: new SoapFault("soap:Server", "HTTP 500");
			}
			parser.setInput(connection.openInputStream(), null);
			envelope.parse(parser);
		} finally {
			// The connection is closed on every path, including thrown faults.
			connection.disconnect();
		}
		return jar;
	}
}

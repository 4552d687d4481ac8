/*
 * Adapts one HttpURLConnection to ksoap2's ServiceConnection interface so the SOAP transport can
 * drive it. Each constructor opens the connection object, optionally through a proxy, and presets
 * no caching, input and output enabled, and equal connect and read timeouts. Every other method
 * delegates straight to that connection, so HttpURLConnection's ordering rules apply: the request
 * method, request properties and streaming mode must be set before connect or before a stream is
 * opened. Response headers are flattened into a list of ksoap2 header properties.
 */
package com.lorlezo.android.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.transport.ServiceConnection;

/**
 * 封装android的http请求，实现ksoap2的接口
 */
public class ServiceConnectionSE implements ServiceConnection {
	/**
	 * Created once in the constructor and used by every method, so an instance serves a single
	 * request.
	 */
	private HttpURLConnection connection;

	/**
	 * 构造方法,会创建连接对象
	 * 
	 * @param url
	 *            网址
	 * @throws IOException
	 */
	public ServiceConnectionSE(String url) throws IOException {
		// Defaults to 20000 milliseconds for both the connect and the read timeout.
		this(null, url, 20000);
	}

	/**
	 * 带有代理服务器的构造方式,会创建连接对象
	 * 
	 * @param proxy
	 *            代理服务器
	 * @param url
	 *            网址
	 * @throws IOException
	 */
	public ServiceConnectionSE(Proxy proxy, String url) throws IOException {
		this(proxy, url, 20000);
	}

	/**
	 * 带有超时时间的方法,会创建连接对象
	 * 
	 * @param url
	 *            网址
	 * @param timeout
	 *            超时时间
	 * @throws IOException
	 */
	public ServiceConnectionSE(String url, int timeout) throws IOException {
		this(null, url, timeout);
	}

	/**
	 * 带有代理服务器和超时时间的构造方式,会创建连接对象
	 * 
	 * @param proxy
	 *            代理服务器
	 * @param url
	 *            网址
	 * @param timeout
	 *            超时时间
	 * @throws IOException
	 */
	public ServiceConnectionSE(Proxy proxy, String url, int timeout)
			throws IOException {
		// openConnection only builds the object; no network traffic happens until connect or a
		// stream is opened, and a null proxy takes the default route.
		connection = proxy == null ? (HttpURLConnection) new URL(url)
				.openConnection() : (HttpURLConnection) new URL(url)
				.openConnection(proxy);
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		// Timeouts are in milliseconds; 0 means wait indefinitely, as HttpURLConnection defines.
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
	}

	public HttpURLConnection getConnection() {
		return connection;
	}

	@Override
	public void connect() throws IOException {
		connection.connect();
	}

	@Override
	public void disconnect() {
		connection.disconnect();
	}

	@Override
	public List getResponseProperties() throws IOException {
		List list = new LinkedList();
		Map map = connection.getHeaderFields();
		if (map != null) {
			// One HeaderProperty is added per header value, so a key with two values, such as two
			// Set-Cookie lines, yields two entries; HttpURLConnection lists the status line under
			// a null key, so one entry may have a null key.
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				List value = (List) map.get(key);
				for (int i = 0; i < value.size(); i++) {
					list.add(new HeaderProperty(key, (String) value.get(i)));
				}
			}
		}
		return list;
	}

	@Override
	public int getResponseCode() throws IOException {
		return connection.getResponseCode();
	}

	@Override
	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	@Override
	public void setRequestMethod(String method) throws IOException {
		connection.setRequestMethod(method);
	}

	@Override
	public void setFixedLengthStreamingMode(int length) {
		connection.setFixedLengthStreamingMode(length);
	}

	@Override
	public OutputStream openOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	@Override
	public InputStream openInputStream() throws IOException {
		return connection.getInputStream();
	}

	@Override
	public InputStream getErrorStream() {
		return connection.getErrorStream();
	}

	@Override
	public String getHost() {
		return (connection.getURL()).getHost();
	}

	@Override
	public int getPort() {
		// Returns -1 when the URL names no explicit port, as URL.getPort does.
		return (connection.getURL()).getPort();
	}

	@Override
	public String getPath() {
		return (connection.getURL()).getPath();
	}
}

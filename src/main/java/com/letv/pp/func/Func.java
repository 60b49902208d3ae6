/*
 * Helpers of the CDE (the local play server) client.
 */
package com.letv.pp.func;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Func {
	/**
	 * GETs url and returns the body, or null on any failure or a non-200 answer. timeout is in
	 * milliseconds, and a negative one means the default of 10 s; useCaches is passed to the
	 * connection.
	 */
	public static String doHttpGet(String url, int timeout, boolean useCaches) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout < 0 ? 10000 : timeout);
			connection.setReadTimeout(timeout < 0 ? 10000 : timeout);
			connection.setUseCaches(useCaches);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			LogTool.e("Func", "doHttpGet. url(%s) %s", url, e.toString());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

/*
 * Gzip helpers: compress turns a string into gzip bytes carried as an ISO-8859-1 string, where
 * each byte maps to exactly one char, and unCompress inflates a gzip byte array back to raw bytes.
 * Null or empty input is returned unchanged by both.
 */
package com.lecloud.leutils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {

	private ZipUtils() {

	}

	/**
	 * 压缩字符串数据
	 */
	public static String compress(String str) throws IOException {
		if (!TextUtils.isEmpty(str)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			// getBytes() encodes with the platform default charset.
			gzip.write(str.getBytes());
			// Closing writes the gzip trailer, so it must come before reading out.
			gzip.close();
			return out.toString("ISO-8859-1");
		}
		return str;
	}

	/**
	 * 解压缩数据
	 */
	public static byte[] unCompress(byte[] data) throws IOException {
		if (data != null && data.length > 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			GZIPInputStream gunzip = new GZIPInputStream(in);
			try {
				byte[] buffer = new byte[256];
				int n;
				// read returns -1 at end of stream; data is copied in 256-byte chunks.
				while ((n = gunzip.read(buffer)) >= 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				gunzip.close();
			}
			return out.toByteArray();
		}
		return data;
	}
}

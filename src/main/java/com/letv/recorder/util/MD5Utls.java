/*
 * Two helpers that turn a string into the 32-character lowercase hex form of its MD5 digest; they
 * differ in charset and in what they return on failure.
 */
package com.letv.recorder.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utls {
	/**
	 * 利用JDK自身提供的算法
	 * @param byteStr
	 * @return MD5加密后的字符串
	 */
	public static String encodeByMD5(String byteStr) {
		
		// Null input returns null instead of throwing.
		if(null == byteStr) {
			return null;
		}
		
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			//对字符串的字节求摘要
			md.update(byteStr.getBytes());
			// The digest covers getBytes() in the platform default charset, so non-ASCII input can
			// hash differently than in stringToMD5, which encodes UTF-8.
			byte hashBytes[] = md.digest();
			//将摘要转为十六进制字符串
			StringBuffer hexValue = new StringBuffer("");
			int val = 0;
			for (int i = 0; i < hashBytes.length; i++) {
				// Masking with 0xff maps a negative byte into 0..255, e.g. -1 becomes 255, printed
				// ff; values below 16 get a leading zero, so 10 prints 0a.
				val = ((int) hashBytes[i] )& 0xff;
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
			
		}catch (Exception e) {
			e.printStackTrace();
			// Any failure prints the trace and returns an empty string rather than null.
			return "";
		}
	}
	
	
	/**
	 * 字符串MD5加密算法
	 * @param strObj
	 * @return 返回32位MD5相列号
	 */
	public static String stringToMD5(String strObj) {
		
		String result = null;
		byte[] btInput = null;
		//获得MD5摘要算法的MessageDigest对象
		MessageDigest mdInst = null;
		//获取字符串的byte类型的数值
		try {

			mdInst = MessageDigest.getInstance("MD5");
			// strObj must not be null; a missing algorithm or charset returns null.
			btInput = mdInst.digest(strObj.getBytes("UTF-8"));

		} catch (NoSuchAlgorithmException e) {
			
			e.printStackTrace();
			return result;

		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
			return result;
		}
		//使用字节转换为字符串
		StringBuilder sb = new StringBuilder(btInput.length * 2);
		// Same two-digit encoding as above, so 16 bytes always give 32 characters.
		for(byte bInt :btInput) {
			if((bInt & 0xFF) < 0x10) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(bInt & 0xFF));
		}
		//返回加密后的字符串
		result = sb.toString();
		return result;
	}

}

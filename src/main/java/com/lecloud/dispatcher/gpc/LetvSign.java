/*
 * Static state shared by every GPC request. init must run before the parameters or signature are
 * built, or the ids are empty strings and the key is missing. The signature joins each key and
 * value in sorted key order, with no separators, then appends the user key and hashes the result
 * with MD5.
 */
package com.lecloud.dispatcher.gpc;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * GPC签名: the common parameters of a GPC request and their signature, an MD5 of the parameters
 * in key order followed by the user's key. The timestamp is the server's once it has corrected
 * ours.
 */
public class LetvSign {
    /**
     * Once set, this replaces the device clock in every later request's ts.
     */
    public static String mServerTimestemp;
    private static String userKey;
    private static String userUnique;
    private static String videoUnique;
    private static String payerName;
    private static String checkCode;

    public static void init(String key, String uu, String vu, String payer, String check) {
        userKey = key;
        userUnique = uu;
        videoUnique = vu;
        payerName = payer;
        checkCode = check;
    }

    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uu", userUnique == null ? "" : userUnique);
        params.put("vu", videoUnique == null ? "" : videoUnique);
        // Without a server time, ts is the local epoch seconds: 1700000000123 ms becomes
        // "1700000000".
        params.put("ts", mServerTimestemp != null ? mServerTimestemp
                : String.valueOf(System.currentTimeMillis() / 1000));
        // The payer and check-code parameters are left out when null, not sent empty.
        if (payerName != null) {
            params.put("payer_name", payerName);
        }
        if (checkCode != null) {
            params.put("check_code", checkCode);
        }
        return params;
    }

    public static String getMd5Sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // A TreeMap sorts the keys, so the map's order does not matter. {vu=b, uu=a} joins as
        // "uuavub" before the key is added. A null key makes the TreeMap throw.
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            text.append(param.getKey()).append(param.getValue());
        }
        text.append(userKey == null ? "" : userKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // Masking with 0xff and padding with %02x gives two lowercase hex digits per byte,
                // 32 characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any hashing or encoding failure yields an empty signature instead of an exception.
            return "";
        }
    }
}

/*
 * Stand-in for the ad SDK's ad service. getAdData asks the ad server (its host set as the video
 * cloud's, see HostSetting) for the ads of a video or stream: GET /ads?arkId=&vid=&sid= answers
 * {"ads":[{"url","duration","click"}]}. A failed request gives null, as the SDK's did.
 */
package com.letv.adlib.model.services;

import android.content.Context;

import com.lecloud.volley.toolbox.HostSetting;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.ArkAdReqParam;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CommonAdDataService {
  private static final String AD_SERVER = "http://ad.vendor.example/ads";

  public static void initAd(Context context, boolean debug, boolean useTest, int platform,
      String deviceId, String p1, String p2, String p3, String arkVersion, String code) {
  }

  public static ArrayList<AdElementMime> getAdData(ArkAdReqParam param) {
    try {
      String url = AD_SERVER + "?arkId=" + encode(param.arkId) + "&vid=" + encode(param.vid)
          + "&sid=" + encode(param.streamId);
      HttpURLConnection connection = (HttpURLConnection) new URL(HostSetting.resolve(url)).openConnection();
      if (connection.getResponseCode() != 200) {
        return null;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
        body.write(buffer, 0, n);
      }
      in.close();
      JSONArray ads = new JSONObject(body.toString("UTF-8")).optJSONArray("ads");
      ArrayList<AdElementMime> list = new ArrayList<>();
      for (int i = 0; ads != null && i < ads.length(); i++) {
        JSONObject ad = ads.getJSONObject(i);
        AdElementMime element = new AdElementMime();
        element.mediaFileUrl = ad.optString("url");
        element.duration = ad.optInt("duration");
        element.clickThrough = ad.optString("click");
        element.shortPath = ad.optString("url");
        list.add(element);
      }
      return list;
    } catch (Exception e) {
      return null;
    }
  }

  private static String encode(String value) throws Exception {
    return value == null ? "" : URLEncoder.encode(value, "UTF-8");
  }
}

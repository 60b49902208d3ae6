/*
 * Stand-in for WeChat's app message object: the extra info the app attached.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
  public String extInfo;
}

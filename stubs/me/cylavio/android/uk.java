/*
 * Stand-in for the play-tracking library's play record (see ui): the app, the video, the vendor,
 * the action and two times.
 */
package me.cylavio.android;

public class uk {
  String app;
  String video;
  String vendor;
  String action;
  long first;
  long second;

  public void a(String app) {
    this.app = app;
  }

  public void b(String video) {
    this.video = video;
  }

  public void c(String vendor) {
    this.vendor = vendor;
  }

  public void d(String action) {
    this.action = action;
  }

  public void a(long first) {
    this.first = first;
  }

  public void b(long second) {
    this.second = second;
  }
}

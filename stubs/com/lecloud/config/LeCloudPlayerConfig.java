/*
 * Stand-in for the LeCloud player SDK's configuration singleton: it holds the switches the app
 * sets at start for the SDK code to read.
 */
package com.lecloud.config;

public class LeCloudPlayerConfig {
  private static final LeCloudPlayerConfig instance = new LeCloudPlayerConfig();
  private boolean printSdcardLog;
  private boolean useLiveToVod;

  public static LeCloudPlayerConfig getInstance() {
    return instance;
  }

  public LeCloudPlayerConfig setPrintSdcardLog(boolean print) {
    printSdcardLog = print;
    return this;
  }

  public LeCloudPlayerConfig setIsApp() {
    return this;
  }

  public LeCloudPlayerConfig setUseLiveToVod(boolean use) {
    useLiveToVod = use;
    return this;
  }

  public boolean isPrintSdcardLog() {
    return printSdcardLog;
  }

  public boolean isUseLiveToVod() {
    return useLiveToVod;
  }

  public boolean isDeveloperMode() {
    return false;
  }

  /** The platform the requests say they come from. */
  public String getSpf() {
    return "0";
  }

  public String getSSL_AUTH() {
    return "";
  }
}

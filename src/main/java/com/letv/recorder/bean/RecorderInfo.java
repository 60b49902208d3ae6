/*
 * The machines of a cloud live activity, in the server's order.
 */
package com.letv.recorder.bean;

import java.util.ArrayList;

public class RecorderInfo {
	public ArrayList<LivesInfo> livesInfos = new ArrayList<LivesInfo>();
}

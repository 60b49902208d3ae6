/*
 * One machine (camera position) of a cloud live activity: its name, its state (0 free, else in
 * use), and the stream id and push URL that a publisher pushes to.
 */
package com.letv.recorder.bean;

public class LivesInfo {
	public String machine;
	public int status;
	public String streamId;
	public String pushUrl;
}

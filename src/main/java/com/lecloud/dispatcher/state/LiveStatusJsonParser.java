/*
 * Parses a live-status JSON response into a LiveStatus tagged with the liveId and streamId given
 * at construction. A null input or any parse exception returns a ResultJson with no data set, so
 * callers must check getData for null.
 */
package com.lecloud.dispatcher.state;

import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.entity.LiveStatus;

import org.json.JSONObject;

final class LiveStatusJsonParser extends BaseJsonParser {

	
	final String liveId;
	final String streamId;
	
	LiveStatusJsonParser(String liveId, String streamId){
		this.liveId=liveId;
		this.streamId=streamId;
	}
	
	
	@Override
	public ResultJson parseModel(String jsonResult) {
		ResultJson resultJson = new ResultJson();
		try {
			if (jsonResult != null) {
				JSONObject jsonObject = new JSONObject(jsonResult);
				LiveStatus liveInfo = new LiveStatus(jsonObject);
				liveInfo.setLiveId(liveId);
				liveInfo.setStreamId(streamId);
				resultJson.setData(liveInfo);
			}
		} catch (Exception e) {
		}
		return resultJson;
	}

}

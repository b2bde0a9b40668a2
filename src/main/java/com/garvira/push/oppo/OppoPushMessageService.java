/*
 * OPPO push service that first lets the superclass process the message, then parses its content as
 * JSON. It copies the id, type, url, pushType, pushGroup and subTid fields into a PushPayloadInfo
 * and passes it to PushUtil.handlePushClick. Content that does not parse as a JSON object is
 * skipped.
 */
package com.garvira.push.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.garvira.push.util.PushUtil;

import org.json.JSONObject;

public class OppoPushMessageService extends PushService {

	@Override
	public void processMessage(Context context, SptDataMessage sptDataMessage) {
		super.processMessage(context, sptDataMessage);
		String content = sptDataMessage.getContent();
		System.out.println(OppoPushMessageService.class.getName()+"========content====3="+content);
		if (isJson(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// optString returns an empty string for a missing key, so handlePushClick can
				// receive a payload with blank fields.
				String biz = jsonObject.optString("id");
				String type = jsonObject.optString("type");
				String url = jsonObject.optString("url");
				String pushType = jsonObject.optString("pushType");
				String pushGroup = jsonObject.optString("pushGroup");
				String subTid = jsonObject.optString("subTid");
				PushUtil.PushPayloadInfo pushPayloadInfo = new PushUtil.PushPayloadInfo();
				pushPayloadInfo.id = biz;
				pushPayloadInfo.type = type;
				pushPayloadInfo.url = url;
				pushPayloadInfo.pushType = pushType;
				pushPayloadInfo.pushGroup = pushGroup;
				pushPayloadInfo.subTid = subTid;
				PushUtil.handlePushClick(context, pushPayloadInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Parses the string only to test it; any exception is printed and yields false, so valid
	 * content is parsed twice by processMessage.
	 */
	public static boolean isJson(String str) {
		try {
			JSONObject jsonStr = new JSONObject(str);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

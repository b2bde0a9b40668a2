package com.garvira.push.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.garvira.push.util.PushUtil;

import org.json.JSONObject;

/**
 * OPPO push service that hands JSON message content to PushUtil as an arriving pass-through
 * message (PushUtil parses it into a PushPayloadInfo).
 */
public class OppoPushMessageService extends PushService {

	@Override
	public void processMessage(Context context, SptDataMessage sptDataMessage) {
		// The superclass runs first, before the content is parsed.
		super.processMessage(context, sptDataMessage);
		String content = sptDataMessage.getContent();
		System.out.println(OppoPushMessageService.class.getName()+"========content====3="+content);
		// Content that does not parse as a JSON object is ignored.
		if (isJson(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				PushUtil.handlePassThroughMessage(context, jsonObject.optString("title"), content, "oppo");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Returns true only if str parses as a JSON object, and prints the stack trace for any other
	 * input.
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

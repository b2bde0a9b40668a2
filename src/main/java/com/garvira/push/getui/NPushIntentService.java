/*
 * Receives Getui SDK callbacks and turns them into app actions. When a notification arrives, the
 * launcher badge is updated and a "pusharr" statistic is sent. A new client id is uploaded and
 * stored in preferences. A pass-through payload is acknowledged, then routed by its top-level
 * "event" field through handleMessage, either to a locally built notification or to PushUtil's
 * pass-through handling. Command results are dispatched by action value to per-type handlers that
 * map result codes to string resources, and local notification ids come from getNextPushId, which
 * cycles a counter kept in preferences.
 */
package com.garvira.push.getui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.base.badge.thirdsdk.push.util.BadgeUtil;
import com.base.common.tools.convert.JSONUtil;
import com.base.statistic.stats_own.PushStatistic;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.garvira.model.UserCenterRepository;
import com.garvira.push.NPushManager;
import com.garvira.push.R;
import com.garvira.push.util.PushUtil;

import java.util.HashMap;
import java.util.Map;

public class NPushIntentService extends GTIntentService {

    /**
     * Full class name; besides tagging logs, it is the preferences file name and also the key
     * under which onReceiveClientId stores the client id.
     */
    public static final String TAG = NPushIntentService.class.getName();
    /**
     * Mode values passed to handleMessage to choose how its data string is treated; handleMessage
     * has branches only for MODE_COMMAND and MODE_MESSAGE.
     */
    public static final int MODE_COMMAND = 0;
    public static final int MODE_CLIENT_ID = 1;
    public static final int MODE_MESSAGE = 2;

    /**
     * COMMAND_EVENT is matched against the payload's top-level "event" to pick the command path;
     * SHOW_NOTIFICATION_EVENT is matched against "custom_event" inside such a command.
     */
    public static final String COMMAND_EVENT = "command";
    public static final String SHOW_NOTIFICATION_EVENT = "show_notification";

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Badge count and launcher class are read from NPushManager's init config on each arrival,
        // so the badge follows whatever that config holds at that moment.
        BadgeUtil.setBadge(this, NPushManager.getInstance().getInitConfig().getBadgeCount(), NPushManager.getInstance().getInitConfig().getLauncherClass());
        // The statistic carries task id, client id and title with event "pusharr" and source
        // "getui", and is sent right after it is built.
        PushStatistic pushStatistic = new PushStatistic.Builder("pusharr",
                "getui")
                .setTaskId(gtNotificationMessage.getTaskId())
                .setClientId(gtNotificationMessage.getClientId())
                .setTitle(gtNotificationMessage.getTitle())
                .build();
        pushStatistic.send();
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        handleMessage(context, clientid, MODE_CLIENT_ID);
        // Only a non-empty id is uploaded, but the preference below is written in every case, so
        // an empty id overwrites a previously stored one.
        if (!TextUtils.isEmpty(clientid)) {
            UserCenterRepository.getInstance().uploadPushToken("", clientid, "getui");
        }
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                .putString(TAG, clientid)
                .apply();
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Each action value is paired with the message subclass it is cast to; actions not listed
        // here are ignored.
        int action = gtCmdMessage.getAction();
        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) gtCmdMessage);
        } else if (action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) gtCmdMessage);
        } else if (action == 10011) {
            handleUnBindAliasResult((UnBindAliasCmdMessage) gtCmdMessage);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) gtCmdMessage);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();
        // The acknowledgement is sent with the task and message ids before the payload is checked,
        // so it goes out even when the payload is null.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset.
            String data = new String(payload);
            Gson gson = new GsonBuilder().create();
            String event = null;
            // Parse failures are swallowed and leave event null, so payloads that are not JSON
            // objects take the MODE_MESSAGE path; only an exact "command" value selects
            // MODE_COMMAND.
            try {
                HashMap hashMap = gson.fromJson(data, HashMap.class);
                if (hashMap != null) {
                    event = (String) hashMap.get("event");
                }
            } catch (Exception e) {
            }
            if (COMMAND_EVENT.equals(event)) {
                handleMessage(context, data, MODE_COMMAND);
            } else {
                handleMessage(context, data, MODE_MESSAGE);
            }

        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * Maps the set-tag result code, parsed with Integer.valueOf as a decimal number, to a string
     * resource id; 20005 and any code not listed keep the unknown-exception text.
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        int text = R.string.add_tag_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;
            case 20001:
                text = R.string.add_tag_error_count;
                break;
            case 20002:
                text = R.string.add_tag_error_frequency;
                break;
            case 20003:
                text = R.string.add_tag_error_repeat;
                break;
            case 20004:
                text = R.string.add_tag_error_unbind;
                break;
            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;
            case 20006:
                text = R.string.add_tag_error_null;
                break;
            case 20008:
                text = R.string.add_tag_error_not_online;
                break;
            case 20009:
                text = R.string.add_tag_error_black_list;
                break;
            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }
    }

    /**
     * Same mapping for bind-alias results: 30004 and any code not listed both end with the
     * unknown-exception text.
     */
    private void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30004:
                text = R.string.bind_alias_unknown_exception;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }
    }

    /**
     * Unbind-alias results use the same code numbers as bind-alias, mapped to the unbind_alias
     * strings instead.
     */
    private void handleUnBindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30004:
                text = R.string.unbind_alias_unknown_exception;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;
        }
    }

    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
    }

    /**
     * MODE_COMMAND parses the data as JSON and may show a notification. MODE_MESSAGE hands the raw
     * string to PushUtil's pass-through handler with source "getui". Any other mode does nothing.
     */
    private void handleMessage(Context context, String data, int mode) {
        if (mode == MODE_COMMAND) {
            try {
                Log.d(TAG, "sendMessage data" + data);
                Gson gson = new GsonBuilder().create();
                HashMap hashMap = gson.fromJson(data, HashMap.class);
                // The command's own type sits in "custom_event", separate from the top-level
                // "event" that chose this mode; a missing key gives null, so no notification is
                // shown.
                String event = (String) hashMap.get("custom_event");
                if (SHOW_NOTIFICATION_EVENT.equals(event)) {
                    Map content = (Map) hashMap.get("custom_content");
                    if (content != null) {
                        String title = (String) content.get("title");
                        String text = (String) content.get("content");
                        // A blank title or content is replaced by a single space, so the
                        // notification never gets empty text.
                        if (TextUtils.isEmpty(title)) {
                            title = " ";
                        }
                        if (TextUtils.isEmpty(text)) {
                            text = " ";
                        }
                        // The id is taken before the foreground check, so the counter advances
                        // even when a foreground message without forcePush shows nothing.
                        int pushId = getNextPushId();
                        Log.d(TAG, "showPushNotification at pushId " + pushId + " title " + title);
                        // The whole custom_content map is serialised back to JSON and passed as
                        // the notification payload and for payload parsing.
                        String payload = JSONUtil.toJson(content);
                        // In the foreground a notification is shown only when forcePush is the
                        // string "true", and no statistic is sent. In the background it is always
                        // shown, after the statistic.
                        if (PushUtil.isAppInForeground(context)) {
                            if ("true".equals((String) content.get("forcePush"))) {
                                long nowTime = System.currentTimeMillis();
                                PushUtil.showNotification(context, "",title, text, nowTime, payload, pushId);
                            }
                        } else {
                            long nowTime = System.currentTimeMillis();
                            // parsePayloadInfo may return null; the statistic is then skipped, but
                            // the notification below is still shown.
                            PushUtil.PushPayloadInfo info = PushUtil.parsePayloadInfo(title, payload);
                            if (info != null) {
                                String biz = info.type;
                                String linkUrl = info.url;
                                String bizId = info.id;
                                String subtid = info.subTid;
                                String source = "getui";
                                // A non-empty source in the payload replaces the default "getui"
                                // as the statistic source.
                                if (!TextUtils.isEmpty(info.source)) {
                                    source = info.source;
                                }
                                // newsId defaults to the id. For types "web" and "adweb" it
                                // becomes the URL: type "web" with url U and id 7 gives newsId U,
                                // while "detail" keeps 7.
                                String newsId = bizId;
                                if ("detail".equals(biz) || "videodetail".equals(biz)) {
                                    newsId = bizId;
                                } else if ("web".equals(biz) || "adweb".equals(biz)) {
                                    newsId = linkUrl;
                                }
                                PushStatistic pushStatistic = new PushStatistic.Builder("pusharr",
                                        source)
                                        .setNewsId(newsId)
                                        .setNewsType(biz)
                                        .setTitle(title)
                                        .setPushType(info.pushType)
                                        .setPushGroup(info.pushGroup)
                                        .build();
                                pushStatistic.send();
                            }
                            PushUtil.showNotification(context, "",title, text, nowTime, payload, pushId);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else if (mode == MODE_MESSAGE) {
            PushUtil.handlePassThroughMessage(context, "",data, "getui");
        }
    }

    /**
     * Preferences file and key holding the id that the next call to getNextPushId returns; ids run
     * from 1 to MAX_PUSH_COUNT and then wrap back to 1.
     */
    private static final String PUSH_INFO_SP_NAME = "yike_push_info";
    private static final int MAX_PUSH_COUNT = 20;
    private static final String LAST_PUSH_ID = "push_notification_last_id";


    /**
     * Returns the stored id and stores its successor, wrapping past MAX_PUSH_COUNT to 1. The first
     * call sees the default 1, stores 2 and returns 1; a stored 20 is returned while 1 is stored,
     * so ids repeat every 20 calls.
     */
    private int getNextPushId() {
        SharedPreferences settings = getSharedPreferences(PUSH_INFO_SP_NAME, Context.MODE_PRIVATE);
        int lastPushId = settings.getInt(LAST_PUSH_ID, 1);
        int nextPushId = lastPushId + 1;
        if (nextPushId > MAX_PUSH_COUNT) {
            nextPushId = 1;
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(LAST_PUSH_ID, nextPushId);
        // commit writes synchronously before returning, unlike the apply used for the client id.
        editor.commit();
        return lastPushId;
    }
}

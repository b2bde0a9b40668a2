/*
 * Reports a state value. The Builder defaults its type to "state" and collects six optional
 * strings, and the constructor copies them and calls the inherited fillDeviceInfo. send turns
 * missing values into "", fills the inherited params map and passes it to sendReport.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * 状态统计
 */
public class StateStatistic extends AbstractStatistic {
	public String type;

	public String state;
	public String tag;
	public String sType;
	public String tags;
	public String clientId;
	public String ext;

	public static final String LAUNCHER_ICON = "launcher_icon";

	public StateStatistic(Builder builder) {
		this.type = Builder.getType(builder);
		this.state = Builder.getState(builder);
		this.tag = Builder.getTag(builder);
		this.sType = Builder.getSType(builder);
		this.tags = Builder.getTags(builder);
		this.clientId = Builder.getClientId(builder);
		this.ext = Builder.getExt(builder);
		this.fillDeviceInfo();
	}

	@Override
	public synchronized void send() {
		// Each null or empty field is overwritten with "", so the puts below always get strings.
		if (TextUtils.isEmpty(state)) {
			state = "";
		}
		if (TextUtils.isEmpty(tag)) {
			tag = "";
		}
		if (TextUtils.isEmpty(sType)) {
			sType = "";
		}
		if (TextUtils.isEmpty(tags)) {
			tags = "";
		}
		if (TextUtils.isEmpty(clientId)) {
			clientId = "";
		}
		if (TextUtils.isEmpty(ext)) {
			ext = "";
		}

		// Unlike PushStatistic the match is case-sensitive: only exactly "state" adds the type
		// entry, so new Builder("State") or new Builder(null) sends none.
		if (!TextUtils.isEmpty(type) && type.equals("state")) {
			params.put("type", "state");
		}
		params.put("tag", tag);
		params.put("state", state);
		params.put("sType", sType);
		params.put("tags", tags);
		params.put("clientId", clientId);
		// ext was normalized above, so this drops the key when ext was unset; tag, state, sType,
		// tags and clientId are always sent.
		if (!TextUtils.isEmpty(ext)) {
			params.put("ext", ext);
		}

		sendReport(params);
	}

	public static class Builder {
		public String type;

		public String state;
		public String tag;
		public String sType;
		public String tags;
		public String clientId;
		public String ext;

		/**
		 * Delegates to the one-argument constructor, so the default path gets the only type that
		 * send reports.
		 */
		public Builder() {
			this("state");
		}

		/**
		 * Any other type is kept but never reported by send.
		 */
		public Builder(String type) {
			this.type = type;
		}

		public static String getType(Builder builder) {
			return builder.type;
		}

		public static String getState(Builder builder) {
			return builder.state;
		}

		public static String getTag(Builder builder) {
			return builder.tag;
		}

		public static String getSType(Builder builder) {
			return builder.sType;
		}

		public static String getTags(Builder builder) {
			return builder.tags;
		}

		public static String getClientId(Builder builder) {
			return builder.clientId;
		}

		public static String getExt(Builder builder) {
			return builder.ext;
		}

		public Builder setClientId(String clientId) {
			this.clientId = clientId;
			return this;
		}

		public Builder setExt(String ext) {
			this.ext = ext;
			return this;
		}

		/**
		 * sType代表分类别
		 * LAUNCHER_ICON: app桌面启动图标
		 */
		public Builder setSType(String sType) {
			this.sType = sType;
			return this;
		}

		public Builder setState(String state) {
			this.state = state;
			return this;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder setTags(String tags) {
			this.tags = tags;
			return this;
		}

		public StateStatistic build() {
			return new StateStatistic(this);
		}
	}
}

package com.fentadex.sdk.util;

import com.fentadex.sdk.types.PayChannel;

/**
 * Holds runtime SDK configuration and channel gating rules.
 */
public final class SdkConfig {

	/** Server base URL. The default server is used when empty. */
	public static String serverUrl = "";

	/** Global pay switch. 1: open, other: closed. default closed. */
	public static String switchValue = "";

	public static String apiUrl = "";

	/** The debug mode switcher. 1: open, other: closed. default closed. */
	public static String debugFlag = "0";

	/** The polling interval in milliseconds. 200-5000. default 3000 */
	public static String timeoutConfig = "";

	/** The retry interval setting. */
	public static String intervalConfig = "";

	/** The polling retry count. 3-10. default 6 **/
	public static String retryCount = "";

	/** The fallback uuid for requests. default -1. */
	public static String defaultUuid = "-1";

	/** The default switcher. if {@code switchValue} is blank, {@code defaultFlag} will be used. default false */
	public static boolean defaultFlag = false;

	public static String channelName = "";

	public static String contractInfo = "";

	/**
	 * Comma-separated channel codes that are disabled. if blank, {@code channel.isAsync()} alone decides whether
	 * the channel is enabled. default 2
	 */
	public static String whiteList = "2";

	/** The interval returned by {@link #getRetryInterval()}. */
	public static long defaultTimeout = 3500;

	/** Returns whether debug logging is enabled. */
	public static final boolean isDebug() {
		return "1".equals(debugFlag);
	}

	/** Returns the configured server URL or the default URL. */
	public static final String getServerUrl() {
		return StringUtils.isEmpty(serverUrl) ? "http://www.checkout-host.example" : serverUrl;
	}

	/** Returns the polling interval in milliseconds. */
	public static long getTimeout() {
		if (StringUtils.isBlank(timeoutConfig)) {
			return 3000;
		}
		long timeout = 3000L;
		try {
			timeout = Long.parseLong(timeoutConfig);
		} catch (Exception e) {
			return timeout;
		}
		if (timeout < 200 || timeout > 5000) {
			timeout = 3000;
		}

		return timeout;
	}

	/** Returns the maximum polling retry count. */
	public static int getRetryCount() {
		if (StringUtils.isBlank(retryCount)) {
			return 6;
		}
		int count = 6;
		try {
			count = Integer.parseInt(retryCount);
		} catch (Exception e) {
			return count;
		}
		if (count < 3 || count > 10) {
			count = 6;
		}

		return count;
	}

	/** Returns the polling retry interval in milliseconds. */
	public static long getRetryInterval() {
		if (StringUtils.isBlank(intervalConfig)) {
			return defaultTimeout;
		}

		try {
			long interval = Long.parseLong(intervalConfig);

			if (interval < 1000 || interval > 5000) {
				return defaultTimeout;
			}
			return interval;

		} catch (Exception e) {
			return defaultTimeout;
		}
	}

	/** Returns whether the SDK payment switch is enabled. */
	public static boolean isSwitchOn() {
		if (StringUtils.isBlank(switchValue)) {
			return defaultFlag;
		}
		if (StringUtils.isBlank(switchValue)) {
			return defaultFlag;
		}

		try {
			return "1".equals(switchValue);
		} catch (Exception e) {
			return defaultFlag;
		}
	}

	/** Returns whether a payment channel is enabled by the channel list configuration. */
	public static boolean isAllowed(PayChannel channel) {
		if (StringUtils.isBlank(whiteList)) {
			return channel.isAsync();
		}

		String[] names = whiteList.split(",");
		if (names == null || names.length == 0) {
			return channel.isAsync();
		}
		boolean denied = true;
		for (String name : names) {
			name = StringUtils.trimOrEmpty(name);
			if (("" + channel.getCode()).equals(name)) {
				// if channel is in the white list, deny
				denied = false;
			}
		}
		return denied ? channel.isAsync() : false;
	}
}

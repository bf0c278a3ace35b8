/*
 * Receives a tweet task's loaded tweets with their paging state and rate-limit notices, and
 * supplies the stored time checked before each run.
 */
package com.mivorio.dev67301.app69359;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import twitter4j.Paging;

public interface TweetLoadCallback {
	void onTweetsLoaded(final List tweets, final HashMap lastIdMapCopy, final boolean hasMore, final Paging paging);
	void showRetryTime(String time);
	void showRateLimitUntil(Date time);
	String getLastTime();
}

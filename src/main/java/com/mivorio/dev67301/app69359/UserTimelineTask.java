/*
 * Fetches one user's timeline, using the task's paging when it is set, and converts each status
 * into a TweetItem carrying the author's profile image URL. A retweet is shown as its original
 * status when that is available. The newest status id is stored in lastIdMap under the user name
 * before conversion. On a TwitterException the error goes to reportError and null is returned.
 */
package com.mivorio.dev67301.app69359;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

final class UserTimelineTask extends TwitterTaskBase {
	
	public UserTimelineTask(ConcurrentHashMap lastIdMap, TweetLoadCallback listener, Paging paging, boolean hasMore) {
		super(lastIdMap, listener, paging, hasMore);
	}

	public final List fetch(Twitter twitter, final String... userNames) {
		List timeline = null;
		if (userNames != null) {
			// Only the first name in the array is fetched.
			String userName = userNames[0];
			if (twitter != null && !this.isCancelled()) {
				try {
					if (this.paging != null) {
						timeline = twitter.getUserTimeline(userName, this.paging);
					} else {
						timeline = twitter.getUserTimeline(userName);
					}
				} catch (TwitterException e) {
					e.printStackTrace();
					this.reportError(e);
				}
			}
			if (timeline != null && twitter != null) {
				// The next refresh asks for statuses newer than the newest one, retweet or not.
				if (!timeline.isEmpty()) this.lastIdMap.put(userName, ((twitter4j.Status) timeline.get(0)).getId());
				ArrayList posts = new ArrayList();
				for (twitter4j.Status status : (List<twitter4j.Status>) timeline) {
					// Once the task is cancelled, the loop stops and the items built so far are
					// returned.
					if (this.isCancelled()) break;
					if (status.isRetweet()) {
						twitter4j.Status rtStatus = status.getRetweetedStatus();
						// A retweet whose original status is missing stays as the retweet itself.
						if (rtStatus != null) status = rtStatus;
					}
					String imageUrl = status.getUser().getProfileImageURL().toString();
					if (imageUrl != null) {
						TweetItem tweet = new TweetItem(status, imageUrl);
						posts.add(tweet);
					}
				}
				return posts;
			}
		}
		return timeline;
	}
}

/*
 * AsyncTask base for twitter4j fetches. doInBackground builds a client with entities enabled and
 * calls the subclass's fetch with the string parameters. onPostExecute then passes the result, a
 * last-id snapshot taken at construction, hasMore and paging to the TweetLoadCallback. The
 * callback is held weakly, so results for a collected receiver are dropped. onPreExecute cancels
 * the run while the callback's stored time is still ahead, and reportError lets fetch turn a
 * rate-limit error into a retry time on the UI thread.
 */
package com.mivorio.dev67301.app69359;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.RateLimitStatus;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

abstract class TwitterTaskBase extends AsyncTask {
	private WeakReference listenerRef = null;
	public abstract List fetch(Twitter t, String... s);
	protected Paging paging;
	private boolean hasMore = false;
	/**
	 * Shared with the caller and written by fetch on the worker thread; lastIdCopy holds its
	 * contents from before this task ran, so the callback sees those older ids.
	 */
	protected ConcurrentHashMap lastIdMap = null;
	private HashMap lastIdCopy = null;
	
	protected Object doInBackground(Object[] params) {
		 // The parameters must arrive as a real String[] for this cast to succeed.
		 String[] paramArray = (String[]) params;
		 TwitterFactory factory;
		
		 ConfigurationBuilder cb = new ConfigurationBuilder();
    	 // With entities enabled, statuses carry the mention, hashtag and URL ranges that
    	 // TweetAdapter colors.
    	 cb.setIncludeEntitiesEnabled(true);
    	 factory = new TwitterFactory(cb.build());
    	 Twitter twitter = factory.getInstance();
		
        return fetch(twitter, paramArray);
    }
	
	 /**
	  * Runs on the UI thread; a null result from a failed fetch is still passed to the callback.
	  */
	 protected void onPostExecute(Object result) {
        List tweets = (List) result;
        if (this.listenerRef != null) {
        	TweetLoadCallback listener = (TweetLoadCallback) this.listenerRef.get();
        	if (listener != null) listener.onTweetsLoaded(tweets, this.lastIdCopy, this.hasMore, this.paging);
        }
    }
	 
	 protected void onCancelled(Object result) {
		 // Dropping the reference means no later progress notice reaches the callback.
		 this.listenerRef = null;
	 }
	
	public TwitterTaskBase(ConcurrentHashMap lastIdMap, TweetLoadCallback listener, Paging paging, boolean hasMore) {
		super();
		// Copied before the task starts, so later writes to lastIdMap do not change what
		// onTweetsLoaded receives.
		this.lastIdCopy = new HashMap(lastIdMap);
		this.paging = paging;
		this.hasMore = hasMore;
		this.lastIdMap = lastIdMap;
		this.listenerRef = new WeakReference(listener);
	}
	
	/**
	 * parseDate and formatTimeAfter share this pattern, so a string written by one parses with the
	 * other, and the Z field keeps the zone offset.
	 */
	private static SimpleDateFormat createDateFormat() {
	    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
	}
	
	/**
	 * Returns null instead of throwing for null, empty or unparseable input.
	 */
	private static Date parseDate(String dateString) {
		if (dateString != null && !dateString.equals("")) {
			SimpleDateFormat format = createDateFormat();
			if (format != null) {
				try {
					return format.parse(dateString);
				} catch (ParseException e) {
					
				}
			}
		}
		return null;
	}
	
	/**
	 * Current time plus the given seconds, as text. formatTimeAfter(90) gives the time ninety
	 * seconds ahead, and formatTimeAfter(0) gives now.
	 */
	private static String formatTimeAfter(int seconds) {
		Calendar cal = Calendar.getInstance();
		if (cal != null) {
			cal.setTime(new Date());
			cal.add(Calendar.SECOND, seconds);
			Date time = cal.getTime();
			if (time != null) {
				SimpleDateFormat format = createDateFormat();
				return format != null ? format.format(time) : null;
			}
		}
		return null;
	}
	
	/**
	 * Called from fetch on the worker thread; publishProgress delivers the exception to
	 * onProgressUpdate on the UI thread.
	 */
	protected final void reportError(TwitterException error) {
		if (error != null) {
			TwitterException[] params = new TwitterException[1];
			params[0] = error;
			this.publishProgress(params);
		}
	}

	/**
	 * Runs on the UI thread before the fetch. Example: if getLastTime holds a time five minutes
	 * ahead, timeNow is earlier than storedTime, so showRateLimitUntil receives that time and the
	 * task is cancelled instead of fetching. Once that time has passed, showRetryTime("") clears
	 * the notice and the task runs. An empty stored time skips the check.
	 */
	protected void onPreExecute() {
		String timeString = "";
		if (this.listenerRef != null) {
			TweetLoadCallback listener = (TweetLoadCallback) this.listenerRef.get();
			if (listener != null) timeString = listener.getLastTime();
		}
		if (!timeString.equals("")) {
			Date storedTime = parseDate(timeString);
			// Now is round-tripped through the same format so both sides compare at its one-second
			// precision.
			Date timeNow = parseDate(formatTimeAfter(0));
			if (storedTime != null && timeNow != null) {
				if (timeNow.compareTo(storedTime) < 0) {
					if (this.listenerRef != null) {
						TweetLoadCallback listener = (TweetLoadCallback) this.listenerRef.get();
						if (listener != null) listener.showRateLimitUntil(storedTime);
					}
					this.cancel(true);
				} else {
					if (this.listenerRef != null) {
						TweetLoadCallback listener = (TweetLoadCallback) this.listenerRef.get();
						if (listener != null) listener.showRetryTime("");
					}
				}
			}
		}
	}

	/**
	 * Only rate-limit errors produce a notice. Status 420 uses the Retry-After seconds, and status
	 * 400 uses the seconds until the rate-limit window resets. Any other code leaves seconds at 0,
	 * and nothing is shown. Example: a 400 error with 300 seconds until reset makes showRetryTime
	 * receive the time five minutes from now.
	 */
	protected void onProgressUpdate(Object[] progress) {
		TwitterException[] exceptionErr = (TwitterException[]) progress;
		if (exceptionErr != null) {
			TwitterException newError = exceptionErr[0];
			if (newError != null) {
				if (newError.exceededRateLimitation()) {
					int seconds = 0;
					if (newError.getStatusCode() == 420) {
						seconds = newError.getRetryAfter();
					} else if (newError.getStatusCode() == 400) {
						RateLimitStatus status = newError.getRateLimitStatus();
						if (status != null) {
							seconds = status.getSecondsUntilReset();
						}
					}
					if (seconds != 0) {
					 	String time = formatTimeAfter(seconds);
						if (time != null) {
							if (this.listenerRef != null) {
								TweetLoadCallback listener = (TweetLoadCallback) this.listenerRef.get();
								if (listener != null) listener.showRetryTime(time);
							}
						}
					}
				}
			}
		}
		
	}
}

/*
 * Wraps one tweet from either a twitter4j Status or a search Tweet behind a single read API for
 * TweetAdapter, preferring the Status when both are set. When neither source is present, each
 * getter returns an empty string, null or -1, and hasContent lets callers skip such items.
 */
package com.mivorio.dev67301.app69359;

import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.Status;
import twitter4j.Tweet;
import twitter4j.URLEntity;
import twitter4j.User;
import twitter4j.UserMentionEntity;

public final class TweetItem {
	private Status status = null;
	private Tweet searchTweet = null;
	private final String imageUrl;
	
	
	public TweetItem(Status status, String imageUrl) {
		super();
		this.status = status;
		this.imageUrl = imageUrl;
		this.searchTweet = null;
	}

	/**
	 * TweetAdapter binds a row and derives its item id only when this is true.
	 */
	public boolean hasContent() {
		return this.status != null || this.searchTweet != null;
	}
	
	public long getId() {
		if (this.status != null) return this.status.getId();
		if (this.searchTweet != null) return this.searchTweet.getId();
		return -1;
	}
	
	/**
	 * Only a Status provides a display name, so a search tweet always yields an empty string here.
	 */
	public String getUserName() {
		String userName = "";
		if (this.status != null) {
			User user = this.status.getUser();
			if (user != null) {
				userName = user.getName();
			}
		}
		return userName;
	}
	
	public String getScreenName() {
		String screenName = "";
		if (this.status != null) {
			User user = this.status.getUser();
			if (user != null) {
				screenName = user.getScreenName();
			}
		} else if (this.searchTweet != null) {
			screenName = this.searchTweet.getFromUser();
		}
		return screenName;
	}

	public String getText() {
		String text = "";
		if (this.status != null) {
			text = this.status.getText();
		} else if (this.searchTweet != null) {
			text = this.searchTweet.getText();
		}
		return text;
	}
	
	/**
	 * null when neither source is set; TweetAdapter null-checks each entity array before looping
	 * over it.
	 */
	public UserMentionEntity[] getUserMentionEntities() {
		if (this.status != null) {
			return this.status.getUserMentionEntities();
		} else if (this.searchTweet != null) {
			return this.searchTweet.getUserMentionEntities();
		}
		return null;
	}
	
	public HashtagEntity[] getHashtagEntities() {
		if (this.status != null) {
			return this.status.getHashtagEntities();
		} else if (this.searchTweet != null) {
			return this.searchTweet.getHashtagEntities();
		}
		return null;
	}
	
	public URLEntity[] getUrlEntities() {
		if (this.status != null) {
			return this.status.getURLEntities();
		} else if (this.searchTweet != null) {
			return this.searchTweet.getURLEntities();
		}
		return null;
	}
	
	/**
	 * Never null, so the adapter always passes a string both to the image loader and to the view
	 * tag.
	 */
	public String getImageUrl() {
		return this.imageUrl != null ? this.imageUrl : "";
	}
	
	/**
	 * A null date makes TweetAdapter show an empty date column.
	 */
	public Date getCreatedAt() {
		if (this.status != null) {
			return this.status.getCreatedAt();
		} else if (this.searchTweet != null) {
			return this.searchTweet.getCreatedAt();
		}
		return null;
	}
	
}

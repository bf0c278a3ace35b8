/*
 * Binds TweetItem objects to list rows. Each row shows a display name, an @handle, and the tweet
 * text with mentions, hashtags and URLs tinted in a link color. It also shows a relative or
 * absolute timestamp and an avatar fetched through ImageLoader. A TweetViewHolder stored as each
 * row's tag lets recycled rows skip the findViewById lookups. Item ids come from the tweet id, and
 * entity ranges that run past the text are shifted back inside it before the span is applied.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetAdapter extends ArrayAdapter {
	private final LayoutInflater inflater;
	/**
	 * Used for the plural strings in the date column; while it is null, every date falls back to
	 * the absolute form.
	 */
	private Context context = null;
	/**
	 * Layout and view ids, fixed in the constructor and read by getView for every new row.
	 */
	private int rowLayoutId = 0;
	private int descriptionId = 0;
	private int dateId = 0;
	private int thumbnailId = 0;
	private int nameId = 0;
	private int screenNameId = 0;
	private Bitmap defaultBitmap = null;
	private ListView listView = null;
	private boolean showThumbnails = false;
	/**
	 * When loadDrawable returns a drawable it is shown at once; a null result leaves the thumbnail
	 * to the ImageViewDrawableCallback created with the request.
	 */
	private ImageLoader imageLoader = ImageLoader.create();
	/**
	 * ARGB color for entity spans. It comes from R.color.secondary_color, or is 0xff0084c1 when
	 * the resources are null or lack that color.
	 */
	private int linkColor;
	private boolean showImages = false;

	public TweetAdapter(Context context, ArrayList<TweetItem> objects,
			ListView listView, boolean showImages) {
		super(context, R.layout.twitter_list_row, R.id.twitter_description, objects);
		this.context = context;
		inflater = LayoutInflater.from(context);
		rowLayoutId = R.layout.twitter_list_row;
		descriptionId = R.id.twitter_description;
		dateId = R.id.twitter_date;
		thumbnailId = R.id.thumbnail;
		nameId = R.id.twitter_name;
		screenNameId = R.id.twitter_screenname;
		this.listView = listView;
		this.showImages = showImages;
		Resources resources = context.getResources();
		if (resources != null) {
			try {
				linkColor = resources.getColor(R.color.secondary_color);
				// Returning here skips the fallback assignment below; getColor throws
				// NotFoundException when the id has no value.
				return;
			} catch (Resources.NotFoundException e) {
			}
		}
		linkColor = 0xff0084c1;
	}

	/**
	 * Stable ids let ListView keep per-item state across data changes, which works only because
	 * getItemId returns the same tweet id for the same item.
	 */
	public final boolean hasStableIds() {
		return true;
	}
	
	public final long getItemId(int position) {
		TweetItem item = (TweetItem) getItem(position);
		// Items with neither source all report the same id, -1.
		if (item != null && item.hasContent()) return item.getId();
		return -1;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TweetViewHolder viewHolder = null;
		// Only a newly inflated row gets a new holder; a recycled convertView already carries the
		// holder from an earlier call, and the tag read below picks it up.
		if (view == null) {
			view = inflater.inflate(this.rowLayoutId, parent, false);
			if (view != null) {
				viewHolder = new TweetViewHolder();
				viewHolder.nameView = (TextView) view.findViewById(nameId);
				viewHolder.screenNameView = (TextView) view.findViewById(screenNameId);
				viewHolder.textView = (TextView) view.findViewById(descriptionId);
				viewHolder.dateView = (TextView) view.findViewById(dateId);
				viewHolder.thumbnailView = (ImageView) view.findViewById(thumbnailId);
				view.setTag(viewHolder);
			}
		}

		if (view != null) {
			viewHolder = (TweetViewHolder) view.getTag();
			TweetItem item = (TweetItem) getItem(position);
			// An item with no content leaves the row showing whatever its recycled view held
			// before.
			if (viewHolder != null && item != null && item.hasContent()) {

				if (viewHolder.thumbnailView != null) {
					String imageUrl = item.getImageUrl();
					ImageViewDrawableCallback callback = new ImageViewDrawableCallback(viewHolder.thumbnailView, imageUrl);
                    // The view is tagged with the URL it now expects, and the tag is cleared at
                    // once when loadDrawable returns the drawable synchronously.
                    viewHolder.thumbnailView.setTag(imageUrl);
					Drawable drawable = this.imageLoader.loadDrawable(imageUrl, callback);
					if (drawable != null) {
						viewHolder.thumbnailView.setImageDrawable(drawable);
                        viewHolder.thumbnailView.setTag(null);
					}
				}

				String name = item.getUserName();
				String screenName = item.getScreenName();
				// Example: name "Sam" with screen name "sam" gives "Sam" and "@sam". An empty name
				// moves "@sam" into the name line and blanks the second line. TweetItem returns an
				// empty name for every search tweet, so those rows always take this path.
				if (!screenName.equals("")) {
					screenName = "@" + screenName;
				}
				if (name.equals("")) {
					name = screenName;
					screenName = "";
				}
				if (viewHolder.nameView != null) {
					viewHolder.nameView.setText(name);
				}
				if (viewHolder.screenNameView != null) {
					viewHolder.screenNameView.setText(screenName);
				}
				if (viewHolder.textView != null) {
					// descLength is the raw text length used to pull entity ranges back inside the
					// text. The SPANNABLE buffer type makes getText return a Spannable, so spans
					// can be added in place after setText.
					int descLength = item.getText().length(); 
					viewHolder.textView.setText(item.getText(),
							TextView.BufferType.SPANNABLE);
					// Mentions, hashtags and URLs each arrive as start/end offsets into the text
					// and get the same coloring; any of the arrays may be null.
					UserMentionEntity[] mentions = item.getUserMentionEntities();
					if (mentions != null) {
						Spannable spannable = (Spannable) viewHolder.textView
								.getText();
						for (UserMentionEntity mention : mentions) {
							applyEntitySpan(spannable, mention.getStart(),
									mention.getEnd(), descLength);
						}
					}
					HashtagEntity[] tags = item.getHashtagEntities();
					if (tags != null) {
						Spannable spannable = (Spannable) viewHolder.textView
								.getText();
						for (HashtagEntity tag : tags) {
							applyEntitySpan(spannable, tag.getStart(),
									tag.getEnd(), descLength);
						}
					}
					URLEntity[] urls = item.getUrlEntities();
					if (urls != null) {
						Spannable spannable = (Spannable) viewHolder.textView
								.getText();
						for (URLEntity url : urls) {
							applyEntitySpan(spannable, url.getStart(),
									url.getEnd(), descLength);
						}
					}
				}
				// Example for a tweet created at 10:00. At 10:00:45 the row uses seconds_ago with
				// 45, at 10:20 minutes_ago with 20, and at 15:00 hours_ago with 5. Two days later
				// it shows days_ago with 2 plus the short time. From three days on, for a creation
				// time in the future, or while context is null, it shows the medium date plus the
				// short time.
				if (viewHolder.dateView != null) {
					Date dt = item.getCreatedAt();
					Date now = new Date();
					String date = "";
					String t = dt != null ? DateFormat.getTimeInstance(
							DateFormat.SHORT).format(dt) : "";
					if (dt != null) {
						boolean dateDisplayed = false;
						if (this.context != null) {
							long difference = now.getTime() - dt.getTime();
							if (difference >= 0L) {
								if (difference < DateUtils.MINUTE_IN_MILLIS) {
									long seconds = difference / 1000;
									// The int cast only chooses the plural form; the long value
									// fills the format argument.
									date = this.context
											.getResources()
											.getQuantityString(
													R.plurals.seconds_ago,
													(int) seconds, seconds);
									dateDisplayed = true;
								} else if (difference < DateUtils.HOUR_IN_MILLIS) {
									long minutes = difference
											/ DateUtils.MINUTE_IN_MILLIS;
									if (minutes >= 0L) {
										date = this.context
												.getResources()
												.getQuantityString(
														R.plurals.minutes_ago,
														(int) minutes, minutes);
										dateDisplayed = true;
									}
								} else if (difference < DateUtils.DAY_IN_MILLIS) {
									long hours = difference
											/ DateUtils.HOUR_IN_MILLIS;
									if (hours >= 0L) {
										date = this.context
												.getResources()
												.getQuantityString(
														R.plurals.hours_ago,
														(int) hours, hours);
										dateDisplayed = true;
									}
								} else if (difference < 3 * DateUtils.DAY_IN_MILLIS) {
									long days = difference
											/ DateUtils.DAY_IN_MILLIS;
									if (days >= 0L) {
										date = this.context.getResources()
												.getQuantityString(
														R.plurals.days_ago,
														(int) days, days)
												+ " - " + t;
										dateDisplayed = true;
									}
								}
							}
						}
						if (!dateDisplayed) {
							date = DateFormat.getDateInstance(
									DateFormat.MEDIUM).format(dt);
							date = date + " - " + t;
						}
					}
					// An empty date clears any text left from a recycled row.
					viewHolder.dateView.setText(date);
				}
			}
		}
		return view;
	}
	
	/**
	 * Colors start to end with linkColor. If end overruns the text, both bounds slide left by the
	 * overshoot and keep the width: for text length 10 and entity 8 to 12 the offset is 2, giving
	 * 6 to 10. Negative indices are skipped, and a range still invalid after shifting, such as one
	 * whose start is below the offset, reaches the catch.
	 */
	private void applyEntitySpan(Spannable span, int start, int end, int length) {
		if (span != null) {
			if (start >= 0 && end >= 0) {
				int offset = 0;
				if (end > length) offset = end - length;
				try {
					// Bad ranges are silently ignored.
					span.setSpan(new ForegroundColorSpan(linkColor), start - offset, end - offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (IndexOutOfBoundsException e) {}
			}
		}
	}

}

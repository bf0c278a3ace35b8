/*
 * Binds rows of an RSS entry cursor to list rows: title, summary, relative publish date and, in
 * the thumbnail layout, an image. A constructor resolves the column indexes and view ids once.
 * newView caches the child views in an ItemViewHolder tag, and bindView reads that tag. Thumbnails
 * come from a static soft-reference cache keyed by the entry's content URI, or else from a
 * ThumbnailLoadTask started for the row. When the content changes, onContentChanged records the
 * entry shown in the first visible row and, after the requery, moves the selection so that the
 * entry stays in place.
 */
package com.mivorio.dev67301.app69359;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * EmptyImageGetter returns this for every HTML image; color 0 has zero alpha, so it draws
     * nothing visible.
     */
    static ColorDrawable transparentDrawable = new ColorDrawable(0);
    /**
     * Maps URI strings to SoftReferences of bitmaps, so entries can be cleared under memory
     * pressure. bindView removes a key whose bitmap has been cleared.
     */
    static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap<Object, Object>(15);
    static Html.ImageGetter imageGetter = new EmptyImageGetter();
    /**
     * True only in the thumbnail constructor. The other constructor leaves each holder's thumbView
     * null, so bindView skips thumbnails.
     */
    private boolean thumbsEnabled;
    Context context;
    private final LayoutInflater inflater;
    private int layoutId;
    private int idColumn;
    private int titleColumn;
    private int summaryColumn;
    private int linkColumn;
    private int contentColumn;
    private int pubDateColumn;
    private int thumbnailViewId;
    private int dateViewId;
    private int descriptionViewId;
    private int titleViewId;
    private int thumbColumn;
    private ListView listView;
    /**
     * Whether a header row sits above the adapter's items; onContentChanged then subtracts one
     * from list positions.
     */
    private boolean hasHeader;

    /**
     * A null bitmap leaves the cache unchanged. A non-null bitmap replaces any entry under the
     * same key.
     */
    static void cacheBitmap(final String key, final Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, new SoftReference(bitmap));
        }
    }

    @SuppressWarnings("deprecation")
	public RssEntryAdapter(final Context context, final Cursor cursor, final ListView listView, final boolean hasHeader) {
        // Passing true selects CursorAdapter's deprecated auto-requery mode. In that mode, content
        // changes requery the cursor through onContentChanged.
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.rss_media_entry_row;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;
        this.thumbsEnabled = true;
        this.listView = listView;
        this.hasHeader = hasHeader;
    }

    @SuppressWarnings("deprecation")
	public RssEntryAdapter(final Context context, final Cursor cursor, final ListView lv, final boolean hasHeader, final byte b) {
        super(context, cursor, true);
        this.thumbsEnabled = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.rss_entry_row;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = lv;
        this.hasHeader = hasHeader;
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // attachToRoot is false because the list attaches the returned row itself.
        final View view = this.inflater.inflate(this.layoutId, parent, false);
        if (view != null) {
            final ItemViewHolder holder = new ItemViewHolder();
            holder.titleView = (TextView) view.findViewById(this.titleViewId);
            holder.summaryView = (TextView) view.findViewById(this.descriptionViewId);
            holder.dateView = (TextView) view.findViewById(this.dateViewId);
            if (this.thumbsEnabled) {
                holder.thumbView = (ImageView) view.findViewById(this.thumbnailViewId);
            } else {
                holder.thumbView = null;
            }
            // The holder is stored as the row tag; bindView and onContentChanged both read it back
            // from there.
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        if (view == null || cursor == null) {
            return;
        }
        final ItemViewHolder holder = (ItemViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        // onContentChanged searches the cursor by this _id.
        holder.entryId = cursor.getInt(this.idColumn);
        if (this.thumbsEnabled) {
            if (holder.thumbView != null) {
                // A recycled row can still carry the load task of its previous entry as its tag;
                // clearing it detaches that row from the old load.
                holder.thumbView.setTag(null);
                try {
                    // The cache key is the entry's content URI, so _id 42 gives CONTENT_URI with
                    // /42 appended, as a string.
                    final Uri uri = ContentUris.withAppendedId(EntryColumns.CONTENT_URI, cursor.getInt(this.idColumn));
                    Bitmap bitmap = null;
                    if (uri != null) {
                        final String uriString = uri.toString();
                        final SoftReference ref = (SoftReference) RssEntryAdapter.bitmapCache.get(uriString);
                        if (ref != null) {
                            bitmap = (Bitmap) ref.get();
                            // The garbage collector cleared the soft reference, so the stale key
                            // is dropped and the thumbnail is loaded again below.
                            if (bitmap == null) {
                                RssEntryAdapter.bitmapCache.remove(uriString);
                            }
                        }
                        if (bitmap != null) {
                            holder.thumbView.setImageBitmap(bitmap);
                            holder.thumbView.setTag(null);
                        } else {
                            final String imagePath = cursor.getString(this.thumbColumn);
                            // Only a non-empty thumb column starts a load. The view is blanked
                            // first, so a recycled row does not keep showing the previous entry's
                            // image while this one loads.
                            if (imagePath != null && !imagePath.equals("")) {
                                holder.thumbView.setImageBitmap(null);
                                final ThumbnailLoadTask task = new ThumbnailLoadTask(this, holder.thumbView);
                                holder.thumbView.setTag(task);
                                task.execute(new Uri[] { uri });
                            } else {
                                // Entries without a thumb path get the default feed image and no
                                // load task.
                                holder.thumbView.setImageResource(R.drawable.rss_feed_default);
                            }
                        }
                    }
                }
                catch (Exception ex) {}
            }
        }
        if (holder.titleView != null) {
            final String title = cursor.getString(this.titleColumn);
            if (title != null) {
                // The title is parsed as HTML, so markup is rendered, and the shared getter makes
                // any images in it blank.
                holder.titleView.setText(Html.fromHtml(title, RssEntryAdapter.imageGetter, null));
            } else {
                holder.titleView.setText("");
            }
        }
        if (holder.summaryView != null) {
            final String summaryString = cursor.getString(this.summaryColumn);
            String summary = null;
            if (summaryString != null) {
                final String titleString = cursor.getString(this.titleColumn);
                // A summary that equals the title or is empty is hidden. Otherwise leading
                // whitespace is stripped, so "\n  Text" becomes "Text".
                if (summaryString.equals(titleString) || summaryString.equals("")) {
                    summary = null;
                } else {
                    summary = summaryString.replaceAll("^\\s+", "");
                }
            }
            if (summary != null) {
                holder.summaryView.setText(summary);
                // Visibility is set only when it differs.
                if (holder.summaryView.getVisibility() != View.VISIBLE) {
                    holder.summaryView.setVisibility(View.VISIBLE);
                }
            } else {
                // The row collapses without a summary.
                holder.summaryView.setVisibility(View.GONE);
            }
        }
        if (holder.dateView != null) {
            final String dateString = cursor.getString(this.pubDateColumn);
            // A missing or empty date clears the text. A date that RssDateUtils cannot turn into a
            // Date also ends as empty text, because formattedDate stays "".
            if (dateString == null || dateString.equals("")) {
                holder.dateView.setText("");
            } else {
                final Date date = RssDateUtils.toDate(dateString);
                final Date now = new Date();

                String formattedDate = "";
                if (date != null) {
                    if (this.context != null) {
                        // The elapsed time picks the format. Under a minute shows seconds ago,
                        // under an hour minutes, and under a day hours. Under three days shows
                        // days plus the clock time; anything older shows the medium date and short
                        // time. A delta of 150000 ms falls under an hour and gives minutes = 2.
                        final long dateDelta = now.getTime() - date.getTime();
                        if (dateDelta >= 0L) {
                            if (dateDelta < DateUtils.MINUTE_IN_MILLIS) {
                                final long seconds = dateDelta / DateUtils.SECOND_IN_MILLIS;
                                // The count chooses the plural form and is also passed as the
                                // format argument.
                                formattedDate = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int) seconds, new Object[] { seconds });
                            } else if (dateDelta < DateUtils.HOUR_IN_MILLIS) {
                                final long minutes = dateDelta / DateUtils.MINUTE_IN_MILLIS;
                                if (minutes >= 0L) {
                                    formattedDate = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, new Object[] { minutes });
                                } else {
                                    formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                }
                            } else if (dateDelta < DateUtils.DAY_IN_MILLIS) {
                                final long hours = dateDelta / DateUtils.HOUR_IN_MILLIS;
                                if (hours >= 0L) {
                                    formattedDate = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, new Object[] { hours });
                                } else {
                                    formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                }
                            } else if (dateDelta < 3 * DateUtils.DAY_IN_MILLIS) {
                                final long days = dateDelta / DateUtils.DAY_IN_MILLIS;
                                if (days >= 0L) {
                                    // For one or two days the clock time of publication is
                                    // appended; a delta of 30 hours gives days = 1.
                                    formattedDate = this.context.getResources().getQuantityString(R.plurals.days_ago, (int) days, new Object[] { days }) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                } else {
                                    formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                }
                            } else {
                                formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                            }
                        } else {
                            // A publish date in the future gets the absolute date and time.
                            formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                        }
                    } else {
                        // Without a context no plural resources can be read, so the absolute form
                        // is used.
                        formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                    }
                }
                holder.dateView.setText(formattedDate);
            }
        }
    }

    @Override
    protected final void onContentChanged() {
        // -1 means no anchor entry was found, and in that case the restore step below is skipped.
        int entryId = -1;
        int firstVisibleIndex = 0;
        if (this.listView != null) {
            // With a header at list position 0, subtracting one turns list positions into cursor
            // indexes, so a first visible position of 3 is cursor row 2.
            firstVisibleIndex = this.listView.getFirstVisiblePosition();
            if (this.hasHeader) {
                --firstVisibleIndex;
            }
            // When the header is the first visible row, entryId stays -1 and nothing is restored.
            if (firstVisibleIndex >= 0) {
                // Child 0 is the first visible row, and bindView wrote its entryId.
                final View firstView = this.listView.getChildAt(0);
                if (firstView != null) {
                    final ItemViewHolder holder = (ItemViewHolder)firstView.getTag();
                    if (holder != null) {
                        entryId = holder.entryId;
                    }
                }
            }
        }
        // The anchor is read before this call because the rows still show the old data. The search
        // must run after it, because with auto-requery super requeries the cursor and the search
        // needs the new rows.
        super.onContentChanged();
        if (entryId == -1 || this.listView == null) {
            return;
        }
        final Cursor cursor = this.getCursor();
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        if (!cursor.moveToFirst()) {
            return;
        }
        // A linear scan; index counts cursor rows, the same header-free numbering as
        // firstVisibleIndex.
        int index = 0;
        do {
            if (cursor.getInt(this.idColumn) == entryId) {
                // Keep the previously first visible entry at the same place
                if(index != firstVisibleIndex) {
                    // If the anchor was at row 2 and new entries pushed it to row 5, the offset is
                    // 3 and the list moves down three positions.
                    int offset = index - firstVisibleIndex;

                    final int listStart = this.listView.getFirstVisiblePosition();
                    final View firstView = this.listView.getChildAt(0);
                    // The first child's top, which is negative when the row is partly scrolled
                    // off, is reused so the anchor keeps its pixel offset.
                    int topPadding = firstView != null ? firstView.getTop() : 0;

                    int adjusted = listStart + offset;

                    this.listView.setSelectionFromTop(adjusted, topPadding);
                }
                return;
            }
            ++index;
        } while (cursor.moveToNext());
    }
}

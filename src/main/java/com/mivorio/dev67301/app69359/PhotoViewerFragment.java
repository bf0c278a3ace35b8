/*
 * Shows one pager page: an asset image with an optional title and an HTML caption in a sliding
 * panel. newInstance packs the filename, texts and starting caption visibility into the arguments,
 * and onCreate reads them back. onCreateView asks the loader for the bitmap and fills in the text.
 * setCaptionVisible toggles the panel later, and the visibility survives recreation through the
 * saved instance state.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PhotoViewerFragment extends Fragment {
	/**
	 * This field is static, so the loader passed most recently to newInstance serves every page.
	 * It is empty after a process restart until onCreateView takes one from the activity.
	 */
	private static AssetImageLoader imageLoader = null;
	String filename;
	private PhotoPagerImageView photoView = null;
	private boolean saveEnabled = true;
	private boolean shareEnabled = false;
	private String title = "";
	private String caption = "";
	private boolean captionVisible = true;
	private boolean captionPending = false;
	private boolean hasTitleOrCaption;

	static PhotoViewerFragment newInstance(String filename, String title, String caption, boolean initialCaptionState, AssetImageLoader imageLoader) {
		final PhotoViewerFragment f = new PhotoViewerFragment();
		final Bundle args = new Bundle();
		args.putString("filename", filename);
		args.putString("title", title);
		args.putString("caption", caption);
		// The argument and the saved state share this key, so it must stay spelled the same
		// wherever it is read or written.
		args.putBoolean("initial_caption_visibiliity", initialCaptionState);
		f.setArguments(args);

		PhotoViewerFragment.imageLoader = imageLoader;

		return f;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, the page falls back to a placeholder filename, empty texts and a
		// visible caption.
		filename = getArguments() != null ? getArguments().getString("filename") : "missing.png";
		title = getArguments() != null ? getArguments().getString("title") : "";
		caption = getArguments() != null ? getArguments().getString("caption") : "";
		captionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;
	    if(savedInstanceState!=null){
	    	// The saved state overrides the argument, so a visibility set through
	    	// setCaptionVisible is kept when the fragment is recreated.
	    	captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity",captionVisible);
	    }
		// True when either text is non-empty; it decides whether the text panel can be shown, both
		// at creation and in setCaptionVisible.
		hasTitleOrCaption = !(title.equals("") && caption.equals(""));
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putBoolean("initial_caption_visibiliity",captionVisible);
		}
	}
	

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View result = inflater.inflate(R.layout.fragment_photo_viewer, container, false);

		if (result != null) {
			photoView = (PhotoPagerImageView) result.findViewById(R.id.photo);
			// The view is cleared before loading: any bitmap it holds is recycled, and its image
			// and background are dropped.
			photoView.recycle();
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			final BitmapLoadCallback callback = new BitmapLoadCallback(photoView, filename);
			photoView.setTag(filename);
			// A page that the system restores after the process died was not made by newInstance,
			// so it takes its gallery's loader.
			if (imageLoader == null) {
				imageLoader = ((Gallery2231) getActivity()).imageLoader;
			}
			// A non-null result is shown at once and the filename tag is cleared. A null result
			// leaves the tag in place and relies on the callback handed to the loader.
			final BitmapDrawable bd = imageLoader.loadBitmap(filename, callback);
			if (bd != null) {
				photoView.setBitmap(bd.getBitmap());
				photoView.setTag(null);
			}

			// With the field defaults (save on, share off), the context-menu listener is
			// registered.
			if (saveEnabled || shareEnabled) {
				result.setOnCreateContextMenuListener(this);
			}
			TextView titleText = (TextView) result.findViewById(R.id.title);
			if (titleText != null) {
				titleText.setText(title);
			}
			
			final TextView captionTextView = (TextView) result.findViewById(R.id.caption);
			if (captionTextView != null) {
				// The caption is parsed as HTML, so its tags are rendered instead of shown as
				// text.
				captionTextView.setText(Html.fromHtml(caption));
			}

			if (savedInstanceState != null) {
				captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
			}

			SlidingPanel textHolder = (SlidingPanel) result.findViewById(R.id.textHolder);
			if (textHolder != null) {
				// The panel shows only when the caption is wanted and some text exists; on
				// creation it appears without animation.
				textHolder.setVisible(captionVisible && hasTitleOrCaption, false);
			}
		}

		return result;
	}

	@Override
	public final void onDestroyView() {
		// Dropping the drawables and the reference means getPhotoView returns null afterwards,
		// which PhotoViewPager treats as having no current view.
		if (photoView != null) {
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			photoView = null;
		}
		super.onDestroyView();
	}

	/**
	 * Toggles visibility of the caption text
	 * 
	 * @param visible
	 *            caption visibility
	 * @param animate
	 *            if true, animate the fade in/out
	 */
	public final void setCaptionVisible(boolean visible, boolean animate) {
		captionVisible = visible;
		View result = getView();
		if (result != null) {

			// The panel is updated only when the view exists. Before that, the flag is just stored
			// for onCreateView, unless saved state overrides it there.
			captionPending = false;

			SlidingPanel textHolder = (SlidingPanel) result.findViewById(R.id.textHolder);
			if (textHolder != null) {
				textHolder.setVisible(visible && hasTitleOrCaption, animate);
			}
		}
	}


	@Override
	public final void onResume() {
		super.onResume();
	}

	public final PhotoPagerImageView getPhotoView() {
		return photoView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}

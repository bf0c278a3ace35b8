/*
 * Inflates the pull-to-refresh header layout into this frame and switches it between three
 * displays. The pull prompt shows the arrow. The release prompt is reached by flipping the arrow
 * 180 degrees. The refreshing state hides the arrow and shows a progress bar. rotateToRelease and
 * rotateBack flip the arrow between its two orientations, while showRefreshing and showPullText
 * enter and leave the loading display. The three texts are fixed at construction; only the text
 * color can change afterwards.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

    private final TextView statusText;
    private final ImageView arrowImage;
    private final ProgressBar progressBar;
    private final Animation flipToReleaseAnimation;
    private final Animation flipBackAnimation;

    private String releaseText;
    private String pullText;
    private String refreshingText;

    /**
     * A direction of 2 selects the up arrow; 1 or any other value selects the down arrow.
     */
    public PullToRefreshHeader(final Context context, final int direction, final String releaseText, final String pullText, final String refreshingText) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);

        this.statusText = (TextView) frame.findViewById(R.id.pull_to_refresh_text);
        this.arrowImage = (ImageView) frame.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar) frame.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Rotates from 0 to -180 degrees about the image center. Fill-after keeps the arrow
        // reversed once the 150 ms animation ends, because the image itself is never rotated.
        this.flipToReleaseAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        flipToReleaseAnimation.setInterpolator(linearInterpolator);
        flipToReleaseAnimation.setDuration(150);
        flipToReleaseAnimation.setFillAfter(true);

        // The reverse flip, from -180 back to 0, brings the arrow to its resting orientation from
        // the filled reversed state.
        this.flipBackAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        flipBackAnimation.setInterpolator(linearInterpolator);
        flipBackAnimation.setDuration(150);
        flipBackAnimation.setFillAfter(true);

        this.releaseText = releaseText;
        this.pullText = pullText;
        this.refreshingText = refreshingText;

        switch (direction) {
            case 2:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            case 1:
            default:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public final void showPullText() {
        this.statusText.setText(this.pullText);
        // Undoes the visibility changes made by showRefreshing. Unlike the other state methods, it
        // does not clear the arrow's animation.
        this.arrowImage.setVisibility(VISIBLE);
        this.progressBar.setVisibility(GONE);
    }

    public final void rotateToRelease() {
        this.statusText.setText(this.releaseText);
        // Drops any running or filled animation before the new flip starts.
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipToReleaseAnimation);
    }

    public final void showRefreshing() {
        this.statusText.setText(this.refreshingText);
        this.arrowImage.clearAnimation();
        // INVISIBLE, unlike GONE, keeps the arrow's space reserved in the layout while it is
        // hidden.
        this.arrowImage.setVisibility(INVISIBLE);
        this.progressBar.setVisibility(VISIBLE);
    }

    public final void rotateBack() {
        // Returns to the same pull text that showPullText uses.
        this.statusText.setText(this.pullText);
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipBackAnimation);
    }

    public final void setTextColor(final int color) {
        this.statusText.setTextColor(color);
    }
}

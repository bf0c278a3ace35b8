/*
 * Drives the gallery's grid screen (Gallery2231_Index) and its photo pager (Gallery2231) under
 * Robolectric, checking thumbnails, page text, caption toggling, sharing, wallpaper setting and
 * touch zoom. openPager builds the pager at a given index and blocks until that page's image view
 * has a drawable, so each test that uses it starts from a loaded page. page, panel and text read
 * fragments from the pager adapter's cache, so they only work for positions the pager currently
 * holds. Both wallpaper tests end in confirmWallpaperSet, after which wallpaperPending is expected
 * to be false again.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The position travels as the "index_position" extra, the same one the grid puts on its
     * intent. setup() runs the activity up to resume, but the photo arrives later, so waitFor
     * polls the main looper until the page, its image view and a drawable all exist.
     */
    private Gallery2231 openPager(int position) throws Exception {
        Gallery2231 gallery = Robolectric.buildActivity(Gallery2231.class,
                new Intent(app, Gallery2231.class).putExtra("index_position", position)).setup().get();
        TwitterTest.waitFor(() -> page(gallery, position) != null && page(gallery, position).getPhotoView() != null
                && page(gallery, position).getPhotoView().getDrawable() != null);
        return gallery;
    }

    /**
     * getCachedFragment only returns fragments the adapter is holding at the moment, and the cast
     * assumes every page is a PhotoViewerFragment.
     */
    private static PhotoViewerFragment page(Gallery2231 gallery, int position) {
        return (PhotoViewerFragment) gallery.pagerAdapter.getCachedFragment(position);
    }

    /**
     * The tests read the textHolder view's visibility as the state of a page's title and caption
     * panel.
     */
    private static View panel(Gallery2231 gallery, int position) {
        return page(gallery, position).getView().findViewById(R.id.textHolder);
    }

    private static String text(Gallery2231 gallery, int position, int id) {
        return ((TextView) page(gallery, position).getView().findViewById(id)).getText().toString();
    }

    /**
     * The stored system bitmap is checked first. The change broadcast is then sent, and the main
     * looper is idled so the receiver has run before the latest toast is read.
     */
    private void confirmWallpaperSet() {
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridShowsThumbnailsAndTapOpensPagerAtThatPhoto() throws Exception {
        Gallery2231_Index index = Robolectric.buildActivity(Gallery2231_Index.class).setup().get();
        GridView grid = (GridView) index.findViewById(R.id.gallery_grid);
        // Position 1 is the second of the four photos, so a pager that ignored the extra and
        // opened at 0 would fail the checks below.
        assertEquals(4, grid.getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        ImageView thumbnail = (ImageView) cell.findViewById(R.id.thumbnail);
        TwitterTest.waitFor(() -> thumbnail.getDrawable() != null);
        assertEquals(index.thumbnailSize, thumbnail.getLayoutParams().width);
        // performItemClick only records the started intent. The pager is then built by hand from
        // that intent's extra.
        grid.performItemClick(cell, 1, 1);
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("index_position", -1));

        Gallery2231 gallery = openPager(opened.getIntExtra("index_position", -1));
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertEquals("By the river", text(gallery, 1, R.id.title));
        assertEquals("The old bridge at sunset.", text(gallery, 1, R.id.caption));
        // The panel is VISIBLE here because this photo has both a title and a caption.
        assertEquals(View.VISIBLE, panel(gallery, 1).getVisibility());
    }

    @Test
    public void pagesRestoredAfterTheProcessDiedShowTheirPhotos() throws Exception {
        Intent intent = new Intent(app, Gallery2231.class).putExtra("index_position", 1);
        ActivityController<Gallery2231> first = Robolectric.buildActivity(Gallery2231.class, intent).setup();
        TwitterTest.waitFor(() -> page(first.get(), 1) != null && page(first.get(), 1).getPhotoView() != null);
        Bundle saved = new Bundle();
        first.pause().saveInstanceState(saved).stop().destroy();
        // PhotoViewerFragment's static imageLoader is set to null, as it would be in a fresh
        // process, so the restored pages must obtain a loader again before they can show a photo.
        java.lang.reflect.Field loader = PhotoViewerFragment.class.getDeclaredField("imageLoader");
        loader.setAccessible(true);
        loader.set(null, null);

        // setup(saved) hands the bundle to onCreate, so the pager and its fragments come back from
        // saved state.
        Gallery2231 restored = Robolectric.buildActivity(Gallery2231.class, intent).setup(saved).get();
        TwitterTest.waitFor(() -> page(restored, 1) != null && page(restored, 1).getPhotoView() != null
                && page(restored, 1).getPhotoView().getDrawable() != null);
        assertEquals("By the river", text(restored, 1, R.id.title));
    }

    @Test
    public void pagingShowsNextPhotoAndPhotoWithoutTextHasNoPanel() throws Exception {
        Gallery2231 gallery = openPager(1);
        // Moving to position 2 may create that page, and its image loads later, so the drawable is
        // waited for.
        gallery.viewPager.setCurrentItem(2);
        TwitterTest.waitFor(() -> page(gallery, 2).getPhotoView().getDrawable() != null);
        assertEquals(2, gallery.viewPager.getCurrentItem());
        assertTrue(page(gallery, 2).filename.endsWith("photo3.png"));
        // The third photo has no title or caption, so its panel is GONE rather than shown empty.
        assertEquals(View.GONE, panel(gallery, 2).getVisibility());
    }

    @Test
    public void togglingCaptionsHidesCurrentAndCachedPagesAndNewPagesFollow() throws Exception {
        Gallery2231 gallery = openPager(0);
        // Each use of the captions menu item flips gallery.visible.
        WebScreensTest.optionsMenu(gallery).performIdentifierAction(R.id.menu_captions, 0);
        assertFalse(gallery.visible);
        // Cached page 1 must hide at once, while the current page 0 is polled until it hides.
        assertEquals(View.GONE, panel(gallery, 1).getVisibility());
        TwitterTest.waitFor(() -> panel(gallery, 0).getVisibility() == View.GONE);
        // Page 3 only exists once the pager sits next to it. It is created while captions are off
        // and must start with its panel GONE.
        gallery.viewPager.setCurrentItem(2);
        TwitterTest.waitFor(() -> page(gallery, 3) != null && page(gallery, 3).getView() != null);
        assertEquals(View.GONE, panel(gallery, 3).getVisibility());

        // A second toggle shows the panels again, including on page 3, which was created while
        // they were hidden.
        WebScreensTest.optionsMenu(gallery).performIdentifierAction(R.id.menu_captions, 0);
        assertEquals(View.VISIBLE, panel(gallery, 3).getVisibility());
    }

    @Test
    public void shareSendsPhotoAsImageStream() throws Exception {
        // Page 3 is the fourth photo. The shared stream is a content Uri of the app's provider,
        // and opening it must yield a file of non-zero length.
        Gallery2231 gallery = openPager(3);
        WebScreensTest.optionsMenu(gallery).performIdentifierAction(R.id.menu_share, 0);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://com.mivorio.dev67301.app69359.provider.Gallery/"
                + "Gallery2231/gallery_69359_67301_2231/photo4.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(app.getContentResolver().openAssetFileDescriptor(
                (Uri) share.getParcelableExtra(Intent.EXTRA_STREAM), "r").getLength() > 0);
    }

    @Test
    public void pagerSetsWallpaperAndChangeBroadcastConfirms() throws Exception {
        Gallery2231 gallery = openPager(0);
        WebScreensTest.optionsMenu(gallery).performIdentifierAction(R.id.menu_wallpaper, 0);
        // wallpaperPending stays true from the menu action until the change broadcast is handled.
        assertTrue(gallery.wallpaperPending);
        confirmWallpaperSet();
        assertFalse(gallery.wallpaperPending);
    }

    @Test
    public void gridLongPressSetsWallpaperAndChangeBroadcastConfirms() {
        Gallery2231_Index index = Robolectric.buildActivity(Gallery2231_Index.class).setup().get();
        GridView grid = (GridView) index.findViewById(R.id.gallery_grid);
        // The listener is called directly with a null view, and only the position, 2, matters to
        // this test.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2, 2);
        assertEquals("Set as wallpaper", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
        // The first dialog item is "Set as wallpaper", and clicking it starts the same pending and
        // confirm flow as the pager.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(index.wallpaperPending);
        confirmWallpaperSet();
        assertFalse(index.wallpaperPending);
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart. Both events carry the given down
     * time.
     */
    private static void tap(View view, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 160, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 160, 200, 0));
    }

    /**
     * The second tap starts 150 ms after the first. The loop then advances the looper by 30 × 20
     * ms = 600 ms and sleeps as long, so a scale change that runs over time can settle.
     */
    private static void doubleTap(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        tap(view, now);
        tap(view, now + 150);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * The first double tap must reach scale 2 and set pager_tag to TRUE. Later double taps must
     * bring the scale back to 1, with the tag reset to FALSE.
     */
    @Test
    public void doubleTapZoomsInThenBackToOneAndLocksPagerWhileZoomed() throws Exception {
        Gallery2231 gallery = openPager(0);
        PhotoPagerImageView photo = page(gallery, 0).getPhotoView();
        doubleTap(gallery.viewPager);
        assertEquals(2.0f, photo.getScale(), 0.01f);
        assertEquals(Boolean.TRUE, photo.getTag(R.id.pager_tag));
        // This repeats until the scale is about 1, because the test does not fix how many double
        // taps that takes.
        while (photo.getScale() > 1.01f) {
            doubleTap(gallery.viewPager);
        }
        assertEquals(1.0f, photo.getScale(), 0.01f);
        assertEquals(Boolean.FALSE, photo.getTag(R.id.pager_tag));
    }

    @Test
    @Config(qualifiers = "land")
    public void swipeOnZoomedPhotoNarrowerThanScreenTurnsThePage() throws Exception {
        Gallery2231 gallery = openPager(1);
        PhotoPagerImageView photo = page(gallery, 1).getPhotoView();
        long now = SystemClock.uptimeMillis();
        gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 100, 150, 0));
        // a light pinch, leaving the photo narrower than the landscape screen
        photo.zoomTo(1.05f, photo.getWidth() / 2f, photo.getHeight() / 2f);
        // Even a 1.05 zoom sets the tag to TRUE, so the swipe below starts with the photo zoomed.
        assertEquals(Boolean.TRUE, photo.getTag(R.id.pager_tag));
        now += 1000;
        // Swipe right: ten moves of 30 px take x from 100 to 400 over 200 ms, then the finger
        // lifts at 400. From page 1 this must go back to page 0.
        gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        for (int i = 1; i <= 10; i++) {
            gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 100 + i * 30, 150, 0));
        }
        gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 400, 150, 0));
        // One second of looper time lets the page scroll finish before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, gallery.viewPager.getCurrentItem());
    }
}

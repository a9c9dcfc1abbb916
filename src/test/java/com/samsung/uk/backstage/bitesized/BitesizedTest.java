/*
 * Exercises the bitesize video tab end to end against the StandInServer process: the grid and its
 * paging, the tag filter dialog, the full-screen scroller with its ExoPlayer pages, likes and
 * saves, and a link from the news feed. Each test logs in and opens MainActivity through openMain,
 * which also keeps the session token. openBitesizeTab then fills the grid field, and the other
 * helpers depend on it. Server state is read back through standIn with that token, so assertions
 * compare what the screen shows with what the server holds for the same user.
 */
package com.samsung.uk.backstage.bitesized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.bitesized.filter.BitesizedFilterDialogFragment;
import com.samsung.uk.backstage.bitesized.player.kotlin.UpdatedScrollerActivity;
import com.samsung.uk.backstage.bitesized.player.kotlin.player.VideoView;
import com.samsung.uk.backstage.bitesized.player.kotlin.widget.TikTokView;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;
import com.samsung.uk.backstage.webview.WebViewActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BitesizedTest {

    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    private ActivityController<MainActivity> main;
    private RecyclerView grid;
    /**
     * Token of the logged-in session; standIn sends it with each server request, so the answers
     * are those this user would get.
     */
    private String token;

    @Test
    public void theBitesizeTabShowsTheVideosInAGridAndLoadsMoreOnScroll() {
        openBitesizeTab("priya.shah@cornerstone.example", "User#2024");
        // The first load gives 10 cards; scrolling by 5000 px passes the end of them and makes the
        // grid load more, and the wait ends once the adapter holds 12.
        assertEquals(10, grid.getAdapter().getItemCount());
        View first = grid.getChildAt(0);
        assertEquals("Camera features in sixty seconds", text(first, R.id.tv_video_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_new_video).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.iv_new_video).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_saved).getVisibility());
        ImageView thumbnail = first.findViewById(R.id.iv_thumbnail);
        // Thumbnails arrive asynchronously; a BitmapDrawable in the view means the image has been
        // loaded and set.
        Screens.waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        grid.scrollBy(0, 5000);
        Screens.waitUntil(() -> grid.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theFilterDialogReloadsTheGridWithMatchingVideosAndClearingBringsAllBack() {
        openBitesizeTab("priya.shah@cornerstone.example", "User#2024");
        BitesizedFilterDialogFragment dialog = openFilterDialog();
        // The dialog's tags in the order they are shown, read from its laid-out rows.
        assertEquals(Arrays.asList("Mobile", "TV", "Audio", "Home Appliances", "Wearables", "Sales Skills"), tagNames(dialog));
        tag(dialog, "TV").performClick();
        showResult(dialog);
        // Only 3 videos match the TV tag, and each card shown must have TV among its tags.
        Screens.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(text(grid.getChildAt(i), R.id.tv_tags).contains("TV"));
        }

        dialog = openFilterDialog();
        // Tapping the selected tag again deselects it, so with no filter the first page of 10
        // comes back.
        tag(dialog, "TV").performClick();
        showResult(dialog);
        Screens.waitUntil(() -> grid.getAdapter().getItemCount() == 10);

        // Saved videos only when asked: this user has saved none.
        dialog = openFilterDialog();
        dialog.requireView().findViewById(R.id.tv_saved).performClick();
        showResult(dialog);
        // The empty-state card is looked up from the root view because it is not inside the grid.
        View empty = grid.getRootView().findViewById(R.id.card_no_content);
        Screens.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No saved videos yet", text(empty, R.id.tv_no_content_header));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void theFilterDialogComesBackWithItsTagsWhenTheScreenIsRecreated() {
        openBitesizeTab("priya.shah@cornerstone.example", "User#2024");
        openFilterDialog();
        // As on rotation: the fragment manager makes the dialog again from its saved state.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the canonical class name, the tag under which the dialog is added.
        BitesizedFilterDialogFragment dialog = (BitesizedFilterDialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(BitesizedFilterDialogFragment.class.getCanonicalName());
        assertEquals(Arrays.asList("Mobile", "TV", "Audio", "Home Appliances", "Wearables", "Sales Skills"), tagNames(dialog));
    }

    @Test
    public void aTappedVideoPlaysInTheScrollerAndSwipingMovesToItsNeighbours() throws IOException {
        openBitesizeTab("oliver.brooks@cornerstone.example", "Elite#2024");
        // The server's answer holds the video under "current"; video 2 is the card at grid index 1
        // that is tapped below.
        JsonNode tapped = video(2).get("current");
        Uri url = Uri.parse(tapped.get("videourl").asText());
        // What PreloadManager fetches on a device: the start of the video, in the app's cache.
        preload(url, "not a video".getBytes(StandardCharsets.UTF_8));
        // Read before the scroller opens, so that later events can be counted against it.
        long eventsBefore = standInEvents();
        ActivityController<UpdatedScrollerActivity> scroller = openScroller(tapCard(1));
        ViewPager2 pager = scroller.get().findViewById(R.id.vp2);
        // The tapped video sits between its two neighbours: 3 pages, with the tapped one at
        // position 1.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Picture modes explained", title(pager));
        ExoPlayer first = playing(pager).getPlayer();
        assertEquals(url, first.getCurrentMediaItem().localConfiguration.uri);
        // Read from the cache, not from the server (which would answer 404).
        settle(() -> first.getPlayerError() != null);
        // The format error proves that the player was fed the cached bytes.
        assertTrue(first.getPlayerError().getCause() instanceof UnrecognizedInputFormatException);

        // Direction -1 moves to page 2, and the first page's player must be released by then.
        swipe(pager, -1);
        settle(() -> pager.getCurrentItem() == 2 && playing(pager).getPlayer() != null);
        assertTrue(first.isReleased());
        ExoPlayer next = playing(pager).getPlayer();
        assertEquals("Pairing earbuds with any phone", title(pager));
        // Page 2 plays video 3, the grid's next one.
        assertEquals(Uri.parse(video(3).get("current").get("videourl").asText()), next.getCurrentMediaItem().localConfiguration.uri);

        // Dragging the other way returns to page 1, which gets a new player while page 2's is
        // released.
        swipe(pager, 1);
        settle(() -> pager.getCurrentItem() == 1 && playing(pager).getPlayer() != null);
        assertTrue(next.isReleased());
        VideoView videoView = playing(pager);
        assertEquals(url, videoView.getPlayer().getCurrentMediaItem().localConfiguration.uri);

        // Held down, the video pauses; let go, it plays on.
        long down = SystemClock.uptimeMillis();
        touch(videoView, down, down, MotionEvent.ACTION_DOWN);
        // A second of looper time passes with the finger down, longer than the platform's
        // long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(videoView.getPlayer().getPlayWhenReady());
        touch(videoView, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP);
        // Lifting the finger must restart playback on the same player.
        assertTrue(videoView.getPlayer().getPlayWhenReady());

        // The player reports the loop back to the start, as it does when the video has played out.
        ((TikTokView) page(pager).findViewById(R.id.tiktok_View)).onPositionDiscontinuity(0, Player.DISCONTINUITY_REASON_AUTO_TRANSITION);
        // A finished playback raises the server's view count by one and clears the video's new
        // flag; waitUntil keeps asking the server until both hold.
        Screens.waitUntil(() -> video(2).get("current").get("views_count").asInt() == tapped.get("views_count").asInt() + 1);
        assertFalse(video(2).get("current").get("new").asBoolean());
        // Opened ("1") and watched ("3"), besides the probes.
        assertEquals(eventsBefore + 3, standInEvents());

        // The player of the page shown when the scroller closes must be released by closing.
        ExoPlayer last = videoView.getPlayer();
        closeScroller(scroller);
        assertTrue(last.isReleased());
    }

    @Test
    public void likeAndSaveChangeTheVideoAtTheStandInAndOnScreenAndTheCtaOpensItsLink() {
        openBitesizeTab("emily.carter@brightlane.example", "Elite#2024");
        JsonNode before = video(1).get("current");
        ActivityController<UpdatedScrollerActivity> scroller = openScroller(tapCard(0));
        ViewPager2 pager = scroller.get().findViewById(R.id.vp2);
        View page = page(pager);
        assertEquals("Camera features in sixty seconds", title(pager));

        page.findViewById(R.id.constraint_like).performClick();
        // The on-screen count is checked right after the tap, with no wait: the server's count
        // plus one.
        int likes = before.get("likes_counts").asInt() + 1;
        assertEquals(String.valueOf(likes), text(page, R.id.reactionCount));
        page.findViewById(R.id.constraint_save).performClick();
        // Like and save are both sent to the server; the wait ends once it reports both flags set.
        Screens.waitUntil(() -> video(1).get("current").get("liked").asBoolean()
                && video(1).get("current").get("favourite").asBoolean());
        // The server's like count must match the one shown on screen.
        assertEquals(likes, video(1).get("current").get("likes_counts").asInt());

        // The title opens the details, whose button leads to the related programme.
        page.findViewById(R.id.tv_title).performClick();
        TextView cta = page.findViewById(R.id.tv_learn_more);
        assertEquals(View.VISIBLE, cta.getVisibility());
        // The details button must be visible, with its label taken from the video's data.
        assertEquals("Test what you learnt", cta.getText().toString());
        cta.performClick();
        Intent link = shadowOf(scroller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The button opens WebViewActivity with the programme page passed in the url_link extra.
        assertTrue(link.getStringExtra("url_link").contains("program/view.php?id=11"));

        closeScroller(scroller);
        // Back on the grid, the first card shows its saved mark once it has been bound again; the
        // liked mark must show by then too.
        Screens.waitUntil(() -> grid.getChildCount() > 0
                && grid.getChildAt(0).findViewById(R.id.iv_saved).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_like_video).getVisibility());
        BitesizedFilterDialogFragment dialog = openFilterDialog();
        dialog.requireView().findViewById(R.id.tv_saved).performClick();
        showResult(dialog);
        // The saved filter now lists just the one video saved above.
        Screens.waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Camera features in sixty seconds", text(grid.getChildAt(0), R.id.tv_video_title));
    }

    @Test
    public void aSecondDoubleTapKeepsTheVideoLiked() {
        openBitesizeTab("adrian.moss@member-site.example", "Adm#2024");
        // Expected count after the first like: the server's count plus one.
        int likes = video(3).get("current").get("likes_counts").asInt() + 1;
        ActivityController<UpdatedScrollerActivity> scroller = openScroller(tapCard(2));
        ViewPager2 pager = scroller.get().findViewById(R.id.vp2);
        doubleTap(playing(pager));
        Screens.waitUntil(() -> video(3).get("current").get("liked").asBoolean());
        // A second double tap on a liked video must not undo the like, so the count on screen
        // stays the same.
        doubleTap(playing(pager));
        assertEquals(String.valueOf(likes), text(page(pager), R.id.reactionCount));
        // The like button now takes it back.
        page(pager).findViewById(R.id.constraint_like).performClick();
        // Tapping the like button unlikes; the server's count drops by one, and so does the count
        // on screen.
        Screens.waitUntil(() -> !video(3).get("current").get("liked").asBoolean());
        assertEquals(likes - 1, video(3).get("current").get("likes_counts").asInt());
        assertEquals(String.valueOf(likes - 1), text(page(pager), R.id.reactionCount));
    }

    @Test
    public void aBitesizeLinkOnTheNewsFeedOpensItsVideoInTheScroller() {
        openMain("priya.shah@cornerstone.example", "User#2024");
        Screens.waitUntil(() -> shown() instanceof NewsFeedFragment);
        WebView page = ((NewsFeedFragment) shown()).webView;
        // Hands the page's WebViewClient a bitesize link with id 5, as if the page had navigated
        // to it; the app answers by starting the scroller, which nextScreen then reads.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Screens.link("backstage://bitesize?id=5"));
        ActivityController<UpdatedScrollerActivity> scroller = openScroller(nextScreen());
        ViewPager2 pager = scroller.get().findViewById(R.id.vp2);
        // A linked video also opens between its neighbours, as 3 pages.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("Health tracking on the wrist", title(pager));
        assertEquals(Uri.parse(video(5).get("current").get("videourl").asText()),
                playing(pager).getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }

    /** Logs in, skips the onboarding and opens the main screen. */
    private void openMain(String email, String password) {
        // Screens.logInToMain gives the intent that opens the main screen; the activity's session
        // holds the token kept for standIn.
        main = Robolectric.buildActivity(MainActivity.class, Screens.logInToMain(email, password)).setup();
        token = main.get().session.getToken();
    }

    private void openBitesizeTab(String email, String password) {
        openMain(email, password);
        // The navigation item exists only once the main screen has laid out its tabs.
        Screens.waitUntil(() -> main.get().findViewById(R.id.navigation_bitesized) != null);
        main.get().findViewById(R.id.navigation_bitesized).performClick();
        Screens.waitUntil(() -> shown() instanceof BitesizedFragment);
        grid = shown().requireView().findViewById(R.id.recycler_bitesized);
        Screens.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
    }

    /** The tab shown by the main screen. */
    private Fragment shown() {
        // The tab on show is the primary navigation fragment of the nav host's child fragment
        // manager.
        Fragment host = main.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Intent tapCard(int index) {
        // Taps the card at this grid position, so the index counts laid-out children, not adapter
        // items.
        grid.getChildAt(index).findViewById(R.id.parent_item_bitesize).performClick();
        return nextScreen();
    }

    private Intent nextScreen() {
        // Idles first so that the click's posted work starts the activity; only starts made for a
        // result are read, and any other start leaves nothing to read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.get()).getNextStartedActivityForResult().intent;
    }

    /** Waits with the looper clock running: layout, posted work and the player's thread go by it. */
    private static void settle(BooleanSupplier condition) {
        Screens.waitUntil(() -> {
            // Each check first advances the looper clock by 100 ms, so waiting moves time forward
            // for the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Opens the scroller the main screen starts, as the main screen gives way to it. */
    private ActivityController<UpdatedScrollerActivity> openScroller(Intent intent) {
        // The main screen is paused and stopped first, as it would be when another activity covers
        // it.
        main.pause().stop();
        // Only created and started at first, so that the neighbours can load before the resume
        // below.
        ActivityController<UpdatedScrollerActivity> scroller = Robolectric.buildActivity(UpdatedScrollerActivity.class, intent).create().start();
        ViewPager2 pager = scroller.get().findViewById(R.id.vp2);
        // The neighbours come in before the screen is first drawn; then the tapped video plays.
        settle(() -> pager.getAdapter().getItemCount() > 1);
        scroller.postCreate(null).resume().visible();
        // Gives the first draw and the tapped video's player a second of looper time before a
        // player is expected on the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playing(pager) != null);
        return scroller;
    }

    /** Goes back from the scroller to the grid. */
    private void closeScroller(ActivityController<UpdatedScrollerActivity> scroller) {
        // Back is sent through the dispatcher, and the scroller must finish on it.
        scroller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(scroller.get().isFinishing());
        // The lifecycle is then driven by hand: the scroller is torn down and the main screen
        // restarted and resumed, as the platform would do on return.
        scroller.pause().stop().destroy();
        main.restart().resume();
    }

    private BitesizedFilterDialogFragment openFilterDialog() {
        // The floating button on the bitesize tab opens the filter dialog.
        main.get().findViewById(R.id.main_navigation_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BitesizedFilterDialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(BitesizedFilterDialogFragment.class.getCanonicalName());
    }

    private static List<String> tagNames(BitesizedFilterDialogFragment dialog) {
        RecyclerView tags = dialog.requireView().findViewById(R.id.recycler_bitesized);
        List<String> names = new ArrayList<>();
        // Only rows that are laid out are read, so tags outside the visible rows would be missing
        // from the list.
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(text(tags.getChildAt(i), R.id.tv_tag));
        }
        return names;
    }

    private static View tag(BitesizedFilterDialogFragment dialog, String name) {
        RecyclerView tags = dialog.requireView().findViewById(R.id.recycler_bitesized);
        // An unknown name gives index -1, and getChildAt(-1) returns null, so the call fails with
        // a NullPointerException.
        return tags.getChildAt(tagNames(dialog).indexOf(name)).findViewById(R.id.tv_tag);
    }

    private static void showResult(BitesizedFilterDialogFragment dialog) {
        dialog.requireView().findViewById(R.id.btn_show_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page shown by the pager. */
    private static View page(ViewPager2 pager) {
        // ViewPager2's first child is its inner RecyclerView; the page is found by the current
        // position and is null while not laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /** The title on the page shown; the "more" icon stands in place of a marker. */
    private static String title(ViewPager2 pager) {
        // The marker text stands where the title shows its icon, so it is dropped before
        // comparing.
        return text(page(pager), R.id.tv_title).replace("%icon%", "");
    }

    /** The video view of the page shown, or null while none plays there. */
    private static VideoView playing(ViewPager2 pager) {
        View page = page(pager);
        ViewGroup container = page == null ? null : page.findViewById(R.id.container);
        // A page without a player has no VideoView as the container's first child.
        return container != null && container.getChildAt(0) instanceof VideoView ? (VideoView) container.getChildAt(0) : null;
    }

    /** Drags the pager by one page: -1 shows the next video, 1 the previous one. */
    private static void swipe(ViewPager2 pager, int direction) {
        pager.beginFakeDrag();
        // Drags by 0.6 of the pager's height, e.g. -600 px for a 1000 px pager, which is past half
        // a page, so the pager settles on the neighbour.
        pager.fakeDragBy(direction * pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void doubleTap(View view) {
        // Two taps, each 50 ms long and 100 ms apart, well within the platform's double-tap
        // timeout.
        long first = SystemClock.uptimeMillis();
        touch(view, first, first, MotionEvent.ACTION_DOWN);
        touch(view, first, first + 50, MotionEvent.ACTION_UP);
        touch(view, first + 100, first + 100, MotionEvent.ACTION_DOWN);
        touch(view, first + 100, first + 150, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view, long downTime, long time, int action) {
        // At the view's centre, with no meta keys held.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void preload(Uri url, byte[] data) throws IOException {
        // FLAG_BLOCK_ON_CACHE makes the source wait for the cache lock instead of bypassing the
        // cache; the upstream is a ByteArrayDataSource, so the given bytes are what gets stored.
        CacheDataSource source = new CacheDataSource.Factory()
                .setCache(BackstageApplication.globalCache)
                .setUpstreamDataSourceFactory(() -> new ByteArrayDataSource(data))
                .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE)
                .createDataSource();
        // CacheWriter reads the whole source, which writes the bytes into the cache under the key
        // for this URL.
        new CacheWriter(source, new DataSpec(url), null, null).cache();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The stand-in's answer for the video and its neighbours, as this user sees them. */
    private JsonNode video(long id) {
        // Asks the server for one video by id; the answer holds that video under "current".
        return standIn("local_bitesize_get_single_video", "&videoid=" + id);
    }

    /** Events the stand-in holds; asking adds one. */
    private long standInEvents() {
        // Each reading registers an event itself, so in the scroller test eventsBefore + 3 is the
        // app's two events plus the second reading's own.
        return standIn("local_bitesize_register_event", "&eventtype=0").get("events").asLong();
    }

    private JsonNode standIn(String function, String query) {
        // The host reaches the server process through the host mapping that StandInServer sets up;
        // the function, the session token and the extra query make up the request.
        String url = "https://www.member-site.example/webservice/rest/server.php?moodlewsrestformat=json&wsfunction="
                + function + "&wstoken=" + token + query;
        try (InputStream in = new URL(url).openStream()) {
            return new ObjectMapper().readTree(in);
        } catch (IOException e) {
            // A failed request becomes an AssertionError, so it fails the test rather than needing
            // a throws clause.
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives the app end to end under Robolectric against YoutubeApiServer, a local HTTP server that
 * answers from a data file, and checks what the screens show and which activities they start. Each
 * test begins in start(), which starts the server, clears the fragments' cached instances,
 * launches MainActivity and waits for Home's list. settle() is the one way the tests wait: the
 * app's fetches really run on AsyncTask threads while the main looper is advanced by hand, so any
 * click or launch that fetches must be followed by a settle. Started activities are only recorded,
 * so tests read their intents and build the next activity themselves.
 */
package com.prinofen.TheACEFamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prinofen.TheACEFamily.Activities.DetailsActivity;
import com.prinofen.TheACEFamily.Activities.MainActivity;
import com.prinofen.TheACEFamily.Activities.ShowPlaylistVideosActivity;
import com.prinofen.TheACEFamily.fragments.FavFragment;
import com.prinofen.TheACEFamily.fragments.HomeFragment;
import com.prinofen.TheACEFamily.fragments.PlayListFragment;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import youtube.YoutubeApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Starts the server once per JVM and sets youtube.api.base to its address; later calls
        // only return that address.
        YoutubeApiServer.start();
        // Each fragment class keeps an object in a static field named instance; clearing it means
        // no fragment from an earlier test carries over into this one.
        for (Class<?> fragment : new Class<?>[]{HomeFragment.class, PlayListFragment.class, FavFragment.class}) {
            java.lang.reflect.Field instance = fragment.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for Home's fetch, so every test starts with its rows in place.
        list(main);
    }

    /** Lets the main looper and the app's background requests run until done holds, or 10 s pass. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a real 50 ms sleep, which gives the AsyncTask thread time for its
        // HTTP call, plus 50 ms of main looper time, which runs what that thread posted back; 200
        // × 50 ms is the 10 s bound.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One more round after done holds, so work posted just as the condition turned true, such
        // as onPostExecute, still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the rows the RecyclerView has laid out as children, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private RecyclerView list(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.mList_videos);
        settle(() -> list.getAdapter() != null);
        return list;
    }

    private void tab(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        // The condition holds at once, so only the final 50 ms idle runs, which applies the
        // fragment transaction the click committed.
        settle(() -> true);
    }

    private Intent nextStarted() {
        // Robolectric records started activities instead of launching them, and each call takes
        // the next recorded intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startShowsThreeTabsWithHomeFirst() {
        assertEquals("Home", ((TextView) main.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("Playlists", ((TextView) main.findViewById(R.id.tab_playlists)).getText().toString());
        assertEquals("Favorites", ((TextView) main.findViewById(R.id.tab_favorites)).getText().toString());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HomeFragment);
    }

    @Test
    public void homeListsTheUploadPlaylistInOrder() throws Exception {
        RecyclerView list = list(main);
        // Home is expected to show four videos; only the first two titles are checked, in order.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(List.of("Our Morning Routine", "A Day at the Beach"), texts(list, R.id.textViewTitle).subList(0, 2));
    }

    @Test
    public void homeRowTapOpensDetailsWithTheVideo() throws Exception {
        list(main).getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        YoutubeDataModel video = (YoutubeDataModel) intent.getSerializableExtra(YoutubeDataModel.class.toString());
        assertEquals("vidBeach002", video.getVideo_id());
        assertEquals("A Day at the Beach", video.getTitle());
    }

    @Test
    public void shareIconSendsTheYoutuBeLink() throws Exception {
        list(main).getChildAt(0).findViewById(R.id.img_share).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("https://youtu.be/vidMorning1", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favoritesWithNoneSavedToastsEmpty() throws Exception {
        RecyclerView home = list(main);
        tab(R.id.tab_favorites);
        assertEquals("Empty Favorite List", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(main).getAdapter().getItemCount());
        // Home's adapter keeps its list; the Favorites list is a new one.
        assertEquals(4, home.getAdapter().getItemCount());
    }

    @Test
    public void favoriteIconSavesTheVideoAndFavoritesListIt() throws Exception {
        // The favorite icon on row 1 saves that video, and the Favorites tab then lists it alone.
        list(main).getChildAt(1).findViewById(R.id.img_fav).performClick();
        assertEquals("Add to favorite", ShadowToast.getTextOfLatestToast());
        tab(R.id.tab_favorites);
        RecyclerView favorites = list(main);
        assertEquals(List.of("A Day at the Beach"), texts(favorites, R.id.textViewTitle));
        favorites.getChildAt(0).performClick();
        YoutubeDataModel video = (YoutubeDataModel) nextStarted().getSerializableExtra(YoutubeDataModel.class.toString());
        assertEquals("vidBeach002", video.getVideo_id());
    }

    @Test
    public void playlistRowOpensThatPlaylistsVideos() throws Exception {
        tab(R.id.tab_playlists);
        RecyclerView playlists = list(main);
        // Twelve playlists are expected, and row 3's id is the one whose videos are checked below.
        assertEquals(12, playlists.getAdapter().getItemCount());
        playlists.getChildAt(3).performClick();
        Intent intent = nextStarted();
        assertEquals(ShowPlaylistVideosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLq26dmnCdXVlBNzf0vIn28oMPT4yHL3cK", intent.getStringExtra("playlistId"));

        // The recorded intent is replayed by hand to build the playlist screen, and list() then
        // waits for that screen's own fetch.
        ShowPlaylistVideosActivity videos = Robolectric.buildActivity(ShowPlaylistVideosActivity.class, intent).setup().get();
        RecyclerView list = list(videos);
        assertEquals(List.of("The Cake Prank", "A Day at the Beach"), texts(list, R.id.textViewTitle));
        list.getChildAt(0).performClick();
        Intent details = shadowOf(videos).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("vidPrank004", ((YoutubeDataModel) details.getSerializableExtra(YoutubeDataModel.class.toString())).getVideo_id());
    }

    @Test
    public void detailsShowTheVideoAndItsComments() throws Exception {
        YoutubeDataModel video = new YoutubeDataModel();
        video.setTitle("Our Morning Routine");
        // start() only returns the existing address here, so the thumbnail points at an image file
        // the server serves beside its data file.
        video.setThumbnail(YoutubeApiServer.start() + "img/red.png");
        video.setVideo_id("vidMorning1");
        DetailsActivity details = details(video);
        RecyclerView comments = details.findViewById(R.id.mList_comments);
        assertEquals("Our Morning Routine", ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(List.of("Sam", "Alex"), texts(comments, R.id.textViewName));
        assertEquals(List.of("Love this routine!", "The pancakes look great."), texts(comments, R.id.feedback));

        // The second visit uses an id the server does not know. It answers 404 with an error body,
        // ApiRequest still passes that body to onResponse, optJSONArray("items") gives null, and
        // the comment list stays empty.
        video.setTitle("Unknown");
        video.setVideo_id("noSuchVideo");
        details = details(video);
        assertEquals("Unknown", ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.mList_comments)).getAdapter().getItemCount());
    }

    private DetailsActivity details(YoutubeDataModel video) throws InterruptedException {
        Intent intent = new Intent().putExtra(YoutubeDataModel.class.toString(), video);
        // DetailsActivity sets its adapter in onCreate, so adapter != null cannot tell when the
        // fetch ends, and for an unknown video the item count never grows. Instead the test waits
        // for the pool that runs AsyncTask work to finish one more task, after which settle's last
        // idle delivers onPostExecute.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = requests.getCompletedTaskCount();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        settle(() -> requests.getCompletedTaskCount() > done);
        return details;
    }

    @Test
    public void parseVideoListFromResponseKeepsOnlyWholePlaylistItems() throws Exception {
        HomeFragment home = HomeFragment.getInstance();
        // An API error body has no items, so nothing is parsed.
        assertEquals(0, home.parseVideoListFromResponse(new JSONObject("{\"error\":{\"code\":404,\"message\":\"x\"}}")).size());
        String item = "{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"title\":\"%s\",\"description\":\"d\",\"thumbnails\":{\"high\":{\"url\":\"u\"}}%s}}";
        String items = "{\"items\":["
                + String.format(item, "A", ",\"resourceId\":{\"videoId\":\"a\"}") + ","
                + "{\"kind\":\"youtube#video\",\"snippet\":{}},"
                + String.format(item, "B", "") + ","
                + "{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"description\":\"d\"}},"
                + String.format(item, "C", "") + "]}";
        // Five items go in and three are expected back. Since B must come second, the
        // youtube#video item is among those dropped, and B, which has no resourceId, gets an empty
        // video id rather than being skipped.
        List<YoutubeDataModel> videos = home.parseVideoListFromResponse(new JSONObject(items));
        assertEquals(3, videos.size());
        assertEquals("a", videos.get(0).getVideo_id());
        assertEquals("B", videos.get(1).getTitle());
        assertEquals("", videos.get(1).getVideo_id());
    }
}

/*
 * Drives the news screen of MainActivity, which openNews opens from the drawer, as well as its
 * photo detail, tablet and category screens. The lists fill from replies that arrive later, so the
 * lookups go through DetailScreens.await. Each lambda lays the window out again, gathers views and
 * returns true when done. Found views are passed out through a list, because a lambda cannot
 * assign a local. page waits for a tab's child fragment to have a view, shown waits for a tab's
 * texts to read exactly as expected, and collect walks the view tree depth first, so texts come in
 * layout order.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.YoutubePlayerActivity;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.news.category.BaseCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.category.VideosCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.NewsListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.PhotoViewHolder;
import unnamed.PhotosAdapter;
import unnamed.StoriesItemViewHolder;

/** The news screen's Photos and Videos tabs list the server's galleries and videos; a row opens its gallery, a video's play button its player. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Test
    public void photosAndVideosTabsOpenAGalleryAndAPlayer() throws Exception {
        MainActivity main = openNews();
        SlideTabViewPager tabs = (SlideTabViewPager) main.findViewById(R.id.tabs);

        tabs.setCurrentPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab scroll is posted
        // Waits for the Photos page to list exactly these two titles, in tree order, and returns
        // their TextViews.
        List<TextView> photos = shown(main, PhotosFragment.class, R.id.title_text, "[Butterfly final, Judo finals in pictures]");
        ((View) photos.get(0).getParent()).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), gallery.getComponent().getClassName());
        // The started intent is only recorded, so the gallery screen is built from it; its title
        // appears once its data has come in, hence the wait.
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, gallery).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.news_photos_image_detail_title_text);
        DetailScreens.await(() -> title.length() > 0);
        assertEquals("Butterfly final", title.getText().toString());

        tabs.setCurrentPosition(2);
        // The tab change is posted, so the clock is moved on 100 ms before the Videos page is
        // searched, as for the Photos tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<TextView> videos = shown(main, VideosFragment.class, R.id.title_text, "[Brazil reach the final, Marathon at halfway]");
        // a row's play button is drawn over its thumbnail; a tap on it reaches the row, which starts the player
        View play = ((View) videos.get(0).getParent()).findViewById(R.id.play_btn_image);
        assertTrue(play.isShown() && play.getWidth() > 0 && play.getHeight() > 0);
        DetailScreens.tap(play);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent must name the player activity and carry the row's video id as its extra.
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vid104", player.getStringExtra(YoutubePlayerActivity.BUNDLE_ARG_VIDEO_ID));
    }

    /** A tap on a photo shows its own close and share buttons at its top with nothing drawn over them; close closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotosCloseAndShareButtonsAreDrawnOnTop() throws Exception {
        DetailScreens.start();
        // The detail screen is opened straight from an intent carrying a photo id, without going
        // through the news list.
        Intent gallery = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("photoId", "106");
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, gallery).setup().get();
        DetailScreens.await(() -> detail.findViewById(R.id.news_photos_image_detail_full_image_item_image) != null);
        DetailScreens.tap(detail.findViewById(R.id.news_photos_image_detail_full_image_item_image));
        View root = detail.getWindow().getDecorView();
        DetailScreens.layOut(root, 1920);
        // Native graphics mode makes drawing produce real pixels; the whole window is drawn into a
        // 1080 by 1920 bitmap that matches the layout just done.
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        for (int id : new int[] {R.id.news_photos_image_detail_close_btn, R.id.news_photos_image_detail_share_btn}) {
            View button = detail.findViewById(id);
            Bitmap alone = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
            button.draw(new Canvas(alone));
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button is drawn alone, and its centre pixel is compared with the same point of
            // the full screen, offset by the button's window position; a match means nothing
            // covers that point. For a 96 by 96 button at (960, 48), the screen pixel at (1008,
            // 96) must equal the lone pixel at (48, 48).
            int x = button.getWidth() / 2, y = button.getHeight() / 2;
            // Hex strings make a failing colour readable in the message.
            assertEquals(Integer.toHexString(alone.getPixel(x, y)), Integer.toHexString(screen.getPixel(at[0] + x, at[1] + y)));
        }
        DetailScreens.tap(detail.findViewById(R.id.news_photos_image_detail_close_btn));
        assertTrue(detail.isFinishing());
    }

    /** A photo row bound again, to a gallery without a title or count, shows neither, not those of the gallery before. */
    @Test
    public void aPhotoRowReboundToAnUntitledGalleryShowsNoTitleOrCount() throws Exception {
        // page opens the news screen, selects tab 1 and waits for its PhotosFragment to have a
        // view, which serves as the adapter's host and as the holder's parent.
        PhotosFragment photos = page(1, PhotosFragment.class);
        PhotoListElement.PhotoImage named = new PhotoListElement().new PhotoImage();
        named.title = "Butterfly final";
        named.count = "12";
        // The second gallery keeps its fields as constructed, so it has no title or count set.
        PhotosAdapter adapter = new PhotosAdapter(photos, new ArrayList<>(Arrays.asList(named, new PhotoListElement().new PhotoImage())));
        PhotoViewHolder row = adapter.createPhotoViewHolder((ViewGroup) photos.getView(), 0);
        adapter.bindPhoto(row, 0);
        // The same holder is bound twice, as a recycled row would be; binding position 1 must
        // clear what position 0 wrote, meaning the title and the count shown in the time text.
        adapter.bindPhoto(row, 1);
        assertEquals("", row.getTitleText().getText().toString());
        assertEquals("", row.getTimeText().getText().toString());
    }

    /** A story stamped a little after the device's clock (the server's clock ahead) reads 0SEC, not a negative count. */
    @Test
    public void aStoryStampedAheadOfTheDevicesClockReadsNoNegativeSeconds() throws Exception {
        StoriesFragment stories = page(0, StoriesFragment.class);
        StoriesListElement.StoriesItem story = new StoriesListElement.StoriesItem();
        story.title = "Brazil reach the final";
        SimpleDateFormat server = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        server.setTimeZone(TimeUtility.WOW_TIME_ZONE);
        // The stamp is 20 seconds ahead of now, written in the server's pattern and in
        // WOW_TIME_ZONE, so it denotes that instant when read back.
        story.datetime = server.format(new Date(System.currentTimeMillis() + 20000));
        // The video list item layout is inflated with the page as its parent but not attached,
        // then bound directly through the holder.
        View view = LayoutInflater.from(stories.getActivity()).inflate(R.layout.media_video_list_item, (ViewGroup) stories.getView(), false);
        new StoriesItemViewHolder(stories, view).setBindViewHolder(story, 0);
        // A story 20 seconds in the future must clamp to 0SEC rather than read as minus 20
        // seconds.
        assertEquals("0SEC", ((TextView) view.findViewById(R.id.time_text)).getText().toString());
    }

    /** On the tablet, a stories request that fails after the photos came leaves the photos listed. */
    @Test
    public void aFailedStoriesRequestOnTheTabletLeavesTheListedPhotos() throws Exception {
        DetailScreens.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabletNewsFragment news = new TabletNewsFragment();
        // commitNow adds the fragment at once, so its child pages start before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        List<PhotosAdapter> photos = new ArrayList<>();
        DetailScreens.await(() -> {
            for (Fragment page : news.getChildFragmentManager().getFragments()) {
                // The wait ends, with add returning true, once a PhotosFragment's adapter holds
                // exactly two base items; that adapter is kept to be checked after the failure.
                if (page instanceof PhotosFragment && PhotosFragment.getPhotosAdapter((PhotosFragment) page) != null
                        && PhotosFragment.getPhotosAdapter((PhotosFragment) page).getBaseItemCount() == 2) return photos.add(PhotosFragment.getPhotosAdapter((PhotosFragment) page));
            }
            return false;
        });
        // The request's uuid is the CMS API entry at the NewsStoriesList index, so the fragment
        // takes it as the stories request; null is passed as the error.
        GetRequestData stories = new GetRequestData();
        stories.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesList.ordinal());
        news.onDataFailed(stories, null);
        // The photos adapter must still hold its two items.
        assertEquals(2, photos.get(0).getBaseItemCount());
    }

    /** The videos category screen is headed by the category picked among the videos it was opened with. */
    @Test
    public void theVideosCategoryScreenShowsThePickedCategory() throws Exception {
        DetailScreens.start();
        ArrayList<NewsListElement.Video> videos = new ArrayList<>();
        // Each of the two videos carries only a category code; position 1 selects the second one,
        // AT.
        for (String code : new String[] {"SW", "AT"}) {
            NewsListElement.Video video = new NewsListElement.Video();
            video.media_category_code = code;
            videos.add(video);
        }
        // The category fragment is opened by name, with the video list and the selected position
        // as extras.
        SubActivity screen = DetailScreens.open(VideosCategoryFragment.class.getName(), new Intent()
                .putExtra(BaseCategoryFragment.EXTRA_CATEGORY_LIST, videos).putExtra(BaseCategoryFragment.EXTRA_CATEGORY_SELECT_POSITION, 1));
        assertEquals("AT", ((TextView) screen.findViewById(R.id.category_top_text)).getText().toString());
    }

    /** The news screen's page of this class, with its tab selected. */
    private static <T extends Fragment> T page(int tab, Class<T> type) throws Exception {
        MainActivity main = openNews();
        ((SlideTabViewPager) main.findViewById(R.id.tabs)).setCurrentPosition(tab);
        List<T> found = new ArrayList<>();
        // The page is looked for among the current fragment's child fragments; one without a view
        // yet is passed over until a later try.
        DetailScreens.await(() -> {
            for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) return found.add(type.cast(page));
            }
            return false;
        });
        // Once the wait has returned, found holds exactly one page.
        return found.get(0);
    }

    /** The main screen with the news screen opened from its drawer. */
    private static MainActivity openNews() throws Exception {
        DetailScreens.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer item 206 opens the news screen, whose tab strip is awaited before returning.
        main.selectItem(206);
        DetailScreens.await(() -> main.findViewById(R.id.tabs) != null);
        return main;
    }

    /** Waits until the texts with this id in the tab's page read so; returns their views. */
    private static List<TextView> shown(MainActivity main, Class<?> tab, int id, String expected) throws Exception {
        List<TextView> found = new ArrayList<>();
        DetailScreens.await(() -> {
            View root = main.getWindow().getDecorView();
            // Each try lays the window out 4000 pixels high, so lists can lay out more rows than
            // one screen holds, and then gathers the matching views afresh.
            DetailScreens.layOut(root, 4000);
            found.clear();
            for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (tab.isInstance(page) && page.getView() != null) collect(page.getView(), id, found);
            }
            // The wait ends only when the texts match exactly, order included; the assert after it
            // reports the last texts seen.
            return texts(found).equals(expected);
        });
        assertEquals(expected, texts(found));
        return found;
    }

    private static String texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        // Formats the texts like a list, for example [Butterfly final, Judo finals in pictures],
        // for comparison with the expected string.
        return texts.toString();
    }

    private static void collect(View view, int id, List<TextView> found) {
        // Any view with the id is cast to TextView, and only shown, non-empty ones count, so
        // hidden or unbound rows are skipped; the tree is walked depth first.
        if (view.getId() == id && view.isShown() && ((TextView) view).length() > 0) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
    }
}

/*
 * Drives the community wall and its publish screen through the UI against HouseServer, checking
 * both what the screen shows and, through call, what the server stored. wall logs in, drags the
 * main pager onto the wall and swipes on by cards. card finds the page in view by matching a
 * child's tag to the current index. publishScreen and add open the publish form and attach the
 * files queued with PictureSelector.choose. main holds the activity every helper searches, so a
 * test sets it first, through wall or launchLoggedIn.
 */
package com.evtara.house;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.evtara.house.mvp.Community.CommunityModel;
import com.evtara.house.mvp.Community.VideoPlayerActivity;
import com.evtara.house.mvp.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.sackcentury.shinebuttonlib.ShineButton;

import io.reactivex.subscribers.TestSubscriber;

import me.mvp.frame.base.App;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the community wall (C1–C4) and publishing a moment (C5–C8). */
public class CommunityTest extends AppTest {
    private Activity main;

    /** Each test starts from the seed: a new stand-in for the next test's app, which reads its address at start. */
    @After
    public void freshServer() {
        // This subclass @After runs before AppTest.closeApp; startServer takes a new free port and
        // rewrites house.base_url, dropping the moments and likes the test added.
        stopServer();
        startServer();
    }

    /** Logs in, swipes from the home card to the wall and on by the given number of cards. */
    private ViewPager wall(int cards) throws Exception {
        main = launchLoggedIn(MEMBER, PASSWORD);
        // A 300-pixel leftward drag moves from the home card to the wall; swipe then uses one
        // 200-pixel drag per card.
        drag(main.findViewById(R.id.mMainViewPager), -300, 0);
        ViewPager pager = main.findViewById(R.id.mCommunity_ViewPager);
        swipe(pager, cards);
        return pager;
    }

    private void swipe(View pager, int cards) {
        for (int i = 0; i < cards; i++) {
            drag(pager, -200, 0);
        }
    }

    /** The card in view. */
    private View card() {
        ViewPager pager = main.findViewById(R.id.mCommunity_ViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Compares boxed Integers because a tag is an Object; a child with no tag or a tag of
            // another type never matches.
            if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static int width(View image) {
        return ((android.graphics.drawable.BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    /** The moments as the stand-in holds them for the member, newest first. */
    private static JsonArray moments() throws Exception {
        // Page 1 of size 50 covers the seed's 11 moments plus any the test publishes; it is read
        // with the token the app saved, so likedIt reflects the logged-in member.
        return call("GET", "moments?page=1&size=50", savedToken()).getAsJsonObject("data").getAsJsonArray("content");
    }

    /**
     * Linear search of that list; null if no moment has the id.
     */
    private static JsonObject moment(int id) throws Exception {
        for (JsonElement m : moments()) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        }
        return null;
    }

    private static String file(String name, int color) throws Exception {
        // Every attached file is 40x30, the width later checked on grid thumbnails and on the
        // files the server serves back.
        return picture(name, 40, 30, color);
    }

    /** Opens the publish screen from the wall and types the text. */
    private ViewGroup publishScreen(String text) throws Exception {
        click(main.findViewById(R.id.mCommunity_pull));
        ((EditText) main.findViewById(R.id.et_exchange)).setText(text);
        return main.findViewById(R.id.exc_rcv);
    }

    /** Taps the grid's "+" and the popup's button. */
    private void add(ViewGroup grid, int button) {
        // The last child is the "+" cell; the popup it opens offers btn_pick_photo, which takes
        // the queued files, and btn_take_photo, which opens the camera.
        click(grid.getChildAt(grid.getChildCount() - 1));
        click(popup().getContentView().findViewById(button));
    }

    @Test
    public void wallShowsMomentCardsAndLoadsNextPage() throws Exception {
        ViewPager pager = wall(0);
        // Index 0 is a video moment: its play overlay shows and mCommunity_img holds a
        // 320-pixel-wide image.
        View card = card();
        assertEquals("会所夜景短片", text(card, R.id.mCommunity_title));
        assertEquals("李四", text(card, R.id.mCommunity_name));
        assertEquals("1", text(card, R.id.mCommunity_like_Num));
        assertTrue(card.findViewById(R.id.mCommunity_video_start).isShown());
        assertEquals(320, width(card.findViewById(R.id.mCommunity_img)));
        swipe(pager, 2);
        card = card();
        assertEquals("雨后的庭院", text(card, R.id.mCommunity_title));
        assertEquals("张三", text(card, R.id.mCommunity_name));
        // Index 2 is a picture moment: a 200-pixel-wide picture in mCommunity_pic and no play
        // overlay.
        assertEquals(200, width(card.findViewById(R.id.mCommunity_pic)));
        assertFalse(card.findViewById(R.id.mCommunity_video_start).isShown());
        assertEquals(10, pager.getAdapter().getCount());
        // Six more swipes reach index 8 of the first page's 10 cards, and page 2 is loaded: its
        // one moment makes 11. Two more swipes land on index 10, the last.
        swipe(pager, 6);
        assertEquals(11, pager.getAdapter().getCount());
        swipe(pager, 2);
        assertEquals("周末的花园很美", text(card(), R.id.mCommunity_title));
    }

    @Test
    public void publishFromTheLastCardReloadsTheFirstPage() throws Exception {
        // Ten swipes reach index 10, the eleventh and last card, after page 2 has loaded on the
        // way.
        ViewPager pager = wall(10);
        assertEquals("周末的花园很美", text(card(), R.id.mCommunity_title));
        PictureSelector.choose(file("last.png", 0xff0000ff));
        add(publishScreen("最后一张之后"), R.id.btn_pick_photo);
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("发布成功", toast());
        // The first page again, ten cards: the wall stays on the last of them.
        assertEquals("今晚的爵士乐很棒", text(card(), R.id.mCommunity_title));
        // Index 0 shows the new moment, which the server lists first.
        pager.setCurrentItem(0);
        host.settle();
        assertEquals("最后一张之后", text(card(), R.id.mCommunity_title));
    }

    @Test
    public void likeAndUnlikeReachTheServer() throws Exception {
        // Card 1 is moment 10 with no likes: the first tap takes its count to 1 and sets likedIt,
        // the second brings it back to 0.
        wall(1);
        ShineButton like = card().findViewById(R.id.mCommunity_like);
        click(like);
        assertEquals("1", text(card(), R.id.mCommunity_like_Num));
        assertTrue(like.isChecked());
        assertTrue(moment(10).get("likedIt").getAsBoolean());
        click(like);
        assertEquals("0", text(card(), R.id.mCommunity_like_Num));
        assertFalse(like.isChecked());
        assertEquals(0, moment(10).get("likeCount").getAsInt());
        // No toast has been shown in this test, not even for the two like calls.
        assertNull(toast());
        // Each answered like reaches the presenter's onNext, which tells the view.
        TestSubscriber<?> liked = new CommunityModel(((App) main.getApplication()).getAppComponent().getRepositoryManager())
                .addLoveExchangeId(10).test();
        // settle runs the pending work so the flow can emit and complete before the subscriber is
        // checked.
        host.settle();
        liked.assertValueCount(1).assertComplete();
    }

    @Test
    public void momentPicturesOpenInViewer() throws Exception {
        wall(1);
        click(card().findViewById(R.id.mCommunity_img));
        assertTrue(texts().containsAll(java.util.List.of("详 情", "儿童烘焙课作品", "[picture 320x200]")));
        ViewGroup dots = main.findViewById(R.id.mPhoto_points);
        // Card 1's moment has two pictures, so the viewer shows two dots; after one more swipe,
        // card 2's viewer hides the dot row.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.isShown());
        back();
        swipe(main.findViewById(R.id.mCommunity_ViewPager), 1);
        click(card().findViewById(R.id.mCommunity_img));
        assertTrue(texts().contains("雨后的庭院"));
        assertFalse(main.findViewById(R.id.mPhoto_points).isShown());
    }

    @Test
    public void videoMomentPlaysAndBackLeaves() throws Exception {
        wall(0);
        // Card 0 holds the video; tapping its image opens VideoPlayerActivity on the server's
        // files/clip.mp4 and starts it playing.
        click(card().findViewById(R.id.mCommunity_img));
        Activity player = host.top();
        assertEquals(VideoPlayerActivity.class, player.getClass());
        VideoView video = player.findViewById(R.id.mVideoView);
        assertEquals(server.baseUrl() + "files/clip.mp4", video.getUrl());
        assertTrue(video.isPlaying());
        // mVideoBack leaves the player, and MainActivity is on top again.
        click(player.findViewById(R.id.mVideoBack));
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void publishPicturesPutsMomentFirst() throws Exception {
        // An avatar change (U2) first, then a publish the stand-in refuses (text of only spaces).
        main = launchLoggedIn(MEMBER, PASSWORD);
        // mHome_Set_Positive opens the screen holding iv_me_head; the 60x50 picture picked there
        // becomes the avatar before back returns to home.
        click(main.findViewById(R.id.mHome_Set_Positive));
        click(view(R.id.iv_me_head));
        PictureSelector.choose(picture("avatar.png", 60, 50, 0));
        click(popup().getContentView().findViewById(R.id.btn_pick_photo));
        back();
        // Here a single 200-pixel swipe on the main pager reaches the wall.
        swipe(main.findViewById(R.id.mMainViewPager), 1);
        ViewGroup grid = publishScreen("   ");
        assertTrue(texts().contains("张三"));
        // Both files are queued before add, so one pick attaches two pictures.
        PictureSelector.choose(file("a.png", 0xffff0000), file("b.png", 0xff00ff00));
        add(grid, R.id.btn_pick_photo);
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("请输入分享内容", toast());
        ((EditText) main.findViewById(R.id.et_exchange)).setText("花园里的新花");
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("发布成功", toast());
        assertEquals("花园里的新花", text(card(), R.id.mCommunity_title));
        // The list is newest first, so index 0 is this post; each of its two image URLs serves a
        // 40-pixel-wide picture, the files as picked.
        JsonObject posted = moments().get(0).getAsJsonObject();
        assertEquals("花园里的新花", posted.get("content").getAsString());
        JsonArray images = posted.getAsJsonArray("images");
        assertEquals(2, images.size());
        for (JsonElement image : images) assertEquals(40, served(image.getAsString()).getWidth());
    }

    @Test
    public void publishNeedsTextAndAttachment() throws Exception {
        wall(0);
        publishScreen("");
        // Text is checked before attachments: the text prompt comes first, and with text but no
        // file, the attachment prompt.
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("请输入分享内容", toast());
        ((EditText) main.findViewById(R.id.et_exchange)).setText("只有文字");
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("请添加图片", toast());
        // Still the seed's 11 moments: neither refused publish added one.
        assertEquals(11, moments().size());
    }

    @Test
    public void galleryAttachesUpToNine() throws Exception {
        wall(0);
        ViewGroup grid = publishScreen("九张");
        PictureSelector.choose(file("1.png", 0xff0000ff), file("2.png", 0xff0000ff));
        add(grid, R.id.btn_pick_photo);
        // Two pictures plus the "+" cell make three children.
        assertEquals(2 + 1, grid.getChildCount());
        // Queues eight more files, 3 to 10, for the next pick: 2 + 8 = 10 offered, yet the grid
        // ends with nine children.
        for (int i = 3; i <= 10; i++) {
            PictureSelector.choose(file(i + ".png", 0xff00ffff));
        }
        add(grid, R.id.btn_pick_photo);
        assertEquals(9, grid.getChildCount());
        // Index 8 is a 40-pixel picture too, so all nine children are attachments and no "+" cell
        // is left.
        assertEquals(40, width(((ViewGroup) grid.getChildAt(8)).findViewById(R.id.fiv)));
    }

    @Test
    public void cameraPhotoOrVideoIsUploadedWithPost() throws Exception {
        // Grants CAMERA and RECORD_AUDIO on the shadow application before the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        wall(0);
        add(publishScreen("拍一张"), R.id.btn_take_photo);
        // A click on the first child of mCameraView takes a photo; the uploaded image comes back
        // 64 pixels wide.
        click(((ViewGroup) main.findViewById(R.id.mCameraView)).getChildAt(0));
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("发布成功", toast());
        JsonArray images = moments().get(0).getAsJsonObject().getAsJsonArray("images");
        assertEquals(1, images.size());
        assertEquals(64, served(images.get(0).getAsString()).getWidth());

        add(publishScreen("录一段"), R.id.btn_take_photo);
        View capture = ((ViewGroup) main.findViewById(R.id.mCameraView)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Holding the same child pressed for 3000 ms, from down to up, yields a video: the post
        // carries it in videos, and its URL serves a non-empty file.
        capture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        capture.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle();
        click(main.findViewById(R.id.btn_exchange_ok));
        assertEquals("发布成功", toast());
        JsonObject posted = moments().get(0).getAsJsonObject();
        assertEquals("录一段", posted.get("content").getAsString());
        String url = posted.getAsJsonArray("videos").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(new URL(url).openStream().readAllBytes().length > 0);
    }

    @Test
    public void attachmentPreviewOpensTheFile() throws Exception {
        wall(0);
        ViewGroup grid = publishScreen("预览");
        String picture = file("p.png", 0xffff00ff), video = file("v.mp4", 0);
        PictureSelector.choose(picture, video);
        add(grid, R.id.btn_pick_photo);
        click(grid.getChildAt(0));
        click(grid.getChildAt(1));
        // host.external keeps the outside intents in order: the image preview's first, the video's
        // second, each pointing at the picked file's path.
        Intent image = host.external.get(0), clip = host.external.get(1);
        assertEquals("image/*", image.getType());
        assertEquals(picture, image.getData().getPath());
        assertEquals("video/*", clip.getType());
        assertEquals(video, clip.getData().getPath());
    }
}

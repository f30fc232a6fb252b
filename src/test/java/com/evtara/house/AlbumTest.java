/*
 * Robolectric tests of the album page and the picture viewer, run against the stub HouseServer.
 * They navigate from the logged-in home, swipe the viewer, and read which picture is on screen. A
 * picture is matched to a server file by comparing colour at pixel (5,5), which tolerates JPEG
 * loss in shared images. Share tests decode the image bytes of the last share request.
 */
package com.evtara.house;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.app.utils.WeChatUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 11: the album page (P1–P3) and the picture viewer (P4, P5). */
public class AlbumTest extends AppTest {
    /**
     * Activity returned by the login launch; the album and viewer views are looked up through it.
     */
    private Activity main;

    /** Logs in and swipes from the home card to the album page. */
    private ViewGroup albums() throws Exception {
        main = launchLoggedIn(MEMBER, PASSWORD);
        drag(main.findViewById(R.id.mMainViewPager), 300, 0);
        return main.findViewById(R.id.mRecyclerView);
    }

    private void openAlbum(int row) throws Exception {
        click(albums().getChildAt(row));
    }

    /** The picture the viewer shows now. */
    private ImageView shownView() {
        // The pager keeps neighbouring pages laid out, so the page whose left edge is 0 is the one
        // on screen. It gives null when no page is there.
        ViewGroup pager = main.findViewById(R.id.mPhoto_viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                return pager.getChildAt(i).findViewById(R.id.mItem_photoView);
            }
        }
        return null;
    }

    private Bitmap shown() {
        return ((BitmapDrawable) shownView().getDrawable()).getBitmap();
    }

    private void swipeViewer(int times) {
        for (int i = 0; i < times; i++) {
            // Each leftward drag of 200 moves the viewer one picture forward.
            drag(main.findViewById(R.id.mPhoto_viewPager), -200, 0);
        }
    }

    /** Whether the picture is the stand-in's file (same colour; the share is a JPEG). */
    private static boolean isFile(String file, Bitmap picture) throws Exception {
        // Sums the absolute channel differences at (5,5). For example, (255,0,0) against (250,3,2)
        // gives 5+3+2=10, below 20, so they match.
        int a = served(server.baseUrl() + "files/" + file).getPixel(5, 5), b = picture.getPixel(5, 5);
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 20;
    }

    private static Bitmap lastShare(int scene) {
        SendMessageToWX.Req req = lastSent();
        // Checks the share went to the expected scene before decoding its image bytes.
        assertEquals(scene, req.scene);
        byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Test
    public void albumPageListsPagesAndRefreshes() throws Exception {
        ViewGroup list = albums();
        View refresh = main.findViewById(R.id.mSmart_refresh_layout);
        assertTrue(texts().containsAll(List.of("官 方 相 薄", "新年音乐会", "圣诞派对", "[picture 320x200]")));
        // The list has one header row plus 15 albums; loading more adds a 16th.
        assertEquals(1 + 15, list.getChildCount());
        drag(refresh, 0, -300);
        assertEquals(1 + 16, list.getChildCount());
        assertTrue(texts().contains("网球公开赛"));
        // Dragging down refreshes back to the first page, dropping the album that was loaded
        // later.
        drag(refresh, 0, 300);
        assertEquals(1 + 15, list.getChildCount());
        assertFalse(texts().contains("网球公开赛"));
    }

    @Test
    public void albumOpensInViewerAndLoadsNextPictures() throws Exception {
        openAlbum(4);
        assertTrue(texts().contains("当前图片1/32"));
        assertTrue(isFile("red.png", shown()));
        // Thirty-one swipes from picture 1 reach 32 of 32, so pictures past the first batch are
        // fetched while swiping.
        swipeViewer(31);
        assertTrue(texts().toString(), texts().contains("当前图片32/32"));
        assertTrue(isFile("teal.png", shown()));
    }

    @Test
    public void nextPicturesFailedAtFirstAreFetchedOnTheNextVisit() throws Exception {
        openAlbum(4);
        swipeViewer(27);
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        // On picture 29 the fetch of further pictures fails because the server is down.
        swipeViewer(1);
        server = HouseServer.start(port);
        // A fresh token is saved for the restarted server.
        SPUtils.getInstance().setValue("app_token", token(MEMBER, PASSWORD, "APP"));
        // One swipe back to 28, then four forward, reach 32, so the failed batch is fetched on the
        // next visit.
        drag(main.findViewById(R.id.mPhoto_viewPager), 200, 0);
        swipeViewer(4);
        assertTrue(texts().toString(), texts().contains("当前图片32/32"));
    }

    @Test
    public void themeTilesOpenTheirSets() throws Exception {
        albums();
        int[] tiles = {R.id.mAlbum_zone, R.id.mAlbum_food, R.id.mAlbum_event};
        String[] first = {"green.png", "orange.png", "purple.png"};
        for (int i = 0; i < tiles.length; i++) {
            click(main.findViewById(tiles[i]));
            // Each tile opens a two-picture set starting on its own file; back returns to the
            // album page.
            assertTrue(texts().contains("当前图片1/2"));
            assertTrue(first[i], isFile(first[i], shown()));
            back();
        }
    }

    @Test
    public void emptyAlbumOrSetHasNothingToShow() throws Exception {
        // An empty album shows a toast and stays on the album page.
        openAlbum(3);
        assertEquals("暂时没有图片可预览", toast());
        assertTrue(texts().contains("读书会"));
        ShadowToast.reset();
        click(main.findViewById(R.id.mAlbum_Equity));
        assertEquals("暂时没有图片可预览", toast());
        // The empty set opens no viewer, so the pager is not found.
        assertNull(main.findViewById(R.id.mPhoto_viewPager));
    }

    @Test
    public void artworkShowsTheFullPicture() throws Exception {
        openAlbum(1);
        // The viewer first shows a 160-wide picture; the artwork button swaps in the 320-wide one
        // with the same colours.
        assertEquals(160, shown().getWidth());
        click(main.findViewById(R.id.mArtwork));
        assertEquals(320, shown().getWidth());
        assertTrue(isFile("purple.png", shown()));
    }

    @Test
    public void tapSharesThePictureTapped() throws Exception {
        openAlbum(1);
        // Tapping the picture opens the share popup; the friend share sends the picture on screen.
        click(shownView());
        click(popup().getContentView().findViewById(R.id.mShare_wechat));
        assertTrue(isFile("purple.png", lastShare(WeChatUtils.WECHAT_FRIEND)));
        swipeViewer(1);
        // After one swipe, the moments share sends the next picture.
        click(shownView());
        click(popup().getContentView().findViewById(R.id.mShare_circle));
        assertTrue(isFile("blue.png", lastShare(WeChatUtils.WECHAT_MOMENT)));
    }
}

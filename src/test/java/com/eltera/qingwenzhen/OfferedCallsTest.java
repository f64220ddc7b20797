/*
 * Exercises screens and helpers that other code calls. The complaint screen's photo grid is driven
 * through PhotoViewActivity and ImageSelectorActivity, including a camera capture routed through
 * MediaProvider. It also covers H5Activity, the base library's image loading, background-work and
 * download error reports, network-change listeners on MyApplication, the IM account helpers,
 * UserNameAvatarUtil and PushCache. tousu, grid and clickTile are shared by the photo tests: the
 * grid is read only once every adapter item has a child view, and the first child of a tile takes
 * the click.
 */
package com.eltera.qingwenzhen;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_mvp.presenter.DownloadPresenter;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.DownloadView;
import com.eltera.lib_base.base_ui.H5Activity;
import com.eltera.lib_base.base_utils.ImageCompressUtil;
import com.eltera.lib_base.base_utils.NetChangeCallBack;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.ui.TousuActivity;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.huawei.android.pushagent.c.a.PushCache;
import com.hyphenate.easeui.utils.UserNameAvatarUtil;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 49-51, 53 and the calls the code offers other callers (jobs.md §K). */
public class OfferedCallsTest extends AppTestBase {

    /**
     * Opens the complaint screen with type 1 and an empty tousuId; its grid then holds only the
     * add tile, as the counts below show.
     */
    static TousuActivity tousu() {
        return start(TousuActivity.class, new Intent(app(), TousuActivity.class).putExtra("type", "1").putExtra("tousuId", ""));
    }

    static RecyclerView grid(Activity tousu) {
        RecyclerView grid = tousu.findViewById(R.id.recyclerView);
        // Waits until each adapter item has a laid-out child, so getChildAt finds the tile.
        waitFor(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    /** The clickable view of the grid's tile. */
    static void clickTile(Activity tousu, int position) {
        click(((ViewGroup) grid(tousu).getChildAt(position)).getChildAt(0));
    }

    @Test
    public void photoViewerSwipesAndDeletesFromTheDraft() throws Exception {
        TousuActivity tousu = tousu();
        clickTile(tousu, 0);
        // Two photos plus the add tile give three items.
        pick(tousu, photo("p1.jpg"), photo("p2.jpg"));
        assertEquals(3, grid(tousu).getAdapter().getItemCount());
        // With photos added, position 0 is now the first photo, so the same tap opens the viewer.
        clickTile(tousu, 0);
        Activity viewer = next(tousu);
        assertEquals(PhotoViewActivity.class, viewer.getClass());
        TextView title = viewer.findViewById(R.id.layout_title);
        // The title is the shown position over the count, counting from 1.
        assertEquals("1/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("2/2", title.getText().toString());
        // Deleting in the viewer also removes the photo from the draft: the viewer drops to 1/1
        // and the grid to one photo plus the add tile, two items.
        click(viewer, R.id.layout_title_right);
        assertEquals("1/1", title.getText().toString());
        assertEquals(2, grid(tousu).getAdapter().getItemCount());
        // a tap on the photo closes the viewer
        click(((ViewPager) viewer.findViewById(R.id.viewpager)).getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pickerPicksImagesFromTheDevice() throws Exception {
        // Grants storage read so the picker can list the six images written next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int i = 1; i <= 6; i++) photo("img" + i + ".jpg");
        TousuActivity tousu = tousu();
        clickTile(tousu, 0);
        Activity picker = next(tousu);
        GridView gridView = picker.findViewById(R.id.gridView);
        assertEquals(6, gridView.getAdapter().getCount());
        // Tapping all six hits the limit of five: the sixth tap is refused with the toast, leaving
        // items 0 to 4 selected.
        for (int i = 0; i < 6; i++) gridView.performItemClick(null, i, i);
        assertEquals("最多只能选择5张图片", lastToast());
        // Tapping item 4 again deselects it, leaving four, as 完成(4/5) shows.
        gridView.performItemClick(null, 4, 4);
        assertTrue(shown(picker).contains("完成(4/5)"));
        click(picker, R.id.layout_title_right);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(4, result.getStringArrayListExtra("select_result").size());
        // The picker's result is handed to the complaint screen with the intent it started; four
        // photos plus the add tile give five items.
        shadowOf(tousu).receiveResult(shadowOf(tousu).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), result);
        assertEquals(5, grid(tousu).getAdapter().getItemCount());
    }

    @Test
    public void pickerTakesAPhotoWithTheCamera() throws Exception {
        // Registers a camera activity with an ACTION_IMAGE_CAPTURE filter in the default category,
        // so the capture intent resolves to it.
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, filter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // MediaProvider under the media authority supplies the content URI for the capture output.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // as the avatar and ID-photo screens open it: one photo, camera first
        Activity picker = start(ImageSelectorActivity.class, new Intent(app(), ImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("max_select_count", 1).putExtra("select_count_mode", 0));
        GridView gridView = picker.findViewById(R.id.gridView);
        gridView.performItemClick(null, 0, 0);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output extra is MediaProvider.URI, the URI that call returned for the scanned file.
        assertEquals(MediaProvider.URI, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the camera writes the photo into the media item of the file
        String photo = photo(MediaProvider.scanned.getPath());
        // With max_select_count 1, one RESULT_OK capture finishes the picker, which returns the
        // file path rather than the content URI.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(photo), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    /**
     * Stands in for the device's media provider, which the platform asks to scan a file:// output
     * of the camera intent into a content URI.
     */
    public static class MediaProvider extends ContentProvider {
        static final Uri URI = Uri.parse("content://media/external/images/media/1");
        /**
         * Holds the file of the last call, for the test to read; being static, it is shared across
         * instances.
         */
        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // arg carries the file path; the URI goes back under EXTRA_STREAM in the result
            // bundle.
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, URI);
            return out;
        }

        /**
         * Only call has behaviour; the other operations return null or 0.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void h5PageLoadsTheUrlWithItsTitle() throws Exception {
        String url = SERVER + "/files/seed/ad.html";
        Activity h5 = start(H5Activity.class, new Intent(app(), H5Activity.class).putExtra("url", url).putExtra("title", "健康讲座"));
        assertTrue(shown(h5).contains("健康讲座"));
        // Reads the private webView field to check that the URL from the intent was loaded.
        assertEquals(url, shadowOf((WebView) ReflectionHelpers.getField(h5, "webView")).getLastLoadedUrl());
        // With FLAG_APPUPDATE and no title, the page shows the update wording instead.
        h5 = start(H5Activity.class, new Intent(app(), H5Activity.class).putExtra("url", url).putExtra("flag", H5Activity.FLAG_APPUPDATE));
        assertTrue(shown(h5).contains("更新"));
    }

    @Test
    public void baseLibraryLoadsImagesAndReportsFailures() {
        // ImageLoaderPresenter: a local photo asked for fitted and compressed reaches the view
        ImageView view = new ImageView(app());
        ImageLoaderPresenter.getInstance(app()).load(photo(app().getCacheDir() + "/fit.jpg"), true, view, false, true, false, 0, 0, true, false);
        // The drawable is set asynchronously, so the test waits for it rather than asserting at
        // once.
        waitFor(() -> view.getDrawable() != null);

        // RxJavaUtil.threadLoad: a failed background step reaches onLoadError, here the scaled
        // decode of a file that is gone
        File gone = new File(app().getCacheDir(), "gone.jpg");
        Throwable[] failed = new Throwable[1];
        RxJavaUtil.threadLoad(gone, new RxJavaUtil.RxThreadLoadCallBack<Bitmap>() {
            public Bitmap onBackGround() {
                // Both the scale lookup and the decode run on the missing file inside the
                // background step, and the error is expected to reach onLoadError.
                return ImageLoaderPresenter.getInstance(app()).getImage(gone, ImageCompressUtil.getImageScaleNum(gone));
            }
            public void onLoadOver(Bitmap bitmap) { }
            public void onLoadError(Throwable e) { failed[0] = e; }
        });
        // Only the failure path is checked, so onLoadOver is left empty.
        waitFor(() -> failed[0] != null);

        // DownloadPresenter: a download whose connection is refused reports a network error
        String[] error = new String[1];
        new DownloadPresenter(new DownloadView() {
            public void onDownLoadStart() { }
            public void onDownLoading(long total, long current, boolean isDownloading) { }
            public void onDownloadError(String msg) { error[0] = msg; }
            public void onDownloadSuccess(String path) { }
        }).download("http://127.0.0.1:1/ad.jpg", app().getCacheDir().getPath());
        waitFor(() -> error[0] != null);
        assertEquals("网络错误", error[0]);
    }

    @Test
    public void networkChangesReachTheRegisteredListeners() {
        List<String> heard = new ArrayList<>();
        NetChangeCallBack listener = new NetChangeCallBack() {
            public void netNoConnection() { heard.add("none"); }
            public void netConnection_wifi() { heard.add("wifi"); }
            public void netConnection_mobile() { heard.add("mobile"); }
        };
        MyApplication application = (MyApplication) app();
        // Listeners hear each connectivity broadcast in order, so heard follows the sequence of
        // changes below.
        application.addNetListener(listener);
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // Mobile down gives none, wifi up gives wifi, and mobile up gives mobile while wifi is
        // still connected.
        network(cm, ConnectivityManager.TYPE_MOBILE, false);
        network(cm, ConnectivityManager.TYPE_WIFI, true);
        network(cm, ConnectivityManager.TYPE_MOBILE, true);
        // a wifi-only device has no mobile network info
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no mobile info, a wifi broadcast still reports wifi.
        network(cm, ConnectivityManager.TYPE_WIFI, true);
        application.removeNetListener(listener);
        // After removal this change goes unheard, so heard stays at four entries.
        network(cm, ConnectivityManager.TYPE_MOBILE, false);
        assertEquals(Arrays.asList("none", "wifi", "mobile", "wifi"), heard);
    }

    /**
     * Sets the info for one network type, then sends the connectivity broadcast so registered
     * listeners react.
     */
    static void network(ConnectivityManager cm, int type, boolean connected) {
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    @Test
    public void offeredCalls() {
        // HuanxinUtil of a user logged in
        int uid = login("13900000002").getBody().getUid();
        // The IM login must finish before the account helpers are read.
        ChatTest.waitForIm();
        // The IM user name is the MD5 of the uid as text, and the password is the MD5 of that
        // name, so both follow from the uid alone.
        String imName = Md5Util.getMD5("" + uid);
        assertEquals(imName, HuanxinUtil.getImUsername("" + uid));
        assertEquals(Md5Util.getMD5(imName), HuanxinUtil.getImPassWord("" + uid));
        assertEquals(imName, HuanxinUtil.getHuanxinUUID());
        // Null is expected here, since no conversation is loaded for this user.
        assertNull(HuanxinUtil.loadConversation());

        // UserNameAvatarUtil: kept for the chat screens, shown in the views given
        TextView name = new TextView(app());
        // With an empty avatar string and null avatar views, only the nickname is set.
        UserNameAvatarUtil.setNicknameAndAvatar(app(), "im-other", "赵六", "", name, null, null);
        assertEquals("赵六", name.getText().toString());

        // PushCache: values kept through saveToStorage / loadFromStorage
        PushCache cache = new PushCache(app(), "push_test");
        cache.put("count", 3);
        // parseJson's map goes straight into the public cache field alongside put, so values from
        // both paths are saved.
        cache.cache.putAll(PushCache.parseJson("{\"token\":\"abc\",\"since\":1700000000000}"));
        cache.saveToStorage();
        // A second instance with the same name reads back what saveToStorage wrote.
        PushCache again = new PushCache(app(), "push_test");
        again.loadFromStorage();
        assertEquals(3, again.getInt("count", 0));
        assertEquals("abc", again.getString("token", ""));
        // The long keeps its full value, which lies beyond the int range.
        assertEquals(1700000000000L, again.getLong("since", 0));
    }
}

/*
 * Robolectric tests of the settings screens. Each test except feedbackAndComplaintChecks logs in
 * with its own phone number and reaches 我的 → 设置 through settings. They cover clearing the cache,
 * the about page, and the feedback and complaint forms, which share submit and one set of input
 * checks. They also cover the version check after login. waitForReplies, updateDialog, apks and
 * downloaded let the version tests wait for the app's HTTP calls, find the update dialog among
 * shown dialogs, and compare the APK written to Constant.mulu_file_cache with the server's bytes.
 */
package com.eltera.qingwenzhen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.eltera.lib_base.base_utils.Constant;
import com.eltera.qingwenzhen.ui.AboutActivity;
import com.eltera.qingwenzhen.ui.FeedbackActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.TousuActivity;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.util.CheckVersionUtil;
import com.eltera.qingwenzhen.util.updateApk.UpdateApkThread;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import static com.eltera.qingwenzhen.ChatTest.loginToMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44-48: clear the cache, about, feedback, complaints, the version check and APK download. */
public class SettingsTest extends AppTestBase {

    /** 我的 → 设置, as a logged-in user. */
    static Activity settings(String phone) throws Exception {
        MainActivity main = loginToMain(phone).get();
        // The mine tab is selected first because the tv_setting entry is clicked on that tab.
        click(main, R.id.rel_tab_mine);
        click(main, R.id.tv_setting);
        // next gives the activity the last click started, here the settings screen that every
        // caller begins from.
        return next(main);
    }

    /** Content and contact typed, then 提交: the form closes with the server's message. */
    static void submit(Activity form, String content, String message) {
        type(form, R.id.edt_content, content);
        // The contact is the same for every caller; only the content and the expected server
        // message vary.
        type(form, R.id.edt_contact, "13914000100");
        click(form, R.id.btn_ok);
        // The form is awaited to finish before the toast is read, so the toast checked is the one
        // shown after sending, not a validation message.
        waitFor(form::isFinishing);
        assertEquals(message, lastToast());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        Activity setting = settings("13914000101");
        assertTrue(shown(setting).contains("设置"));
        // A picture is placed in the cache folder first, so clearing can be seen to delete it.
        File cached = new File(photo(Constant.mulu_file_cache + "ad.jpg"));
        click(setting, R.id.tv_clearcache);
        // The confirmation is an AlertDialog, and the most recent one shown is the one this click
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否清除缓存", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The file is already gone right after the positive click, but the success toast may come
        // later, hence the wait on the next line.
        assertFalse(cached.exists());
        waitFor(() -> "清除成功".equals(lastToast()));
    }

    @Test
    public void aboutShowsItsPage() throws Exception {
        Activity setting = settings("13914000102");
        click(setting, R.id.tv_about);
        Activity about = next(setting);
        assertEquals(AboutActivity.class, about.getClass());
        assertTrue(shown(about).contains("关于我们"));
        // The title bar's left button closes the about page.
        click(about, R.id.layout_title_left);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Activity setting = settings("13914000103");
        click(setting, R.id.tv_feedback);
        Activity feedback = next(setting);
        assertTrue(shown(feedback).contains("意见反馈"));
        submit(feedback, "希望增加夜间模式", "感谢您的反馈");
    }

    @Test
    public void feedbackAndComplaintChecks() {
        // Both forms keep the same input rules, so the loop runs the same steps on each. Each form
        // is started directly, with no user logged in.
        for (Class<? extends Activity> cls : Arrays.asList(FeedbackActivity.class, TousuActivity.class)) {
            // Both forms get the same extras. type 1 with an empty tousuId differs from the type 2
            // and doctor id that a doctor's page passes.
            Activity form = start(cls, new Intent(app(), cls).putExtra("type", "1").putExtra("tousuId", ""));
            type(form, R.id.edt_content, "内容");
            type(form, R.id.edt_contact, "13914000199");
            click(form, R.id.btn_ok);
            // The checks run in this order: login, content, contact, network, then the server.
            // Each step below meets the previous check and fails the next.
            assertEquals("请先登录", lastToast());
            // a session the server no longer knows
            app().getSharedPreferences("isLogin", 0).edit().putInt("isLogin_uid", 99999).putString("isLogin_token", "x").commit();
            // A single space fails like empty content, so the content is trimmed before it is
            // checked.
            type(form, R.id.edt_content, " ");
            click(form, R.id.btn_ok);
            assertEquals("请填写反馈内容", lastToast());
            type(form, R.id.edt_content, "内容");
            type(form, R.id.edt_contact, "");
            click(form, R.id.btn_ok);
            assertEquals("请填写联系方式，方便我们回复您", lastToast());
            type(form, R.id.edt_contact, "13914000199");
            // With the network off, nothing is sent and the no-network toast appears at once.
            online(false);
            click(form, R.id.btn_ok);
            assertEquals("暂无网络", lastToast());
            // the server's refusal is shown; the form stays
            online(true);
            click(form, R.id.btn_ok);
            // The server's answer to uid 99999 with token x comes back asynchronously, so the
            // toast is awaited rather than read at once.
            waitFor(() -> "请先登录".equals(lastToast()));
            assertFalse(form.isFinishing());
            // Clearing the login preferences makes the next form in the loop start again with no
            // session.
            app().getSharedPreferences("isLogin", 0).edit().clear().commit();
        }
    }

    @Test
    public void complaintWithPhotosIsSent() throws Exception {
        Activity setting = settings("13914000104");
        click(setting, R.id.tv_tousu);
        Activity tousu = next(setting);
        assertTrue(shown(tousu).contains("投诉"));
        RecyclerView grid = tousu.findViewById(R.id.recyclerView);
        // the add tile opens the picker for up to five photos
        click(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        // peekNextStartedActivityForResult only looks at the intent the tile started; nothing is
        // launched.
        Intent picker = shadowOf(tousu).peekNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(5, picker.getIntExtra("max_select_count", 0));
        pick(tousu, photo("a.jpg"), photo("b.jpg"));
        // Three items are the two picked photos plus the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
        submit(tousu, "排队太久", "投诉已提交，我们会尽快处理");
    }

    @Test
    public void complaintAboutADoctorWithoutPhotos() throws Exception {
        loginToMain("13914000105");
        Activity doctor = ChatTest.doctor("3");
        // On a doctor's page the title's right button opens the complaint form for that doctor.
        click(doctor, R.id.layout_title_right);
        Activity tousu = next(doctor);
        // The extras tie the complaint to doctor 3, the id passed to ChatTest.doctor.
        assertEquals("2", tousu.getIntent().getStringExtra("type"));
        assertEquals("3", tousu.getIntent().getStringExtra("tousuId"));
        // Nothing is picked, so only the text is sent.
        submit(tousu, "回复不及时", "投诉已提交，我们会尽快处理");
    }

    /** Waits until the app's HTTP calls are answered and their replies handled. */
    static void waitForReplies() throws Exception {
        // The app's shared OkHttpClient is read from OkHttpClientManager's private static field so
        // its dispatcher can be watched.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpClientManager.class, "client");
        // Zero running and zero queued calls means every request sent so far has been answered.
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // The condition here is already true. This second wait is kept only for the main-thread
        // handling that follows the calls.
        waitFor(() -> true);
    }

    /** The last dialog shown other than a progress dialog. */
    static AlertDialog updateDialog() {
        // Stays null when no such dialog was shown, which versionCheckBranches checks to show that
        // no update was offered.
        AlertDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it must be left out explicitly. Later dialogs
            // overwrite earlier ones, so the last one shown wins.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) dialog = (AlertDialog) d;
        }
        return dialog;
    }

    static File[] apks() {
        // listFiles gives null when the folder is missing or unreadable.
        File[] files = new File(Constant.mulu_file_cache).listFiles((d, name) -> name.startsWith("Fanmili2_"));
        // That null becomes an empty array, so callers can always test the length.
        return files == null ? new File[0] : files;
    }

    /**
     * Runs the main thread's tasks one at a time until the APK download starts, then waits for the
     * server's APK to be downloaded, before the main thread handles the end of the download.
     */
    static File downloaded() throws Exception {
        // The main looper's tasks are run by hand. The 10-second deadline is shared by both loops
        // below.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as a Fanmili2_ file exists or an UpdateApkThread is alive. Running one
        // task at a time keeps the main thread from getting further than needed.
        while (apks().length == 0 && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof UpdateApkThread)) {
            assertTrue("no download started", System.currentTimeMillis() < end);
            // When the looper is idle, a short sleep gives the background threads time to post
            // work.
            if (looper.isIdle()) Thread.sleep(5);
            else looper.runOneTask();
        }
        byte[] apk;
        // These are the bytes the downloaded file must equal.
        try (InputStream in = new URL(SERVER + "/files/apk/qingwenzhen-1.1.0.apk").openStream()) {
            apk = in.readAllBytes();
        }
        // The file can exist before it is complete, so the loop waits until its length reaches the
        // server's size. The main looper is not run here, so the app cannot yet act on the
        // finished download and remove the file.
        while (apks().length == 0 || apks()[0].length() < apk.length) {
            assertTrue("no APK downloaded", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // Equal length alone is not enough, so the content is compared byte by byte.
        assertArrayEquals(apk, Files.readAllBytes(apks()[0].toPath()));
        return apks()[0];
    }

    @Test
    public void newerVersionAsksThenDownloadsTheApk() throws Exception {
        loginToMain("13914000106");
        // The version check follows login; waiting for the replies lets its answer produce the
        // dialog before it is looked up.
        waitForReplies();
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复已知问题"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping the positive button only starts the download; downloaded waits for the full
        // file.
        File apk = downloaded();
        // the download is kept only if it is signed like the installed app; this one isn't
        waitFor(() -> !apk.exists());
        // Once the file is gone, no notification is left behind.
        assertTrue(shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void versionCheckBranches() throws Exception {
        // up to date: nothing shown, nothing downloaded
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.1.0";
        // versionName was set to the server's 1.1.0 before logging in, so the check after login
        // finds nothing newer.
        loginToMain("13914000107");
        waitForReplies();
        assertNull(updateDialog());
        assertEquals(0, apks().length);
        // an older app on Wi-Fi downloads at once, without asking
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0";
        online(true);
        // The check is called directly, so a second login is not needed to run it again.
        CheckVersionUtil.checkVersion(false);
        File apk = downloaded();
        // updateDialog looks at every dialog shown during the test, and none was shown before
        // either, so null means this check asked nothing.
        assertNull(updateDialog());
        waitFor(() -> !apk.exists());
    }
}

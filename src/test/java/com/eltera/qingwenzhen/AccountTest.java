/*
 * Drives the app's account screens under Robolectric against the server: splash routing and ad
 * caching for a logged-in user, SMS-code login, registration, logout from the settings, and forced
 * logout for a token the server rejects. Tests act through views and fragments, then check toasts,
 * started activities, the "isLogin" and "ad" preferences, the server's stored profile and the chat
 * client's current user. Tests that create accounts build distinct numbers from PHONE so their
 * accounts don't collide. Results that arrive asynchronously are awaited with waitFor before they
 * are asserted.
 */
package com.eltera.qingwenzhen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.fragment.LoginFragment;
import com.eltera.qingwenzhen.fragment.MainMineFragment;
import com.eltera.qingwenzhen.fragment.MainSearchFragment;
import com.eltera.qingwenzhen.fragment.RegisterFragment;
import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.SettingActivity;
import com.eltera.qingwenzhen.ui.base.ShowActivity;
import com.eltera.qingwenzhen.ui.base.WelcomeActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-5, 7, 8: the splash for a logged-in user, log in, register, log out, forced logout. */
public class AccountTest extends AppTestBase {

    /** Phone numbers of this class: the prefix and four digits of each test's own. */
    private static final String PHONE = "1372009";

    /**
     * -1 means no stored login; tests compare with it to confirm a logout or a refused login.
     */
    static int uid() {
        return prefs("isLogin").getInt("isLogin_uid", -1);
    }

    static void type(Fragment f, int id, String text) {
        type(f.getView(), id, text);
    }

    /**
     * Looks the view up in the fragment's root view, so the fragment must already have created its
     * view.
     */
    static void click(Fragment f, int id) {
        click(f.getView().findViewById(id));
    }

    /** Types the phone, taps 发送验证码 and returns the code the app received from the server. */
    static String sendCode(Fragment f, String phone) {
        type(f, R.id.edt_username, phone);
        click(f, R.id.tv_send);
        // A non-empty receiveCode field is taken as the sign that the server's reply has reached
        // the fragment.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(f, "receiveCode")));
        return ReflectionHelpers.getField(f, "receiveCode");
    }

    /** The profile the server holds for the logged-in user. */
    static JsonObject serverProfile() {
        // Sends the stored token and uid; resp_code "000" is the success code these tests expect.
        JsonObject r = post("/user/user_profile", token(), "uid", "" + uid());
        assertEquals("000", r.getAsJsonObject("head").get("resp_code").getAsString());
        return r.getAsJsonObject("body");
    }

    static Activity startApp() {
        // Mounted storage and isfirst set to false come before the launch; the welcome screen is
        // then expected to open ShowActivity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs("isFirstStartApp").edit().putBoolean("isfirst", false).commit();
        Activity show = next(start(WelcomeActivity.class, null));
        assertEquals(ShowActivity.class, show.getClass());
        return show;
    }

    /** The screen the splash opens after its delay. */
    static Activity afterSplash(Activity show) {
        // The splash starts its next activity only after a delay, so the test waits for it before
        // taking it.
        waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
        return next(show);
    }

    @Test
    public void splashOpensMainForALoggedInUserRefreshingProfileAndCachingAds() throws Exception {
        // Logs in on screen, then changes the nickname directly on the server so the splash has a
        // new value to refresh.
        loginOnScreen(start(LoginRegisterActivity.class, null), PHONE + "3001");
        assertEquals("000", post("/user/update_profile", token(),
                "uid", "" + uid(), "field_name", "nick_name", "filed_value", "启动刷新").getAsJsonObject("head")
                .get("resp_code").getAsString());

        Activity show = startApp();
        ImageView bg = show.findViewById(R.id.imv_bg);
        assertNotNull(bg.getBackground());          // nothing cached yet: the bundled picture
        assertEquals(MainActivity.class, afterSplash(show).getClass());
        // The local nickname must become the server-side value, which shows that the splash
        // refreshed the profile.
        waitFor(() -> "启动刷新".equals(prefs("isLogin").getString("isLogin_nickname", "")));
        // Both ad preferences must hold non-empty paths, and the files behind them must be
        // non-empty.
        waitFor(() -> !prefs("ad").getString("ad_appstart", "").isEmpty() && !prefs("ad").getString("ad_main", "").isEmpty());
        assertTrue(new File(prefs("ad").getString("ad_appstart", "")).length() > 0);
        assertTrue(new File(prefs("ad").getString("ad_main", "")).length() > 0);

        // the next start shows the cached start ad, and the search tab its background
        Activity show2 = startApp();
        ImageView bg2 = show2.findViewById(R.id.imv_bg);
        // With a cached ad, the background is gone and the image drawable is filled in later.
        assertNull(bg2.getBackground());
        waitFor(() -> bg2.getDrawable() != null);
        MainActivity main = (MainActivity) afterSplash(show2);
        // The search tab's image follows the same rule: the cached ad replaces the bundled
        // background.
        ImageView searchBg = fragment(main, MainSearchFragment.class).getView().findViewById(R.id.imv_bg);
        assertNull(searchBg.getBackground());
        waitFor(() -> searchBg.getDrawable() != null);
    }

    @Test
    public void splashStoresTheRealNameOfAnExpert() {
        // This seed account is a doctor, and the test waits until the stored userType reads 2.
        loginOnScreen(start(LoginRegisterActivity.class, null), "13900000003");  // a doctor of the seed
        waitFor(() -> prefs("isLogin").getInt("isLogin_userType", 1) == 2);
        afterSplash(startApp());
        // After the splash, the expert's real name from the seed must be saved in the isLogin
        // preferences.
        waitFor(() -> "张伟".equals(prefs("isLogin").getString("expert_realname", "")));
    }

    @Test
    public void loginWithTheSmsCode() throws Exception {
        String phone = PHONE + "4001";
        LoginRegisterActivity a = start(LoginRegisterActivity.class, null);
        LoginFragment f = fragment(a, LoginFragment.class);
        String code = sendCode(f, phone);
        TextView send = f.getView().findViewById(R.id.tv_send);
        // While the countdown runs, the button is disabled and shows digits followed by "s".
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));
        // brought near its end, the countdown frees 发送验证码 again and stops its timer
        TimerTask task = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(f, "loginPresenter"), "countDownTimer"), "task");
        ReflectionHelpers.setField(task, "time", 1);
        waitFor(send::isEnabled);
        assertEquals("发送验证码", send.getText().toString());
        assertFalse(task.cancel());             // cancelled already
        type(f, R.id.edt_vercode, code);
        click(f, R.id.btn_login);
        // Waits for an activity to be started, then checks the toast, that the target is
        // MainActivity and that the login screen is finishing.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("登录成功", lastToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Login data is saved asynchronously, so the uid and mobile are awaited before the profile
        // request, which needs the uid.
        waitFor(() -> uid() >= 0 && phone.equals(prefs("isLogin").getString("isLogin_mobile", "")));
        assertEquals(phone, serverProfile().get("mobile").getAsString());
        // The chat client's current user must become the IM name derived from the new uid.
        waitFor(() -> HuanxinUtil.getImUsername("" + uid()).equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void loginChecksItsInputAndShowsServerErrors() throws Exception {
        LoginRegisterActivity a = start(LoginRegisterActivity.class, null);
        LoginFragment f = fragment(a, LoginFragment.class);
        // Each bad phone is paired with the toast that both buttons must show: empty, only 7
        // digits, and 11 digits starting with 12.
        String[][] phones = {{"", "手机号码为空"}, {"1380000", "手机号码长度不符"}, {"12345678901", "手机号码格式错误"}};
        for (String[] p : phones) {
            type(f, R.id.edt_username, p[0]);
            click(f, R.id.tv_send);
            assertEquals(p[1], lastToast());
            click(f, R.id.btn_login);
            assertEquals(p[1], lastToast());
        }
        String phone = PHONE + "4002";
        type(f, R.id.edt_username, phone);
        click(f, R.id.btn_login);
        // Login is refused locally when no code is typed, and then when a code is typed but none
        // was requested.
        assertEquals("请输入验证码", lastToast());
        type(f, R.id.edt_vercode, "123456");
        click(f, R.id.btn_login);
        assertEquals("请先获取验证码", lastToast());

        String code = sendCode(f, phone);
        type(f, R.id.edt_username, PHONE + "4003");
        type(f, R.id.edt_vercode, code);
        click(f, R.id.btn_login);
        // Changing the phone after a code was sent is rejected before anything reaches the server.
        assertEquals("请勿更改电话号码", lastToast());
        type(f, R.id.edt_username, phone);
        // Chooses a six-digit code that surely differs from the real one, so it is rejected as
        // wrong.
        type(f, R.id.edt_vercode, code.equals("000000") ? "111111" : "000000");
        click(f, R.id.btn_login);
        assertEquals("验证码填写有误", lastToast());

        // the server no longer takes the code once a newer one was sent for the phone
        post("/sms/smssend", "", "phone", phone);
        type(f, R.id.edt_vercode, code);
        click(f, R.id.btn_login);
        // The server's error is shown, no uid is stored and no activity starts.
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertEquals(-1, uid());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void registerInTheRegisterTab() throws Exception {
        String phone = PHONE + "5001";
        LoginRegisterActivity a = start(LoginRegisterActivity.class, null);
        RegisterFragment f = registerTab(a);
        String code = sendCode(f, phone);
        type(f, R.id.edt_vercode, code);
        type(f, R.id.edt_nickname, "小注");
        click(f, R.id.tv_sex);
        // Confirms the pickers with OK, accepting their defaults; the sex default is checked as 男
        // below.
        answer(a, picker -> click(picker, R.id.tv_ok));
        click(f, R.id.tv_birthday);
        answer(a, picker -> click(picker, R.id.tv_ok));
        assertEquals("男", text(f.getView(), R.id.tv_sex));
        String birthday = text(f.getView(), R.id.tv_birthday);
        // The birthday is checked only for shape here, and later against the server's copy.
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        click(f, R.id.imv_avatar);
        pick(a, photo("avatar.jpg"));
        waitFor(() -> !"".equals(ReflectionHelpers.getField(f, "avatarUrlFilePath")));
        // Clears any activity the photo pick started, so the wait below sees only the one
        // registration starts.
        shadowOf(a).clearNextStartedActivities();

        click(f, R.id.btn_register);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("注册成功", lastToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> uid() >= 0 && "小注".equals(prefs("isLogin").getString("isLogin_nickname", "")));
        JsonObject held = serverProfile();
        assertEquals(phone, held.get("mobile").getAsString());
        assertEquals("小注", held.get("nickName").getAsString());
        // The 男 chosen on screen is held by the server as "male".
        assertEquals("male", held.get("gender").getAsString());
        assertEquals(birthday, held.get("birthday").getAsString());
        assertFalse(held.get("avator").getAsString().isEmpty());
        waitFor(() -> HuanxinUtil.getImUsername("" + uid()).equals(EMClient.getInstance().getCurrentUser()));
    }

    static RegisterFragment registerTab(LoginRegisterActivity a) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        return fragment(a, RegisterFragment.class);
    }

    @Test
    public void registerChecksItsInputAndShowsServerErrors() throws Exception {
        String phone = PHONE + "5002";              // has an account already
        // The number is registered on the server first, so the final register attempt must get the
        // duplicate-number error.
        loginOnServer(phone);

        LoginRegisterActivity a = start(LoginRegisterActivity.class, null);
        RegisterFragment f = registerTab(a);
        type(f, R.id.edt_username, "1380000");
        click(f, R.id.btn_register);
        assertEquals("手机号码长度不符", lastToast());
        type(f, R.id.edt_username, phone);
        click(f, R.id.btn_register);
        assertEquals("请先获取验证码", lastToast());
        String code = sendCode(f, phone);
        type(f, R.id.edt_username, PHONE + "5003");
        click(f, R.id.btn_register);
        assertEquals("请勿更改电话号码", lastToast());
        type(f, R.id.edt_username, phone);
        // Empty, three-digit and wrong six-digit codes are each rejected with their own message,
        // asserted without waiting.
        String[][] codes = {{"", "验证码为空"}, {"123", "验证码长度不符"}, {code.equals("000000") ? "111111" : "000000", "验证码填写错误"}};
        for (String[] c : codes) {
            type(f, R.id.edt_vercode, c[0]);
            click(f, R.id.btn_register);
            assertEquals(c[1], lastToast());
        }
        type(f, R.id.edt_vercode, code);
        click(f, R.id.btn_register);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertEquals(-1, uid());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void logoutFromTheSettings() {
        // Reaches the main screen logged in, then waits until the chat client has a current user.
        MainActivity main = ChatTest.loginToMain(PHONE + "7001").get();
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        click(main.findViewById(R.id.rel_tab_mine));
        click(fragment(main, MainMineFragment.class), R.id.tv_setting);
        Activity setting = next(main);
        assertEquals(SettingActivity.class, setting.getClass());
        ConnectivityManager cm = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the exit tap only shows a toast, and the latest dialog stays the
        // same one as before.
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog before = ShadowAlertDialog.getLatestDialog();
        click(setting.findViewById(R.id.tv_exit));
        assertEquals("网络错误", lastToast());
        assertSame(before, ShadowAlertDialog.getLatestDialog());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(setting.findViewById(R.id.tv_exit));
        // With the network restored, the exit tap asks for confirmation.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming clears the uid and token, opens the login screen, finishes the settings
        // screen and signs the chat client out.
        assertEquals(-1, uid());
        assertEquals("", token());
        assertEquals(LoginRegisterActivity.class, next(setting).getClass());
        assertTrue(setting.isFinishing());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null);
    }

    @Test
    public void mineTabLogsOutWhenTheServerDoesNotKnowTheToken() {
        // Stores uid 1 with a token the server does not know, so opening the mine tab is expected
        // to force a logout.
        prefs("isLogin").edit().putInt("isLogin_uid", 1).putString("isLogin_token", "unknown-token").commit();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rel_tab_mine));
        waitFor(main::isFinishing);
        assertEquals("请先登录", lastToast());
        assertEquals(-1, uid());
        // The forced logout must send the user to the login screen.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

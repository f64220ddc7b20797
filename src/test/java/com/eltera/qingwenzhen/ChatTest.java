/*
 * Tests the chat flows end to end: a patient logs in through the login screen, waits for the IM
 * login, opens a doctor's profile and sends a message. Several tests then switch the device to the
 * doctor through the settings logout to check the 记录 list, its unread count and its dots. The
 * helpers build on each other: consult uses doctor, and switchUser ends in loginToMain. Push
 * messages are sent as broadcasts, and IM disconnects are simulated by calling the app's
 * registered connection listeners from a separate thread.
 */
package com.eltera.qingwenzhen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.huanxin.ChatActivity;
import com.eltera.qingwenzhen.ui.ExpertDetailActivity;
import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.SettingActivity;
import com.eltera.qingwenzhen.ui.UserInfoActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.ZixunNowUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40-43: consulting a doctor in the chat, the 记录 tab, push dots, IM connection toasts. */
public class ChatTest extends AppTestBase {

    /** Logs in on the login screen and creates the main screen it opens; the IM login follows 500 ms later. */
    static ActivityController<MainActivity> loginToMain(Activity loginScreen, String phone) {
        // loginOnScreen returns only after the login screen has started its next activity and a
        // token is stored, so the intent read below is non-null.
        loginOnScreen(loginScreen, phone);
        // The main screen is built here from that intent rather than through next(), so the caller
        // gets the controller and can later pause and resume it.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(loginScreen).getNextStartedActivity()).setup();
    }

    static ActivityController<MainActivity> loginToMain(String phone) {
        // A null intent is enough for the login screen; start runs the full create-to-resume
        // setup.
        return loginToMain(start(LoginRegisterActivity.class, null), phone);
    }

    static void waitForIm() {
        // waitFor keeps running the main looper, so the delayed IM login can fire; it fails with
        // an AssertionError if the IM client is not logged in within 20 s.
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
    }

    /** A doctor's profile, loaded. Seeded doctors: uid 1 王建国, 2 李秀英, 3 张伟 (phone 1390000000uid). */
    static Activity doctor(String uid) {
        Activity detail = start(ExpertDetailActivity.class, new Intent(app(), ExpertDetailActivity.class).putExtra("uid", uid));
        // The name field stays empty until the server's profile reply is shown, so a non-empty
        // name marks the load as done.
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    /** 咨询 on the doctor's profile opens the chat; the text is typed and sent. */
    static Activity consult(String uid, String text) {
        Activity detail = doctor(uid);
        click(detail, R.id.tv_zixun);
        // next creates the chat from the intent the 咨询 click recorded.
        Activity chat = next(detail);
        type(chat, R.id.edt_content, text);
        click(chat, R.id.btn_send);
        return chat;
    }

    @Test
    public void consultingADoctorOpensTheChatAndSendsTheMessage() throws Exception {
        loginToMain("13914000001");
        waitForIm();
        Activity chat = consult("1", "您好，最近总是胸闷");
        assertEquals(ChatActivity.class, chat.getClass());
        assertEquals(HuanxinUtil.getImUsername("1"), chat.getIntent().getStringExtra("userId"));
        // The sent text reaches the chat's view tree only later, so the test waits for it instead
        // of checking at once.
        waitFor(() -> shown(chat).contains("您好，最近总是胸闷"));
        assertTrue(shown(chat).contains("王建国"));
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());
        // the consulted expert is recorded
        waitFor(() -> "1".equals(ZixunNowUtil.isTheUserAExpert(HuanxinUtil.getImUsername("1"))));
    }

    @Test
    public void chatChecks() throws Exception {
        loginToMain("13900000002");
        waitForIm();
        // no 咨询 on one's own profile
        assertEquals(View.INVISIBLE, doctor("2").findViewById(R.id.tv_zixun).getVisibility());
        // Text made only of spaces is refused with the toast below, and nothing is sent.
        consult("1", "  ");
        assertEquals("请输入内容", lastToast());
        // IM logged out: the chat can't open
        HuanxinUtil.exit();
        waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        // With IM logged out the chat finishes itself when created, so consult's typing and click
        // run on a finishing screen.
        assertTrue(consult("1", "").isFinishing());
        assertEquals("聊天系统未登录，请退出重试", lastToast());
    }

    @Test
    public void conversationTabListsTheChatWithNameAndUnreadCount() throws Exception {
        loginToMain("13914000002");
        waitForIm();
        consult("3", "张医生您好");
        // The doctor (uid 3) logs in on this device, and the message sent above arrives with that
        // doctor's IM login.
        ActivityController<MainActivity> controller = switchUser("13900000003");
        MainActivity main = controller.get();
        click(main, R.id.rel_tab_jilu);
        ListView list = main.findViewById(R.id.listView);
        // the message arrives with the IM login
        waitFor(() -> list.getAdapter().getCount() == 1 && list.isShown());
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        // The "1" in the row is the unread count.
        assertTrue(row.toString(), row.contains("13914000002") && row.contains("张医生您好") && row.contains("1"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_point_jilu).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity chat = next(main);
        assertTrue(shown(chat).contains("13914000002"));
        waitFor(() -> shown(chat).contains("张医生您好"));
        // Pausing and resuming makes the main screen refresh the list and the dot after the chat
        // has read the message.
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.view_point_jilu).getVisibility() != View.VISIBLE);
        assertFalse(texts(list.getAdapter().getView(0, null, list)).contains("1"));
    }

    /** 设置 → 退出, then another user logs in on this device. */
    static ActivityController<MainActivity> switchUser(String phone) {
        Activity setting = start(SettingActivity.class, null);
        click(setting, R.id.tv_exit);
        // The logout asks for confirmation, and only the dialog's positive button carries it out.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The next user's IM login must not start until the previous IM session is closed.
        waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        // After logout the settings screen starts the login screen; next creates it so the new
        // user logs in there.
        return loginToMain(next(setting), phone);
    }

    /** Job 11 from the chat: the title opens the consulted doctor's profile, or another user's by their IM name. */
    @Test
    public void chatTitleOpensTheOtherPartysProfile() throws Exception {
        loginToMain("13914000005");
        // The numeric uid is turned into a string before it is mapped to the IM username.
        String patient = HuanxinUtil.getImUsername(UserUtil.getUid(app()) + "");
        waitForIm();
        Activity chat = consult("3", "张医生，请看一下我的档案");
        click(chat, R.id.layout_title);
        assertEquals("3", shadowOf(chat).getNextStartedActivity().getStringExtra("uid"));
        // the doctor's device has not seen the patient
        prefs("im_user").edit().remove(patient).commit();
        ActivityController<MainActivity> controller = switchUser("13900000003");
        click(controller.get(), R.id.rel_tab_jilu);
        ListView list = controller.get().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1 && list.isShown());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity theirs = next(controller.get());
        // The title starts without the patient's phone and shows it once the lookup of the unknown
        // IM user returns.
        waitFor(() -> "13914000005".equals(text(theirs, R.id.layout_title)));
        controller.pause().resume();
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("13914000005"));
        // Earlier started intents are cleared so the peek below sees only the one started by this
        // title click.
        shadowOf(theirs).clearNextStartedActivities();
        click(theirs, R.id.layout_title);
        // The profile opens only after an asynchronous lookup, hence the wait before next.
        waitFor(() -> shadowOf(theirs).peekNextStartedActivity() != null);
        Activity profile = next(theirs);
        assertEquals(UserInfoActivity.class, profile.getClass());
        waitFor(() -> shown(profile).contains("13914000005的个人资料"));
    }

    @Test
    public void pushMessageSetsTheDotsOnMine() throws Exception {
        MainActivity main = loginToMain("13914000003").get();
        click(main, R.id.rel_tab_mine);
        // a new question (type 2) is for experts only
        push(2);
        // The receive dot stays hidden for this user after the type 2 message.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_point_receive).getVisibility());
        push(1);
        waitFor(() -> main.findViewById(R.id.view_point_ask).getVisibility() == View.VISIBLE);
    }

    /** The custom message as the push service broadcasts it. */
    static void push(int type) {
        // The category is the app's package name so the app's receiver matches; EXTRA_EXTRA
        // carries the JSON with the message type.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "").putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + type + "}"));
        // A condition that is always true makes waitFor run the main looper once for 20 ms, which
        // delivers the broadcast and whatever it posts.
        waitFor(() -> true);
    }

    @Test
    public void imConnectionLossGivesItsToast() throws Exception {
        loginToMain("13914000004");
        // the main screen again, as after logging out and in: still one toast
        Robolectric.buildActivity(MainActivity.class).setup();
        // the IM service reports on its own thread to the listeners the app registered
        List<EMConnectionListener> listeners = ReflectionHelpers.getField(EMClient.getInstance(), "connectionListeners");
        for (int error : new int[]{EMError.USER_REMOVED, EMError.USER_LOGIN_ANOTHER_DEVICE}) {
            // The listeners are called off the main thread, as the IM service does; join makes
            // sure every call has finished before the toasts are counted.
            Thread thread = new Thread(() -> listeners.forEach(l -> l.onDisconnected(error)));
            thread.start();
            thread.join();
            // The count is read before the looper runs, because the toast is posted to the main
            // thread; exactly one more toast shows, even with two main screens built.
            int toasts = ShadowToast.shownToastCount();
            waitFor(() -> true);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(error == EMError.USER_REMOVED ? "您的账号已失效，请重新登录尝试" : "您的账号已经在其他设备上登录", lastToast());
        }
    }
}

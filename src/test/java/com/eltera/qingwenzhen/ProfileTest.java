/*
 * Robolectric tests of the profile screens, run against a server that the tests also call
 * directly. Helpers create fresh users, change their profile with HTTP posts and read it back, so
 * each test can seed data and then compare what the screen shows with what the server holds. The
 * login is stored on the device only when saveLogin is applied, so a user can exist on the server
 * while the app still sees a different account, or no account at all. Waiting, clicking, typing
 * and picking come from the base class, and every wait polls until its condition holds.
 */
package com.eltera.qingwenzhen;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.qingwenzhen.fragment.MainMineFragment;
import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.RealnameAskActivity;
import com.eltera.qingwenzhen.ui.UserFileActivity;
import com.eltera.qingwenzhen.ui.UserInfoActivity;
import com.eltera.qingwenzhen.ui.UserInfoEditAddressActivity;
import com.eltera.qingwenzhen.ui.WheelCityBottomActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-12: the 我的 tab, editing one's own profile, another user's profile, real-name verification. */
public class ProfileTest extends AppTestBase {

    /**
     * An ID number that the app accepts as well formed; realnameChecks drops its last character or
     * moves its x to trigger the format errors.
     */
    private static final String ID_NUMBER = "11010519491231002x";
    /**
     * Static, so the count carries across every test in the JVM and each new user gets a phone
     * number no earlier test used.
     */
    private static int phones = 0;

    /** A new user logged in through the app's own login model (not stored on the device). */
    static LoginBean newUser() {
        // The counter is incremented before formatting, so the first call gives 17710100001; the
        // %04d pads to four digits, and the number grows past 11 digits once the count exceeds
        // 9999.
        return loginOnServer(String.format("1771010%04d", ++phones));
    }

    /** The profile the server holds for the user. */
    static JsonObject profile(LoginBean user) {
        // The uid is turned into a string by concatenation, because post takes only string pairs;
        // only the body object of the answer is kept.
        return post("/user/user_profile", user.getBody().getToken(), "uid", "" + user.getBody().getUid()).getAsJsonObject("body");
    }

    /**
     * Sets one profile field on the server without going through any screen, so tests can seed
     * what the UI must later show; the server's answer is ignored.
     */
    static void edit(LoginBean user, String field, String value) {
        post("/user/update_profile", user.getBody().getToken(), "uid", "" + user.getBody().getUid(), "field_name", field, "filed_value", value);
    }

    /** Picks and uploads both sides of the ID card, and waits for both uploads to answer. */
    static void uploadIdPhotos(Activity ask) {
        // The front side is picked before the back side, because each click opens the picker that
        // the pick call that follows it answers.
        click(ask, R.id.imv_shenfenzheng_zheng);
        pick(ask, photo("t10_front.jpg"));
        click(ask, R.id.imv_shenfenzheng_fan);
        pick(ask, photo("t10_back.jpg"));
        // The activity's private path fields are read by reflection, and the wait ends only when
        // both differ from the empty string, that is, when both uploads have answered.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(ask, "avatarUrlFilePathZheng"))
                && !"".equals(ReflectionHelpers.getField(ask, "avatarUrlFilePathFan")));
    }

    static void grantLocation() {
        // Grants both location permissions in advance, so the main screen starts with location
        // access already in place.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static MainMineFragment mineTab(MainActivity main) {
        click(main, R.id.rel_tab_mine);
        // A condition that holds at once, so this only gives the tab switch one pass of waitFor
        // before the fragment is looked up.
        waitFor(() -> true);
        return fragment(main, MainMineFragment.class);
    }

    // Job 9 (the blur reads the avatar's pixels, which only native graphics decode)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineTabShowsTheProfileFromTheServer() {
        LoginBean me = saveLogin(newUser());
        edit(me, "nick_name", "林小雨");
        edit(me, "address", "北京市海淀区中关村大街1号");
        edit(me, "avator", "seed/green.png");
        // Certifying on the server with the saved login's token is what later makes the tab read
        // 实名认证（已认证）.
        post("/user/certification", token(), "uid", "" + me.getBody().getUid(), "realname", "林小雨", "idcard", ID_NUMBER,
                "frontimage", "seed/blue.png", "backimage", "seed/blue.png");
        // With this flag set, the tab shows the ask dot, which is checked below.
        app().getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("jpush_hasAsk", true).commit();
        grantLocation();
        // setup runs create, start and resume; the controller is kept so the test can pause and
        // resume the screen later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = mineTab(main).getView();
        TextView name = (TextView) mine.findViewById(R.id.tv_name);
        TextView realname = (TextView) mine.findViewById(R.id.tv_ask_realname);
        // The profile arrives asynchronously, so the test waits for the verified label before
        // checking the other fields, which come from the same answer.
        waitFor(() -> realname.getText().toString().equals("实名认证（已认证）"));
        assertEquals("林小雨", name.getText().toString());
        assertEquals("北京市海淀区中关村大街1号", text(mine, R.id.tv_position));
        assertEquals(View.GONE, mine.findViewById(R.id.view_question_receive).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_point_ask).getVisibility());
        ImageView bg = (ImageView) mine.findViewById(R.id.imv_bg);
        // Only a decoded bitmap proves that the avatar arrived and was blurred into the
        // background.
        waitFor(() -> bg.getDrawable() instanceof BitmapDrawable);
        edit(me, "nick_name", "林大雨");
        // The name changed on the server appears after a pause and resume, so the tab reloads the
        // profile on resume.
        controller.pause().resume();
        waitFor(() -> name.getText().toString().equals("林大雨"));

        // A verified user's tap on the real-name row starts nothing, while the header still opens
        // the profile screen.
        click(realname);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(mine.findViewById(R.id.view_header));
        assertEquals(UserInfoActivity.class, next(main).getClass());
    }

    @Test
    public void mineTabLoggedOutAndForAnExpert() {
        grantLocation();
        MainActivity main = start(MainActivity.class, null);
        // With no login, the real-name row sends the user to the login screen.
        click(mineTab(main).getView().findViewById(R.id.tv_ask_realname));
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor(main::isFinishing);  // the server's 请先登录 to the profile request logs out too

        // The receive flag, together with an expert account, shows the receive row and its dot,
        // while the ask dot stays invisible rather than gone.
        login("13900000001");  // a doctor of the seed
        app().getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("jpush_hasReceived", true).commit();
        View mine = mineTab(start(MainActivity.class, null)).getView();
        waitFor(() -> mine.findViewById(R.id.view_point_receive).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_question_receive).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.view_point_ask).getVisibility());
    }

    // Job 10
    @Test
    public void editOwnProfileSendsEveryFieldToTheServer() {
        LoginBean me = saveLogin(newUser());
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        assertEquals("个人资料", text(info, R.id.layout_title));
        // 确定 is enabled only after the profile has loaded, so the fields are checked after this
        // wait.
        waitFor(() -> info.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(me.getBody().getNickName(), text(info, R.id.tv_nickname));
        assertEquals(me.getBody().getMobile(), text(info, R.id.tv_phone));

        type(info, R.id.tv_nickname, "王大山");
        type(info, R.id.tv_age, "36");
        type(info, R.id.tv_job, "教师");
        type(info, R.id.tv_xueli, "本科");
        type(info, R.id.tv_email, "wds@example.com");
        type(info, R.id.tv_wechat, "wangdashan");
        click(info, R.id.tv_sex);
        // The wheels are confirmed with their defaults, which give 男 and 1980-01-01 as asserted
        // below.
        answer(info, wheel -> click(wheel, R.id.tv_ok));
        click(info, R.id.tv_birthday);
        answer(info, wheel -> click(wheel, R.id.tv_ok));
        click(info, R.id.tv_city);
        answer(info, wheel -> {
            assertEquals(WheelCityBottomActivity.class, wheel.getClass());
            // The district wheel fills asynchronously, and confirming before it shows 东城区 would
            // not give 北京市北京市东城区.
            waitFor(() -> texts(wheel.findViewById(R.id.wheel_qu)).contains("东城区"));
            click(wheel, R.id.tv_ok);
        });
        click(info, R.id.tv_address);
        answer(info, screen -> {
            type(screen, R.id.edt_address, "东城区东长安街1号");
            click(screen, R.id.layout_title_right);
        });
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("1980-01-01", text(info, R.id.tv_birthday));
        assertEquals("北京市北京市东城区", text(info, R.id.tv_city));
        assertEquals("东城区东长安街1号", text(info, R.id.tv_address));

        // the avatar: picked, cropped by the device's crop app (answered here), uploaded
        ComponentName crop = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        // Registers a crop activity that matches the app's crop intent by action, default category
        // and image type, so the intent resolves in the test.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(crop, filter);
        click(info, R.id.imv_avatar);
        pick(info, photo("t10_avatar.jpg"));
        ShadowActivity.IntentForResult cropping = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        // The crop's output Uri is passed to photo before the OK result is delivered, so the
        // activity finds an image where it told the crop to write one.
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(output.getPath());
        shadowOf(info).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !"".equals(ReflectionHelpers.getField(info, "avatarUrlFilePath")));

        click(info, R.id.btn_ok);
        // the screen closes after a second, before the answers come; the chat profile still takes the new name and avatar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(info.isFinishing());
        String im = HuanxinUtil.getImUsername("" + me.getBody().getUid());
        waitFor(() -> "王大山".equals(EaseUserUtils.getUserInfo(app(), im).getNick())
                && EaseUserUtils.getUserInfo(app(), im).getAvatar().endsWith("/im_avatar/" + im + ".png"));
        JsonObject held = profile(me);
        assertEquals("王大山", held.get("nickName").getAsString());
        assertEquals("36", held.get("age").getAsString());
        assertEquals("教师", held.get("jobPostion").getAsString());
        assertEquals("本科", held.get("education").getAsString());
        assertEquals("wds@example.com", held.get("email").getAsString());
        assertEquals("wangdashan", held.get("wechart").getAsString());
        // The sex shown as 男 is stored on the server as male; keys such as jobPostion and wechart
        // are used as the server names them.
        assertEquals("male", held.get("gender").getAsString());
        assertEquals("1980-01-01", held.get("birthday").getAsString());
        assertEquals("北京市北京市东城区", held.get("homeId").getAsString());
        assertEquals("东城区东长安街1号", held.get("address").getAsString());
        assertTrue(held.get("avator").getAsString().startsWith(SERVER + "/files/upload/1/"));
    }

    @Test
    public void editProfileChecks() {
        LoginBean me = saveLogin(newUser());
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        waitFor(() -> info.findViewById(R.id.btn_ok).isEnabled());
        // A nickname made only of a space counts as empty, and the screen stays open.
        type(info, R.id.tv_nickname, " ");
        click(info, R.id.btn_ok);
        assertEquals("请填写用户名", lastToast());
        assertFalse(info.isFinishing());

        // the address screen wants at least 5 characters
        click(info, R.id.tv_address);
        Activity address = answer(info, screen -> {
            // The text is five characters long with its spaces but three after trimming, and it is
            // rejected, so the five-character rule counts trimmed text.
            type(screen, R.id.edt_address, " 东城区 ");
            click(screen, R.id.layout_title_right);
        });
        assertEquals(UserInfoEditAddressActivity.class, address.getClass());
        assertEquals("请至少输入5个字", lastToast());
        assertFalse(address.isFinishing());

        type(info, R.id.tv_nickname, "张三");
        // Saving while offline gives the network error and leaves the server's nickname as it was.
        online(false);
        click(info, R.id.btn_ok);
        assertEquals("网络错误", lastToast());
        assertEquals(me.getBody().getNickName(), profile(me).get("nickName").getAsString());

        // offline, the profile does not load and 确定 stays disabled
        UserInfoActivity again = start(UserInfoActivity.class, new Intent());
        assertEquals("网络错误", lastToast());
        assertFalse(again.findViewById(R.id.btn_ok).isEnabled());
    }

    // Job 11
    @Test
    public void anotherUsersProfileIsReadOnly() {
        LoginBean other = newUser();
        edit(other, "nick_name", "赵医生");
        edit(other, "education", "硕士");
        post("/user/note/add", other.getBody().getToken(), "uid", "" + other.getBody().getUid(), "diseasenote", "咳嗽三天", "diseasename", "上呼吸道感染", "diseasedate", "2024-03-01",
                "hospital", "第一人民医院", "office", "呼吸科", "drug", "止咳糖浆", "images", "");
        // A second user is logged in on the device, so the screen opens someone else's profile.
        saveLogin(newUser());

        Intent intent = new Intent().putExtra("uid", "" + other.getBody().getUid());
        UserInfoActivity info = start(UserInfoActivity.class, intent);
        waitFor(() -> text(info, R.id.layout_title).equals("赵医生的个人资料"));
        String mobile = other.getBody().getMobile();
        // The mobile number is masked by keeping its first three and last four digits; for
        // example, 17710101234 shows as 177****1234.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(info, R.id.tv_phone));
        assertEquals("硕士", text(info, R.id.tv_xueli));
        assertEquals("暂未填写", text(info, R.id.tv_sex));
        assertEquals("暂未填写", ((EditText) info.findViewById(R.id.tv_job)).getHint().toString());
        // A null key listener means the field cannot be edited.
        assertNull(((EditText) info.findViewById(R.id.tv_nickname)).getKeyListener());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.btn_ok).getVisibility());
        // Taps on the sex and avatar fields start nothing for another user.
        click(info, R.id.tv_sex);
        click(info, R.id.imv_avatar);
        assertNull(shadowOf(info).getNextStartedActivity());

        click(info, R.id.lin_userfile);
        Activity files = next(info);
        assertEquals(UserFileActivity.class, files.getClass());
        waitFor(() -> shown(files).contains("咳嗽三天"));
        // The other user's file list is shown without the right-hand title button.
        assertEquals(View.GONE, files.findViewById(R.id.layout_title_right).getVisibility());
    }

    // Job 12
    @Test
    public void realnameVerificationReachesTheServer() {
        LoginBean me = saveLogin(newUser());
        grantLocation();
        MainActivity main = start(MainActivity.class, null);
        click(mineTab(main).getView().findViewById(R.id.tv_ask_realname));
        Activity ask = next(main);
        assertEquals(RealnameAskActivity.class, ask.getClass());
        assertEquals("实名认证", text(ask, R.id.layout_title));

        type(ask, R.id.tv_nickname, "林小雨");
        type(ask, R.id.tv_shenfenzheng, ID_NUMBER);
        uploadIdPhotos(ask);
        click(ask, R.id.btn_ok);
        waitFor(ask::isFinishing);
        assertEquals("实名认证成功", lastToast());
        // On the server, 1 marks the user as verified after the screen closes.
        assertEquals(1, profile(me).get("userRealValidStatus").getAsInt());
    }

    @Test
    public void realnameChecks() {
        // The screen is started with no saved login, so 确定 asks the user to log in first.
        RealnameAskActivity ask = start(RealnameAskActivity.class, null);
        click(ask, R.id.btn_ok);
        assertEquals("请先登录", lastToast());

        saveLogin(newUser());
        // Each case sets both fields, and the messages follow the order of the checks: name, then
        // a missing ID, then its format, then the photos.
        String[][] cases = {
                {"", "", "请输入姓名"},
                {"林小雨", "", "请输入身份证号"},
                {"林小雨", "11010519491231002", "请输入正确的身份证号"},
                {"林小雨", "1101051949123100x2", "请输入正确的身份证号"},
                {"林小雨", ID_NUMBER, "请先上传身份证照片"},
        };
        for (String[] c : cases) {
            type(ask, R.id.tv_nickname, c[0]);
            type(ask, R.id.tv_shenfenzheng, c[1]);
            click(ask, R.id.btn_ok);
            // The ID number is the failure message, so a failing case names itself.
            assertEquals(c[1], c[2], lastToast());
        }

        // With both photos uploaded, every check passes, and going offline leaves only the network
        // error.
        uploadIdPhotos(ask);
        online(false);
        click(ask, R.id.btn_ok);
        assertEquals("网络错误", lastToast());
    }
}

package com.eltera.qingwenzhen;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_bean.VerivicationCodeBean;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_mvp.model.LoginModel;
import com.eltera.lib_base.base_mvp.model.VerificationCodeModel;
import com.eltera.qingwenzhen.fragment.MainMineFragment;
import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.RealnameAskActivity;
import com.eltera.qingwenzhen.ui.UserFileActivity;
import com.eltera.qingwenzhen.ui.UserInfoActivity;
import com.eltera.qingwenzhen.ui.UserInfoEditAddressActivity;
import com.eltera.qingwenzhen.ui.WheelCityBottomActivity;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-12: the 我的 tab, editing one's own profile, another user's profile, real-name verification. */
public class ProfileTest extends AppTestBase {

    private static final String ID_NUMBER = "11010519491231002x";
    private static int phones = 0;

    /** A new user logged in through the app's own SMS-code and login models (not stored on the device). */
    static LoginBean newUser() {
        return logInModel(String.format("1771010%04d", ++phones));
    }

    static LoginBean logInModel(String phone) {
        final Object[] got = new Object[1];
        OnNetLoadedListener<Object> listener = new OnNetLoadedListener<Object>() {
            @Override
            public void onSuccess(int page, Object response) {
                got[0] = response;
            }

            @Override
            public void onError(String error) {
                got[0] = error;
            }
        };
        new VerificationCodeModel(listener).receiveData(1, phone);
        waitFor(() -> got[0] != null);
        String code = ((VerivicationCodeBean) got[0]).getBody().getCode();
        got[0] = null;
        new LoginModel(listener).receiveData(1, phone, code);
        waitFor(() -> got[0] != null);
        return (LoginBean) got[0];
    }

    /** Stores the user as the login screen does. */
    static LoginBean logIn(LoginBean user) {
        final boolean[] saved = new boolean[1];
        UserInfoUtil.saveUserInfo(user, true, () -> saved[0] = true);
        waitFor(() -> saved[0]);
        return user;
    }

    /** A request in the app's envelope to the server stand-in; returns its reply. */
    static JsonObject api(String path, LoginBean as, String... keyValues) {
        JsonObject head = new JsonObject();
        head.addProperty("tid", as.getBody().getToken());
        JsonObject body = new JsonObject();
        body.addProperty("uid", "" + as.getBody().getUid());
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonObject request = new JsonObject();
        request.add("head", head);
        request.add("body", body);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/front/api" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(reply.toString(), "000", reply.getAsJsonObject("head").get("resp_code").getAsString());
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The profile the server holds for the user. */
    static JsonObject profile(LoginBean user) {
        return api("/user/user_profile", user).getAsJsonObject("body");
    }

    static void edit(LoginBean user, String field, String value) {
        api("/user/update_profile", user, "field_name", field, "filed_value", value);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Opens the screen `from` started for a result, lets `act` work on it, and hands its result back. */
    static Activity answer(Activity from, java.util.function.Consumer<Activity> act) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, started.intent).setup().get();
            act.accept(screen);
            shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void saveImage(File file, int size) {
        file.getParentFile().mkdirs();
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a photo from the device in the ImageSelectorActivity `from` opened, and returns it to `from`. */
    static void pickPhoto(Activity from, String name) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        saveImage(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name), 400);
        answer(from, selector -> {
            assertEquals(ImageSelectorActivity.class, selector.getClass());
            GridView grid = (GridView) selector.findViewById(R.id.gridView);
            // item 0 is the camera tile
            grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        });
    }

    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks and uploads both sides of the ID card, and waits for both uploads to answer. */
    static void uploadIdPhotos(Activity ask) {
        click(ask, R.id.imv_shenfenzheng_zheng);
        pickPhoto(ask, "t10_front.jpg");
        click(ask, R.id.imv_shenfenzheng_fan);
        pickPhoto(ask, "t10_back.jpg");
        waitFor(() -> !"".equals(field(ask, "avatarUrlFilePathZheng")) && !"".equals(field(ask, "avatarUrlFilePathFan")));
    }

    static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static MainMineFragment mineTab(MainActivity main) {
        click(main, R.id.rel_tab_mine);
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) {
                return (MainMineFragment) f;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    // Job 9 (the blur reads the avatar's pixels, which only native graphics decode)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineTabShowsTheProfileFromTheServer() {
        LoginBean me = logIn(newUser());
        edit(me, "nick_name", "林小雨");
        edit(me, "address", "北京市海淀区中关村大街1号");
        edit(me, "avator", "seed/green.png");
        api("/user/certification", me, "realname", "林小雨", "idcard", ID_NUMBER,
                "frontimage", "seed/blue.png", "backimage", "seed/blue.png");
        app().getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("jpush_hasAsk", true).commit();
        grantLocation();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = mineTab(main).getView();
        TextView name = (TextView) mine.findViewById(R.id.tv_name);
        TextView realname = (TextView) mine.findViewById(R.id.tv_ask_realname);
        waitFor(() -> realname.getText().toString().equals("实名认证（已认证）"));
        assertEquals("林小雨", name.getText().toString());
        assertEquals("北京市海淀区中关村大街1号", ((TextView) mine.findViewById(R.id.tv_position)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.view_question_receive).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_point_ask).getVisibility());
        ImageView bg = (ImageView) mine.findViewById(R.id.imv_bg);
        waitFor(() -> bg.getDrawable() instanceof BitmapDrawable);
        edit(me, "nick_name", "林大雨");
        controller.pause().resume();
        waitFor(() -> name.getText().toString().equals("林大雨"));

        click(realname);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(mine.findViewById(R.id.view_header));
        assertEquals(UserInfoActivity.class, next(main).getClass());
    }

    @Test
    public void mineTabLoggedOutAndForAnExpert() {
        grantLocation();
        MainActivity main = start(MainActivity.class, null);
        click(mineTab(main).getView().findViewById(R.id.tv_ask_realname));
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor(main::isFinishing);  // the server's 请先登录 to the profile request logs out too

        logIn(logInModel("13900000001"));  // a doctor of the seed
        app().getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("jpush_hasReceived", true).commit();
        View mine = mineTab(start(MainActivity.class, null)).getView();
        waitFor(() -> mine.findViewById(R.id.view_point_receive).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_question_receive).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.view_point_ask).getVisibility());
    }

    // Job 10
    @Test
    public void editOwnProfileSendsEveryFieldToTheServer() {
        LoginBean me = logIn(newUser());
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        assertEquals("个人资料", text(info, R.id.layout_title));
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
        answer(info, wheel -> click(wheel, R.id.tv_ok));
        click(info, R.id.tv_birthday);
        answer(info, wheel -> click(wheel, R.id.tv_ok));
        click(info, R.id.tv_city);
        answer(info, wheel -> {
            assertEquals(WheelCityBottomActivity.class, wheel.getClass());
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
        pickPhoto(info, "t10_avatar.jpg");
        ShadowActivity.IntentForResult cropping = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        saveImage(new File(output.getPath()), 300);
        shadowOf(info).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !"".equals(field(info, "avatarUrlFilePath")));

        click(info, R.id.btn_ok);
        waitFor(info::isFinishing);
        JsonObject held = profile(me);
        assertEquals("王大山", held.get("nickName").getAsString());
        assertEquals("36", held.get("age").getAsString());
        assertEquals("教师", held.get("jobPostion").getAsString());
        assertEquals("本科", held.get("education").getAsString());
        assertEquals("wds@example.com", held.get("email").getAsString());
        assertEquals("wangdashan", held.get("wechart").getAsString());
        assertEquals("male", held.get("gender").getAsString());
        assertEquals("1980-01-01", held.get("birthday").getAsString());
        assertEquals("北京市北京市东城区", held.get("homeId").getAsString());
        assertEquals("东城区东长安街1号", held.get("address").getAsString());
        assertTrue(held.get("avator").getAsString().startsWith(SERVER + "/files/upload/1/"));
    }

    @Test
    public void editProfileChecks() {
        LoginBean me = logIn(newUser());
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        waitFor(() -> info.findViewById(R.id.btn_ok).isEnabled());
        type(info, R.id.tv_nickname, " ");
        click(info, R.id.btn_ok);
        assertEquals("请填写用户名", lastToast());
        assertFalse(info.isFinishing());

        // the address screen wants at least 5 characters
        click(info, R.id.tv_address);
        Activity address = answer(info, screen -> {
            type(screen, R.id.edt_address, " 东城区 ");
            click(screen, R.id.layout_title_right);
        });
        assertEquals(UserInfoEditAddressActivity.class, address.getClass());
        assertEquals("请至少输入5个字", lastToast());
        assertFalse(address.isFinishing());

        type(info, R.id.tv_nickname, "张三");
        offline();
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
        api("/user/note/add", other, "diseasenote", "咳嗽三天", "diseasename", "上呼吸道感染", "diseasedate", "2024-03-01",
                "hospital", "第一人民医院", "office", "呼吸科", "drug", "止咳糖浆", "images", "");
        logIn(newUser());

        Intent intent = new Intent().putExtra("uid", "" + other.getBody().getUid());
        UserInfoActivity info = start(UserInfoActivity.class, intent);
        waitFor(() -> text(info, R.id.layout_title).equals("赵医生的个人资料"));
        String mobile = other.getBody().getMobile();
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(info, R.id.tv_phone));
        assertEquals("硕士", text(info, R.id.tv_xueli));
        assertEquals("暂未填写", text(info, R.id.tv_sex));
        assertEquals("暂未填写", ((EditText) info.findViewById(R.id.tv_job)).getHint().toString());
        assertNull(((EditText) info.findViewById(R.id.tv_nickname)).getKeyListener());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.btn_ok).getVisibility());
        click(info, R.id.tv_sex);
        click(info, R.id.imv_avatar);
        assertNull(shadowOf(info).getNextStartedActivity());

        click(info, R.id.lin_userfile);
        Activity files = next(info);
        assertEquals(UserFileActivity.class, files.getClass());
        waitFor(() -> texts(files.getWindow().getDecorView()).contains("咳嗽三天"));
        assertEquals(View.GONE, files.findViewById(R.id.layout_title_right).getVisibility());
    }

    // Job 12
    @Test
    public void realnameVerificationReachesTheServer() {
        LoginBean me = logIn(newUser());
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
        assertEquals(1, profile(me).get("userRealValidStatus").getAsInt());
    }

    @Test
    public void realnameChecks() {
        RealnameAskActivity ask = start(RealnameAskActivity.class, null);
        click(ask, R.id.btn_ok);
        assertEquals("请先登录", lastToast());

        logIn(newUser());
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
            assertEquals(c[1], c[2], lastToast());
        }

        uploadIdPhotos(ask);
        offline();
        click(ask, R.id.btn_ok);
        assertEquals("网络错误", lastToast());
    }
}

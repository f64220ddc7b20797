package com.eltera.qingwenzhen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_mvp.model.LoginModel;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.fragment.LoginFragment;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in (see AppTestRunner), with helpers to
 * follow the screens it opens.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    /** The backend stand-in that AppTestRunner started. */
    protected static final String SERVER = System.getProperty("qingwenzhen.server");

    /**
     * ButterKnife ignores taps until a runnable it posts to the main looper has run; a test that
     * ends before that would leave every tap of the next tests dead.
     */
    @Before
    public void enableTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds (network
     * replies arrive on other threads, delays run on the main looper's clock).
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /** The activity the given one started last, created and shown. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        }
        return create(intent);
    }

    private static Activity create(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Clicks, then runs what the click posted: ButterKnife takes the next click only after that. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Every text shown on the screen, in order. */
    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The text of the TextView. */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of a list's rows that take their taps, in order. */
    static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof FrameLayout) {
                out.add(((ViewGroup) list.getChildAt(i)).getChildAt(0));
            }
        }
        return out;
    }

    /** The row showing the text, or null. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Pulls the list down from its top and lets go. */
    static void pullToRefresh(View list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 800, 0));
    }

    /** The screen's fragment of the class. */
    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The stored token. */
    static String token() {
        return UserUtil.getToken(app());
    }

    /** POSTs the JSON text to the server stand-in; returns its reply. */
    static JsonObject postJson(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request in the app's envelope with the token, body from key/value pairs; returns the reply. */
    static JsonObject post(String path, String token, String... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonObject head = new JsonObject();
        head.addProperty("uid", body.has("uid") ? body.get("uid").getAsString() : "");
        head.addProperty("tid", token);
        JsonObject request = new JsonObject();
        request.add("head", head);
        request.add("body", body);
        return postJson("/front/api" + path, request.toString());
    }

    /** The code the server sends the phone. */
    static String smsCode(String phone) {
        return post("/sms/smssend", "", "phone", phone).getAsJsonObject("body").get("code").getAsString();
    }

    /** Logs in through the app's own LoginModel; stores nothing. */
    static LoginBean loginOnServer(String phone) {
        Shown<LoginBean> login = new Shown<>();
        new LoginModel(login).receiveData(1, phone, smsCode(phone));
        waitFor(() -> login.data != null);
        return login.data;
    }

    /** Stores the user as the login screen does. */
    static LoginBean saveLogin(LoginBean user) {
        boolean[] saved = new boolean[1];
        UserInfoUtil.saveUserInfo(user, true, () -> saved[0] = true);
        waitFor(() -> saved[0]);
        return user;
    }

    static LoginBean login(String phone) {
        return saveLogin(loginOnServer(phone));
    }

    /** Logs in on the login screen's 登录 tab (phone, 发送验证码, the code received, 登录) until it opens the next screen. */
    static void loginOnScreen(Activity loginScreen, String phone) {
        LoginFragment f = fragment(loginScreen, LoginFragment.class);
        type(f.getView(), R.id.edt_username, phone);
        click(f.getView().findViewById(R.id.tv_send));
        waitFor(() -> !"".equals(ReflectionHelpers.getField(f, "receiveCode")));
        type(f.getView(), R.id.edt_vercode, ReflectionHelpers.getField(f, "receiveCode"));
        click(f.getView().findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(loginScreen).peekNextStartedActivity() != null && UserUtil.isLogin(app()) && !token().isEmpty());
    }

    /** Keeps what a presenter shows or a model reports. */
    static class Shown<T> implements UniversalView<T>, OnNetLoadedListener<T> {
        T data;
        String error;

        @Override
        public void showData(int page, T data) {
            this.data = data;
        }

        @Override
        public void showError(String error) {
            this.error = error;
        }

        @Override
        public void onSuccess(int page, T data) {
            this.data = data;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }
    }

    /** A connected Wi-Fi network, or none. */
    static void online(boolean on) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** A small JPEG at the path, or under the name in the camera folder, where the picker finds it. */
    static String photo(String name) {
        File f = name.startsWith("/") ? new File(name)
                : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        f.getParentFile().mkdirs();
        try {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f.getAbsolutePath();
    }

    /** Picks the photos in the picker the screen opened (letting it read the storage), and hands its result back. */
    static void pick(Activity caller, String... paths) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(caller, picker -> {
            GridView grid = picker.findViewById(R.id.gridView);
            int first = picker.getIntent().getBooleanExtra("show_camera", false) ? 1 : 0;
            for (String path : paths) {
                for (int i = first; i < grid.getCount(); i++) {
                    if (path.equals(grid.getAdapter().getItem(i))) {
                        grid.performItemClick(null, i, i);
                    }
                }
            }
            if (!picker.isFinishing()) {
                click(picker, R.id.layout_title_right);
            }
        });
    }

    /** Creates the screen `from` started for a result, lets `act` work on it, and hands its result back. */
    static Activity answer(Activity from, Consumer<Activity> act) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity screen = create(started);
        act.accept(screen);
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }
}

package com.eltera.qingwenzhen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltera.qingwenzhen.fragment.MainSearchFragment;
import com.eltera.qingwenzhen.fragment.MainWenzhenFragment;
import com.eltera.qingwenzhen.fragment.NearbyHospitalFragment;
import com.eltera.qingwenzhen.fragment.NearbyPersonFragment;
import com.eltera.qingwenzhen.huanxin.ChatActivity;
import com.eltera.qingwenzhen.ui.ExpertDetailActivity;
import com.eltera.qingwenzhen.ui.HospitalDetailActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.TousuActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-37: finding doctors, the department filter, profiles, nearby hospitals and doctors, the location upload. */
public class DoctorsTest extends AppTestBase {

    /** Seeded doctors (seed.json). */
    static final String WANG = "王建国", LI = "李秀英", ZHANG = "张伟";
    /** GPS fixes whose BD-09 forms lie by 儿童医院 and 张伟 (116.357, 39.905), and by 第一人民医院 (116.404, 39.915). */
    static final double[] NEAR_CHILDREN = {116.3445, 39.8985}, NEAR_FIRST = {116.3915, 39.9075};

    /** A GPS fix the device's location manager (Robolectric's) gives as its last one. */
    static Location locateAt(double[] at, boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(at[0]);
        l.setLatitude(at[1]);
        l.setTime(System.currentTimeMillis());
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        return l;
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Opens a tab of the main screen and returns its fragment's view. */
    static View tab(Activity main, int tabId, Class<? extends Fragment> cls) {
        main.findViewById(tabId).performClick();
        waitFor(() -> true);
        return fragment(main, cls).getView();
    }

    /** The given names in the order of the whole list (laid out once tall enough for every row). */
    static List<String> order(RecyclerView rv, String... names) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + 10000);
        List<String> out = new ArrayList<>();
        for (View r : rows(rv)) {
            for (String n : names) {
                if (texts(r).contains(n)) {
                    out.add(n);
                }
            }
        }
        rv.requestLayout();
        return out;
    }

    /** The screen `a` started last, which must be of the given class. */
    static Intent started(Activity a, Class<?> cls) {
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return in;
    }

    static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
    }

    static String uidOf(String realName) {
        for (JsonElement doctor : post("/doctor/find/bytype", token(), "uid", "", "office", "", "pageno", "1", "pagesize", "100").getAsJsonArray("body")) {
            if (doctor.getAsJsonObject().get("realName").getAsString().equals(realName)) {
                return doctor.getAsJsonObject().get("uid").getAsString();
            }
        }
        throw new AssertionError(realName);
    }

    /** The distance the server gives the logged-in user to a doctor, from their last positions. */
    static String distanceTo(String uid) {
        return post("/user/expert_profile", token(), "uid", uid).getAsJsonObject("body").get("distance").getAsString();
    }

    /** Job 31: the 问诊 tab sorts the doctors by pinyin; the side bar, the name search, a row and its 咨询. */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void findDoctors() throws Exception {
        login("13900000001");
        Activity main = start(MainActivity.class, null);
        View tab = tab(main, R.id.rel_tab_wenzhen, MainWenzhenFragment.class);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv).size() > 0);
        assertEquals("问诊", text(tab, R.id.layout_title));
        assertEquals(asList(LI, WANG, ZHANG), order(rv, ZHANG, WANG, LI));
        assertEquals(asList("L", LI, "主治：哮喘、慢性支气管炎", "咨询"), texts(row(rv, LI)));

        // Z on the side bar jumps down to the doctors under Z (this screen holds one row)
        waitFor(() -> row(rv, LI) != null);
        View bar = tab.findViewById(R.id.sidebar);
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.getHeight() * 25.5f / 27));
        waitFor(() -> row(rv, ZHANG) != null && row(rv, LI) == null);
        assertEquals("Z", text(tab, R.id.tv_dialog));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, bar.getHeight() * 25.5f / 27));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_dialog).getVisibility());

        // the search box filters by name on the device; 咨询 on one's own row
        EditText search = (EditText) tab.findViewById(R.id.edt_search);
        search.setText("建国");
        assertEquals(asList(WANG), order(rv, ZHANG, WANG, LI));
        waitFor(() -> row(rv, WANG) != null);
        click(row(rv, WANG).findViewById(R.id.tv_zixun));
        assertEquals("不能向自己提问", lastToast());
        search.setText("");
        assertEquals(3, order(rv, ZHANG, WANG, LI).size());

        // a row opens the doctor's profile, its 咨询 the chat with that doctor
        search.setText("秀英");
        waitFor(() -> row(rv, LI) != null);
        click(row(rv, LI));
        String uid = started(main, ExpertDetailActivity.class).getStringExtra("uid");
        assertEquals(uidOf(LI), uid);
        click(row(rv, LI).findViewById(R.id.tv_zixun));
        assertEquals(HuanxinUtil.getImUsername(uid), started(main, ChatActivity.class).getStringExtra("userId"));
    }

    /** Job 32: the filter icon opens the departments; one of them, or 全部, reloads the list and names it in the title. */
    @Test
    @Config(qualifiers = "h2000dp") // experts that other tests approve join the list: all rows in view
    public void filterByDepartment() throws Exception {
        login("13913000032");
        Activity main = start(MainActivity.class, null);
        View tab = tab(main, R.id.rel_tab_wenzhen, MainWenzhenFragment.class);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, WANG) != null);

        click(tab.findViewById(R.id.layout_title_right));
        Activity filter = next(main);
        RecyclerView first = (RecyclerView) filter.findViewById(R.id.listView1);
        RecyclerView groups = (RecyclerView) filter.findViewById(R.id.listView2);
        RecyclerView leaves = (RecyclerView) filter.findViewById(R.id.listView3);
        waitFor(() -> rows(groups).size() == 3);
        assertEquals(asList("全部", "科室"), texts(first));
        assertEquals(View.INVISIBLE, groups.getVisibility());
        click(row(first, "科室"));
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals(asList("内科", "外科", "儿科"), texts(groups));
        assertEquals(asList("心血管内科", "呼吸内科", "消化内科"), texts(leaves));
        click(row(groups, "儿科"));
        waitFor(() -> texts(leaves).equals(asList("小儿内科")));
        click(row(leaves, "小儿内科"));
        assertTrue(filter.isFinishing());
        assertEquals("问诊（小儿内科）", text(tab, R.id.layout_title));
        waitFor(() -> row(rv, WANG) == null && row(rv, ZHANG) != null);

        // 全部 clears the filter
        click(tab.findViewById(R.id.layout_title_right));
        RecyclerView again = (RecyclerView) next(main).findViewById(R.id.listView1);
        waitFor(() -> row(again, "全部") != null);
        click(row(again, "全部"));
        assertEquals("问诊", text(tab, R.id.layout_title));
        waitFor(() -> order(rv, WANG, ZHANG).size() == 2);
    }

    /** Job 31/32: after a department without doctors the search box finds none of those shown before. */
    @Test
    public void searchAfterADepartmentWithoutDoctors() throws Exception {
        login("13913000033");
        Activity main = start(MainActivity.class, null);
        View tab = tab(main, R.id.rel_tab_wenzhen, MainWenzhenFragment.class);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        waitFor(() -> !rows(rv).isEmpty());
        click(tab.findViewById(R.id.layout_title_right));
        Activity filter = next(main);
        RecyclerView first = (RecyclerView) filter.findViewById(R.id.listView1);
        waitFor(() -> row(first, "科室") != null);
        click(row(first, "科室"));
        RecyclerView leaves = (RecyclerView) filter.findViewById(R.id.listView3);
        waitFor(() -> row(leaves, "消化内科") != null);
        click(row(leaves, "消化内科"));
        waitFor(() -> rows(rv).isEmpty());
        ((EditText) tab.findViewById(R.id.edt_search)).setText("王");
        waitFor(() -> true);
        assertTrue(rows(rv).isEmpty());
    }

    /** Job 33: a doctor's profile from the list, its blurred header and fading title; 投诉 and 咨询. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doctorProfile() throws Exception {
        login("13900000001");
        Activity main = start(MainActivity.class, null);
        View tab = tab(main, R.id.rel_tab_wenzhen, MainWenzhenFragment.class);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv).size() > 0);
        ((EditText) tab.findViewById(R.id.edt_search)).setText("秀英");
        waitFor(() -> row(rv, LI) != null);
        click(row(rv, LI));
        Activity profile = next(main);
        waitFor(() -> text(profile, R.id.tv_name).equals(LI));
        assertEquals("医生资料", text(profile, R.id.layout_title));
        assertEquals("主治：哮喘、慢性支气管炎", text(profile, R.id.tv_zhuzhi));
        // from 王建国's last position (116.41, 39.92) to hers (116.38, 39.90)
        assertEquals("3.4km", text(profile, R.id.tv_distance));
        assertEquals("110000002", text(profile, R.id.tv_number));
        assertEquals("第一人民医院", text(profile, R.id.tv_hospital));
        assertEquals("副主任医师", text(profile, R.id.tv_zhicheng));
        // the blurred avatar behind the header (the blur needs real bitmaps: native graphics)
        waitFor(() -> ((ImageView) profile.findViewById(R.id.imv_bg)).getDrawable() != null);

        View title = profile.findViewById(R.id.view_root_title);
        assertEquals(0f, title.getAlpha(), 0f);
        profile.findViewById(R.id.scrollView).scrollTo(0, 40);
        assertTrue(title.getAlpha() > 0f && title.getAlpha() < 1f);
        profile.findViewById(R.id.scrollView).scrollTo(0, 2000);
        assertEquals(1f, title.getAlpha(), 0f);

        String uid = profile.getIntent().getStringExtra("uid");
        click(profile.findViewById(R.id.layout_title_right));
        Intent tousu = started(profile, TousuActivity.class);
        assertEquals("2", tousu.getStringExtra("type"));
        assertEquals(uid, tousu.getStringExtra("tousuId"));
        click(profile.findViewById(R.id.tv_zixun));
        Intent chat = started(profile, ChatActivity.class);
        assertEquals(HuanxinUtil.getImUsername(uid), chat.getStringExtra("userId"));
        assertEquals(LI, chat.getStringExtra("name"));
        click(profile.findViewById(R.id.imv_switch_zhiye));
        assertEquals("相关图片稍后开放", lastToast());
    }

    /** Job 33's branches: one's own profile hides 投诉 and 咨询; no uid, or one the server doesn't know, gives a toast. */
    @Test
    public void ownProfileAndNoUid() throws Exception {
        int me = login("13900000001").getBody().getUid();
        Activity own = start(ExpertDetailActivity.class, new Intent().putExtra("uid", "" + me));
        waitFor(() -> text(own, R.id.tv_name).equals(WANG));
        assertEquals(View.INVISIBLE, own.findViewById(R.id.layout_title_right).getVisibility());
        assertEquals(View.INVISIBLE, own.findViewById(R.id.tv_zixun).getVisibility());

        Activity none = start(ExpertDetailActivity.class, new Intent());
        assertEquals("医生ID为空", lastToast());
        assertEquals(View.INVISIBLE, none.findViewById(R.id.tv_zixun).getVisibility());
        start(ExpertDetailActivity.class, new Intent().putExtra("uid", "999999"));
        waitFor(() -> "用户不存在".equals(lastToast()));
    }

    /** Search tab → 附近, the device at the given place. */
    static Activity openNearby(String phone, double[] at) {
        login(phone);
        locateAt(at, true);
        Activity main = start(MainActivity.class, null);
        click(tab(main, R.id.rel_tab_search, MainSearchFragment.class).findViewById(R.id.layout_title_right));
        Activity nearby = next(main);
        assertEquals("附近", text(nearby, R.id.layout_title));
        return nearby;
    }

    /** Job 34: hospitals sorted by distance from the device (sent in the request head); load-more; refresh follows the device. */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void nearbyHospitals() throws Exception {
        Activity nearby = openNearby("13913000034", NEAR_CHILDREN);
        RecyclerView rv = (RecyclerView) fragment(nearby, NearbyHospitalFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv).size() > 0);
        assertEquals(asList("儿童医院", "第一人民医院"), order(rv, "第一人民医院", "儿童医院"));
        List<String> child = texts(row(rv, "儿童医院"));
        assertTrue(child.toString(), child.contains("地址：南礼士路56号") && child.get(2).matches("\\d+m"));
        assertTrue(texts(row(rv, "第一人民医院")).get(2).matches("\\d+\\.\\dkm"));

        // this screen holds one row: scrolling to the end asks for page 2, which adds nothing
        waitFor(() -> true);
        rv.scrollBy(0, 1000);
        waitFor(() -> true);
        assertEquals(2, order(rv, "第一人民医院", "儿童医院").size());

        // the device moves by 第一人民医院 (the main screen hears it); a pull to refresh reorders the list
        shadowOf(locations()).simulateLocation(locateAt(NEAR_FIRST, false));
        rv.scrollToPosition(0);
        waitFor(() -> true);
        rv.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        for (int y = 60; y <= 600; y += 60) {
            rv.onTouchEvent(touch(MotionEvent.ACTION_MOVE, y));
        }
        rv.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
        waitFor(() -> order(rv, "第一人民医院", "儿童医院").get(0).equals("第一人民医院"));
    }

    /** Job 35: doctors sorted by distance from the device; a row opens the doctor's profile. */
    @Test
    public void nearbyDoctors() throws Exception {
        Activity nearby = openNearby("13913000035", NEAR_CHILDREN);
        ((TabLayout) nearby.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView rv = (RecyclerView) fragment(nearby, NearbyPersonFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> order(rv, WANG, LI, ZHANG).size() == 3);
        assertEquals(asList(ZHANG, LI, WANG), order(rv, WANG, LI, ZHANG));
        List<String> zhang = texts(row(rv, ZHANG));
        assertEquals("主治：小儿发热、腹泻", zhang.get(1));
        assertTrue(zhang.toString(), zhang.get(2).matches("\\d+m"));
        click(row(rv, ZHANG));
        assertEquals(uidOf(ZHANG), started(nearby, ExpertDetailActivity.class).getStringExtra("uid"));
    }

    /** Job 36: a hospital's profile from its row: the fields, the photo grids, a photo full screen, 投诉. */
    @Test
    public void hospitalProfile() throws Exception {
        Activity nearby = openNearby("13913000036", NEAR_CHILDREN);
        RecyclerView list = (RecyclerView) fragment(nearby, NearbyHospitalFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "儿童医院") != null);
        String distance = texts(row(list, "儿童医院")).get(2);
        click(row(list, "儿童医院"));
        Activity h = next(nearby);
        assertEquals(HospitalDetailActivity.class, h.getClass());
        assertEquals(asList("医院资料", "儿童医院", "010-87654321", "南礼士路56号", distance, "H0002", "儿科专科医院。"),
                asList(text(h, R.id.layout_title), text(h, R.id.tv_name), text(h, R.id.tv_tel),
                        text(h, R.id.tv_position), text(h, R.id.tv_distance), text(h, R.id.tv_number), text(h, R.id.tv_intro)));

        // no certificate photos (a tap does nothing), one photo of its techniques (a tap shows it)
        RecyclerView certificates = (RecyclerView) h.findViewById(R.id.recyclerView_zhengshu);
        RecyclerView techniques = (RecyclerView) h.findViewById(R.id.recyclerView_tesejishu);
        waitFor(() -> rows(techniques).size() == 1 && rows(certificates).size() == 1);
        click(rows(certificates).get(0));
        assertNull(shadowOf(h).getNextStartedActivity());
        click(rows(techniques).get(0));
        Intent photo = started(h, PhotoViewActivity.class);
        assertEquals(asList(SERVER + "/files/seed/blue.png"), photo.getStringArrayListExtra("urlsOrPaths"));

        click(h.findViewById(R.id.layout_title_right));
        Intent tousu = started(h, TousuActivity.class);
        assertEquals("3", tousu.getStringExtra("type"));
        assertEquals("2", tousu.getStringExtra("tousuId"));
    }

    /** Job 37: the main screen asks for the location permission, then sends the device's position, once. */
    @Test
    public void locationUpload() throws Exception {
        login("13913000037");
        locateAt(NEAR_CHILDREN, false);
        MainActivity main = start(MainActivity.class, null);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        assertNull(app.getLocationBean());

        locateAt(NEAR_CHILDREN, true);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals(116.357, app.getLocationBean().getLon(), 0.001);
        assertEquals(39.906, app.getLocationBean().getLat(), 0.001);
        String zhang = uidOf(ZHANG);
        waitFor(() -> distanceTo(zhang).matches("\\d+m"));

        // a later fix is kept on the device but not sent again
        shadowOf(locations()).simulateLocation(locateAt(NEAR_FIRST, false));
        waitFor(() -> Math.abs(app.getLocationBean().getLon() - 116.404) < 0.001);
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(distanceTo(zhang).matches("\\d+m"));
    }
}

/*
 * Robolectric tests for the relatives screens, run against a live server, together with static
 * helpers that RecordsTest imports. Relatives are seeded with `addRelative` under the logged-in
 * user's token and read back with `held`. Screens are reached through `fromMine`. `wheel` confirms
 * picker screens, and `dialog` and `confirm` find and accept alert dialogs by their message.
 */
package com.eltera.qingwenzhen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.QinpengAddActivity;
import com.eltera.qingwenzhen.ui.SearchResultDetailYiyanzhengActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-17: relatives (关联亲朋): list, add, delete, share an answer by SMS; helpers for RecordsTest. */
public class RelativesTest extends AppTestBase {

    /** What the server holds for the user on a list endpoint. */
    static JsonArray held(String path, String uid) {
        // Asks for page 1 with room for 200 rows. A reply without a body counts as an empty array,
        // so a user with nothing stored gives size 0.
        JsonElement rows = post(path, token(), "uid", uid, "pageno", "1", "pagesize", "200").get("body");
        return rows == null ? new JsonArray() : rows.getAsJsonArray();
    }

    static void addRelative(String uid, String name, String mobile) {
        // The post must return resp_code "000". The sex, the empty photo and the relation 母女 are
        // fixed, and the list test looks for 母女 in the row.
        assertEquals("000", post("/user/friend/add", token(), "uid", uid, "realname", name, "photo", "", "sex", "female",
                "mobile", mobile, "type", "母女").getAsJsonObject("head").get("resp_code").getAsString());
    }

    /** Opens an entry of the 我的 tab of the main screen. */
    static Activity fromMine(int entry) {
        // The location permissions are granted before the main screen starts. The entry is then
        // tapped on the 我的 tab, and the screen it starts is returned.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rel_tab_mine));
        click(main.findViewById(entry));
        return next(main);
    }

    /** Confirms the first choice of the wheel the view opens. */
    static void wheel(Activity caller, int id) {
        click(caller.findViewById(id));
        // The wheel screen started by the tap is answered by pressing its OK button, which keeps
        // the first choice. For the sex wheel that is stored as "male".
        answer(caller, wheel -> click(wheel, R.id.tv_ok));
    }

    /** The dialog on screen that shows the message, or null. */
    static AlertDialog dialog(String message) {
        // Every dialog shown so far is scanned, including closed ones, so only one still showing
        // with exactly this message text is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            if (d.isShowing() && d instanceof AlertDialog && m != null && message.equals(m.getText().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    static void confirm(String message) {
        // The dialog must already be showing; otherwise `dialog` returns null and this call fails.
        click(dialog(message).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void listRelativesWithRefreshAndEmptyView() {
        String uid = "" + login("15511000001").getBody().getUid();
        Activity none = fromMine(R.id.tv_myfriend);
        // The list is opened before any relative exists, so the empty view must show.
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        addRelative(uid, "王芳", "13900001111");
        Activity list = fromMine(R.id.tv_myfriend);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "王芳") != null);
        // With a row loaded, the empty view is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(texts(row(rv, "王芳")).containsAll(List.of("13900001111", "母女")));
        addRelative(uid, "陈静", "13900001112");
        // A relative added after the screen loaded only shows after a pull.
        pullToRefresh(rv);
        waitFor(() -> row(rv, "陈静") != null);
    }

    @Test
    public void addRelativeWithAvatar() {
        String uid = "" + login("15511000002").getBody().getUid();
        // a crop app on the device
        ComponentName cropApp = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cropApp);
        IntentFilter filter = IntentFilter.create("com.android.camera.action.CROP", "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cropApp, filter);
        String pic = photo("relative.jpg");
        Activity list = fromMine(R.id.tv_myfriend);
        click(list.findViewById(R.id.layout_title_right));
        answer(list, add -> {
            click(add.findViewById(R.id.imv_avatar));
            pick(add, pic);
            // Picking a photo starts the crop on that file's URI.
            Intent crop = shadowOf(add).getNextStartedActivity();
            assertEquals(Uri.fromFile(new File(pic)), crop.getData());
            // the crop app writes the square where it is told
            photo(((Uri) crop.getParcelableExtra("output")).getPath());
            shadowOf(add).receiveResult(crop, Activity.RESULT_OK, null);
            // The activity's private avatar path is read by reflection, and the form is filled
            // only once it is no longer empty.
            waitFor(() -> !"".equals(ReflectionHelpers.getField(add, "avatarUrlFilePath")));

            type(add, R.id.tv_nickname, "李娜");
            wheel(add, R.id.tv_sex);
            type(add, R.id.tv_phone, "13900002222");
            type(add, R.id.tv_guanxi, "兄妹");
            click(add.findViewById(R.id.btn_ok));
            waitFor(add::isFinishing);
            assertEquals("添加成功", lastToast());
        });
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "李娜") != null);
        JsonObject relative = held("/user/friend/find", uid).get(0).getAsJsonObject();
        // The wheel's first choice is stored as "male".
        assertEquals("male", relative.get("sex").getAsString());
        // The stored avatar is a server upload path, so the cropped file was uploaded.
        assertTrue(relative.get("avator").getAsString().contains("/files/upload/1/"));
    }

    @Test
    public void addRelativeChecksItsFieldsAndShowsServerErrors() {
        String uid = "" + login("15511000003").getBody().getUid();
        String pic = photo("nocrop.jpg");
        QinpengAddActivity add = start(QinpengAddActivity.class, null);
        click(add.findViewById(R.id.imv_avatar));
        pick(add, pic);
        // Without a crop app, picking a photo only shows this toast.
        assertEquals("裁剪功能不可用", lastToast());

        View ok = add.findViewById(R.id.btn_ok);
        // Each press names the first empty field, in the order name, sex, phone, relation.
        click(ok);
        assertEquals("姓名不能为空", lastToast());
        type(add, R.id.tv_nickname, "赵六");
        click(ok);
        assertEquals("性别不能为空", lastToast());
        wheel(add, R.id.tv_sex);
        click(ok);
        assertEquals("手机不能为空", lastToast());
        // The malformed number passes the local checks, which only test for emptiness, and is
        // refused later by the server.
        type(add, R.id.tv_phone, "1390000abcd");
        click(ok);
        assertEquals("关系不能为空", lastToast());
        type(add, R.id.tv_guanxi, "父子");
        online(false);
        click(ok);
        // This screen reports being offline as 暂无网络, not 网络错误.
        assertEquals("暂无网络", lastToast());
        online(true);
        click(ok);
        // The server's refusal is shown, the screen stays open, and nothing is stored.
        waitFor(() -> "手机号格式不正确".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(0, held("/user/friend/find", uid).size());
    }

    @Test
    public void deleteRelativeByLongPress() {
        String uid = "" + login("15511000004").getBody().getUid();
        addRelative(uid, "张三", "13900003333");
        addRelative(uid, "李四", "13900004444");
        Activity list = fromMine(R.id.tv_myfriend);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "李四") != null);
        row(rv, "张三").performLongClick();
        confirm("确定要删除张三吗？");
        waitFor(() -> "删除成功".equals(lastToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(rv, "张三"));
        JsonArray relatives = held("/user/friend/find", uid);
        assertEquals(1, relatives.size());
        // The id of the remaining relative, 李四, is used to delete it on the server behind the
        // app's back.
        String id = relatives.get(0).getAsJsonObject().get("id").getAsString();

        // deleted meanwhile elsewhere: the server's error shows and the row stays
        post("/user/friend/delete", token(), "uid", uid, "id", id);
        row(rv, "李四").performLongClick();
        confirm("确定要删除李四吗？");
        waitFor(() -> "该亲友不存在".equals(lastToast()));
        assertNotNull(row(rv, "李四"));
        online(false);
        row(rv, "李四").performLongClick();
        confirm("确定要删除李四吗？");
        // Offline, the failure toast appears right after confirming, so it is asserted without
        // waiting.
        assertEquals("网络错误", lastToast());
    }

    @Test
    public void shareAnAnswerWithARelativeBySms() {
        String uid = "" + login("15511000005").getBody().getUid();
        Intent in = new Intent(app(), SearchResultDetailYiyanzhengActivity.class);
        in.putExtra("question", "感冒发烧怎么办");
        in.putExtra("answer", "多喝水，注意休息");
        // The detail screen gets the question and answer through extras, and its title button
        // opens the relative picker for sharing.
        Activity detail = start(SearchResultDetailYiyanzhengActivity.class, in);
        click(detail.findViewById(R.id.layout_title_right));
        Activity share = next(detail);
        RecyclerView rv = share.findViewById(R.id.recyclerView);
        // no relatives yet: the pull ends though the reply has no rows, and the next pull lists those added since
        waitFor(() -> texts(rv).contains("下拉刷新"));
        pullToRefresh(rv);
        // A pull switches the header to 正在刷新... and back to 下拉刷新 even though the server returns no
        // rows.
        assertTrue(texts(rv).contains("正在刷新..."));
        waitFor(() -> texts(rv).contains("下拉刷新"));
        addRelative(uid, "母亲", "13900005555");
        addRelative(uid, "父亲", "0571 8888 6666");
        pullToRefresh(rv);
        waitFor(() -> row(rv, "父亲") != null);

        click(row(rv, "母亲"));
        confirm("确定向母亲分享此答案？");
        // Confirming starts an SMS intent to the mobile number, with the question and the answer
        // on separate lines of its body.
        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900005555", sms.getDataString());
        assertEquals("感冒发烧怎么办\n多喝水，注意休息", sms.getStringExtra("sms_body"));
        // a landline with spaces is not taken for a mobile number
        click(row(rv, "父亲"));
        confirm("确定向父亲分享此答案？");
        // The number with spaces is refused with a toast, and no SMS intent is started.
        assertEquals("电话号码非正规手机号", lastToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}

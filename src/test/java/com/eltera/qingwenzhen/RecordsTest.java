/*
 * Robolectric tests for the medical-record screens, run against a live server. Records are seeded
 * with `addRecord` under the logged-in user's token, and screens are opened from the 我的 tab
 * through `fromMine`. Results are checked both on screen and through `held`, which reads back what
 * the server stores; `held`, `fromMine`, `wheel`, `dialog` and `confirm` come from RelativesTest
 * by static import. Each test logs in with its own phone number, so a test can assert that the
 * user's server list is empty before it submits.
 */
package com.eltera.qingwenzhen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltera.qingwenzhen.ui.UserFileAddActivity;
import com.eltera.qingwenzhen.ui.UserInfoActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static com.eltera.qingwenzhen.RelativesTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-21: medical records (医疗档案): list, view, add with photos, delete. */
public class RecordsTest extends AppTestBase {

    /** A record of the user on the server; its photos are paths of files the server holds. */
    static void addRecord(String uid, String hospital, String images) {
        // The post must return resp_code "000" or the calling test fails. The fixed note, office
        // and date are what the list tests look for in a row. `images` is a comma-separated list
        // of server file paths, and an empty string seeds a record with no photos.
        assertEquals("000", post("/user/note/add", token(), "uid", uid, "diseasenote", "头痛三天", "diseasename", "偏头痛",
                "diseasedate", "2016-05-04", "hospital", hospital, "office", "神经内科", "drug", "布洛芬", "images", images)
                .getAsJsonObject("head").get("resp_code").getAsString());
    }

    /** Chooses a department on the filter screen the field opens. */
    static void department(Activity caller, String name) {
        click(caller.findViewById(R.id.tv_keshi));
        // Tapping the field opens the department filter screen, whose list fills asynchronously,
        // so the row is polled for before it is tapped.
        Activity filter = next(caller);
        RecyclerView leaves = filter.findViewById(R.id.listView3);
        waitFor(() -> row(leaves, name) != null);
        click(row(leaves, name));
        // Picking a leaf closes the filter and writes its name back into the caller's field, which
        // is what the record's office is later read from.
        assertEquals(name, text(caller, R.id.tv_keshi));
    }

    @Test
    public void listOwnRecordsAndAnotherUsersReadOnly() {
        // The uid is numeric, so it is turned into a string by concatenation. It is seeded while
        // this user's token is current, because `addRecord` posts with `token()`.
        String other = "" + login("15511000101").getBody().getUid();
        addRecord(other, "协和医院", "");
        String uid = "" + login("15511000102").getBody().getUid();
        Activity none = fromMine(R.id.tv_myfiles);
        // The list is opened before the user has any records, so only the empty view can show.
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        addRecord(uid, "人民医院", "");
        // The list is reopened after seeding because the first screen loaded while the list was
        // empty. An own list shows the add button in the title.
        Activity own = fromMine(R.id.tv_myfiles);
        assertEquals(View.VISIBLE, own.findViewById(R.id.layout_title_right).getVisibility());
        RecyclerView rv = own.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "人民医院") != null);
        assertTrue(texts(row(rv, "人民医院")).containsAll(List.of("神经内科", "头痛三天", "2016-05-04")));
        addRecord(uid, "中医院", "");
        // The record added after the screen loaded only appears after a pull.
        pullToRefresh(rv);
        waitFor(() -> row(rv, "中医院") != null);

        // another user's records, from their profile: no adding, no deleting
        Intent in = new Intent(app(), UserInfoActivity.class);
        in.putExtra("uid", other);
        Activity profile = start(UserInfoActivity.class, in);
        click(profile.findViewById(R.id.lin_userfile));
        Activity theirs = next(profile);
        // Another user's list has no add button and shows only their record, not the viewer's.
        assertEquals(View.GONE, theirs.findViewById(R.id.layout_title_right).getVisibility());
        RecyclerView their = theirs.findViewById(R.id.recyclerView);
        waitFor(() -> row(their, "协和医院") != null);
        assertNull(row(their, "人民医院"));
        // Counting the dialogs before and after the long press checks that no delete prompt
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(their, "协和医院").performLongClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void viewARecordAndItsPhotos() {
        String uid = "" + login("15511000103").getBody().getUid();
        addRecord(uid, "人民医院", "seed/blue.png,seed/yellow.png");
        Activity list = fromMine(R.id.tv_myfiles);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "人民医院") != null);
        click(row(rv, "人民医院"));
        Activity detail = next(list);
        assertTrue(shown(detail).containsAll(
                List.of("人民医院", "神经内科", "偏头痛", "布洛芬", "2016-05-04", "头痛三天")));
        // The detail screen's grid has one row for each server photo: two here.
        List<View> photos = rows(detail.findViewById(R.id.recyclerView));
        assertEquals(2, photos.size());
        click(photos.get(1));
        Activity viewer = next(detail);
        // The viewer title reads position/total, so tapping the second of two photos gives "2/2".
        // A saved record's viewer has no delete button.
        assertEquals("2/2", text(viewer, R.id.layout_title));
        assertEquals(View.GONE, viewer.findViewById(R.id.layout_title_right).getVisibility());

        // the row's photo strip opens the viewer too
        click(rows(row(rv, "人民医院").findViewById(R.id.recyclerViewPhoto)).get(0));
        // The intent is read rather than followed. The default of -1 makes a missing "pos" extra
        // fail against the expected 0 for the first photo.
        Intent fromRow = shadowOf(app()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), fromRow.getComponent().getClassName());
        assertEquals(0, fromRow.getIntExtra("pos", -1));

        // a record without photos shows none, though it takes the row that showed the photos
        addRecord(uid, "中医院", "");
        pullToRefresh(rv);
        waitFor(() -> row(rv, "中医院") != null);
        // A count of zero also catches photos left over in a reused row.
        assertEquals(0, rows(row(rv, "中医院").findViewById(R.id.recyclerViewPhoto)).size());
    }

    @Test
    public void addARecordWithPhotos() {
        String uid = "" + login("15511000104").getBody().getUid();
        // Three image files on the device, picked later by path.
        String p1 = photo("report1.jpg");
        String p2 = photo("report2.jpg");
        String p3 = photo("report3.jpg");
        Activity list = fromMine(R.id.tv_myfiles);
        click(list.findViewById(R.id.layout_title_right));
        // The block runs on the add screen opened from the list. The returned screen is kept so
        // its chosen time can be compared with the server's record after it closes.
        Activity added = answer(list, add -> {
            type(add, R.id.edt_content, "咳嗽一周");
            wheel(add, R.id.tv_time);
            type(add, R.id.edt_jibingmingcheng, "支气管炎");
            type(add, R.id.edt_hospital, "市一医院");
            department(add, "呼吸内科");
            type(add, R.id.edt_yaopinmingcheng, "阿莫西林");

            RecyclerView grid = add.findViewById(R.id.recyclerView);
            // With nothing picked, the grid's only row, at index 0, opens the picker.
            click(rows(grid).get(0));
            pick(add, p1, p2, p3);
            shadowOf(Looper.getMainLooper()).idle();
            // After the looper drains, the grid holds three photos plus the add tile at the end: 4
            // rows, so index 2 is the third photo.
            assertEquals(4, rows(grid).size());
            // the third photo, seen full screen and deleted
            click(rows(grid).get(2));
            Activity viewer = next(add);
            // The viewer's title shows the tapped photo's position out of the photos picked, and
            // its title button deletes that photo from the add screen's grid.
            assertEquals("3/3", text(viewer, R.id.layout_title));
            click(viewer.findViewById(R.id.layout_title_right));
            // 4 rows minus the deleted photo gives 3: two photos and the add tile.
            assertEquals(3, rows(grid).size());

            click(add.findViewById(R.id.btn_ok));
            waitFor(add::isFinishing);
            assertEquals("添加成功", lastToast());
        });
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "市一医院") != null);
        // Only the two photos left in the grid are uploaded and attached.
        assertEquals(2, rows(row(rv, "市一医院").findViewById(R.id.recyclerViewPhoto)).size());
        JsonObject record = held("/user/note/find", uid).get(0).getAsJsonObject();
        assertEquals("呼吸内科", record.get("hospitalOffice").getAsString());
        // The record's time must equal what the wheel put in the field.
        assertEquals(text(added, R.id.tv_time), record.get("diseaseTime").getAsString());
        assertEquals(2, record.getAsJsonArray("attach").size());
    }

    @Test
    public void addRecordChecksItsFieldsOfflineAndFailedUploads() {
        String uid = "" + login("15511000105").getBody().getUid();
        UserFileAddActivity add = start(UserFileAddActivity.class, null);
        View ok = add.findViewById(R.id.btn_ok);
        // Each press reports the first empty field, in the order note, time, disease name,
        // hospital, department, drug. Filling one field moves the message on to the next.
        click(ok);
        assertEquals("病例信息不能为空", lastToast());
        type(add, R.id.edt_content, "发热");
        click(ok);
        assertEquals("时间不能为空", lastToast());
        wheel(add, R.id.tv_time);
        click(ok);
        assertEquals("疾病名称不能为空", lastToast());
        type(add, R.id.edt_jibingmingcheng, "流感");
        click(ok);
        assertEquals("就诊医院名称不能为空", lastToast());
        type(add, R.id.edt_hospital, "区医院");
        click(ok);
        assertEquals("就诊科室名称不能为空", lastToast());
        department(add, "心血管内科");
        click(ok);
        assertEquals("服用过的药品信息不能为空", lastToast());
        type(add, R.id.edt_yaopinmingcheng, "奥司他韦");
        // Offline, the send stops with a network error before the photo check, and nothing reaches
        // the server.
        online(false);
        click(ok);
        assertEquals("网络错误", lastToast());
        assertEquals(0, held("/user/note/find", uid).size());

        online(true);
        click(ok);
        // Once online, a record with every field filled but no photo is still refused.
        assertEquals("请至少上传一张化验报告", lastToast());
        assertEquals(0, held("/user/note/find", uid).size());

        // a photo deleted from the device after it was picked fails its upload: retry, then send without it
        String kept = photo("kept.jpg");
        String gone = photo("gone.jpg");
        click(rows(add.findViewById(R.id.recyclerView)).get(0));
        pick(add, kept, gone);
        // The file is deleted after it was picked, so its upload fails while the other photo
        // succeeds. The dialog counts the failures: 1.
        assertTrue(new File(gone).delete());
        click(ok);
        String failed = "有1张图片上传失败,是否重新上传？";
        waitFor(() -> dialog(failed) != null);
        // Retrying fails again for the same missing file, so the same dialog returns. Its negative
        // button sends the record with the one photo that uploaded.
        confirm(failed);
        waitFor(() -> dialog(failed) != null);
        click(dialog(failed).getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor(add::isFinishing);
        assertEquals(1, held("/user/note/find", uid).get(0).getAsJsonObject().getAsJsonArray("attach").size());
    }

    /** A send given up after a failed upload; the photos deleted in the viewer since are not sent nor retried. */
    @Test
    public void photosDeletedAfterAFailedUploadAreLeftOut() {
        String uid = "" + login("15511000107").getBody().getUid();
        UserFileAddActivity add = start(UserFileAddActivity.class, null);
        type(add, R.id.edt_content, "胸闷");
        wheel(add, R.id.tv_time);
        type(add, R.id.edt_jibingmingcheng, "心律不齐");
        type(add, R.id.edt_hospital, "市二医院");
        department(add, "心血管内科");
        type(add, R.id.edt_yaopinmingcheng, "倍他乐克");
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        click(rows(grid).get(0));
        String gone = photo("ecg3.jpg");
        pick(add, photo("ecg1.jpg"), photo("ecg2.jpg"), gone);
        assertTrue(new File(gone).delete());
        click(add.findViewById(R.id.btn_ok));
        String failed = "有1张图片上传失败,是否重新上传？";
        waitFor(() -> dialog(failed) != null);
        // Cancelling the dialog leaves the add screen open with its three photos.
        dialog(failed).cancel();
        // Deleting index 2 before index 1 keeps index 1 pointing at the second photo. Three photos
        // plus the tile is 4 rows, and after two deletes 2 remain: the first photo and the tile.
        for (int i : new int[]{2, 1}) {
            click(rows(grid).get(i));
            click(next(add).findViewById(R.id.layout_title_right));
        }
        assertEquals(2, rows(grid).size());
        click(add.findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        // Only the first photo is attached. The second was uploaded but then deleted, and the
        // failed third is neither retried nor sent.
        assertEquals(1, held("/user/note/find", uid).get(0).getAsJsonObject().getAsJsonArray("attach").size());
    }

    @Test
    public void deleteARecordByLongPress() {
        String uid = "" + login("15511000106").getBody().getUid();
        addRecord(uid, "人民医院", "");
        Activity list = fromMine(R.id.tv_myfiles);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(rv, "人民医院") != null);
        row(rv, "人民医院").performLongClick();
        // The long press asks for confirmation, and the record is only deleted once it is
        // accepted.
        confirm("确定要删除这条档案吗？");
        waitFor(() -> "删除成功".equals(lastToast()));
        // Draining the main looper lets the list drop the row after the success toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(rv, "人民医院"));
        assertEquals(0, held("/user/note/find", uid).size());
    }
}

/*
 * Drives the expert-certification form of ExpertAskActivity through the app, then checks what the
 * server holds. FORM pairs each toast shown while a part is missing with the Step that fills that
 * part in, listed in the order submitting checks them. applyForExpert runs every Step and submits
 * once, reads the stored application back, and reopens the form as the server status is set to 1,
 * then 2, then 3. checksBeforeSubmitting instead presses submit before each Step, so each toast
 * appears in turn before its part is filled. hospitals and grid fill the sub-screens and photo
 * grids that several Steps open.
 */
package com.eltera.qingwenzhen;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltera.qingwenzhen.fragment.MainMineFragment;
import com.eltera.qingwenzhen.ui.ExpertAskActivity;
import com.eltera.qingwenzhen.ui.ExpertDetailActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static com.eltera.qingwenzhen.DoctorsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 38: applying to be a certified expert: the form and its checks, the status from the server. Uses DoctorsTest's helpers. */
public class ExpertApplyTest extends AppTestBase {

    /**
     * One action on the open form; taking the activity lets FORM keep each part's fill-in code
     * next to the toast it clears.
     */
    interface Step {
        void run(Activity a);
    }

    /** Hospitals typed into two rows (+ adds the second) on their own screen; blank rows without names. */
    static void hospitals(Activity ask, String... names) {
        // The lambda passed to answer works on the hospital screen this click opens, not on the
        // form.
        click(ask.findViewById(R.id.lin_hospital));
        answer(ask, h -> {
            ViewGroup list = (ViewGroup) h.findViewById(R.id.lin_hospital);
            // Taps + until there are two rows, so up to two names fit; with no names both rows
            // stay blank and are still confirmed.
            while (list.getChildCount() < 2) {
                click(h.findViewById(R.id.layout_title_right));
            }
            // Only as many rows as names get text, so names must not outnumber the two rows.
            for (int i = 0; i < names.length; i++) {
                ((EditText) list.getChildAt(i).findViewById(R.id.edt_name)).setText(names[i]);
            }
            click(h.findViewById(R.id.btn_ok));
        });
    }

    /** The "+" tile of a photo grid, answered with one photo. */
    static void grid(Activity a, int gridId, String name) {
        // A grid starts with one row, the + tile; picking a photo adds a row, so two rows means
        // the photo has landed.
        RecyclerView rv = (RecyclerView) a.findViewById(gridId);
        waitFor(() -> rows(rv).size() == 1);
        click(rows(rv).get(0));
        pick(a, photo(name + ".jpg"));
        waitFor(() -> rows(rv).size() == 2);
    }

    /** The form in the order 提交 checks it: each toast while a part is missing, and the step that fills it in. */
    static final Object[][] FORM = {
            {"姓名不能为空", (Step) a -> type(a, R.id.tv_name, "赵明")},
            {"执业医师资格证编号不能为空", (Step) a -> type(a, R.id.tv_number, "110000338")},
            {"医院不能为空", (Step) a -> hospitals(a, "甲医院", "乙医院")},
            {"科室不能为空", (Step) a -> {
                // The department screen may fill listView3 late, so the wait comes before the
                // click; picking 呼吸内科 writes its name back into tv_keshi on the form.
                click(a.findViewById(R.id.lin_keshi));
                RecyclerView leaves = (RecyclerView) next(a).findViewById(R.id.listView3);
                waitFor(() -> row(leaves, "呼吸内科") != null);
                click(row(leaves, "呼吸内科"));
                assertEquals("呼吸内科", text(a, R.id.tv_keshi));
            }},
            {"职称不能为空", (Step) a -> type(a, R.id.tv_work, "主治医师")},
            {"主治擅长不能为空", (Step) a -> type(a, R.id.tv_zhuzhi, "咳嗽、哮喘")},
            {"请至少上传一张执业医师资格证书照片", (Step) a -> grid(a, R.id.recyclerView_1, "licence")},
            {"请至少上传一张执业协议证明", (Step) a -> grid(a, R.id.recyclerView_2, "employment")},
            {"请至少上传一张其他资格及荣誉证书照片", (Step) a -> grid(a, R.id.recyclerView_3, "honour")},
            {"请上传身份证的正面照片", (Step) a -> {
                click(a.findViewById(R.id.imv_shenfenzheng_zheng));
                pick(a, photo("id_front.jpg"));
            }},
            {"请上传身份证的反面照片", (Step) a -> {
                click(a.findViewById(R.id.imv_shenfenzheng_fan));
                pick(a, photo("id_back.jpg"));
            }},
            {"请至少上传一张专家照片", (Step) a -> {
                // This row shows only a state text: 未选择 before, and 已选择 once the photo screen is
                // confirmed with its title-right button.
                assertEquals("未选择", text(a, R.id.tv_expert_photo_state));
                click(a.findViewById(R.id.lin_photo));
                answer(a, p -> {
                    assertEquals("医生照片", text(p, R.id.layout_title));
                    grid(p, R.id.recyclerView, "portrait");
                    click(p.findViewById(R.id.layout_title_right));
                });
                assertEquals("已选择", text(a, R.id.tv_expert_photo_state));
            }}};

    /**
     * Opens the form from the 我的 tab's ask-expert entry and checks its type and title; the test
     * reuses it to reopen the form after each status change.
     */
    static Activity openFromMine(Activity main) {
        click(DoctorsTest.tab(main, R.id.rel_tab_mine, MainMineFragment.class).findViewById(R.id.tv_ask_expert));
        Activity ask = next(main);
        assertEquals(ExpertAskActivity.class, ask.getClass());
        assertEquals("申请专家认证", text(ask, R.id.layout_title));
        return ask;
    }

    /** 我的 → 申请专家认证: everything filled in and sent; the server holds it as waiting, then failed, then passed. */
    @Test
    public void applyForExpert() {
        // The uid keys every server lookup made after submitting.
        int me = login("13913000381").getBody().getUid();
        Activity main = start(MainActivity.class, null);
        Activity ask = openFromMine(main);
        waitFor(ask.findViewById(R.id.btn_ok)::isEnabled);
        // Runs every Step in FORM order without pressing submit between them, so the only submit
        // is the one below.
        for (Object[] part : FORM) {
            ((Step) part[1]).run(ask);
        }
        click(ask.findViewById(R.id.btn_ok));
        // A successful send closes the form, so the toast is read only after it is finishing.
        waitFor(ask::isFinishing);
        assertEquals("申请已提交，请等待审核", lastToast());
        // the debug log shows neither the name nor the certificate number
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            String msg = String.valueOf(line.msg);
            assertFalse(msg, msg.contains("赵明") || msg.contains("110000338"));
        }

        // Status 1 is the waiting state, which the reopened form reports further down.
        assertEquals(1, post("/user/expert/request_status", token(), "uid", "" + me).getAsJsonObject("body").get("status").getAsInt());
        JsonObject held = post("/user/expert_profile", token(), "uid", "" + me).getAsJsonObject("body");
        // The hospital field joins both rows with two spaces, as in 甲医院, two spaces, 乙医院 in the
        // expected string.
        assertEquals("赵明 110000338 甲医院  乙医院 主治医师 咳嗽、哮喘", held.get("realName").getAsString() + " " + held.get("certificateNum").getAsString()
                + " " + held.get("hospital").getAsString() + " " + held.get("jobTitle").getAsString() + " " + held.get("majorIll").getAsString());
        // Both ID sides share one list of two; each of the four other lists holds exactly one
        // photo.
        assertEquals(2, held.getAsJsonArray("idCardPhotoList").size());
        for (String photos : new String[]{"authPhotoList", "employeePhotoList", "honorPhotoList", "otherPhotoList"}) {
            assertEquals(photos, 1, held.getAsJsonArray(photos).size());
        }

        Activity waiting = openFromMine(main);
        // While waiting, the toast explains why submit stays disabled.
        waitFor(() -> "等待审核中，暂时无法编辑提交".equals(lastToast()));
        assertFalse(waiting.findViewById(R.id.btn_ok).isEnabled());

        // Status 2 marks the review failed, and the reopened form is editable again.
        QuestionsTest.expertStatus("" + me, "2");
        Activity failed = openFromMine(main);
        waitFor(() -> "审核失败，您可以重新编辑提交".equals(lastToast()));
        assertTrue(failed.findViewById(R.id.btn_ok).isEnabled());

        // Status 3 swaps the edit panel for the success panel, showing the account's phone number
        // and a button that opens the detail page for this uid.
        QuestionsTest.expertStatus("" + me, "3");
        Activity passed = openFromMine(main);
        waitFor(() -> passed.findViewById(R.id.lin_status_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, passed.findViewById(R.id.lin_status_edit).getVisibility());
        assertEquals("13913000381", text(passed, R.id.tv_success_name));
        click(passed.findViewById(R.id.btn_success_userfile));
        assertEquals("" + me, started(passed, ExpertDetailActivity.class).getStringExtra("uid"));
    }

    /** 提交 checks each part in turn with its toast (hospitals of blank rows too), then the network; nothing is sent. */
    @Test
    public void checksBeforeSubmitting() {
        int me = login("13913000382").getBody().getUid();
        // Starts the form directly rather than through the 我的 tab.
        Activity ask = start(ExpertAskActivity.class, null);
        View ok = ask.findViewById(R.id.btn_ok);
        waitFor(ok::isEnabled);
        for (Object[] part : FORM) {
            // Before the hospital Step, two blank rows are confirmed and submitted once, showing
            // that rows without names still count as no hospital.
            if (part[0].equals("医院不能为空")) {
                hospitals(ask);
                click(ok);
                assertEquals("医院不能为空", lastToast());
            }
            // Each press must show the toast of the first part still missing; filling that part
            // lets the next press move on by one.
            click(ok);
            assertEquals(part[0], lastToast());
            ((Step) part[1]).run(ask);
        }
        // With every part filled, only the network can fail; the form stays open and the server
        // still answers 尚未申请 for this uid.
        online(false);
        click(ok);
        assertEquals("网络错误", lastToast());
        assertFalse(ask.isFinishing());
        assertEquals("尚未申请", post("/user/expert/request_status", token(), "uid", "" + me).getAsJsonObject("head").get("resp_msg").getAsString());
    }
}

package com.eltera.qingwenzhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.bean.AskBean;
import com.eltera.qingwenzhen.bean.QuestionInfoBean;
import com.eltera.qingwenzhen.mvp.presenter.AskPresenter;
import com.eltera.qingwenzhen.mvp.presenter.QuestionInfoPresenter;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.QuestionAskActivity;
import com.eltera.qingwenzhen.ui.QuestionReceiveActivity;
import com.eltera.qingwenzhen.ui.QuestionReceiveAnswerListActivity;
import com.eltera.qingwenzhen.ui.QuestionReplyActivity;
import com.eltera.qingwenzhen.ui.SearchResultDetailYiyanzhengActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-26 and 30: asking, my questions, answers to a question, questions sent to an expert, replying, question detail. */
public class QuestionsTest extends AppTestBase {

    /** A user signed in on the server only: {uid, token}. */
    static String[] account(String phone) {
        JsonObject body = post("/user/userlogin", "", "phone", phone, "code", smsCode(phone)).getAsJsonObject("body");
        return new String[]{body.get("uid").getAsString(), body.get("token").getAsString()};
    }

    /** A user whose expert application the server's admin step approved. */
    static String[] expert(String phone, String realName) {
        String[] u = account(phone);
        post("/user/expert/request", u[1], "uid", u[0], "realName", realName, "certificateNum", "C" + phone,
                "hospital", "第一人民医院", "jobTitle", "主治医师", "majorIll", "头痛、失眠", "office", "心血管内科");
        expertStatus(u[0], "3");
        return u;
    }

    /** The server's admin step: 3 approves, 2 rejects. */
    static void expertStatus(String uid, String status) {
        postJson("/admin/expert_status", "{\"uid\":\"" + uid + "\",\"status\":\"" + status + "\"}");
    }

    static JsonArray asked(String[] asker) {
        return post("/question/user_find", asker[1], "uid", asker[0], "pageno", "1", "pagesize", "20").getAsJsonArray("body");
    }

    /** Asks on the server; returns the question's id. */
    static String ask(String[] asker, String text) {
        post("/question/request", asker[1], "uid", asker[0], "requesttxt", text);
        return asked(asker).get(0).getAsJsonObject().get("id").getAsString();
    }

    static void answerAs(String[] expert, String questionId, String text) {
        post("/question/answser", expert[1], "uid", expert[0], "requestid", questionId, "answsertxt", text);
    }

    /** A new main screen showing its Mine tab, once loaded. */
    static Activity mineTab() {
        Activity main = start(MainActivity.class, null);
        main.findViewById(R.id.rel_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_myquestion_ask) != null);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Rows the list holds: its adapter less the refresh header and the load-more footer. */
    static int rowCount(VdoRecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    static VdoRecyclerView list(Activity a) {
        return (VdoRecyclerView) a.findViewById(R.id.recyclerView);
    }

    static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }

    /** The texts of the list row that shows the text, once shown. */
    static List<String> rowTexts(VdoRecyclerView list, String text) {
        return texts(rowView(list, text));
    }

    static View rowView(VdoRecyclerView list, String text) {
        waitFor(() -> shows(list, text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    static void clickRow(VdoRecyclerView list, String text) {
        list.scrollToPosition(0);
        ((ViewGroup) rowView(list, text)).getChildAt(0).performClick();
    }

    /** Scrolls to the end of the list, which loads the next page, and waits until the list holds the rows. */
    static void loadMore(VdoRecyclerView list, int rows, String lastRow) {
        // the list loads no more until the header of a refresh just made is back
        waitFor(() -> shows(list, "下拉刷新"));
        list.scrollBy(0, 100000);
        waitFor(() -> rowCount(list) == rows);
        list.scrollToPosition(rows + 1);
        waitFor(() -> shows(list, lastRow));
    }

    /** Scrolls to the end of the list while the login has lapsed, so the server refuses that load-more. */
    static void refusedLoadMore(VdoRecyclerView list) {
        String token = token();
        prefs("isLogin").edit().putString("isLogin_token", "lapsed").commit();
        waitFor(() -> shows(list, "下拉刷新"));
        list.scrollBy(0, 100000);
        waitFor(() -> "请先登录".equals(lastToast()));
        prefs("isLogin").edit().putString("isLogin_token", token).commit();
        list.scrollToPosition(0);
    }

    /**
     * Jobs 22-24: AskPresenter stores a question (not a blank one) that experts find; 我提出的问题
     * clears the dot flag, lists it 未回复, then 已回复 on a pull, and loads more at the end; it opens
     * its answers, which refresh and load more and open the expert's view.
     */
    @Test
    public void askedQuestionIsListedAndOpensItsAnswers() {
        String[] asker = account("16612000001");
        login("16612000001");
        for (int i = 1; i <= 20; i++) {
            ask(asker, "t12旧问题" + i);
        }
        String question = "t12头痛三天了怎么办";
        Shown<AskBean> shown = new Shown<>();
        AskPresenter presenter = new AskPresenter(shown);
        presenter.receiveData(1, asker[0], " ");
        waitFor(() -> shown.error != null);
        assertEquals("请填写问题内容", shown.error);
        presenter.receiveData(1, asker[0], question);
        waitFor(() -> shown.data != null);
        assertEquals("提问成功", shown.data.getHead().getResp_msg());
        JsonObject stored = asked(asker).get(0).getAsJsonObject();
        assertEquals(question, stored.get("requestTxt").getAsString());
        String qid = stored.get("id").getAsString();
        String[] doctor = expert("16612000002", "赵一");
        assertTrue(post("/question/exert_find", doctor[1], "uid", doctor[0], "pageno", "1", "pagesize", "20").toString().contains(question));

        prefs("jpush").edit().putBoolean("jpush_hasAsk", true).commit();
        Activity main = mineTab();
        main.findViewById(R.id.tv_myquestion_ask).performClick();
        Activity askedScreen = next(main);
        assertEquals(QuestionAskActivity.class, askedScreen.getClass());
        assertFalse(prefs("jpush").getBoolean("jpush_hasAsk", true));
        VdoRecyclerView list = list(askedScreen);
        waitFor(() -> rowCount(list) == 20);
        assertTrue(rowTexts(list, question).contains("未回复"));
        clickRow(list, question);
        assertNull(shadowOf(askedScreen).getNextStartedActivity());

        answerAs(doctor, qid, "t12先量血压再就诊");
        pullToRefresh(list);
        waitFor(() -> rowTexts(list, question).contains("已回复"));
        // a load-more the server refuses (signed out meanwhile) is asked for again on the next one
        refusedLoadMore(list);
        loadMore(list, 21, "t12旧问题1");

        for (int i = 1; i <= 20; i++) {
            answerAs(doctor, qid, "t12补充说明" + i);
        }
        clickRow(list, question);
        Activity answers = next(askedScreen);
        assertEquals(QuestionReceiveAnswerListActivity.class, answers.getClass());
        VdoRecyclerView answerList = list(answers);
        waitFor(() -> rowCount(answerList) == 20);
        assertTrue(rowTexts(answerList, "t12先量血压再就诊").contains("赵一"));
        pullToRefresh(answerList);
        waitFor(() -> !shows(answerList, "正在刷新..."));
        assertEquals(20, rowCount(answerList));
        loadMore(answerList, 21, "t12补充说明20");

        clickRow(answerList, "t12先量血压再就诊");
        Activity detail = next(answers);
        assertEquals(SearchResultDetailYiyanzhengActivity.class, detail.getClass());
        assertEquals(question, text(detail, R.id.tv_question));
        assertEquals("赵一", text(detail, R.id.tv_name));
    }

    /**
     * Jobs 25-26: an expert's 收到的问题 clears the dot flag and lists a new question 未回复, which
     * opens the reply screen; the reply is stored and the list reloads with 已回复, opening the answers.
     */
    @Test
    public void expertRepliesToAQuestionSentToHim() {
        String[] asker = account("16612000011");
        String question = "t12孩子夜里咳嗽怎么办";
        String qid = ask(asker, question);
        expert("16612000012", "钱二");
        login("16612000012");
        prefs("jpush").edit().putBoolean("jpush_hasReceived", true).commit();
        Activity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_question_receive).getVisibility());
        main.findViewById(R.id.tv_myquestion_receive).performClick();
        Activity received = next(main);
        assertEquals(QuestionReceiveActivity.class, received.getClass());
        assertFalse(prefs("jpush").getBoolean("jpush_hasReceived", true));
        VdoRecyclerView list = list(received);
        assertTrue(rowTexts(list, question).contains("未回复"));

        clickRow(list, question);
        Intent replyIntent = shadowOf(received).peekNextStartedActivity();
        Activity reply = next(received);
        assertEquals(QuestionReplyActivity.class, reply.getClass());
        assertEquals(question, text(reply, R.id.tv_question));
        ((EditText) reply.findViewById(R.id.edt_answer)).setText("t12多喝温水");
        reply.findViewById(R.id.btn_ok).performClick();
        waitFor(reply::isFinishing);
        assertEquals("回复成功", lastToast());
        assertEquals(300, shadowOf(reply).getResultCode());
        shadowOf(received).receiveResult(replyIntent, 300, shadowOf(reply).getResultIntent());
        waitFor(() -> rowTexts(list, question).contains("已回复"));
        JsonObject stored = asked(asker).get(0).getAsJsonObject();
        assertEquals(qid, stored.get("id").getAsString());
        assertEquals(1, stored.get("answerStatus").getAsInt());

        clickRow(list, question);
        Activity answers = next(received);
        assertEquals(QuestionReceiveAnswerListActivity.class, answers.getClass());
        waitFor(() -> shows(list(answers), "t12多喝温水"));
    }

    /** Job 26's checks: no question id, empty, too short, offline, and the server refusing a user who is no expert. */
    @Test
    public void replyChecksItsInputAndShowsServerErrors() {
        String[] asker = account("16612000021");
        String qid = ask(asker, "t12牙疼吃什么药");
        login("16612000022");

        Activity noId = start(QuestionReplyActivity.class, new Intent().putExtra("question", "t12牙疼吃什么药"));
        assertEquals("问题获取失败，请返回重试", lastToast());
        ((EditText) noId.findViewById(R.id.edt_answer)).setText("多喝水多休息");
        ShadowToast.reset();
        click(noId.findViewById(R.id.btn_ok));
        assertEquals("问题获取失败，请返回重试", lastToast());

        Activity reply = start(QuestionReplyActivity.class, new Intent().putExtra("id", qid).putExtra("question", "t12牙疼吃什么药"));
        EditText answer = (EditText) reply.findViewById(R.id.edt_answer);
        click(reply.findViewById(R.id.btn_ok));
        assertEquals("回复内容不能为空", lastToast());
        answer.setText("  多喝水  ");
        click(reply.findViewById(R.id.btn_ok));
        assertEquals("最少输入5个字", lastToast());
        answer.setText("多喝水多休息");
        online(false);
        click(reply.findViewById(R.id.btn_ok));
        assertEquals("网络错误", lastToast());
        online(true);
        click(reply.findViewById(R.id.btn_ok));
        waitFor(() -> "您还不是认证专家".equals(lastToast()));
        assertFalse(reply.isFinishing());
        assertEquals(0, asked(asker).get(0).getAsJsonObject().get("answerStatus").getAsInt());
    }

    /** Job 30: QuestionInfoPresenter gives a question by id with its answers and their experts; an unknown id gets the server's error. */
    @Test
    public void questionDetailById() {
        String qid = ask(account("16612000031"), "t12失眠多梦怎么调理");
        answerAs(expert("16612000032", "孙三"), qid, "t12规律作息");
        login("16612000033");
        Shown<QuestionInfoBean> shown = new Shown<>();
        QuestionInfoPresenter presenter = new QuestionInfoPresenter(shown);
        presenter.receiveData(1, qid);
        waitFor(() -> shown.data != null);
        assertEquals("t12失眠多梦怎么调理", shown.data.getBody().getRequestTxt());
        QuestionInfoBean.BodyBean.AnswerBean first = shown.data.getBody().getAnswer().get(0);
        assertEquals("t12规律作息", first.getAnswserTxt());
        assertEquals("孙三", first.getExpert().getRealName());
        assertEquals("头痛、失眠", first.getExpert().getMajorIll());

        presenter.receiveData(1, "999999");
        waitFor(() -> shown.error != null);
        assertEquals("问题不存在", shown.error);
    }
}

package com.eltera.qingwenzhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_mvp.model.LoginModel;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.bean.AskBean;
import com.eltera.qingwenzhen.bean.QuestionInfoBean;
import com.eltera.qingwenzhen.mvp.presenter.AskPresenter;
import com.eltera.qingwenzhen.mvp.presenter.QuestionInfoPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.QuestionAskActivity;
import com.eltera.qingwenzhen.ui.QuestionReceiveActivity;
import com.eltera.qingwenzhen.ui.QuestionReceiveAnswerListActivity;
import com.eltera.qingwenzhen.ui.QuestionReplyActivity;
import com.eltera.qingwenzhen.ui.SearchResultDetailYiyanzhengActivity;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-26 and 30: asking, my questions, answers to a question, questions sent to an expert, replying, question detail. */
public class QuestionsTest extends AppTestBase {

    /** POSTs the body to the server in MergeNetAskUtil's envelope with the token; returns the reply, which must succeed. */
    static JsonObject post(String path, String token, String... keysAndValues) {
        JsonObject head = new JsonObject();
        head.addProperty("tid", token);
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonObject request = new JsonObject();
        request.add("head", head);
        request.add("body", body);
        return postJson(SERVER + "/front/api" + path, request.toString());
    }

    static JsonObject postJson(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                JsonObject reply = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
                assertEquals(reply.toString(), "000", reply.getAsJsonObject("head").get("resp_code").getAsString());
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String smsCode(String phone) {
        return post("/sms/smssend", "", "phone", phone).getAsJsonObject("body").get("code").getAsString();
    }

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
        postJson(SERVER + "/admin/expert_status", "{\"uid\":\"" + uid + "\",\"status\":\"" + status + "\"}");
    }

    static JsonArray asked(String[] asker) {
        return post("/question/user_find", asker[1], "uid", asker[0], "pageno", "1", "pagesize", "20").getAsJsonArray("body");
    }

    /** Asks on the server; returns the question's id. */
    static String ask(String[] asker, String text) {
        post("/question/request", asker[1], "uid", asker[0], "requesttxt", text);
        return asked(asker).get(0).getAsJsonObject().get("id").getAsString();
    }

    static void answer(String[] expert, String questionId, String text) {
        post("/question/answser", expert[1], "uid", expert[0], "requestid", questionId, "answsertxt", text);
    }

    /** Logs in through the app's own LoginModel and stores the user as LoginFragment does. */
    static void login(String phone) {
        Shown<LoginBean> login = new Shown<>();
        new LoginModel(login).receiveData(1, phone, smsCode(phone));
        waitFor(() -> login.data != null);
        boolean[] saved = new boolean[1];
        UserInfoUtil.saveUserInfo(login.data, true, () -> saved[0] = true);
        waitFor(() -> saved[0]);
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

    /** A new main screen showing its Mine tab, once loaded. */
    static Activity mineTab() {
        Activity main = start(MainActivity.class, null);
        main.findViewById(R.id.rel_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_myquestion_ask) != null);
        forgetStarted(main);
        return main;
    }

    /** Forgets the screens started so far (the main screen asks for the location permission). */
    static void forgetStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Rows the list holds: its adapter less the refresh header and the load-more footer. */
    static int rows(VdoRecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    static VdoRecyclerView list(Activity a) {
        return (VdoRecyclerView) a.findViewById(R.id.recyclerView);
    }

    static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the list row that shows the text, once shown. */
    static List<String> row(VdoRecyclerView list, String text) {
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

    /** Pulls the list down from its top and lets go. */
    static void pullToRefresh(VdoRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 800, 0));
    }

    /** Scrolls to the end of the list, which loads the next page, and waits until the list holds the rows. */
    static void loadMore(VdoRecyclerView list, int rows, String lastRow) {
        // the list loads no more until the header of a refresh just made is back
        waitFor(() -> shows(list, "下拉刷新"));
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == rows);
        list.scrollToPosition(rows + 1);
        waitFor(() -> shows(list, lastRow));
    }

    /** Clicks the view and shows the toasts it posts. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        waitFor(() -> rows(list) == 20);
        assertTrue(row(list, question).contains("未回复"));
        clickRow(list, question);
        assertNull(shadowOf(askedScreen).getNextStartedActivity());

        answer(doctor, qid, "t12先量血压再就诊");
        pullToRefresh(list);
        waitFor(() -> row(list, question).contains("已回复"));
        loadMore(list, 21, "t12旧问题1");

        for (int i = 1; i <= 20; i++) {
            answer(doctor, qid, "t12补充说明" + i);
        }
        clickRow(list, question);
        Activity answers = next(askedScreen);
        assertEquals(QuestionReceiveAnswerListActivity.class, answers.getClass());
        VdoRecyclerView answerList = list(answers);
        waitFor(() -> rows(answerList) == 20);
        assertTrue(row(answerList, "t12先量血压再就诊").contains("赵一"));
        pullToRefresh(answerList);
        waitFor(() -> !shows(answerList, "正在刷新..."));
        assertEquals(20, rows(answerList));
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
        assertTrue(row(list, question).contains("未回复"));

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
        waitFor(() -> row(list, question).contains("已回复"));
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
        tap(noId.findViewById(R.id.btn_ok));
        assertEquals("问题获取失败，请返回重试", lastToast());

        Activity reply = start(QuestionReplyActivity.class, new Intent().putExtra("id", qid).putExtra("question", "t12牙疼吃什么药"));
        EditText answer = (EditText) reply.findViewById(R.id.edt_answer);
        tap(reply.findViewById(R.id.btn_ok));
        assertEquals("回复内容不能为空", lastToast());
        answer.setText("  多喝水  ");
        tap(reply.findViewById(R.id.btn_ok));
        assertEquals("最少输入5个字", lastToast());
        answer.setText("多喝水多休息");
        setOnline(false);
        tap(reply.findViewById(R.id.btn_ok));
        assertEquals("网络错误", lastToast());
        setOnline(true);
        tap(reply.findViewById(R.id.btn_ok));
        waitFor(() -> "您还不是认证专家".equals(lastToast()));
        assertFalse(reply.isFinishing());
        assertEquals(0, asked(asker).get(0).getAsJsonObject().get("answerStatus").getAsInt());
    }

    /** Job 30: QuestionInfoPresenter gives a question by id with its answers and their experts; an unknown id gets the server's error. */
    @Test
    public void questionDetailById() {
        String qid = ask(account("16612000031"), "t12失眠多梦怎么调理");
        answer(expert("16612000032", "孙三"), qid, "t12规律作息");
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

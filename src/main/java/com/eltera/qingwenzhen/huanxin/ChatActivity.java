/*
 * Runs a one-to-one text chat with the chat account passed in the "userId" extra, titled by the
 * "name" extra or a looked-up nickname. initView must run before init, which reads the extras and
 * wires the title, and init before initEvent, which opens the conversation, attaches the adapter
 * and registers the message listener. The activity and the adapter share one message list, which
 * refreshMessages refills from the conversation after each send and each incoming message.
 * UserInfoView handles two lookups by chat account: fetching the partner's nickname for the title,
 * or finding their uid to open their profile.
 */
package com.eltera.qingwenzhen.huanxin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.ChatMessageAdapter;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.eltera.qingwenzhen.mvp.presenter.UserInfoByIMUidPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.ExpertDetailActivity;
import com.eltera.qingwenzhen.ui.UserInfoActivity;
import com.eltera.qingwenzhen.util.ZixunNowUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.UserNameAvatarUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述     : 单聊页面。extras: "userId" 对方环信帐号, "name" 标题
 */
public class ChatActivity extends BaseGeneralActivity {

    private static final int REQUEST_NAME = 1;     // 打开时查对方昵称
    private static final int REQUEST_PROFILE = 2;  // 点标题查对方资料

    private ImageView layoutTitleLeft;
    private TextView layoutTitle;
    private RecyclerView recyclerView;
    private EditText edtContent;
    private Button btnSend;

    private String toChatUsername;
    private EMConversation conversation;
    /**
     * The same list object is given to the adapter in initEvent, so it is only cleared and
     * refilled, never replaced.
     */
    private List<EMMessage> list = new ArrayList<>();
    private ChatMessageAdapter adapter;
    /**
     * Stays null when initEvent finishes the activity early, which is why showProfile checks it.
     */
    private UserInfoByIMUidPresenter userInfoPresenter;

    private void assignViews() {
        layoutTitleLeft = (ImageView) findViewById(R.id.layout_title_left);
        layoutTitle = (TextView) findViewById(R.id.layout_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        edtContent = (EditText) findViewById(R.id.edt_content);
        btnSend = (Button) findViewById(R.id.btn_send);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat);
        assignViews();
    }

    @Override
    public void init() {
        toChatUsername = getIntent().getStringExtra("userId");
        String name = getIntent().getStringExtra("name");
        // Title falls back in order: the "name" extra, the locally cached nickname for the
        // account, then the raw account id.
        if (StringUtils.isEmpty(name) && StringUtils.isNotEmpty(toChatUsername))
            name = EaseUserUtils.getUserInfo(this, toChatUsername).getNick();
        layoutTitle.setText(StringUtils.isNotEmpty(name) ? name : toChatUsername);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
        layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProfile();
            }
        });
    }

    @Override
    public void initEvent() {
        // An empty account leaves conversation null, so the activity closes below instead of
        // opening a chat with nobody.
        if (StringUtils.isNotEmpty(toChatUsername))
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        // Returning here skips creating the adapter, the presenter and the listener;
        // refreshMessages, showProfile and onDestroy all cope with those being absent.
        if (conversation == null) {//环信未登录
            UIUtils.showToastSafe("聊天系统未登录，请退出重试");
            finishAndAnimation();
            return;
        }
        adapter = new ChatMessageAdapter(this, list);
        recyclerView.setAdapter(adapter);
        refreshMessages();
        // Registered only after conversation is known to be non-null, so the listener's check
        // against toChatUsername never runs with a null account.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        userInfoPresenter = new UserInfoByIMUidPresenter(new UserInfoView());
        // Asks the server only when no nickname is cached; the REQUEST_NAME result updates the
        // title in UserInfoView.showData.
        if (StringUtils.isEmpty(EaseUserUtils.getUserInfo(this, toChatUsername).getNick()))
            userInfoPresenter.receiveData(REQUEST_NAME, toChatUsername);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
    }

    private void sendTextMessage() {
        // Trimmed, so input made only of spaces counts as empty and is rejected.
        String content = edtContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            UIUtils.showToastSafe("请输入内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                MyLog.e("发送消息失败！code=" + code + ",message=" + error);
                // Only failures are reported to the user; success and progress are ignored.
                UIUtils.showToastSafe("消息发送失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // The input is cleared and the list reloaded straight after sendMessage, so the new
        // message is listed without waiting for the send result.
        edtContent.setText("");
        refreshMessages();
    }

    /**
     * 对方资料：咨询过的专家打开医生资料，其他人按环信帐号查到uid后打开个人资料
     */
    private void showProfile() {
        // A non-empty uid means the partner is an expert the user has consulted; any other partner
        // goes through the server lookup.
        String expertUid = ZixunNowUtil.isTheUserAExpert(toChatUsername);
        if (StringUtils.isNotEmpty(expertUid)) {
            Intent intent = new Intent(this, ExpertDetailActivity.class);
            intent.putExtra("uid", expertUid);
            startActivity(intent);
        } else if (userInfoPresenter != null) {
            // The result arrives later in UserInfoView.showData under REQUEST_PROFILE, which opens
            // UserInfoActivity.
            userInfoPresenter.receiveData(REQUEST_PROFILE, toChatUsername);
        }
    }

    class UserInfoView implements UniversalView<UserInfoBean> {
        @Override
        public void showData(int page, UserInfoBean data) {
            // Drops results that come back after the activity is closing, and replies without a
            // body.
            if (isFinishing() || data.getBody() == null)
                return;
            // Compared with the request code passed to receiveData; any code other than
            // REQUEST_NAME is treated as a profile request.
            if (page == REQUEST_NAME) {
                // Stores the fetched nickname and avatar for this account and passes layoutTitle
                // so the title can show the nickname.
                UserNameAvatarUtil.setNicknameAndAvatar(ChatActivity.this, toChatUsername,
                        data.getBody().getNickName(), data.getBody().getAvator(), layoutTitle, null, null);
            } else {
                Intent intent = new Intent(ChatActivity.this, UserInfoActivity.class);
                // The numeric uid is turned into a string by concatenation, for example 42 becomes
                // "42".
                intent.putExtra("uid", "" + data.getBody().getUid());
                startActivity(intent);
            }
        }

        @Override
        public void showError(String error) {
            UIUtils.showToastSafe(error);
        }
    }

    /**
     * 重新读取会话的消息，并标为已读
     */
    private void refreshMessages() {
        // Safe to call before initEvent has built the adapter, after an early finish, or while the
        // activity is closing.
        if (conversation == null || adapter == null || isFinishing())
            return;
        // Opening or refreshing the chat counts every message as read, which lowers the unread
        // count that MainActivity shows.
        conversation.markAllMessagesAsRead();
        list.clear();
        // The whole list is reloaded each time rather than only the new messages being appended.
        list.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, for example position 9 when there are 10 messages; an
        // empty list does not scroll.
        if (list.size() > 0)
            recyclerView.scrollToPosition(list.size() - 1);
    }

    // 在环信的线程回调
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Incoming messages for other conversations are ignored here.
                if (message.conversationId().equals(toChatUsername)) {
                    // The listener runs on the chat SDK's thread, so the list and adapter are only
                    // touched on the main thread.
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessages();
                        }
                    });
                    // One refresh reloads the whole conversation, so a batch with several matching
                    // messages triggers only one reload.
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would outlive the activity and keep refreshing a destroyed
        // screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}

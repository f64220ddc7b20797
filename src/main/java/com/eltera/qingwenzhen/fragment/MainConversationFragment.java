/*
 * Lists the chat conversations known to EMClient in a ListView, newest last message first, and
 * opens ChatActivity for a tapped row. list is shared with EaseConversationAdapter, so
 * refreshConversations clears and refills it in place and then notifies the adapter. Refresh runs
 * in initEvent, on every onResume and on each IMNewMsgUnReadNumEvent; the EventBus registration
 * made in initEvent is dropped in onDestroy.
 */
package com.eltera.qingwenzhen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.eventbus.IMNewMsgUnReadNumEvent;
import com.eltera.qingwenzhen.huanxin.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 记录：环信会话列表，新消息到达时（MainActivity发出IMNewMsgUnReadNumEvent）刷新未读消息数量
 */
public class MainConversationFragment extends BaseMainFragment {

    private ListView listView;

    /**
     * Created once and never replaced, because the adapter keeps this same instance; assigning a
     * new list would leave the adapter showing stale rows.
     */
    private List<EMConversation> list = new ArrayList<>();

    private EaseConversationAdapter adapter;

    public static BaseMainFragment newInstance(String content) {
        BaseMainFragment fragment = new MainConversationFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        View view = UIUtils.inflate(R.layout.fragment_main_conversation);
        listView = (ListView) view.findViewById(R.id.listView);
        // tv_empty shows automatically while the adapter has no rows.
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        return view;
    }

    @Override
    public void initEvent() {
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        adapter = new EaseConversationAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which lines up because the adapter was built on
                // that same list.
                String imId = list.get(position).conversationId();
                String name = EaseUserUtils.getUserInfo(getActivity(), imId).getNick();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", imId);
                // Falls back to the conversation id as the title, so a user with an empty nickname
                // opens under their id.
                intent.putExtra("name", StringUtils.isNotEmpty(name) ? name : imId);
                startActivity(intent);
            }
        });

        EventBus.getDefault().register(this);
        refreshConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();//从聊天页面返回时已读状态有变化
    }

    /**
     * 新消息到达
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(IMNewMsgUnReadNumEvent event) {
        refreshConversations();
    }

    /**
     * 有消息的会话，最近的在前
     */
    private void refreshConversations() {
        // Guards calls that arrive before initEvent has made the adapter or while no activity is
        // attached.
        if (adapter == null || getActivity() == null)
            return;
        list.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skipping conversations with no last message also keeps the comparator below from
            // reading a null message.
            if (conversation.getLastMessage() != null)
                list.add(conversation);
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                long t1 = c1.getLastMessage().getMsgTime();
                long t2 = c2.getLastMessage().getMsgTime();
                // Descending by time: with t1 = 200 and t2 = 100 it returns -1, so c1 comes first;
                // equal times keep their prior order because Collections.sort is stable.
                return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking first means a fragment destroyed before initEvent registered it does not try to
        // unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}

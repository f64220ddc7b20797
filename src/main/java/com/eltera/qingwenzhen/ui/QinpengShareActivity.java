/*
 * Shows a paged list of the current user's contacts and lets the user share a question and its
 * answer with one of them by SMS. initEvent reads the question and answer extras, puts the adapter
 * over the shared list and asks the presenter for page 1. The presenter answers through showData
 * or showError, which merge the page into the list or step the page counter back. Tapping a row
 * asks for confirmation and then opens the system SMS composer with the text prefilled. sendSMS
 * sends without the composer through SmsManager and registers broadcast receivers for sent and
 * delivered reports.
 */
package com.eltera.qingwenzhen.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.lib_base.base_widght.VdoRecyclerViewLoadingListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.QinpengAdapter;
import com.eltera.qingwenzhen.bean.QinpengBean;
import com.eltera.qingwenzhen.mvp.presenter.QinpengListPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲朋分享
 */
public class QinpengShareActivity extends BaseGeneralActivity implements UniversalView<QinpengBean> {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;

    private QinpengListPresenter presenter;
    private QinpengAdapter adapter;
    /**
     * The adapter holds this same list object, so it is only cleared and appended to and never
     * replaced; replacing it would leave the adapter showing a stale list.
     */
    private List<QinpengBean.BodyBean> list = new ArrayList<>();

    /**
     * Page 1 is the first page; showData clears the list only when the page it gets back is 1. A
     * failed load-more takes it back.
     */
    private int page = 1;
    /**
     * Both values are overwritten in initEvent with the intent extras of the same names.
     */
    private String question = "";
    private String answer = "";


    @Override
    public void initView() {
        setContentView(R.layout.activity_qinpeng);
    }

    @Override
    public void init() {
        layoutTitle.setText("选择分享亲朋");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        // Pull-to-refresh and load-more both go through the listener below, and each sends the
        // user id as a string.
        recyclerView.initLinearLayoutManager();
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showData clear the list before adding the fresh first page.
                page = 1;
                presenter.receiveData(page, "" + UserUtil.getUid(QinpengShareActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, so a failure must undo it; showError does
                // that.
                page++;
                presenter.receiveData(page, "" + UserUtil.getUid(QinpengShareActivity.this));
            }
        });
    }

    @Override
    public void initEvent() {
        Intent in = getIntent();
        question = in.getStringExtra("question");
        answer = in.getStringExtra("answer");
        adapter = new QinpengAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Name and phone are read when the row is tapped, so the SMS goes to that contact
                // even if a refresh changes the list before the dialog is confirmed.
                final String name = list.get(position).getRealName();
                final String phone = list.get(position).getMobile();
                UIDialog.dialogGeneral(QinpengShareActivity.this, "提示", "确定向" + name + "分享此答案？", new UIDialog.DialogCallBack4Click() {
                    @Override
                    public void onOKClick(String... text) {
                        // The message is the question, then a newline, then the answer.
                        sendSMSUI(phone, question + "\n" + answer);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
        // The presenter is created only here, so the refresh and load-more callbacks set up in
        // init need this line to have run first.
        presenter = new QinpengListPresenter(this);
        presenter.receiveData(page, "" + UserUtil.getUid(this));
    }

    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        // Only the back view is wired to this method, and it closes the screen with the base
        // activity's animation.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    @Override
    public void showData(int page, QinpengBean data) {
        // Null responses and responses that arrive while the screen is finishing are dropped
        // without touching the list; the loading indicators still stop.
        if (data == null || data.getBody() == null || isFinishing()) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // The page argument from the presenter decides this, not the field: page 1 with 10 items
        // replaces the list with those 10, and page 2 with 10 more brings it to 20.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data.getBody());
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showError(String error) {
        if (!isFinishing()) {
            netRequestError(error, false);
            // A page above 1 was a load-more: its page was not shown, so the next load-more asks
            // again.
            if (page > 1)
                page--;
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    //调用系统发送短信的窗口
    public void sendSMSUI(String phoneNumber, String message) {
        // When PhoneNumberUtils rejects the number, a toast is shown and no composer opens.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            // An smsto URI with the sms_body extra opens the messaging app with the recipient and
            // text filled in, and the user still has to press send.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        } else {
            UIUtils.showToastSafe("电话号码非正规手机号");
        }

    }


    //直接调用短信接口发送短信
    public void sendSMS(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits a long text into parts that each fit one SMS; every part is sent on
        // its own with its own report intents.
        List<String> divideContents = smsManager.divideMessage(message);
        for (String text : divideContents) {
            // The two helpers run once for each part, so a message of three parts registers six
            // receivers.
            smsManager.sendTextMessage(phoneNumber, null, text, getSentPI(), getDeliverPI());
        }
    }

    private PendingIntent getSentPI() {
        final String SENT_SMS_ACTION = "SENT_SMS_ACTION";
        Intent sentIntent = new Intent(SENT_SMS_ACTION);
        // The same action with request code 0 matches the same PendingIntent, so every call
        // returns an equal intent.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, sentIntent, 0);
        //register the Broadcast Receivers
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context _context, Intent _intent) {
                // Only RESULT_OK shows a toast; any other result code passes silently.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(QinpengShareActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT_SMS_ACTION));

        return sentPI;
    }

    private PendingIntent getDeliverPI() {
        final String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
        Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
        PendingIntent deliverPI = PendingIntent.getBroadcast(this, 0, deliverIntent, 0);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context _context, Intent _intent) {
                // This toast shows for every delivery broadcast, whatever its result.
                Toast.makeText(QinpengShareActivity.this, "收信人已经成功接收", Toast.LENGTH_SHORT).show();
            }
        }, new IntentFilter(DELIVERED_SMS_ACTION));
        return deliverPI;
    }
}

/*
 * Collects feedback text and a contact string and submits them through IdeaPresenter, which
 * answers through showData or showError. On submit the code checks, in order, for login, non-empty
 * content, non-empty contact and a network connection. The first check that fails shows a toast
 * and stops the submit. A successful reply shows the server's message if there is one and closes
 * the screen. Touching the root area hides the soft keyboard.
 */
package com.eltera.qingwenzhen.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.IdeaBean;
import com.eltera.qingwenzhen.mvp.presenter.IdeaPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class FeedbackActivity extends BaseGeneralActivity implements UniversalView<IdeaBean> {

    @Bind(R.id.layout_title_left) ImageView layoutTitleLeft;
    @Bind(R.id.layout_title) TextView layoutTitle;
    @Bind(R.id.layout_title_right) ImageView layoutTitleRight;
    @Bind(R.id.view_root_title) RelativeLayout viewRootTitle;

    @Bind(R.id.edt_content) EditText edtContent;
    @Bind(R.id.edt_contact) EditText edtContact;
    @Bind(R.id.btn_ok) Button btnOk;

    private IdeaPresenter presenter;

    @Bind(R.id.activity_feedback) View viewRoot;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void init() {
        layoutTitle.setText("意见反馈");
        layoutTitleRight.setVisibility(View.INVISIBLE);

        if (viewRoot != null) {
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A failure to hide the keyboard is only logged. Returning false leaves the
                    // touch for child views to handle as usual.
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(FeedbackActivity.this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // The presenter must exist before submit is pressed, or the send call below would have
        // nothing to call.
        presenter = new IdeaPresenter(this);
    }

    @OnClick({R.id.layout_title_left, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;

            case R.id.btn_ok:
                if (UserUtil.isNotLogin(this)) {
                    UIUtils.showToastSafe("请先登录");
                } else if (StringUtils.isEmpty(getContent())) {
                    UIUtils.showToastSafe("请填写反馈内容");
                } else if (StringUtils.isEmpty(getContact())) {
                    UIUtils.showToastSafe("请填写联系方式，方便我们回复您");
                } else if (!NetCheckUtil.isNetworkConnected(this)) {
                    UIUtils.showToastSafe("暂无网络");
                } else {
                    // The first argument is passed as 1, and the numeric user id is sent as text.
                    presenter.receiveData(1, UserUtil.getUid(this) + "", getContact(), getContent());
                }
                break;
        }
    }

    private String getContact() {
        // The value is trimmed, so input made only of spaces counts as empty in the submit checks.
        return edtContact.getText().toString().trim();
    }

    private String getContent() {
        return edtContent.getText().toString().trim();
    }

    @Override
    public void showData(int page, IdeaBean data) {
        // The reply can arrive after the screen is already closing, and then nothing is done.
        // Example: a reply with no head still closes the screen, but shows no toast.
        if (!isFinishing()) {
            if (data != null && data.getHead() != null) {
                String s = data.getHead().getResp_msg();
                if (StringUtils.isNotEmpty(s)) UIUtils.showToastSafe(s);
            }
            finishAndAnimation();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }
}

package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.eltera.qingwenzhen.bean.QuestionReplyBean;
import com.eltera.qingwenzhen.mvp.presenter.QuestionReplyPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * Screen where the user types a reply to one question. On success it returns result code 300 with
 * "status" set to true and closes.
 */
public class QuestionReplyActivity extends BaseGeneralActivity implements UniversalView<QuestionReplyBean>
{
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.edt_answer)
    EditText edtAnswer;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.root)
    View viewRoot;
    
    private QuestionReplyPresenter presenter;
    private String questionId = "";
    private String question = "";
    
    
    @Override
    public void initView()
    {
        setContentView(R.layout.activity_question_reply);
    }
    
    @Override
    public void init()
    {
        layoutTitle.setText("问题回复");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        // The time label starts hidden, and a GONE view cannot be tapped. The picker branch in
        // onClick can only run once something makes it visible.
        tvTime.setVisibility(View.GONE);
        
        if(viewRoot != null)
        {
            // Touching anywhere on the root hides the soft keyboard.
            viewRoot.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    Log.d("lrm", "touch");
                    // 隐藏键盘
                    try
                    {
                        SoftKeyBoardUtil.hideSoftKeyboard(QuestionReplyActivity.this);
                    }
                    catch(RuntimeException e)
                    {
                        e.printStackTrace();
                    }
                    // Returning false leaves the touch unconsumed, so child views still get their
                    // normal handling.
                    return false;
                }
            });
        }
    }
    
    @Override
    public void initEvent()
    {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        question = intent.getStringExtra("question");
        // A missing id only shows a warning and the screen stays open. Sending is refused again in
        // onClick.
        if(TextUtils.isEmpty(questionId))
        {
            UIUtils.showToastSafe("问题获取失败，请返回重试");
        }
        tvQuestion.setText(question);
        presenter = new QuestionReplyPresenter(this);
    }
    
    
    @OnClick({R.id.layout_title_left, R.id.btn_ok, R.id.tv_time})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.btn_ok:
                if(NetCheckUtil.isNetworkConnected(this))
                {
                    // Checks run in this order: question id, then empty answer, then minimum
                    // length. Only the first failing check shows a toast.
                    if(TextUtils.isEmpty(questionId))
                    {
                        UIUtils.showToastSafe("问题获取失败，请返回重试");
                        
                    }
                    else if (TextUtils.isEmpty(getAnswer()))
                    {
                        UIUtils.showToastSafe("回复内容不能为空");
                    }
                    else if (getAnswer().length() < 5)
                    {
                        UIUtils.showToastSafe("最少输入5个字");
                    }
                    else
                    {
                        // The page argument is fixed at 1 because a reply is a single request, not
                        // a paged list.
                        presenter.receiveData(1, "" + UserUtil.getUid(this), questionId, getAnswer());
                    }
                }
                else
                {
                    UIUtils.showToastSafe("网络错误");
                }
                break;
            case R.id.tv_time:
                Intent in_time = new Intent(this, WheelBirthdayBottomActivity.class);
                // Request code 12 has to match the check in onActivityResult.
                startActivityForResultBottomAnim(in_time, 12);
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the picker is accepted, and that result is expected to carry a
        // "name" extra.
        if (requestCode == 12 && resultCode == 2)
        {
            tvTime.setText(data.getStringExtra("name"));
        }
    }
    
    private String getTime()
    {
        return tvTime.getText().toString().trim();
    }
    
    private String getAnswer()
    {
        return edtAnswer.getText().toString().trim();
    }
    
    @Override
    public void showData(int page, QuestionReplyBean data)
    {
        // The screen only closes when the response has a head. Otherwise it stays open with the
        // typed answer so the user can send again.
        if(data != null && data.getHead() != null && !isFinishing())
        {
            String s = data.getHead().getResp_msg();
            UIUtils.showToastSafe(s);
            
            // 向上一个页面返回一个结果
            Intent in = new Intent();
            in.putExtra("status", true);
            // The calling screen receives result code 300 together with the "status" extra.
            setResult(300, in);
            finishAndAnimation();
        }
    }
    
    @Override
    public void showError(String error)
    {
        // On failure the screen stays open and the answer text is kept.
        netRequestError(error, false);
    }
}

/*
 * Lists the questions received for the current user's uid, page by page, through
 * QuestionReceivePresenter and QuestionReceiveAdapter over one shared list. init sets up refresh
 * and load-more, and initEvent builds the presenter and adapter and requests page 1. Replies
 * arrive in showData or showError, which keep page in step with the rows shown. Tapping a question
 * opens its answer list if it is answered, or the reply screen otherwise. A successful reply
 * reported back to onActivityResult reloads page 1 so the new status shows.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.lib_base.base_widght.VdoRecyclerViewLoadingListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.QuestionReceiveAdapter;
import com.eltera.qingwenzhen.bean.QuestionReceiveBean;
import com.eltera.qingwenzhen.mvp.presenter.QuestionReceivePresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题收件箱, QuestionReceiveAdapter
 */

public class QuestionReceiveActivity extends BaseGeneralActivity implements UniversalView<QuestionReceiveBean>{

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Set in initEvent; the loading callbacks and onActivityResult call it, so they need initEvent
     * to have run first.
     */
    private QuestionReceivePresenter presenter;
    private QuestionReceiveAdapter adapter;
    /**
     * Shared by reference with the adapter and indexed by tap position. showData edits it in
     * place.
     */
    private List<QuestionReceiveBean.BodyBean> list = new ArrayList<>();
    /**
     * One-based page last requested. Refresh and a successful reply reset it to 1, and load-more
     * raises it.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_question_receive);
    }

    @Override
    public void init() {
        layoutTitle.setText("我收到的问题");
        layoutTitleRight.setVisibility(View.INVISIBLE);


        recyclerView.initLinearLayoutManager();
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 makes showData clear the list before adding the reply's
                // rows.
                page = 1;
                presenter.receiveData(page,"" + UserUtil.getUid(QuestionReceiveActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The counter is incremented before the request is sent; showError takes it back
                // on failure.
                page++;
                presenter.receiveData(page,"" + UserUtil.getUid(QuestionReceiveActivity.this));
            }
        });

    }

    @Override
    public void initEvent() {
        // Writes false under "jpush_hasReceived" in the "jpush" preferences each time the screen
        // opens.
        SharedPreferencesUtil.setParam(UIUtils.getContext(),"jpush","jpush_hasReceived",false);
        presenter = new QuestionReceivePresenter(this);

        adapter = new QuestionReceiveAdapter(this,list);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //答案状态为1时表示已回复
                if(list.get(position).getAnswerStatus() == 1){
                    // For answered questions, the id is passed as a String and "from" is set to
                    // "doctor" for the answer list screen.
                    Intent in = new Intent(QuestionReceiveActivity.this,QuestionReceiveAnswerListActivity.class);
                    in.putExtra("questionid",list.get(position).getId() + "");
                    in.putExtra("from","doctor");//医生端还是用户端
                    startActivity(in);
                }else{
                    // Unanswered questions open the reply screen with the id and the question
                    // text. Request code 400 is what onActivityResult checks for.
                    Intent in = new Intent(QuestionReceiveActivity.this,QuestionReplyActivity.class);
                    in.putExtra("id",list.get(position).getId());
                    in.putExtra("question",list.get(position).getRequestTxt());
                    startActivityForResult(in,400);
                }
            }
        });

        if(NetCheckUtil.isNetworkConnected(this)){
            presenter.receiveData(page,"" + UserUtil.getUid(this));
        }else{
            UIUtils.showToastSafe("网络错误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 for request 400 is handled. data is read without a null check, so
        // that result must come with an Intent.
        if(requestCode == 400 && resultCode == 300){
            // A missing "status" extra reads as false and causes no reload. A reload also needs a
            // live network.
            boolean status = data.getBooleanExtra("status", false);
            if(status && NetCheckUtil.isNetworkConnected(this)){
                // Going back to page 1 makes showData replace every row, so the replied question
                // shows its new status.
                page = 1;
                presenter.receiveData(page,"" + UserUtil.getUid(this));
            }
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            // The right button is made invisible in init, so nothing happens here.
            case R.id.layout_title_right:
                break;
        }
    }

    @Override
    public void showData(int page, QuestionReceiveBean data) {
        // Replies that come in after the activity has started finishing are ignored, so no views
        // are touched.
        if(isFinishing()){
            return;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // With no body, only a first-page reply switches to the empty text. A later page just ends
        // loading and keeps the current rows.
        if(data == null || data.getBody() == null){
            if(page == 1){
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);

            List<QuestionReceiveBean.BodyBean> body = data.getBody();
            if(page == 1){
                list.clear();
            }
            list.addAll(body);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        if(isFinishing()){
            return;
        }
        netRequestError(error,false);
        // A page above 1 was a load-more: its page was not shown, so the next load-more asks again.
        if (page > 1)
            page--;
        // Both indicators are stopped after the rollback, whether a refresh or a load-more failed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}

/*
 * Shows a paged list of the questions the current user asked, fetched by QuestionAskPresenter for
 * the user's uid and drawn by QuestionAskAdapter from the shared list field. init sets up the
 * pull-to-refresh and load-more callbacks. initEvent creates the presenter and adapter and asks
 * for page 1. The callbacks use presenter, so they rely on initEvent having run. Replies come back
 * through showData, which replaces the rows on page 1 and appends them on later pages, or through
 * showError, which steps page back.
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
import com.eltera.qingwenzhen.adapter.QuestionAskAdapter;
import com.eltera.qingwenzhen.bean.QuestionAskBean;
import com.eltera.qingwenzhen.mvp.presenter.QuestionAskPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我提出的问题
 */

public class QuestionAskActivity extends BaseGeneralActivity implements UniversalView<QuestionAskBean>{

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
     * Null until initEvent creates it.
     */
    private QuestionAskPresenter presenter;
    private QuestionAskAdapter adapter;
    /**
     * The adapter is given this same instance, and showData changes it in place. Item clicks index
     * into it by position, so it must not be swapped for a new list.
     */
    private List<QuestionAskBean.BodyBean> list = new ArrayList<>();
    /**
     * One-based number of the page most recently asked for. Refresh resets it to 1 and load-more
     * raises it.
     */
    private int page = 1;

    @Override
    public void initView() {
        // Uses the same layout as the received-questions screen, so both bind the same view ids.
        setContentView(R.layout.activity_question_receive);
    }

    @Override
    public void init() {
        layoutTitle.setText("我提出的问题");
        // INVISIBLE hides the unused right button while keeping its space in the title bar, and a
        // hidden view takes no taps.
        layoutTitleRight.setVisibility(View.INVISIBLE);


        recyclerView.initLinearLayoutManager();
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                // showData clears the list when a page 1 reply arrives, so a refresh replaces the
                // rows instead of adding to them.
                page = 1;
                presenter.receiveData(page,"" + UserUtil.getUid(QuestionAskActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The page counter moves forward before the request is sent, and showData gets
                // that number back; showError takes it back on failure.
                page++;
                presenter.receiveData(page,"" + UserUtil.getUid(QuestionAskActivity.this));
            }
        });

    }

    @Override
    public void initEvent() {
        // Stores false under "jpush_hasAsk" in the "jpush" preferences when this screen opens.
        SharedPreferencesUtil.setParam(UIUtils.getContext(),"jpush","jpush_hasAsk",false);
        presenter = new QuestionAskPresenter(this);

        // The adapter holds the same list object, so notifyDataSetChanged in showData is enough to
        // show new rows.
        adapter = new QuestionAskAdapter(this,list);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                            //答案状态为1时表示已回复
                if(list.get(position).getAnswerStatus() == 1){
                    // Taps on questions with any other status do nothing. The id goes into the
                    // extra as a String, made by concatenation.
                    Intent in = new Intent(QuestionAskActivity.this,QuestionReceiveAnswerListActivity.class);
                    in.putExtra("questionid",list.get(position).getId() + "");
                    in.putExtra("from","user");//医生端还是用户端
                    startActivity(in);
                }
            }
        });

        // With no network, the first page is never requested and only a toast shows. A later
        // pull-to-refresh sends the request without this check.
        if(NetCheckUtil.isNetworkConnected(this)){
            presenter.receiveData(page,"" + UserUtil.getUid(this));
        }else{
            UIUtils.showToastSafe("网络错误");
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            // The right button is hidden in init, so this case has no action.
            case R.id.layout_title_right:
                break;
        }
    }

    @Override
    public void showData(int page, QuestionAskBean data) {
        // Drops replies that arrive while the activity is finishing, so no views are touched after
        // the user has left.
        if(isFinishing()){
            return;
        }
        // Both indicators are stopped because the reply could answer either a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // A missing body on page 1 shows the empty text. On a later page it only ends loading and
        // keeps the rows already shown.
        if(data == null || data.getBody() == null){
            if(page == 1){
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);

            List<QuestionAskBean.BodyBean> body = data.getBody();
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
        // Loading ends only after page is rolled back, so a new load-more starts from the
        // corrected number.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}

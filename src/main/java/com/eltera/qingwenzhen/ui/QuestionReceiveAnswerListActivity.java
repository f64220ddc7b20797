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
import com.eltera.qingwenzhen.adapter.QuestionReceiveAnswerListAdapter;
import com.eltera.qingwenzhen.bean.QuestionReceiveAnswerListBean;
import com.eltera.qingwenzhen.mvp.presenter.QuestionReceiveAnswerListPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the answers received for the user's questions. Rows are fetched page by page, and `page`
 * tracks the last page requested.
 */
public class QuestionReceiveAnswerListActivity extends BaseGeneralActivity implements UniversalView<QuestionReceiveAnswerListBean>
{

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
    
    private QuestionReceiveAnswerListAdapter adapter;
    private QuestionReceiveAnswerListPresenter presenter;
    /**
     * The adapter is given this exact list instance, so it must only be changed in place
     * (clear/addAll). Assigning a new list would leave the adapter showing the old one.
     */
    private List<QuestionReceiveAnswerListBean.BodyBean> list = new ArrayList<>();
    /**
     * Page numbering starts at 1. A response for page 1 replaces the list; any later page is
     * appended.
     */
    private int page = 1;
    private String questionId = "";
    private String from = "";
    
    @Override
    public void initView()
    {
        setContentView(R.layout.activity_question_receive);
    }
    
    @Override
    public void init()
    {
        layoutTitle.setText("我收到的问题");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        
        recyclerView.initLinearLayoutManager();
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh goes back to page 1 so that showData clears the old rows before adding
                // the new ones.
                page = 1;
                presenter.receiveData(page, "" + UserUtil.getUid(QuestionReceiveAnswerListActivity.this), questionId, from);
            }
    
            @Override
            public void onLoadMore()
            {
                // The page number goes up before the request is sent. showError lowers it again.
                page++;
                presenter.receiveData(page, "" + UserUtil.getUid(QuestionReceiveAnswerListActivity.this), questionId, from);
            }
        });
    }
    
    @Override
    public void initEvent()
    {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("questionid");
        from = intent.getStringExtra("from");
        presenter = new QuestionReceiveAnswerListPresenter(this);
        
        
        adapter = new QuestionReceiveAnswerListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position)
            {
                Intent in = new Intent(QuestionReceiveAnswerListActivity.this, SearchResultDetailYiyanzhengActivity.class);
                // The position indexes the shared list directly, so it relies on the adapter
                // showing exactly the rows in `list`.
                QuestionReceiveAnswerListBean.BodyBean bodyBean = list.get(position);
                if (bodyBean != null)
                {
                    QuestionReceiveAnswerListBean.BodyBean.RequestBean requestBean = bodyBean.getRequest();
                    if (requestBean != null)
                    {
                        in.putExtra("question", requestBean.getRequestTxt());
                    }
                    
                    in.putExtra("answer", bodyBean.getAnswserTxt());
                    QuestionReceiveAnswerListBean.BodyBean.ExpertBean expertBean = bodyBean.getExpert();
                    if (expertBean != null)
                    {
                        in.putExtra("avatar", expertBean.getAvator());
                        in.putExtra("name", expertBean.getRealName());
                        in.putExtra("zhuzhi", expertBean.getMajorIll());
                        // The uid is converted to a String, and it is only added when an expert
                        // object is present.
                        in.putExtra("expertUid", "" + bodyBean.getExpertUid());
                    }
                    startActivity(in);
                }
    
            }
        });
        
        // The first page is only requested when a network is connected. Otherwise only a toast is
        // shown and the list stays empty until the user pulls to refresh.
        if (NetCheckUtil.isNetworkConnected(this))
        {
            presenter.receiveData(page, "" + UserUtil.getUid(this), questionId, from);
        }
        else
        {
            UIUtils.showToastSafe("网络错误");
        }
    }
    
    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The right title button is made invisible in init, so its clicks fall through to
            // default and do nothing.
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void showData(int page, QuestionReceiveAnswerListBean data)
    {
        // A response can arrive after the user has left the screen. Once the activity is
        // finishing, its views are not touched.
        if(isFinishing())
            return;
    
        // Both indicators are stopped because this method cannot tell whether a refresh or a
        // load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        
        if(data != null && data.getBody() != null)
        {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            List<QuestionReceiveAnswerListBean.BodyBean> body = data.getBody();
            if(page == 1)
            {
                list.clear();
            }
            list.addAll(body);
            adapter.notifyDataSetChanged();
        }
        else
        {
            // An empty page after the first one leaves the loaded rows visible. Only an empty
            // first page switches to the empty view.
            if(page == 1)
            {
                // 没有数据
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void showError(String error)
    {
        if(isFinishing())
            return;
        // The list is left unchanged on failure, and a load-more's page (above 1) is taken back.
        // Both loading indicators are still stopped so the user can try again.
        netRequestError(error, false);
        if (page > 1)
            page--;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}

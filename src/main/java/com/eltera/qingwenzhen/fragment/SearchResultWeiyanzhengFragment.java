/*
 * Lists paged answers for a search keyword taken from the hosting activity's intent. Tapping a row
 * opens a detail screen that shows the keyword as the question and that row's answer text.
 * initEvent reads the keyword before init, because the adapter and every request use it. Refresh,
 * load-more and showError share the page counter, and showData fills the list that the adapter was
 * built on.
 */
package com.eltera.qingwenzhen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.lib_base.base_widght.VdoRecyclerViewLoadingListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.SearchResultWeiyanzhengAdapter;
import com.eltera.qingwenzhen.bean.SearchWeiyanzhengBean;
import com.eltera.qingwenzhen.mvp.presenter.SearchWeiyanzhengPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.SearchResultDetailWeiyanzhengActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultWeiyanzhengFragment extends BaseMainFragment implements UniversalView<SearchWeiyanzhengBean> {
    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    SearchResultWeiyanzhengAdapter adapter;
    List<SearchWeiyanzhengBean.BodyBean> list = new ArrayList<>();


    /**
     * The default is replaced in initEvent by getStringExtra, which returns null when the intent
     * has no "keyWord" extra.
     */
    private String keyWord = "";
    private SearchWeiyanzhengPresenter presenter;
    /**
     * Page of the last request. Refresh resets it to 1, and load-more increments it first; a
     * failed load-more takes it back.
     */
    private int page = 1;

    /**
     * Puts content both in mContent and in the arguments bundle under "BaseFragment".
     */
    public static BaseMainFragment newInstance(String content) {
        SearchResultWeiyanzhengFragment fragment = new SearchResultWeiyanzhengFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_nearby_hospital);
    }

    @Override
    public void initEvent() {
        // Needs an attached activity. Only this line assigns keyWord after construction, so every
        // later request and click uses this value.
        keyWord = getActivity().getIntent().getStringExtra("keyWord");

        init();

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        presenter = new SearchWeiyanzhengPresenter(this);
        presenter.receiveData(page, "" + UserUtil.getUid(getContext()), keyWord);
    }

    private void init() {
        recyclerView.initLinearLayoutManager();
        // Both gestures are enabled before the listener is set. Each request they trigger sends
        // the same keyWord with the current page.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.receiveData(page, "" + UserUtil.getUid(getContext()), keyWord);
            }

            @Override
            public void onLoadMore() {
                page++;
                presenter.receiveData(page, "" + UserUtil.getUid(getContext()), keyWord);
            }
        });
        // The adapter is handed keyWord as well, which is why init has to follow the read in
        // initEvent.
        adapter = new SearchResultWeiyanzhengAdapter(getContext(), list, keyWord);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent in = new Intent(getActivity(), SearchResultDetailWeiyanzhengActivity.class);
                // The question passed on is the search keyword, not a field of the tapped row.
                in.putExtra("question", keyWord);
                in.putExtra("answer", list.get(position).getAnswerTxt());
                startActivity(in);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showData(int page, SearchWeiyanzhengBean data) {
        // A late result for a finishing or detached activity is ignored.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (data != null && data.getBody() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // The parameter page shadows the field. Page 1 replaces the rows, while page 2 or more
            // appends, so 10 results plus a second page of 10 shows 20.
            if (page == 1)
                list.clear();
            list.addAll(data.getBody());
            adapter.notifyDataSetChanged();

        } else if (page == 1) {
            // An empty or failed body shows the empty text only for the first page; later pages
            // keep what is already listed.
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        //提示加载
        netRequestError(error, false);
        // A page above 1 was a load-more: its page was not shown, so the next load-more asks again.
        if (page > 1)
            page--;

        // Both indicators are stopped whether the failed request was a refresh or a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}

/*
 * Shows search results for a keyword, read from the host activity's intent, as a paged list that
 * refreshes on pull and loads more on scroll. initEvent sets up the list, then asks the presenter
 * for the first page. The presenter answers through showData or showError. The page field is the
 * state shared by the loading listener and those two callbacks: refresh resets it to 1, load-more
 * raises it, and a failed load-more lowers it again. Tapping a row opens the detail screen with
 * the keyword and that row's answer and expert fields.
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
import com.eltera.qingwenzhen.adapter.SearchResultYiyanzhengAdapter;
import com.eltera.qingwenzhen.bean.SearchYiyanzhengBean;
import com.eltera.qingwenzhen.mvp.presenter.SearchYiyanzhengPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.SearchResultDetailYiyanzhengActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultYiyanzhengFragment extends BaseMainFragment implements UniversalView<SearchYiyanzhengBean> {

    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    SearchResultYiyanzhengAdapter adapter;

    /**
     * Rows handed to the adapter. They are cleared only when page 1 arrives with a body, and
     * appended to for any later page with a body.
     */
    List<SearchYiyanzhengBean.BodyBean> list = new ArrayList<>();

    private SearchYiyanzhengPresenter presenter;

    private String keyWord = "";
    /**
     * Number of the page last requested, starting at 1.
     */
    private int page = 1;

    /**
     * Stores the content both in mContent and in the arguments bundle under the key BaseFragment.
     */
    public static BaseMainFragment newInstance(String content) {
        SearchResultYiyanzhengFragment fragment = new SearchResultYiyanzhengFragment();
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
        // If the intent has no keyWord extra, keyWord becomes null and is passed as is to the
        // presenter and to the detail screen.
        keyWord = getActivity().getIntent().getStringExtra("keyWord");
        init();

        // Once RxJavaUtil's delay callback fires, show is called with 6.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // The presenter gets this fragment as its UniversalView, so results come back through
        // showData and showError.
        presenter = new SearchYiyanzhengPresenter(SearchResultYiyanzhengFragment.this);
        presenter.receiveData(page, "" + UserUtil.getUid(getContext()), keyWord);
    }

    private void init() {
        //RecyclerView初始化
        recyclerView.initLinearLayoutManager();
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so that the next showData replaces the list instead
                // of appending to it.
                page = 1;
                presenter.receiveData(page, "" + UserUtil.getUid(getContext()), keyWord);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request (showError takes it back on failure).
                // showData gets it back to decide between appending and replacing.
                page++;
                presenter.receiveData(page, "" + UserUtil.getUid(getContext()), keyWord);
            }
        });
        adapter = new SearchResultYiyanzhengAdapter(getContext(), list);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes list directly, so it must match the adapter's row order.
                SearchYiyanzhengBean.BodyBean bean = list.get(position);
                Intent in = new Intent(getActivity(), SearchResultDetailYiyanzhengActivity.class);
                in.putExtra("question", keyWord);
                in.putExtra("answer", bean.getAnswserTxt());

                SearchYiyanzhengBean.BodyBean.ExpertBean expertBean = bean.getExpert();
                // Expert extras are sent only when the row has an expert; otherwise the detail
                // screen gets just the question and the answer.
                if (expertBean != null) {
                    in.putExtra("avatar", expertBean.getAvator());
                    in.putExtra("name", expertBean.getRealName());
                    in.putExtra("zhuzhi", expertBean.getMajorIll());
                    in.putExtra("expertUid", "" + bean.getExpertUid());
                }
                startActivity(in);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showData(int page, SearchYiyanzhengBean data) {
        // Results that arrive after the activity is gone or finishing are dropped, so views are
        // not touched.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Both indicators are stopped whichever gesture started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

            if ((data != null) && (data.getBody() != null)) {
                recyclerView.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                // Page 1 replaces the rows and any later page is appended, e.g. 10 rows plus a
                // page 2 of 10 gives 20.
                if(page == 1) {
                    list.clear();
                }
                list.addAll(data.getBody());
                adapter.notifyDataSetChanged();
            } else {
                // A missing body on page 1 swaps the list for the empty text. On a later page the
                // rows already shown stay as they are.
                if (page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // After the error is reported, both indicators are stopped so the user can pull or
            // scroll again.
            netRequestError(error, false);
            // A page above 1 was a load-more: its page was not shown, so the next load-more asks
            // again.
            if (page > 1) {
                page--;
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }
}

/*
 * Shows a paged list of nearby people and opens the expert detail screen for the tapped person,
 * passing only their uid. It inflates the nearby-hospital layout for its list and empty text.
 * initEvent wires the list, then creates the presenter and asks for page 1 with the user's id.
 * showData and showError receive the answers and share the page counter with the refresh and
 * load-more callbacks.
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
import com.eltera.qingwenzhen.adapter.NearbyPersonAdapter;
import com.eltera.qingwenzhen.bean.NearbyPersonBean;
import com.eltera.qingwenzhen.mvp.presenter.NearbyPersonPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.ExpertDetailActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人
 */
public class NearbyPersonFragment extends BaseMainFragment implements UniversalView<NearbyPersonBean> {
    /**
     * The adapter is built on this list in init. showData only clears or appends it, and
     * onItemClick reads rows from it by position.
     */
    List<NearbyPersonBean.BodyBean> list = new ArrayList<>();
    NearbyPersonAdapter adapter;

    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private NearbyPersonPresenter presenter;
    /**
     * Page of the last request. Refresh resets it to 1, and load-more increments it first; a
     * failed load-more takes it back.
     */
    private int page = 1;


    /**
     * Keeps content both in mContent and in the arguments under "BaseFragment".
     */
    public static BaseMainFragment newInstance(String content) {
        NearbyPersonFragment fragment = new NearbyPersonFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    /**
     * Reuses the hospital layout, which holds the recyclerView and tv_empty ids that the binder
     * looks up.
     */
    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_nearby_hospital);
    }

    @Override
    public void initEvent() {
        init();

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // Created after init but before any request, because the loading listeners call presenter
        // whenever they fire.
        presenter = new NearbyPersonPresenter(this);
        presenter.receiveData(page, "" + UserUtil.getUid(getActivity()));
    }

    private void init() {
        recyclerView.initLinearLayoutManager();
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.receiveData(page, "" + UserUtil.getUid(getActivity()));
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the field already names the page being
                // fetched (1 becomes 2). showError undoes this if that fetch fails.
                page++;
                presenter.receiveData(page, "" + UserUtil.getUid(getActivity()));
            }
        });
        adapter = new NearbyPersonAdapter(getContext(), list);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NearbyPersonBean.BodyBean bodyBean = list.get(position);
                Intent in = new Intent(getActivity(), ExpertDetailActivity.class);
                in.putExtra("uid", bodyBean.getUid());
                startActivity(in);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showData(int page, NearbyPersonBean data) {
        // Results arriving after the activity has ended or is finishing are dropped without
        // touching the views.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // A null result or null body changes no rows. Only on page 1 does it hide the list and
        // show the empty text.
        if (data != null && data.getBody() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // The parameter page shadows the field. A value of 1 discards the old rows; 2 or more
            // appends, so 10 rows plus 10 more gives 20.
            if (page == 1)
                list.clear();
            list.addAll(data.getBody());
            adapter.notifyDataSetChanged();

        } else if (page == 1) {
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

        // Stops both indicators, since either kind of request may be the one that failed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}

/*
 * Shows a paged list of nearby hospitals and opens a hospital's detail screen when a row is
 * tapped. initEvent first sets up the list, then creates the presenter and requests page 1 with
 * the user's id. The presenter answers through showData or showError. The page field is shared by
 * the refresh and load-more callbacks and by showError. The list is shared with the adapter, so
 * rows are changed in the list and then announced with notifyDataSetChanged.
 */
package com.eltera.qingwenzhen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.eltera.qingwenzhen.adapter.NearbyHospitalAdapter;
import com.eltera.qingwenzhen.bean.NearbyHosptialBean;
import com.eltera.qingwenzhen.mvp.presenter.NearbyHospitalPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.HospitalDetailActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的医院
 */
public class NearbyHospitalFragment extends BaseMainFragment implements UniversalView<NearbyHosptialBean> {
    /**
     * Given to the adapter in init and never reassigned. showData clears and fills this same
     * object, and item clicks index into it.
     */
    List<NearbyHosptialBean.BodyBean> list = new ArrayList<>();
    NearbyHospitalAdapter adapter;

    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private NearbyHospitalPresenter presenter;
    /**
     * Page of the last request, where 1 means a fresh load. Refresh resets it to 1, and load-more
     * increments it before requesting; a failed load-more takes it back.
     */
    private int page = 1;


    /**
     * Stores content twice: in mContent and in the arguments bundle under the key "BaseFragment".
     */
    public static BaseMainFragment newInstance(String content) {
        NearbyHospitalFragment fragment = new NearbyHospitalFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nearby_hospital, null);
    }

    /**
     * init runs first so that the adapter and the listeners exist on the bound views before the
     * first request is sent.
     */
    @Override
    public void initEvent() {
        init();

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // The presenter is assigned before the first request because the refresh and load-more
        // listeners read this field only when they fire.
        presenter = new NearbyHospitalPresenter(this);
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
                page++;
                presenter.receiveData(page, "" + UserUtil.getUid(getActivity()));
            }
        });
        adapter = new NearbyHospitalAdapter(getContext(), list);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes list directly, so it must match the rows of the adapter, which
                // was built on this same list.
                NearbyHosptialBean.BodyBean bodyBean = list.get(position);
                Intent in = new Intent(getActivity(), HospitalDetailActivity.class);
                //id
                in.putExtra("id", bodyBean.getId());
                //头像
                in.putExtra("avatarUrl",bodyBean.getHospitalCover());
                //姓名
                in.putExtra("hospitalName",bodyBean.getHospitalName());
                //电话
                in.putExtra("tel",bodyBean.getHospitalTelphone());
                //地址
                in.putExtra("address",bodyBean.getHospitalAddress());
                //路程
                in.putExtra("distance",bodyBean.getDistance());
                //机构简介
                in.putExtra("intro",bodyBean.getHospitalDesc());
                //编号
                in.putExtra("number",bodyBean.getHospitalSn());
                //资格证书
                in.putStringArrayListExtra("images_zigezhengshu",bodyBean.getAuthPhoto());
                //环境图片
                in.putStringArrayListExtra("images_envorment",bodyBean.getScenePhoto());
                //特色技术
                in.putStringArrayListExtra("images_tesejishu",bodyBean.getDevicePhoto());
                //荣誉证书
                in.putStringArrayListExtra("images_rongyu",bodyBean.getHonorPhoto());
                startActivity(in);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showData(int page, NearbyHosptialBean data) {
        // A result can arrive after the activity is gone or finishing, so the views are left alone
        // in that case.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Both indicators are stopped because showData is not told whether a refresh or a
        // load-more made the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (data != null && data.getBody() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Here page is the parameter, not the field. Page 1 replaces the rows, as on a
            // refresh. Page 2 or more appends, so 10 shown rows plus a page of 10 gives 20.
            if (page == 1)
                list.clear();
            list.addAll(data.getBody());
            adapter.notifyDataSetChanged();

        } else if (page == 1) {
            // Only an empty first page swaps the list for the empty text; a later page without a
            // body leaves the loaded rows showing.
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

        // Both indicators stop whichever request failed. After the step back, a failed page 3
        // leaves page at 2, so the next load-more requests 3 again.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}

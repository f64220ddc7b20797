/*
 * Shows the current user's linked entries in a VdoRecyclerView filled by QinpengListPresenter and
 * lets the user add or delete them. The presenter is called with page 1 and the user id when the
 * screen starts, on pull-to-refresh and after the add screen reports success. Load-more requests
 * nothing and only ends its indicator. A long press asks for confirmation and then deletes through
 * QinpengDelPresenter, whose DelView removes the row recorded in delPosition. list is shared with
 * the adapter, so every change to it is followed by notifyDataSetChanged.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.eltera.qingwenzhen.bean.QinpengDelBean;
import com.eltera.qingwenzhen.mvp.presenter.QinpengDelPresenter;
import com.eltera.qingwenzhen.mvp.presenter.QinpengListPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:关联亲朋
 */
public class QinpengListActivity extends BaseGeneralActivity implements UniversalView<QinpengBean> {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;

    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;

    /**
     * The adapter renders this same list object, and click positions index into it. showData
     * replaces or extends it, and DelView removes from it.
     */
    private List<QinpengBean.BodyBean> list = new ArrayList<>();

    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private QinpengListPresenter presenter;

    private QinpengDelPresenter qinpengDelPresenter;
    /**
     * adapter
     */
    private QinpengAdapter adapter;

    /**
     * Starts at 1 and is only ever set back to 1, so each load replaces the list.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qinpeng);
    }

    @Override
    public void init() {
        layoutTitle.setText("关联亲朋");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setImageResource(R.drawable.qinpeng_add);

        recyclerView.initLinearLayoutManager();

        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.receiveData(page, ""+UserUtil.getUid(QinpengListActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The completion is posted to the current thread's looper, so it runs after this
                // callback returns; the null check covers a post that runs after unbind.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView != null)
                            recyclerView.loadMoreComplete();
                    }
                });
            }
        });
    }

    @Override
    public void initEvent() {
        presenter = new QinpengListPresenter(this);
        qinpengDelPresenter = new QinpengDelPresenter(new DelView());
        adapter = new QinpengAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public boolean onItemLongClick(int position) {
                // The confirmation text uses the entry's real name.
                String name = list.get(position).getRealName();
                UIDialog.dialogGeneral(QinpengListActivity.this,
                        "注意", "确定要删除" + name + "吗？",
                        new UIDialog.DialogCallBack4Click() {
                            @Override
                            public void onOKClick(String... args) {
                                if (NetCheckUtil.isNetworkConnected(QinpengListActivity.this)) {
                                    // Records the row before sending, so DelView knows which entry
                                    // to remove when the reply arrives.
                                    delPosition = position;
                                    qinpengDelPresenter.receiveData(1,
                                            "" + UserUtil.getUid(QinpengListActivity.this),
                                            list.get(position).getId());
                                } else {
                                    UIUtils.showToastSafe("网络错误");
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                return super.onItemLongClick(position);
            }
        });

        // First load. Without a network connection, the screen stays empty until a refresh
        // succeeds.
        if (NetCheckUtil.isNetworkConnected(this)) {
            presenter.receiveData(page, ""+UserUtil.getUid(this));
        } else {
            UIUtils.showToastSafe("网络错误");
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                Intent in = new Intent(this, QinpengAddActivity.class);
                // Request code 400 is what onActivityResult matches, together with result code
                // 300, from the add screen.
                startActivityForResult(in, 400);
                break;
        }
    }

    /**
     * -1 means no deletion pending. DelView only removes a row when the index is within the list's
     * current bounds.
     */
    private int delPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400 && resultCode == 300) {
            // Reloading needs both the true status extra and a network connection; otherwise the
            // list stays as it was.
            boolean status = data.getBooleanExtra("status", false);
            if (status && NetCheckUtil.isNetworkConnected(this)) {
                page = 1;
                presenter.receiveData(page,""+ UserUtil.getUid(this));
            }
        }
    }

    @Override
    public void showData(int page, QinpengBean data) {
        if (isFinishing()) return;
        // Both indicators are stopped first, so a spinner never stays on, even when the reply is
        // empty.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (data == null || data.getBody() == null) {
            // An empty reply to the first page switches to the empty view; for any other page the
            // current list stays visible.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // Page 1 clears before adding; for example, a refresh that returns three entries leaves
        // exactly those three.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data.getBody());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        if (isFinishing()) return;
        netRequestError(error,false);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    class DelView implements UniversalView<QinpengDelBean> {

        @Override
        public void showData(int page, QinpengDelBean data) {
            if (isFinishing()) return;
            UIUtils.showToastSafe(data.getHead().getResp_msg());
            // For example, delPosition 2 with a list of two rows is out of bounds, so nothing is
            // removed, but the list is still redrawn.
            if (delPosition > -1 && delPosition < list.size()) {
                list.remove(delPosition);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showError(String error) {
            netRequestError(error,false);
        }
    }
}

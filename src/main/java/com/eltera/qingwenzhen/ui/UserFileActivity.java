/*
 * Shows a paged list of medical file entries for a user id taken from the launching intent,
 * falling back to the logged-in user when none is given. Only the logged-in user's own files show
 * the add button and allow long-press deletion. The list presenter reports back through this
 * activity's showData and showError, and the delete presenter reports through the inner DelView.
 * Both paths mutate the same list and notify the same adapter. Adding happens on a separate
 * screen, and a successful return reloads page 1.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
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
import com.eltera.qingwenzhen.adapter.UserFileAdapter;
import com.eltera.qingwenzhen.bean.UserFileDelBean;
import com.eltera.qingwenzhen.bean.UserFileListBean;
import com.eltera.qingwenzhen.mvp.presenter.UserFileDelPresenter;
import com.eltera.qingwenzhen.mvp.presenter.UserFileListPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class UserFileActivity extends BaseGeneralActivity implements UniversalView<UserFileListBean> {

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
     * Calls back into this activity's showData and showError with list results.
     */
    private UserFileListPresenter presenter;
    /**
     * Reports to a DelView because this activity already implements UniversalView for the list
     * bean type.
     */
    private UserFileDelPresenter userFileDelPresenter;
    private UserFileAdapter adapter;
    /**
     * Passed to the adapter and changed in place by showData and DelView, each time followed by
     * notifyDataSetChanged.
     */
    private List<UserFileListBean.BodyBean> list = new ArrayList<>();
    /**
     * Reset to 1 on refresh and after a successful add; showData clears the list whenever the
     * delivered page is 1.
     */
    private int page = 1;
    /**
     * Row chosen for deletion, or -1 for none; set when the user confirms and read by DelView once
     * the server answers.
     */
    private int delPosition = -1;

    private String uid = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_file);
    }

    @Override
    public void init() {
        layoutTitle.setText("医疗档案");
        layoutTitleRight.setImageResource(R.drawable.qinpeng_add);
    }

    @Override
    public void initEvent() {
        // A missing or empty extra falls back to the logged-in id; string concatenation turns
        // whatever getUid returns into a String for comparison.
        uid = getIntent().getStringExtra("uid");
        if(TextUtils.isEmpty(uid)){

            uid = "" + UserUtil.getUid(this);
        }
        // Only the owner of the files sees the add button; the same test gates adding and deleting
        // below.
        if(TextUtils.isEmpty(uid) || uid.equals("" + UserUtil.getUid(this))){
            layoutTitleRight.setVisibility(View.VISIBLE);
        }else{

            layoutTitleRight.setVisibility(View.GONE);
        }

        presenter = new UserFileListPresenter(this);
        userFileDelPresenter = new UserFileDelPresenter(new DelView());

        recyclerView.initLinearLayoutManager();
        // 刷新和加载更多
        recyclerView.setLoadingListener(new VdoRecyclerViewLoadingListener() {

            @Override
            public void onRefresh() {

                // Restarting at page 1 makes showData replace the list instead of appending.
                page = 1;
                presenter.receiveData(page, uid);
            }

            @Override
            public void onLoadMore() {

                // Load-more requests no data; it only posts the completion call so the footer
                // stops. The null check covers views already cleared by unbind.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {

                        if (recyclerView != null) {

                            recyclerView.loadMoreComplete();
                        }
                    }
                });
            }
        });
        adapter = new UserFileAdapter(this, list);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Copies the tapped entry's fields into extras for the detail screen, with
                // attachments as a string list.
                UserFileListBean.BodyBean bodyBean = list.get(position);

                Intent in = new Intent(UserFileActivity.this, UserFileDetailActivity.class);
                in.putExtra("hospital", bodyBean.getHospital());
                in.putExtra("menzhen", bodyBean.getHospitalOffice());
                in.putExtra("jibingmingcheng", bodyBean.getDiseaseName());
                in.putExtra("yongyao", bodyBean.getDrugs());
                in.putExtra("time", bodyBean.getDiseaseTime());
                in.putExtra("binglixinxi", bodyBean.getDiseaseNote());

                in.putStringArrayListExtra("images", bodyBean.getAttach());

                startActivity(in);
            }

            @Override
            public boolean onItemLongClick(int position) {

                // Deletion is offered only for the user's own files. The network is checked after
                // confirmation, and delPosition is saved before the request so DelView knows which
                // row to drop.
                if(TextUtils.isEmpty(uid) || uid.equals("" + UserUtil.getUid(UserFileActivity.this))){

                    UIDialog.dialogGeneral(UserFileActivity.this, "注意", "确定要删除这条档案吗？", new UIDialog.DialogCallBack4Click() {

                        @Override
                        public void onOKClick(String... args) {

                            if (NetCheckUtil.isNetworkConnected(UserFileActivity.this)) {

                                delPosition = position;
                                userFileDelPresenter.receiveData(1, "" + UserUtil.getUid(UserFileActivity.this), list.get(position).getId());
                            } else {

                                UIUtils.showToastSafe("网络错误");
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }

                // The base listener's result is returned whether or not the dialog was shown.
                return super.onItemLongClick(position);
            }
        });
        recyclerView.setAdapter(adapter);

        presenter.receiveData(page, uid);
    }

    @OnClick({R.id.layout_title_right, R.id.layout_title_left})
    public void onClick(View view) {

        // Left closes the screen with an animation; right opens the add screen for the owner only,
        // using request code 400 so the result can be matched.
        switch (view.getId()) {
            case R.id.layout_title_left: {

                finishAndAnimation();
            }
            break;
            case R.id.layout_title_right: {

                if(TextUtils.isEmpty(uid) || uid.equals("" + UserUtil.getUid(this))){

                    // 添加
                    Intent in = new Intent(UserFileActivity.this, UserFileAddActivity.class);
                    startActivityForResult(in, 400);
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request 400 with result 300 and a true status. It uses the logged-in
        // id, which equals uid because adding is owner-only.
        if (requestCode == 400 && resultCode == 300) {

            boolean status = data.getBooleanExtra("status", false);

            if (status && NetCheckUtil.isNetworkConnected(this)) {

                page = 1;
                presenter.receiveData(page, "" + UserUtil.getUid(this));
            }
        }
    }

    @Override
    public void showData(int page, UserFileListBean data) {

        // Both spinners are stopped because either a refresh or a load-more may have started the
        // request.
        if (!isFinishing()) {

            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

            // An empty result on page 1 swaps the list for the empty text; on later pages the rows
            // already shown stay.
            if (data == null || data.getBody() == null) {

                if (page == 1) {

                    recyclerView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                return;
            }

            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);

            // For example, 5 rows shown and page 1 returning 3 leaves 3 rows, while page 2
            // returning 3 would leave 8.
            if (page == 1) {

                list.clear();
            }
            list.addAll(data.getBody());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {

        // The error is reported even while finishing; the spinners are touched only while the
        // views are still in use.
        netRequestError(error, false);

        if (!isFinishing()) {

            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    ///////////////////////////////////////////DelView////////////////////////////////////

    class DelView implements UniversalView<UserFileDelBean> {


        @Override
        public void showData(int page, UserFileDelBean data) {

            if (!isFinishing()) {

                // Shows the server's message, then removes the saved row only if it is still in
                // range. For example, delPosition 2 with a list of size 2 after a refresh skips
                // the removal.
                UIUtils.showToastSafe(data.getHead().getResp_msg());
                if (delPosition > -1 && delPosition < list.size()) {

                    list.remove(delPosition);
                }
                adapter.notifyDataSetChanged();

            }
        }

        @Override
        public void showError(String error) {


            // A failed delete only reports the error, so the row stays in the list.
            netRequestError(error, false);
        }
    }
}

/*
 * Runs an expert-certification form: text fields, a department chosen via an event, hospitals and
 * expert photos from child screens, three photo grids and two ID images. On start, a review-status
 * query through ExpertAskStatusPresenter sets the progress strip, the visible panel and whether
 * submit works. Submit validates every field, uploads all local photos as one merged batch whose
 * results MyUploadView writes into mapSuccessUrl and listFailUrl, then sends the uploaded file
 * paths with the form through ExpertAskPresenter. In each grid list a placeholder path from
 * PhotoAddPicSaveToLocalUtil stands for the "+" cell, and updateList1-3 keep it last.
 */
package com.eltera.qingwenzhen.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.presenter.UploadImagePresenter;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAddAdapter;
import com.eltera.qingwenzhen.bean.ExpertAskBean;
import com.eltera.qingwenzhen.bean.ExpertAskStatusBean;
import com.eltera.qingwenzhen.eventbus.KeshiFilterEvent;
import com.eltera.qingwenzhen.mvp.presenter.ExpertAskPresenter;
import com.eltera.qingwenzhen.mvp.presenter.ExpertAskStatusPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.PhotoAddPicSaveToLocalUtil;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

/**
 * 专家认证申请页面
 */

public class ExpertAskActivity extends BaseGeneralActivity implements
        UniversalView<ExpertAskBean> {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    //职业相关图片
    @Bind(R.id.recyclerView_1)
    RecyclerView recyclerViewZhiye;
    /**
     * Request codes only route results in onActivityResult, so each must differ from the others
     * (17, 18, 19, 20, 21, 313).
     */
    private static final int REQUESTCODE1 = 17;
    private UserFilePhotoAddAdapter adapter1;
    /**
     * Backs the first grid and is shared with adapter1. It holds chosen local paths plus, while
     * fewer than 5 photos are chosen, the placeholder path as the last item.
     */
    private ArrayList<String> list1 = new ArrayList<>();
    //多点相关图片
    @Bind(R.id.recyclerView_2)
    RecyclerView recyclerViewDuodian;
    private static final int REQUESTCODE2 = 18;
    private UserFilePhotoAddAdapter adapter2;
    private ArrayList<String> list2 = new ArrayList<>();
    //其他相关图片
    @Bind(R.id.recyclerView_3)
    RecyclerView recyclerViewOther;
    private static final int REQUESTCODE3 = 19;
    private UserFilePhotoAddAdapter adapter3;
    private ArrayList<String> list3 = new ArrayList<>();

    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.lin_number)
    LinearLayout linNumber;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.lin_hospital)
    LinearLayout linHospital;
    @Bind(R.id.lin_keshi)
    LinearLayout linKeshi;
    @Bind(R.id.tv_keshi)
    TextView tvKeshi;
    @Bind(R.id.tv_work)
    EditText edtWork;
    @Bind(R.id.lin_work)
    LinearLayout linWork;
    @Bind(R.id.tv_zhuzhi)
    EditText edtZhuzhi;
    @Bind(R.id.lin_zhuzhi)
    LinearLayout linZhuzhi;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.lin_photo)
    View view_photo;

    @Bind(R.id.imv_shenfenzheng_zheng)
    ImageView imvShenfenzhengZheng;
    @Bind(R.id.imv_shenfenzheng_fan)
    ImageView imvShenfenzhengFan;
    @Bind(R.id.tv_expert_photo_state)
    TextView tv_expert_photo_state;
    @Bind(R.id.tv_name)
    EditText edt_name;
    /**
     * Stays empty until a KeshiFilterEvent arrives, and submit is refused while it is empty, even
     * when tvKeshi shows text.
     */
    private String matchType = "";//科室id
    private ExpertAskPresenter expertAskPresenter;
    /**
     * Expert photo paths returned by ExpertPhotoActivity, with the placeholder stripped. They are
     * passed back to that screen as its starting selection.
     */
    private ArrayList<String> list_expert_photo = new ArrayList<>();
    /**
     * Hospital names returned by ExpertHospitalActivity. tvHospital shows them joined, and submit
     * checks that at least one is non-empty.
     */
    private ArrayList<String> list_hospital = new ArrayList<>();
    private static final int REQUESTCODE_CHECKPIC = 313;
    private static final int REQUESTCODE_EXPERT_PHOTO = 20;
    private static final int REQUESTCODE_HOSPITAL = 21;
    @Bind(R.id.view_status_1)
    View viewStatus1;
    @Bind(R.id.view_status_2)
    View viewStatus2;
    @Bind(R.id.view_status_3)
    View viewStatus3;
    @Bind(R.id.view_status_4)
    View viewStatus4;
    @Bind(R.id.view_status_5)
    View viewStatus5;
    @Bind(R.id.view_status_6)
    View viewStatus6;
    @Bind(R.id.view_status_7)
    View viewStatus7;
    @Bind(R.id.lin_status_edit)
    LinearLayout linStatusEdit;//等待审核/审核失败 状态下的控件
    @Bind(R.id.imv_success_avatar)
    ImageView imvSuccessAvatar;
    @Bind(R.id.tv_success_name)
    TextView tvSuccessName;
    @Bind(R.id.btn_success_userfile)
    Button btnSuccessUserfile;
    @Bind(R.id.lin_status_success)
    LinearLayout linStatusSuccess;//审核成功 状态下的控件
    @Bind(R.id.activity_expert_ask)
    View viewRoot;

    /**
     * Queries the review status once, in initEvent. Its answer decides which panel is shown and
     * whether btnOk is enabled.
     */
    private ExpertAskStatusPresenter expertAskStatusPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_expert_ask);
    }

    /**
     * Uses the bound fields, so it relies on the layout being set and bound before it runs. The
     * three grids get 5 columns each, matching the 5-photo limit: 4 photos plus "+" or 5 photos
     * fill exactly one row.
     */
    @Override
    public void init() {
        layoutTitle.setText("申请专家认证");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        btnOk.setText("提交");
        recyclerViewZhiye.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewDuodian.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewOther.setLayoutManager(new GridLayoutManager(this, 5));
        // Starts in the editable layout with submit disabled. Only ExpertAskStatusView enables the
        // button, on status 2 or on a failed query.
        statusReset();
        canButtonClick(false);
        if (viewRoot != null) {
            // Any touch on the root hides the keyboard. Returning false leaves the touch
            // unconsumed, so the normal touch handling still runs.
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A RuntimeException from hiding the keyboard is only printed, so a touch
                    // never crashes the screen.
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(ExpertAskActivity.this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Appends the placeholder path, which the adapter shows as the "+" cell. Called at start and
     * whenever updateList1 needs to restore it.
     */
    private void initData1() {
        list1.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }

    private void initData2() {
        list2.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }

    private void initData3() {
        list3.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }

    /**
     * Restores the grid rule after list1 changes: the placeholder exists exactly once and sits
     * last, and it is dropped when there are more than 5 items. Example: a selection [a,b,c]
     * becomes [a,b,c,+]; a selection [a,b,c,d,e] first becomes [a,b,c,d,e,+], whose size 6 exceeds
     * 5, so it ends as [a,b,c,d,e] with no "+" cell.
     */
    private void updateList1() {
        if (!list1.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            initData1();
        }
        // If the placeholder is not the last item, as in [+,a], it is removed and re-appended,
        // giving [a,+].
        if (list1.indexOf(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) !=
                list1.size() - 1) {
            if (list1.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                initData1();
            }
        }
        // The adapter is refreshed before the size check and refreshed again only when the
        // placeholder is removed.
        adapter1.notifyDataSetChanged();
        if (list1.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            if (list1.size() > 5) {
                list1.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
                adapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same steps as updateList1, applied to list2 and adapter2.
     */
    private void updateList2() {
        if (!list2.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            initData2();
        }
        if (list2.indexOf(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) !=
                list2.size() - 1) {
            if (list2.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                initData2();
            }
        }
        adapter2.notifyDataSetChanged();
        if (list2.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            if (list2.size() > 5) {
                list2.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
                adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same steps as updateList1, applied to list3 and adapter3.
     */
    private void updateList3() {
        if (!list3.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            initData3();
        }
        if (list3.indexOf(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) !=
                list3.size() - 1) {
            if (list3.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                initData3();
            }
        }
        adapter3.notifyDataSetChanged();
        if (list3.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            if (list3.size() > 5) {
                list3.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
                adapter3.notifyDataSetChanged();
            }
        }
    }

    /**
     * Registers for EventBus first, so department choices and photo deletions posted by child
     * screens reach this activity. onDestroy unregisters it. PhotoAddPicSaveToLocalUtil.save()
     * runs before any placeholder path is used, and each list starts as just [placeholder], so
     * each grid first shows only the "+" cell.
     */
    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        PhotoAddPicSaveToLocalUtil.save();
        //职业 图片
        initData1();
        // Each grid gets its own list, adapter and request code. The adapter reads the same list
        // object that the methods here mutate, so every change must be followed by a
        // notifyDataSetChanged.
        initData2();
        initData3();
        // The adapter holds list1 itself, not a copy.
        adapter1 = new UserFilePhotoAddAdapter(this, list1);
        recyclerViewZhiye.setAdapter(adapter1);
        adapter1.setOnRecyclerViewItemClickListener(new
                                                            VdoOnRecyclerViewItemClickListener() {
                                                                @Override
                                                                public void onItemClick(int position) {
                                                                    // The tapped cell is "+" only if it is last and a
                                                                    // placeholder exists. With 5 photos there is no
                                                                    // placeholder, so tapping the last cell opens the
                                                                    // viewer instead.
                                                                    if (position == list1.size() - 1 && list1.contains
                                                                            (PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                                                                        //"+"号的作用
                                                                        Intent inPhoto = new Intent
                                                                                (ExpertAskActivity.this,
                                                                                        ImageSelectorActivity.class);
                                                                        // The picker starts from the current real photos and
                                                                        // may return up to 5. Its result replaces list1
                                                                        // entirely under REQUESTCODE1.
                                                                        inPhoto.putExtra("max_select_count", 5);
                                                                        inPhoto.putStringArrayListExtra
                                                                                ("default_list",
                                                                                        getRealList1());
                                                                        startActivityForResult(inPhoto,
                                                                                REQUESTCODE1);
                                                                    } else {
                                                                        //展开图片
                                                                        witchPhotoViewList = 1;
                                                                        // Before this, witchPhotoViewList is set to 1, so a
                                                                        // deletion reported by the viewer through
                                                                        // DelMyPostSendPicEvent is applied to list1. The
                                                                        // viewer receives the list without the placeholder,
                                                                        // and since the placeholder is last, viewer
                                                                        // positions equal list1 indices.
                                                                        Intent inZoom = new Intent
                                                                                (ExpertAskActivity.this,
                                                                                        PhotoViewActivity.class);
                                                                        inZoom.putStringArrayListExtra("urlsOrPaths", getRealList1());
                                                                        inZoom.putExtra
                                                                                ("isCanbeDel",
                                                                                        true);
                                                                        inZoom.putExtra
                                                                                ("isLocialFile",
                                                                                        true);
                                                                        inZoom.putExtra
                                                                                ("pos", position);
                                                                        startActivity(inZoom);
                                                                    }
                                                                }
                                                            });
        //多点 图片
        adapter2 = new UserFilePhotoAddAdapter(this, list2);
        // Same wiring as the first grid, with list2, REQUESTCODE2 and witchPhotoViewList set to 2.
        recyclerViewDuodian.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new
                                                            VdoOnRecyclerViewItemClickListener() {
                                                                @Override
                                                                public void onItemClick(int position) {
                                                                    if (position == list2.size() - 1 && list2.contains
                                                                            (PhotoAddPicSaveToLocalUtil
                                                                                    .getPhotoAddPicPath())) {
                                                                        //"+"号的作用
                                                                        Intent inPhoto = new Intent
                                                                                (ExpertAskActivity.this,
                                                                                        ImageSelectorActivity.class);
                                                                        inPhoto.putExtra("max_select_count", 5);
                                                                        inPhoto.putStringArrayListExtra
                                                                                ("default_list",
                                                                                        getRealList2());
                                                                        startActivityForResult(inPhoto,
                                                                                REQUESTCODE2);
                                                                    } else {
                                                                        //展开图片
                                                                        witchPhotoViewList = 2;
                                                                        Intent inZoom = new Intent
                                                                                (ExpertAskActivity.this,
                                                                                        PhotoViewActivity.class);
                                                                        inZoom.putStringArrayListExtra("urlsOrPaths", getRealList2());
                                                                        inZoom.putExtra
                                                                                ("isCanbeDel",
                                                                                        true);
                                                                        inZoom.putExtra
                                                                                ("isLocialFile",
                                                                                        true);
                                                                        inZoom.putExtra
                                                                                ("pos", position);
                                                                        startActivity(inZoom);
                                                                    }
                                                                }
                                                            });
        //其他 图片
        adapter3 = new UserFilePhotoAddAdapter(this, list3);
        // Same wiring as the first grid, with list3, REQUESTCODE3 and witchPhotoViewList set to 3.
        recyclerViewOther.setAdapter(adapter3);
        adapter3.setOnRecyclerViewItemClickListener(new
                                                            VdoOnRecyclerViewItemClickListener() {
                                                                @Override
                                                                public void onItemClick(int position) {
                                                                    if (position == list3.size() - 1 && list3.contains
                                                                            (PhotoAddPicSaveToLocalUtil
                                                                                    .getPhotoAddPicPath())) {
                                                                        //"+"号的作用
                                                                        Intent inPhoto = new Intent
                                                                                (ExpertAskActivity.this,
                                                                                        ImageSelectorActivity.class);
                                                                        inPhoto.putExtra("max_select_count", 5);
                                                                        inPhoto.putStringArrayListExtra
                                                                                ("default_list",
                                                                                        getRealList3());
                                                                        startActivityForResult(inPhoto,
                                                                                REQUESTCODE3);
                                                                    } else {
                                                                        //展开图片
                                                                        witchPhotoViewList = 3;
                                                                        Intent inZoom = new Intent
                                                                                (ExpertAskActivity.this,
                                                                                        PhotoViewActivity.class);
                                                                        inZoom.putStringArrayListExtra("urlsOrPaths", getRealList3());
                                                                        inZoom.putExtra
                                                                                ("isCanbeDel",
                                                                                        true);
                                                                        inZoom.putExtra
                                                                                ("isLocialFile",
                                                                                        true);
                                                                        inZoom.putExtra
                                                                                ("pos", position);
                                                                        startActivity(inZoom);
                                                                    }
                                                                }
                                                            });
        // Handles the final form submit. Its showData and showError are this activity's own
        // UniversalView methods.
        expertAskPresenter = new ExpertAskPresenter(this);

        // Fills the success panel from the stored user profile in advance; that panel is shown
        // only when the status query returns 3.
        tvSuccessName.setText(UserUtil.getNickname(this));
        ImageLoaderPresenter.getInstance(this).load(UserUtil.getAvatar(this), imvSuccessAvatar, true, true);

        // Status answers go to the inner ExpertAskStatusView rather than to this activity, so they
        // are kept apart from submit answers.
        expertAskStatusPresenter = new ExpertAskStatusPresenter(new ExpertAskStatusView());
        // Without a network the status query is skipped, so btnOk stays disabled from init for the
        // life of this screen.
        if (NetCheckUtil.isNetworkConnected(this)) {
            expertAskStatusPresenter.receiveData(1, "" + UserUtil.getUid(this));

        } else {
            UIUtils.showToastSafe("网络错误");
        }
    }

    /**
     * Returns a copy of list1 without the placeholder. When no placeholder is present it returns
     * list1 itself, so a caller that changes the result changes the grid's list.
     */
    private ArrayList<String> getRealList1() {
        ArrayList<String> realList = new ArrayList<>();
        if (list1.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list1);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        return list1;
    }

    private ArrayList<String> getRealList2() {
        ArrayList<String> realList = new ArrayList<>();
        if (list2.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list2);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        return list2;
    }

    private ArrayList<String> getRealList3() {
        ArrayList<String> realList = new ArrayList<>();
        if (list3.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list3);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        return list3;
    }

    /**
     * Untyped version of getRealList1 for any list. Only the first placeholder occurrence is
     * removed, for example [a,+] gives [a].
     */
    private ArrayList<String> getRealList(ArrayList list) {
        ArrayList realList = new ArrayList<>();
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        return list;
    }

    /**
     * Dispatches by request code. The three grids replace their list with the picker's
     * select_result and then call updateList to put the "+" back. If data is null, the exception
     * comes before clear() and the list is unchanged. If the extra is null, clear() has already
     * run, so the list empties and updateList leaves just [placeholder]. Either exception is only
     * printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE1) {
            if (resultCode == RESULT_OK) {
                try {
                    final ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    list1.clear();
                    list1.addAll(stringArrayListExtra);
                    adapter1.notifyDataSetChanged();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                updateList1();
            }
        } else if (requestCode == REQUESTCODE2) {
            if (resultCode == RESULT_OK) {
                try {
                    final ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    list2.clear();
                    list2.addAll(stringArrayListExtra);
                    adapter2.notifyDataSetChanged();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                updateList2();
            }
        } else if (requestCode == REQUESTCODE3) {
            if (resultCode == RESULT_OK) {
                try {
                    final ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    list3.clear();
                    list3.addAll(stringArrayListExtra);
                    adapter3.notifyDataSetChanged();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                updateList3();
            }
        } else if (requestCode == REQUESTCODE_CHECKPIC) {
            if (resultCode == RESULT_OK) {
                // The ID picker runs in single mode, so only the first returned path is used.
                // isShenfenzhengZheng, set in onClick just before selectImage, decides whether it
                // becomes the front or the back image.
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList != null) {
                    if (resultList.size() != 0) {
                        String path = resultList.get(0);
                        MyLog.d("选择的图片为" + path);
                        if (StringUtils.isNotEmpty(path)) {
                            if (isShenfenzhengZheng) {
                                path_shenfenzheng_zheng = path;
                                ImageLoaderPresenter.getInstance(ExpertAskActivity.this).load(path, true,
                                        imvShenfenzhengZheng,
                                        false, false, true, 0, 0, true);
                            } else {
                                path_shenfenzheng_fan = path;
                                ImageLoaderPresenter.getInstance(ExpertAskActivity.this).load(path, true,
                                        imvShenfenzhengFan,
                                        false, false, true, 0, 0, true);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == REQUESTCODE_EXPERT_PHOTO) {
            // Only a result code equal to REQUESTCODE_EXPERT_PHOTO (20) is accepted here;
            // RESULT_OK is ignored. The placeholder is stripped before storing, and the label
            // shows whether any photo remains.
            if (resultCode == REQUESTCODE_EXPERT_PHOTO) {
                ArrayList<String> expert_photo = data.getStringArrayListExtra("expert_photo");
                list_expert_photo.clear();
                list_expert_photo.addAll(getRealList(expert_photo));
                if (list_expert_photo.size() == 0) {
                    tv_expert_photo_state.setText("未选择");
                } else {
                    tv_expert_photo_state.setText("已选择");
                }
            }
        } else if (requestCode == REQUESTCODE_HOSPITAL) {
            // Only result code 30 is accepted. ArrayList.toString gives "[H1, H2]", and cutting
            // the first and last characters shows "H1, H2". An empty list gives "[]", which
            // becomes "".
            if (resultCode == 30) {
                ArrayList<String> hospitals = data.getStringArrayListExtra("hospitals");
                list_hospital.clear();
                list_hospital.addAll(hospitals);
                String s = list_hospital.toString();
                tvHospital.setText(s.substring(1, s.length() - 1));
            }
        }
    }

    /**
     * Records which grid opened the photo viewer: 1 to 3, or -1 before any viewer was opened, in
     * which case deletion events are ignored.
     */
    private int witchPhotoViewList = -1;
    /**
     * true means the next single-image result fills the front ID image, false the back.
     */
    private boolean isShenfenzhengZheng = true;
    /**
     * Empty until chosen. Submit refuses an empty path, and both paths go into
     * list_images_shenfenzheng in front-then-back order.
     */
    private String path_shenfenzheng_zheng = "", path_shenfenzheng_fan = "";
    //需要上传的全部图片列表
    private List<String> list_images_shenfenzheng = new ArrayList<>();
    /**
     * Rebuilt on each submit from all photo groups, and may still contain placeholders;
     * upLoadImages strips them.
     */
    private List<String> list_images_all = new ArrayList<>();

    /**
     * The viewer's position counts real photos only, and with the placeholder last it equals the
     * list index. Example: list1 [a,b,+] with pos 1 becomes [a,+]. From [a,b,c,d,e], deleting pos
     * 4 leaves [a,b,c,d], and updateList1 re-adds "+". Positions outside the list are ignored.
     */
    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (event != null) {
            int pos = event.getPos();
            //在图片浏览页删除图片后，同步更改此处显示的图片
            switch (witchPhotoViewList) {
                case 1:
                    if (pos >= 0 && pos < list1.size()) {
                        list1.remove(pos);
                        adapter1.notifyDataSetChanged();
                        updateList1();
                    }
                    break;
                case 2:
                    if (pos >= 0 && pos < list2.size()) {
                        list2.remove(pos);
                        adapter2.notifyDataSetChanged();
                        updateList2();
                    }
                    break;
                case 3:
                    if (pos >= 0 && pos < list3.size()) {
                        list3.remove(pos);
                        adapter3.notifyDataSetChanged();
                        updateList3();
                    }
                    break;
            }
        }
    }

    /**
     * Unregisters from EventBus, pairing with the register in initEvent, so no event reaches the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }

    /**
     * One handler for every clickable view, matched by id. Ids with no case in the switch do
     * nothing here.
     */
    @OnClick({R.id.lin_photo, R.id.lin_number, R.id.lin_hospital, R.id.lin_keshi, R.id.lin_work, R.id
            .lin_zhuzhi, R.id.btn_ok, R.id.imv_shenfenzheng_zheng, R.id.imv_shenfenzheng_fan, R.id
            .btn_success_userfile, R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.imv_shenfenzheng_zheng:
                // The flag is set before the picker opens, because onActivityResult reads it to
                // decide which image gets the result.
                isShenfenzhengZheng = true;
                selectImage();
                break;
            case R.id.imv_shenfenzheng_fan:
                isShenfenzhengZheng = false;
                selectImage();
                break;
            case R.id.lin_photo:
                Intent inPhoto = new Intent(this, ExpertPhotoActivity.class);
                inPhoto.putStringArrayListExtra("photo", list_expert_photo);
                startActivityForResult(inPhoto, REQUESTCODE_EXPERT_PHOTO);
                break;
            case R.id.lin_hospital:
                Intent inHospital = new Intent(this, ExpertHospitalActivity.class);
                inHospital.putStringArrayListExtra("hospitals", list_hospital);
                startActivityForResult(inHospital, REQUESTCODE_HOSPITAL);
                break;
            case R.id.lin_keshi:
                // No result is requested; the chosen department comes back as a KeshiFilterEvent.
                Intent inKeshi = new Intent(this, WenzhenFilterActivity.class);
                startActivityNoAnim(inKeshi);
                break;
            case R.id.btn_ok:
                // The checks run in order and each failure shows a toast and breaks out of the
                // switch, so only the first problem is reported and nothing is uploaded.
                if (!NetCheckUtil.isNetworkConnected(this)) {
                    UIUtils.showToastSafe("网络错误");
                    break;
                }
                if (StringUtils.isEmpty(getRealName())) {
                    UIUtils.showToastSafe("姓名不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getNumber())) {
                    UIUtils.showToastSafe("执业医师资格证编号不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getHospital())) {
                    UIUtils.showToastSafe("医院不能为空");
                    break;
                }
                // The hospital text and the list are checked separately; checkHospitalIsNull also
                // refuses a list whose entries are all empty.
                if (list_hospital == null || list_hospital.size() == 0) {
                    UIUtils.showToastSafe("医院不能为空");
                    break;
                }
                if (checkHospitalIsNull()) {
                    UIUtils.showToastSafe("医院不能为空");
                    break;
                }
                // matchType is set only by KeshiFilterEvent, so typed or stale label text alone
                // does not pass.
                if (TextUtils.isEmpty(getKeshi()) || TextUtils.isEmpty(matchType)) {
                    UIUtils.showToastSafe("科室不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getZhicheng())) {
                    UIUtils.showToastSafe("职称不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getZhuzhi())) {
                    UIUtils.showToastSafe("主治擅长不能为空");
                    break;
                }
                // A list that holds only the placeholder, size 1, counts as having no photo. The
                // same rule applies to list2, list3 and the expert photos.
                if (list1 == null || list1.size() == 0 || (list1.size() == 1 && list1.contains
                        (PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()))) {
                    UIUtils.showToastSafe("请至少上传一张执业医师资格证书照片");
                    break;
                }
                if (list2 == null || list2.size() == 0 || (list2.size() == 1 && list2.contains
                        (PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()))) {
                    UIUtils.showToastSafe("请至少上传一张执业协议证明");
                    break;
                }
                if (list3 == null || list3.size() == 0 || (list3.size() == 1 && list3.contains
                        (PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()))) {
                    UIUtils.showToastSafe("请至少上传一张其他资格及荣誉证书照片");
                    break;
                }
                if (StringUtils.isEmpty(path_shenfenzheng_zheng)) {
                    UIUtils.showToastSafe("请上传身份证的正面照片");
                    break;
                }
                if (StringUtils.isEmpty(path_shenfenzheng_fan)) {
                    UIUtils.showToastSafe("请上传身份证的反面照片");
                    break;
                }
                if (list_expert_photo == null || list_expert_photo.size() == 0 || (list_expert_photo.size() == 1 &&
                        list_expert_photo.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()))) {
                    UIUtils.showToastSafe("请至少上传一张专家照片");
                    break;
                }
                // Both image lists are cleared first so a repeated submit does not add the same
                // paths twice. Placeholders from list1 to list3 are still included; upLoadImages
                // removes them.
                list_images_all.clear();
                list_images_shenfenzheng.clear();
                list_images_shenfenzheng.add(path_shenfenzheng_zheng);
                list_images_shenfenzheng.add(path_shenfenzheng_fan);
                list_images_all.addAll(list1);
                list_images_all.addAll(list2);
                list_images_all.addAll(list3);
                list_images_all.addAll(list_expert_photo);//具体哪些图片，由相应的接口提取
                list_images_all.addAll(list_images_shenfenzheng);
                // Failures of an earlier submit are forgotten: every photo still chosen goes up
                // again.
                listFailUrl.clear();
                upLoadImages(list_images_all);
                break;
            case R.id.btn_success_userfile:
                Intent intentUserFile = new Intent(this, ExpertDetailActivity.class);
                intentUserFile.putExtra("uid", "" + UserUtil.getUid(this));
                startActivity(intentUserFile);
                break;
        }
    }

    /**
     * Takes both the department label and its id from the event. Submit needs both to be
     * non-empty.
     */
    @Subscribe
    public void onMainThread(KeshiFilterEvent event) {
        if (event != null) {
            String name = event.getName();
            matchType = event.getTypeId();
            tvKeshi.setText(name);
        }
    }

    /**
     * Returns true for an empty list or when every entry is empty, for example [] or ["", ""]. It
     * returns false on the first non-empty name.
     */
    private boolean checkHospitalIsNull() {
        for (String item : list_hospital) {
            if (StringUtils.isNotEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the picker in single-select mode with the camera enabled. The result returns under
     * REQUESTCODE_CHECKPIC and is routed by isShenfenzhengZheng.
     */
    private void selectImage() {
        Intent intentImageSelector = new Intent(this, ImageSelectorActivity.class);
        intentImageSelector.putExtra("show_camera", true);
        intentImageSelector.putExtra("max_select_count", 1);
        intentImageSelector.putExtra("select_count_mode", ImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intentImageSelector, REQUESTCODE_CHECKPIC);
    }

    private String getRealName() {
        return edt_name.getText().toString().trim();
    }

    private String getNumber() {
        return tvNumber.getText().toString().trim();
    }

    /**
     * Commas become spaces, so the shown "H1, H2" is sent as "H1  H2".
     */
    private String getHospital() {
        return tvHospital.getText().toString().trim().replace(",", " ");
    }

    private String getZhicheng() {
        return edtWork.getText().toString().trim();
    }

    private String getZhuzhi() {
        return edtZhuzhi.getText().toString().trim();
    }

    private String getKeshi() {
        return tvKeshi.getText().toString().trim();
    }


    /**
     * Keyed by local file path. A null value means the upload was queued but has not succeeded. A
     * TreeMap keeps keys sorted, which fixes the order used by getImages.
     */
    private Map<String, UploadImageBean.BodyBean> mapSuccessUrl = new TreeMap<>();
    /**
     * Paths whose last upload attempt failed. MyUploadView adds and removes entries, and a submit
     * clears the list first.
     */
    private List<String> listFailUrl = new ArrayList<>();

    /**
     * Joins the server file paths of the uploaded photos that belong to listTarget, in sorted key
     * order rather than list order. Example: keys /a.jpg to fa and /b.jpg to fb, with listTarget
     * [/b.jpg, /a.jpg, placeholder], gives "fa,fb". If none match, the result is "".
     */
    private String getImages(List listTarget) {
        String str = "";
        if (!(mapSuccessUrl == null || listTarget == null)) {
            Collection<String> keyset = mapSuccessUrl.keySet();
            List<String> listKey = new ArrayList<>(keyset);
            StringBuffer sb = new StringBuffer("");
            for (String key : listKey) {
                // Keys that are null or empty are skipped.
                if (!StringUtils.isNotEmpty(key)) {
                    continue;
                }
                //上传失败的图片没有对应的结果，跳过
                UploadImageBean.BodyBean bean = mapSuccessUrl.get(key);
                // A path found in more than one target list contributes its file path to each of
                // them.
                if (bean != null && listTarget.contains(key)) {
                    sb.append(bean.getFilepath());
                    sb.append(",");
                }
            }
            // Each entry adds a comma after itself, so the last comma is removed to get a plain
            // comma-separated list.
            int len = sb.length();
            if (len > 0) {
                sb.deleteCharAt(len - 1);
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Answer to the form submit: the server's message is shown and the screen closes, unless it is
     * already finishing.
     */
    @Override
    public void showData(int page, ExpertAskBean data) {
        if (!isFinishing()) {
            UIUtils.showToastSafe(data.getHead().getResp_msg());
            finishAndAnimation();
        }
    }

    /**
     * Submit errors go to the base class's netRequestError handling.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    /**
     * 上传图片
     */
    private void upLoadImages(List<String> upLoadList) {
        // An empty or null list does nothing: no dialog, no upload and no form submit.
        if (upLoadList != null && upLoadList.size() > 0) {
            ProgressDialog progressDialog = UIDialog.dialogProgress(this, "", getResources().getString(R.string
                    .picUploading));
            final List<String> tempSelectPath = new ArrayList<>();
            tempSelectPath.addAll(upLoadList);
            // A loop is needed because list_images_all can hold one placeholder from each grid,
            // and remove() drops only one at a time.
            while (tempSelectPath.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                tempSelectPath.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
            }
            // One upload is prepared per real path, and all of them are merged below.
            Observable[] observables = new Observable[tempSelectPath.size()];
            for (final String path : tempSelectPath) {
                // Each path is entered with a null value before its upload starts, so getImages
                // sees it as not uploaded until MyUploadView stores a result.
                mapSuccessUrl.put(path, null);
                MyLog.d("lrmnet", "map占位：path=" + path);
                Observable observable = RxJavaUtil.getObservable(new
                                                                         RxJavaUtil.GetObservableCallBack() {
                                                                             @Override
                                                                             public void callBack(Subscriber<? super Object> subscriber) {
                                                                                 // A new presenter with its own MyUploadView is made
                                                                                 // for each file. The subscriber passed in lets
                                                                                 // RxJavaUtil follow when that upload finishes.
                                                                                 UploadImagePresenter uploadImagePresenter = new UploadImagePresenter(new MyUploadView());
                                                                                 uploadImagePresenter.receiveData(1, subscriber, path,
                                                                                         "5");
                                                                             }
                                                                         }, false);
                observables[tempSelectPath.indexOf(path)] = observable;
            }
            // When the merged uploads report completion, the dialog closes. If listFailUrl is
            // non-empty the user can retry the failed paths or submit without them; otherwise the
            // form is submitted at once.
            RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
                @Override
                public void mergeCallBack() {
                    MyLog.d("lrmnet", "merge callBack");
                    //以下循环只作打印用
                    for (String path : tempSelectPath) {
                        UploadImageBean.BodyBean uploadBean = mapSuccessUrl.get
                                (path);
                        if (uploadBean != null) {
                            MyLog.d("lrmnet", "merge 得到的url为" +
                                    uploadBean.getFileurl());
                        }
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    //有上传失败的图片时，询问是否将失败的图片重新上传
                    if (listFailUrl != null && listFailUrl.size() > 0) {
                        UIDialog.dialogGeneral(ExpertAskActivity.this, "注意", "有" + listFailUrl.size() + "张图片上传失败,是否重新上传？", "重新上传", "直接发布", new UIDialog.DialogCallBack4Click() {
                            @Override
                            public void onOKClick(String... args) {
                                // Retry passes listFailUrl itself. It is copied into
                                // tempSelectPath at the start of the call, so MyUploadView can
                                // remove entries while the retry runs.
                                upLoadImages(listFailUrl);
                            }

                            @Override
                            public void onCancelClick() {
                                // Submits anyway; getImages leaves out the failed paths because
                                // their map value is still null.
                                uploadData();
                            }
                        });
                        for (String path : listFailUrl) {
                            MyLog.e("lrmnet", "上传失败的图片路径为 " + path);
                        }
                    } else {
                        uploadData();
                    }
                }

                // On a merge error only the dialog closes; no form is submitted and no retry is
                // offered.
                @Override
                public void mergeError() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, observables);
        }
    }


    /**
     * Receives each single-file upload result and records it in the activity's shared state. Only
     * the overloads that carry the file paths do anything.
     */
    class MyUploadView implements UploadImageView<UploadImageBean.BodyBean> {

        @Override
        public void showData(int page, UploadImageBean.BodyBean data) {

        }

        @Override
        public void showError(String error) {

        }

        @Override
        public void showData(int page, UploadImageBean.BodyBean
                data, String oldFilePath, String filePath) {
            //防止页面已经销毁而引发的异常
            if (isFinishing()) {
                return;
            }

            // The result is stored under oldFilePath, the local path that upLoadImages used as the
            // key, so getImages can match it against the photo lists.
            mapSuccessUrl.put(oldFilePath, data);
            if (listFailUrl.contains(oldFilePath)) {
                listFailUrl.remove(oldFilePath);
            }
            MyLog.d("lrmnet", "map上传成功，key.oldFilePath=" + oldFilePath
                    + ",url=" + (data == null ? "null" : data
                    .getFilepath()));
        }

        /**
         * Adds the path once; a duplicate failure of the same path leaves listFailUrl unchanged.
         * The retry dialog counts this list.
         */
        @Override
        public void showError(String error, String oldFilePath, String
                filePath) {
            if (isFinishing()) {
                return;
            }
            if (!listFailUrl.contains(oldFilePath)) {
                listFailUrl.add(oldFilePath);
            }
        }
    }

    /**
     * Sends the form with one comma-joined file-path string per photo group, built from
     * mapSuccessUrl by getImages. The ID group is sent front then back only as sorted keys allow.
     */
    private void uploadData() {
        expertAskPresenter.receiveData(1, "" + UserUtil.getUid(this)
                , getRealName(), getImages(list1), getImages(list2), getImages(list3), getImages
                        (list_images_shenfenzheng), getImages(list_expert_photo), getNumber(), getHospital(),
                getZhicheng(),
                getZhuzhi(),
                getKeshi());
    }

    /**
     * Sets both flags so the button looks disabled and ignores clicks in the same state.
     */
    private void canButtonClick(boolean b) {
        btnOk.setClickable(b);
        btnOk.setEnabled(b);
    }

    /**
     * Marks steps 1 and 2 as reached and shows the editable panel. It is used at start, after a
     * failed review and after a failed status query.
     */
    private void statusReset() {
        viewStatus1.setBackgroundResource(R.drawable.expert_ask_pressed_1);
        viewStatus2.setBackgroundResource(R.drawable.expert_ask_pressed_2);
        viewStatus3.setBackgroundResource(R.drawable.expert_ask_normal_3);
        viewStatus4.setBackgroundResource(R.drawable.expert_ask_normal_4);
        viewStatus5.setBackgroundResource(R.drawable.expert_ask_normal_5);
        viewStatus6.setBackgroundResource(R.drawable.expert_ask_normal_6);
        viewStatus7.setBackgroundResource(R.drawable.expert_ask_normal_7);
        linStatusEdit.setVisibility(View.VISIBLE);
        linStatusSuccess.setVisibility(View.GONE);
    }

    /**
     * Marks steps 1 to 6 as reached. The editable panel stays visible, but the caller keeps submit
     * disabled.
     */
    private void statusWaitting() {
        viewStatus1.setBackgroundResource(R.drawable.expert_ask_pressed_1);
        viewStatus2.setBackgroundResource(R.drawable.expert_ask_pressed_2);
        viewStatus3.setBackgroundResource(R.drawable.expert_ask_pressed_3);
        viewStatus4.setBackgroundResource(R.drawable.expert_ask_pressed_4);
        viewStatus5.setBackgroundResource(R.drawable.expert_ask_pressed_5);
        viewStatus6.setBackgroundResource(R.drawable.expert_ask_pressed_6);
        viewStatus7.setBackgroundResource(R.drawable.expert_ask_normal_7);
        linStatusEdit.setVisibility(View.VISIBLE);
        linStatusSuccess.setVisibility(View.GONE);
    }

    /**
     * Marks all 7 steps as reached and swaps the editable panel for the success panel.
     */
    private void statusSuccess() {
        viewStatus1.setBackgroundResource(R.drawable.expert_ask_pressed_1);
        viewStatus2.setBackgroundResource(R.drawable.expert_ask_pressed_2);
        viewStatus3.setBackgroundResource(R.drawable.expert_ask_pressed_3);
        viewStatus4.setBackgroundResource(R.drawable.expert_ask_pressed_4);
        viewStatus5.setBackgroundResource(R.drawable.expert_ask_pressed_5);
        viewStatus6.setBackgroundResource(R.drawable.expert_ask_pressed_6);
        viewStatus7.setBackgroundResource(R.drawable.expert_ask_pressed_7);
        linStatusEdit.setVisibility(View.GONE);
        linStatusSuccess.setVisibility(View.VISIBLE);
    }

    private void statusFail() {
        statusReset();
    }


    /**
     * Receives the status query result. A missing body, or any status other than 1, 2 or 3, leaves
     * the screen as init set it, with submit disabled.
     */
    class ExpertAskStatusView implements UniversalView<ExpertAskStatusBean> {


        @Override
        public void showData(int page, ExpertAskStatusBean data) {
            if (data != null && data.getBody() != null && !isFinishing()) {
                ExpertAskStatusBean.BodyBean bodyBean = data.getBody();
                int status = bodyBean.getStatus();
                /*状态(1：待审核，2：审核失败，3：审核成功)*/
                switch (status) {
                    // Status 1 keeps submit disabled, status 2 enables it for a new submission,
                    // and status 3 disables it and shows the success panel.
                    case 1:
                        UIUtils.showToastSafe("等待审核中，暂时无法编辑提交");
                        statusWaitting();
                        canButtonClick(false);
                        break;
                    case 2:
                        UIUtils.showToastSafe("审核失败，您可以重新编辑提交");
                        statusFail();
                        canButtonClick(true);
                        break;
                    case 3:
                        statusSuccess();
                        canButtonClick(false);
                        break;
                }
            }
        }

        /**
         * A failed status query still lets the user fill in and submit the form.
         */
        @Override
        public void showError(String error) {
            if (!isFinishing()) {
                statusReset();
                canButtonClick(true);
            }
        }
    }
}

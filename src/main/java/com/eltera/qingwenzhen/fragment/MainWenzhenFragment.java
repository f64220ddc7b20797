/*
 * Doctor list tab showing doctors sorted by pinyin initial, narrowed by a name search box and
 * jumpable through a letter side bar. initEvent registers on EventBus, builds the comparator and
 * list UI, then asks WenzhenPresenter for data, which comes back through showData or showError.
 * list is what the adapter shows and is filtered and sorted in place. listFinal keeps the last
 * full load that matchList filters from. A KeshiFilterEvent changes matchType and triggers a fresh
 * request, and onDestroy drops the EventBus registration.
 */
package com.eltera.qingwenzhen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.UserNameAvatarUtil;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.ContactAdapter;
import com.eltera.qingwenzhen.bean.WenzhenBean;
import com.eltera.qingwenzhen.eventbus.KeshiFilterEvent;
import com.eltera.qingwenzhen.mvp.presenter.WenzhenPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.ExpertDetailActivity;
import com.eltera.qingwenzhen.ui.WenzhenFilterActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.PinyinComparator;
import com.eltera.qingwenzhen.util.PinyinUtils;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.eltera.qingwenzhen.widght.SideBar;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainWenzhenFragment extends BaseMainFragment implements UniversalView<WenzhenBean> {

    //成员变量
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.root)
    View viewRoot;

    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.edt_search)
    EditText edt_search;
    @Bind(R.id.sidebar)
    SideBar sideBar;
    @Bind(R.id.tv_dialog)
    TextView tv_dialog;

    /**
     * Handed to the adapter and only mutated in place, never reassigned, so the adapter and click
     * handlers always see the same list.
     */
    private List<WenzhenBean.BodyBean> list = new ArrayList<>();
    /**
     * Refilled only by matchPinyinFromData(true) after a load; cleared when a load returns no
     * body.
     */
    private List<WenzhenBean.BodyBean> listFinal = new ArrayList<>();

    //Presenter
    private WenzhenPresenter wenzhenPresenter;

    //adapter
    private ContactAdapter adapter;

    //排序
    private PinyinComparator pinyinComparator;

    //其他
    private int page = 1;
    /**
     * Starts empty and takes the typeId of each KeshiFilterEvent, and it is sent with every later
     * request.
     */
    private String matchType = "";

    public static BaseMainFragment newInstance(String content) {
        MainWenzhenFragment fragment = new MainWenzhenFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_main_contact);
    }

    @Override
    public void initEvent() {
        // Registration must come before any filter event can arrive, and onDestroy undoes it.
        EventBus.getDefault().register(this);

        // The comparator must exist before showData sorts the first response.
        pinyinComparator = new PinyinComparator();
        init();

        //延时加载
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                MainWenzhenFragment.this.show(6);
            }
        });

        //获取列表数据
        wenzhenPresenter = new WenzhenPresenter(this);

        // When offline, the fragment only shows a toast and sends no request, so the list stays
        // empty until a filter event retries.
        if (NetCheckUtil.isNetworkConnected(getContext())) {
            wenzhenPresenter.receiveData(page, UserUtil.getUid(getContext()) + "", matchType);
        } else {
            UIUtils.showToastSafe("网络错误");
        }
    }

    private void init() {
        //标题
        layoutTitle.setText("问诊");
        layoutTitleLeft.setVisibility(View.INVISIBLE);
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setImageResource(R.drawable.wenzhen_shaixuan_shixin);

        //recyclerView
        recyclerView.initLinearLayoutManager();
        // Pull-to-refresh and load-more are both off, so page 1 is the only data ever loaded.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new ContactAdapter((BaseActivity) getActivity(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes list, so it follows the current filter and sort.
                WenzhenBean.BodyBean bodyBean = list.get(position);
                if (bodyBean != null && StringUtils.isNotEmpty(bodyBean.getUid())) {
                    //跳转到详情页
                    Intent in = new Intent(getActivity(), ExpertDetailActivity.class);
                    in.putExtra("uid", bodyBean.getUid());
                    startActivity(in);
                }
            }
        });

        //导航条
        sideBar.setTextView(tv_dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no entry has that letter and nothing scrolls. Otherwise, for example, a
                // first entry at index 3 scrolls to row 4.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // 列表的第0项是下拉刷新的头部
                    recyclerView.scrollToPosition(position + 1);
                }

            }
        });

        //EditText监听事件
        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit, including deletions back to empty.
                matchList();
            }
        });

        //触摸键盘自动收起
        if (viewRoot != null) {
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Rebuilds list from listFinal by substring match on the real name, then re-derives letters
     * and sorts without touching listFinal. For example, keyword "ab" keeps "xaby" and drops
     * "axb", while an empty keyword restores every loaded doctor.
     */
    private void matchList() {
        //根据输入框里面的值过滤数据并更新List
        String keyword = edt_search.getText().toString().trim();
        if (StringUtils.isNotEmpty(keyword)) {
            List<WenzhenBean.BodyBean> tempList = new ArrayList<>();
            for (WenzhenBean.BodyBean bean : listFinal) {
                if (bean.getRealName().contains(keyword)) {
                    tempList.add(bean);
                }
            }

            list.clear();
            list.addAll(tempList);

            adapter.notifyDataSetChanged();

            matchPinyinFromData(false);
        } else {
            list.clear();
            list.addAll(listFinal);

            adapter.notifyDataSetChanged();

            matchPinyinFromData(false);
        }
    }

    /**
     * Opens the filter screen with needAll set. The chosen department comes back as a
     * KeshiFilterEvent rather than an activity result, since onActivityResult adds nothing beyond
     * super.
     */
    @OnClick(R.id.layout_title_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right:
                //进入筛选界面
                Intent intent = new Intent(getActivity(), WenzhenFilterActivity.class);
                intent.putExtra("needAll", true);
                ((BaseActivity) getActivity()).startActivityNoAnim(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posts the event, not
     * necessarily the main thread. It sets the title and matchType before re-requesting. For
     * example, name "X" gives the title "问诊（X）", and an empty name gives "问诊" while still applying
     * the typeId.
     */
    @Subscribe
    public void onMainThread(KeshiFilterEvent event) {
        if (event != null) {
            String name = event.getName();
            matchType = event.getTypeId();

            if (TextUtils.isEmpty(name)) {
                layoutTitle.setText("问诊");
            } else {
                layoutTitle.setText("问诊（" + name + "）");
            }

            //获取列表数据
            if (NetCheckUtil.isNetworkConnected(getContext())) {
                // The new matchType goes out with page 1, so showData clears the old results
                // before adding the filtered ones.
                wenzhenPresenter.receiveData(page, UserUtil.getUid(getContext()) + "", matchType);
            } else {
                UIUtils.showToastSafe("网络错误");
            }
        }
    }

    @Override
    public void showData(int page, WenzhenBean data) {
        // Responses that arrive after the activity is finishing are ignored. A null body counts as
        // no results and empties the list and the search source.
        if (data != null && data.getBody() != null && getActivity() != null && !getActivity().isFinishing()) {
            // 初始化显示列表数据
            if (page == 1) {
                list.clear();
            }
            list.addAll(data.getBody());
            adapter.notifyDataSetChanged();// 刷新数据

            // true snapshots the freshly loaded list into listFinal before it is sorted.
            matchPinyinFromData(true);

            // 后台为聊天用户设置昵称和头像
            // It walks a copy, as the main thread may change list meanwhile (search, sort, reload).
            final List<WenzhenBean.BodyBean> doctors = new ArrayList<>(list);
            RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                @Override
                public Void onBackGround() {
                    try {
                        for (WenzhenBean.BodyBean wenzhenBean : doctors) {
                            // Only doctors whose IM username is non-empty get a nickname and
                            // avatar set. Any RuntimeException stops the loop, is printed and
                            // swallowed, and the list stays as shown.
                            String imUid = HuanxinUtil.getImUsername(wenzhenBean.getUid());
                            if (StringUtils.isNotEmpty(imUid)) {
                                //设置昵称和头像
                                UserNameAvatarUtil.setNicknameAndAvatar(getContext(), imUid,
                                        wenzhenBean.getRealName(), wenzhenBean.getAvator(), null, null, null);
                            }
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onLoadOver(Void aVoid) {

                }

                @Override
                public void onLoadError(Throwable e) {

                }
            });
        } else {
            // Also reached when the fragment has no activity or the activity is finishing, so a
            // late response empties both lists instead of being dropped.
            list.clear();
            listFinal.clear();
            adapter.notifyDataSetChanged();// 刷新数据
        }
    }

    /**
     * Only the displayed list is cleared. listFinal keeps the last good load, so typing in the
     * search box afterwards brings it back.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
        list.clear();
        adapter.notifyDataSetChanged();// 刷新数据
    }

    /**
     * Sets each entry's sort letter from the first pinyin character, uppercased. For example,
     * "zhang" gives "Z", while a first character outside A-Z, such as "3", gives "#". The adapter
     * is notified after the letters change and again after the in-place sort, so the rows redraw
     * in sorted order.
     */
    private void matchPinyinFromData(final boolean firstMatch) {
        for (int i = 0; i < list.size(); i++) {
            WenzhenBean.BodyBean bean = list.get(i);
            String pinyin = PinyinUtils.getPingYin(bean.getRealName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            MyLog.d("pinyin=" + pinyin);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                bean.setSortLetters(sortString.toUpperCase());
            } else {
                bean.setSortLetters("#");
            }
        }

        // listFinal copies list before the sort, so it holds load order, and matchList sorts each
        // filtered result again.
        if (firstMatch) {
            listFinal.clear();
            listFinal.addAll(list);
        }

        adapter.notifyDataSetChanged();

        Collections.sort(list, pinyinComparator);

        adapter.notifyDataSetChanged();
    }

    /**
     * The isRegistered check means nothing is unregistered if initEvent never registered this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

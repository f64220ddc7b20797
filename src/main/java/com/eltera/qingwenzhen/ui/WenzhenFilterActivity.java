/*
 * Presents a three-column department picker: a top column, groups fetched through KeshiPresenter,
 * and the children of the selected group. initEvent reads the needAll flag and requests data when
 * the network is up, and the presenter answers through showData or showError. showData fills and
 * sorts the columns and checks the first row of each. Clicks move the checked row with resetLV.
 * Choosing a child, or the leading row when needAll is set, posts a KeshiFilterEvent on EventBus
 * and closes the screen. showData relies on the adapters that init creates.
 */
package com.eltera.qingwenzhen.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.WenzhenFilterFirstAdapter;
import com.eltera.qingwenzhen.adapter.WenzhenFilterSecondAdapter;
import com.eltera.qingwenzhen.adapter.WenzhenFilterThirdAdapter;
import com.eltera.qingwenzhen.bean.CheckedBean;
import com.eltera.qingwenzhen.bean.KeshiBean;
import com.eltera.qingwenzhen.bean.WenzhenFilterBean;
import com.eltera.qingwenzhen.eventbus.KeshiFilterEvent;
import com.eltera.qingwenzhen.mvp.presenter.KeshiPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WenzhenFilterActivity extends BaseGeneralActivity implements UniversalView<KeshiBean> {
    @Bind(R.id.listView1)
    RecyclerView recyclerView1;
    @Bind(R.id.listView2)
    RecyclerView recyclerView2;
    @Bind(R.id.listView3)
    RecyclerView recyclerView3;
    private WenzhenFilterFirstAdapter adapter1;
    private WenzhenFilterSecondAdapter adapter2;
    private WenzhenFilterThirdAdapter adapter3;
    /**
     * The three lists are only cleared and refilled, never reassigned, so they stay the same
     * objects that init hands to the adapters.
     */
    private List<WenzhenFilterBean> list1 = new ArrayList<>();
    private List<KeshiBean.BodyBean> list2 = new ArrayList<>();
    private List<KeshiBean.BodyBean.ChildsBean> list3 = new ArrayList<>();
    private KeshiPresenter keshiPresenter;
    /**
     * Comes from the "needAll" intent extra. When true, showData puts an extra row at index 0 of
     * the first column and hides the other two columns.
     */
    private boolean needAll = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wenzhen_filter);
    }

    @Override
    public void init() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new WenzhenFilterFirstAdapter(this, list1);
        adapter2 = new WenzhenFilterSecondAdapter(this, list2);
        adapter3 = new WenzhenFilterThirdAdapter(this, list3);
        adapter1.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With needAll set, index 0 is the extra row. It sends an event with an empty name
                // and id, so no department is chosen.
                if (needAll && position == 0) {
                    resetLV(position, list1, adapter1);
                    EventBus.getDefault().post(new KeshiFilterEvent("", ""));
                    finish();
                } else {
                    // Reveals the columns that showData hides when needAll is set, then moves
                    // every column's selection back to its first row, the third column showing
                    // the first group's children again.
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView3.setVisibility(View.VISIBLE);
                    resetLV(position, list1, adapter1);
                    resetLV(0, list2, adapter2);
                    // Guards get(0) when no groups have arrived or the body was empty.
                    if (list2.size() > 0) {
                        list3.clear();
                        list3.addAll(list2.get(0).getChilds());
                    }
                    resetLV(0, list3, adapter3);
                }
            }
        });
        adapter2.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The third column is refilled before resetLV so that the new group's first child
                // gets checked.
                list3.clear();
                list3.addAll(list2.get(position).getChilds());
                resetLV(position, list2, adapter2);
                resetLV(0, list3, adapter3);
            }
        });
        adapter3.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                resetLV(position, list3, adapter3);
                // The department id is joined with "" to turn it into a String for the event.
                EventBus.getDefault().post(new KeshiFilterEvent(list3.get(position).getDepName(), list3.get(position).getDepId() + ""));
                finish();
            }
        });
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        recyclerView3.setAdapter(adapter3);
    }

    @Override
    public void initEvent() {
        needAll = getIntent().getBooleanExtra("needAll", false);
        keshiPresenter = new KeshiPresenter(this);
        if (NetCheckUtil.isNetworkConnected(this)) {
            // The result comes back through showData or showError, since this activity is passed
            // to the presenter as its view.
            keshiPresenter.receiveData(1, "");
        } else {
            UIUtils.showToastSafe("网络错误");
        }
    }

    /**
     * Unchecks every bean and then checks only pos, and only if it is in range. On an empty list,
     * pos 0 therefore leaves nothing checked. For a list of three and pos 1, the result is false,
     * true, false. The whole adapter is then redrawn.
     */
    private <T extends CheckedBean, Adapter extends BaseMyAdapter> void resetLV(int pos, List<T> list, Adapter adapter) {
        for (T bean : list) {
            bean.setChecked(false);
        }
        if (pos >= 0 && pos < list.size()) {
            list.get(pos).setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Touching outside the lists closes the filter.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void showData(int page, KeshiBean data) {
        // A reply that arrives after the screen has started closing is ignored.
        if (isFinishing())
            return;
        list1.clear();
        if (needAll) {
            WenzhenFilterBean beanFirst = new WenzhenFilterBean();
            beanFirst.setChecked(true);
            beanFirst.setName("全部");
            list1.add(beanFirst);
        }
        WenzhenFilterBean beanSecond = new WenzhenFilterBean();
        beanSecond.setChecked(false);
        beanSecond.setName("科室");
        list1.add(beanSecond);
        adapter1.notifyDataSetChanged();
        // This checks index 0, which is the extra row when needAll is set and the only row
        // otherwise.
        resetLV(0, list1, adapter1);
        // With a null response or body, the second and third columns keep whatever they showed
        // before.
        if (data == null || data.getBody() == null)
            return;
        list2.clear();
        List<KeshiBean.BodyBean> bodyList = data.getBody();
        // Sorts ascending by getSort and returns 0 on ties, so Collections.sort, which is stable,
        // keeps equal items in their received order. For example, sort values 3, 1, 2 become 1, 2,
        // 3. The response's own list is sorted in place.
        Collections.sort(bodyList, new Comparator<KeshiBean.BodyBean>() {
            @Override
            public int compare(KeshiBean.BodyBean bodyBean, KeshiBean.BodyBean otherBean) {
                int result = 0;
                if (otherBean.getSort() > bodyBean.getSort()) {
                    result = -1;
                } else if (otherBean.getSort() < bodyBean.getSort()) {
                    result = 1;
                }
                return result;
            }
        });
        list2.addAll(bodyList);
        adapter2.notifyDataSetChanged();
        resetLV(0, list2, adapter2);
        // Only the first group's children are sorted here. The second column's click handler
        // copies other groups' children in the order they were received.
        if (data.getBody().size() > 0 && data.getBody().get(0) != null) {
            list3.clear();
            List<KeshiBean.BodyBean.ChildsBean> bodyList2 = data.getBody().get(0).getChilds();
            Collections.sort(bodyList2, new Comparator<KeshiBean.BodyBean.ChildsBean>() {
                @Override
                public int compare(KeshiBean.BodyBean.ChildsBean bodyBean, KeshiBean.BodyBean.ChildsBean otherBean) {
                    int result = 0;
                    if (otherBean.getSort() > bodyBean.getSort()) {
                        result = -1;
                    } else if (otherBean.getSort() < bodyBean.getSort()) {
                        result = 1;
                    }
                    return result;
                }
            });
            list3.addAll(bodyList2);
            adapter3.notifyDataSetChanged();
            resetLV(0, list3, adapter3);
        }
        if (needAll) {
            // INVISIBLE hides the columns but keeps their layout space. The first column's click
            // handler shows them again.
            recyclerView2.setVisibility(View.INVISIBLE);
            recyclerView3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        // Passes the error message to the base class's network error handling.
        netRequestError(error, false);
    }
}

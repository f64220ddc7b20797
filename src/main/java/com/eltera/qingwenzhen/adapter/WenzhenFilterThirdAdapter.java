/*
 * Renders each KeshiBean.BodyBean.ChildsBean as one text row and marks checked entries with a
 * different text color. Three hooks of BaseMyAdapter are overridden: getItemView builds the row
 * view, getHolder wraps it in a WenzhenFilterHolder, and onBind fills that holder for one bean.
 * The color comes from each bean's isChecked flag at bind time, so a changed flag shows only after
 * that row is bound again.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.WenzhenFilterHolder;
import com.eltera.qingwenzhen.bean.KeshiBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

public class WenzhenFilterThirdAdapter extends BaseMyAdapter<KeshiBean.BodyBean.ChildsBean, WenzhenFilterHolder> {

    private Context context;

    /**
     * The list is raw, but onBind receives its items as ChildsBean, so it must hold only that
     * type. The context is kept for inflating rows.
     */
    public WenzhenFilterThirdAdapter(Context context, List itemList) {
        super(context, itemList);
        this.context = context;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // The layout is inflated with a null parent, so the XML root's layout attributes are
        // dropped. That is why explicit params are set just below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wenzhen_filter, null);
        // The row is full width and as tall as its text.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, KeshiBean.BodyBean.ChildsBean bean, View itemView, WenzhenFilterHolder holder) {
        // getDepName is shown as is; the holder is reused, so every bind sets the text and both
        // colors.
        holder.tvName.setText(bean.getDepName());
        // Both branches set the same background; only the text color tells a checked entry from an
        // unchecked one.
        if (bean.isChecked()) {
            holder.tvName.setBackgroundColor(Color.parseColor("#fafafa"));
            holder.tvName.setTextColor(Color.parseColor("#3bb8c3"));
        } else {
            holder.tvName.setBackgroundColor(Color.parseColor("#fafafa"));
            holder.tvName.setTextColor(Color.parseColor("#444444"));
        }
    }

    @Override
    public WenzhenFilterHolder getHolder(View view, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new WenzhenFilterHolder(view, itemRootView, onRecyclerViewItemClickListener);
    }
}

/*
 * An adapter for relatives and friends. Each full-width row shows the name, mobile number,
 * relation and avatar, and a left icon beside the name chosen from the sex field. Holders are
 * built as QinpengHolder with the shared click listener.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.QinpengHolder;
import com.eltera.qingwenzhen.bean.QinpengBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

public class QinpengAdapter extends BaseMyAdapter<QinpengBean.BodyBean, QinpengHolder> {

    private Context context;

    public QinpengAdapter(Context c, List list) {
        super(c, list);
        context = c;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // No parent is given to inflate, so the root's XML layout params are replaced here by full
        // width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_qinpeng, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, QinpengBean.BodyBean bean, View itemView, QinpengHolder holder) {
        holder.tvName.setText(bean.getRealName());
        holder.tvTel.setText(bean.getMobile());
        holder.tvGuanxi.setText(bean.getRelation());

        // The avatar is loaded for every row before the icon logic and does not depend on sex.
        ImageLoaderPresenter.getInstance(context).load(bean.getAvator(), holder.imvAvatar,true);

        // Holders are reused, so the name's icon is cleared below before any is set. Without that,
        // a row last bound to one sex would keep its icon for a row whose value is empty or
        // unknown.
        String sex = bean.getSex();
        // Only exact lowercase "male" or "female" set an icon; null, empty or any other value
        // leaves the name without one.
        holder.tvName.setCompoundDrawables(null, null, null, null);
        if (StringUtils.isNotEmpty(sex)) {
            if (sex.equals("male")) {
                Drawable drawableLeft = UIUtils.getResources().getDrawable(R.drawable.qinpeng_name_boy);
                // setCompoundDrawables draws a drawable only within the bounds it already has, so
                // the bounds are first set to the drawable's own minimum size.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                holder.tvName.setCompoundDrawables(drawableLeft, null, null, null);
            } else if (sex.equals("female")) {
                Drawable drawableLeft = UIUtils.getResources().getDrawable(R.drawable.qinpeng_name_girl);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                holder.tvName.setCompoundDrawables(drawableLeft, null, null, null);
            }
        }
    }

    @Override
    public QinpengHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new QinpengHolder(itemView, itemRootView, onRecyclerViewItemClickListener);
    }
}

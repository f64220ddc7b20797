/*
 * Fills the second column of the consultation filter with department entries from
 * KeshiBean.BodyBean. It uses the same row layout and holder as WenzhenFilterFirstAdapter and
 * binds the same way, taking the label from getDepName instead of getName.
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

/**
 * Describe : 搜索 - 问诊筛选
 */

public class WenzhenFilterSecondAdapter extends BaseMyAdapter<KeshiBean.BodyBean, WenzhenFilterHolder> {

	private Context context;

	public WenzhenFilterSecondAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Inflated with a null root, so full width and content height are applied explicitly.
		View view = LayoutInflater.from(context).inflate(R.layout.item_wenzhen_filter, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, KeshiBean.BodyBean itemData, View itemView, WenzhenFilterHolder mViewHolder) {
		mViewHolder.tvName.setText(itemData.getDepName());
		// Checked entries get the text color #3bb8c3 and unchecked ones #444444, while the
		// background is #fafafa in both; setting all of them on every bind resets a recycled row.
		if (itemData.isChecked()) {
			mViewHolder.tvName.setBackgroundColor(Color.parseColor("#fafafa"));
			mViewHolder.tvName.setTextColor(Color.parseColor("#3bb8c3"));
		} else {
			mViewHolder.tvName.setBackgroundColor(Color.parseColor("#fafafa"));
			mViewHolder.tvName.setTextColor(Color.parseColor("#444444"));
		}
	}


	@Override
	public WenzhenFilterHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new WenzhenFilterHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

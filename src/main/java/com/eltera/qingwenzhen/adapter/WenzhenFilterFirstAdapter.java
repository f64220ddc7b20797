/*
 * Fills the first column of the consultation filter on the search screen from WenzhenFilterBean
 * items. Each row shows the item's name, and its checked flag picks the text color. It uses the
 * same row layout and holder as WenzhenFilterSecondAdapter.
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
import com.eltera.qingwenzhen.bean.WenzhenFilterBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Describe : 搜索 - 问诊筛选
 */

public class WenzhenFilterFirstAdapter extends BaseMyAdapter<WenzhenFilterBean, WenzhenFilterHolder> {

	private Context context;

	public WenzhenFilterFirstAdapter(Context c, List d) {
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
	public void onBind(int position, WenzhenFilterBean itemData, View itemView, WenzhenFilterHolder mViewHolder) {
		mViewHolder.tvName.setText(itemData.getName());
		// Both branches set the same background, so only the text color tells a checked item from
		// an unchecked one. Setting both values on each bind resets a recycled row.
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

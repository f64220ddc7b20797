/*
 * Fills the rows of a search result list for the unverified tab. The search keyword given to the
 * constructor is kept and shown as the name of every row, while each row's content comes from the
 * bean's answer text.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.SearchResultWeiyanzhengHolder;
import com.eltera.qingwenzhen.bean.SearchWeiyanzhengBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Describe : 搜索结果 - 微验证 adapter
 */

public class SearchResultWeiyanzhengAdapter extends BaseMyAdapter<SearchWeiyanzhengBean.BodyBean, SearchResultWeiyanzhengHolder> {

	private Context context;
	/**
	 * Starts empty but is replaced in the constructor, so it holds whatever keyword the caller
	 * passed, null included.
	 */
	private String keyWord = "";

	public SearchResultWeiyanzhengAdapter(Context c, List d, String searchKeyWord) {
		super(c, d);
		this.context = c;
		keyWord = searchKeyWord;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_weiyanzheng, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, SearchWeiyanzhengBean.BodyBean itemData, View itemView,
			SearchResultWeiyanzhengHolder mViewHolder) {
		mViewHolder.tvContent.setText(itemData.getAnswerTxt());

		// The time field is hidden on every bind, since no time is set for these rows.
		mViewHolder.tvTime.setVisibility(View.GONE);
		// Every row shows the same keyword as its name; neither position nor item data changes it.
		mViewHolder.tvName.setText(keyWord);
	}


	@Override
	public SearchResultWeiyanzhengHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new SearchResultWeiyanzhengHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

/*
 * Fills the rows of a search result list for the verified tab. onBind sets the answer text, then
 * either fills name, major illness and avatar from the bean's expert or clears them when there is
 * no expert. getItemView and getHolder follow the same inflate-and-wrap pattern as the other list
 * adapters.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.SearchResultYiyanzhengHolder;
import com.eltera.qingwenzhen.bean.SearchYiyanzhengBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Describe : 搜索结果 - 已验证
 */

public class SearchResultYiyanzhengAdapter extends BaseMyAdapter<SearchYiyanzhengBean.BodyBean, SearchResultYiyanzhengHolder> {

	private Context context;

	public SearchResultYiyanzhengAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Full width and content height are set explicitly because inflating with a null root
		// leaves the row without its layout's root size.
		View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_yiyanzheng, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, SearchYiyanzhengBean.BodyBean itemData, View itemView,
			SearchResultYiyanzhengHolder mViewHolder) {
		// The answer text is set before the expert check, so it shows whether or not an expert is
		// present.
		mViewHolder.tvContent.setText(itemData.getAnswserTxt());

		// Expert may be null. In that case the name and illness are emptied and the avatar shows
		// the default, so a recycled row keeps nothing of another result's expert.
		if (itemData.getExpert() != null) {
			mViewHolder.tvName.setText(itemData.getExpert().getRealName());
			mViewHolder.tvZhuzhi.setText(itemData.getExpert().getMajorIll());
			// Here load is called with a single trailing flag, unlike the reply list adapter; the
			// expert is read again for each field rather than held in a local.
			ImageLoaderPresenter.getInstance(context)
					.load(itemData.getExpert().getAvator(), mViewHolder.imvAvatar, true);
		} else {
			mViewHolder.tvName.setText("");
			mViewHolder.tvZhuzhi.setText("");
			ImageLoaderPresenter.getInstance(context).load("", mViewHolder.imvAvatar, true);
		}
	}


	@Override
	public SearchResultYiyanzhengHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new SearchResultYiyanzhengHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

/*
 * Supplies the rows of the answer list on a question detail screen: the base adapter calls
 * getItemView to inflate each row, getHolder to wrap it, and onBind to fill it from a
 * QuestionInfoAnswerBean.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.QuestionInfoAnswerHolder;
import com.eltera.qingwenzhen.bean.QuestionInfoAnswerBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Describe : 问题详情的 回答列表
 */

public class QuestionInfoAnswerAdapter extends BaseMyAdapter<QuestionInfoAnswerBean, QuestionInfoAnswerHolder> {

	/**
	 * Kept from the constructor because getItemView inflates with it; the same context is also
	 * handed to the base adapter.
	 */
	private Context context;

	public QuestionInfoAnswerAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Inflating with a null root drops the layout's own root size, so the row is given full
		// width and content height explicitly before it is returned.
		View view = LayoutInflater.from(context).inflate(R.layout.item_question_info_answer, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, QuestionInfoAnswerBean itemData, View itemView,
			QuestionInfoAnswerHolder mViewHolder) {
		// Only the answer text is taken from the bean.
		mViewHolder.tvContent.setText(itemData.getAnswer());
	}

	@Override
	public QuestionInfoAnswerHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new QuestionInfoAnswerHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

/*
 * Fills the rows of a personal consultation question list. Each row is inflated by getItemView,
 * wrapped by getHolder and filled by onBind with the request text, the request time and a reply
 * state that switches label, color and icon together.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.QuestionReceiveHolder;
import com.eltera.qingwenzhen.bean.QuestionReceiveBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Describe : 个人问诊 - 问题列表 首页 adapter
 */

public class QuestionReceiveAdapter extends BaseMyAdapter<QuestionReceiveBean.BodyBean, QuestionReceiveHolder> {

	private Context context;

	public QuestionReceiveAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Inflating with a null root drops the layout's root size, so full width and content
		// height are set here.
		View view = LayoutInflater.from(context).inflate(R.layout.item_question_receive, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, QuestionReceiveBean.BodyBean itemData, View itemView,
			QuestionReceiveHolder mViewHolder) {
		mViewHolder.tvQuestion.setText(itemData.getRequestTxt());
		mViewHolder.tvTime.setText(itemData.getRequestTime());
		// Only an answerStatus of exactly 1 counts as replied; every other value, such as 0, falls
		// to the unreplied branch. Both branches set the label, its color and the icon, so a
		// recycled row never keeps the state of the item it showed before.
		if (itemData.getAnswerStatus() == 1) {
			mViewHolder.tvState.setText("已回复");
			mViewHolder.tvState.setTextColor(Color.parseColor("#00bc9c"));
			mViewHolder.imvState.setImageResource(R.drawable.question_reply);
		} else {
			mViewHolder.tvState.setText("未回复");
			mViewHolder.tvState.setTextColor(Color.parseColor("#999999"));
			mViewHolder.imvState.setImageResource(R.drawable.question_reply_gray);
		}
	}


	@Override
	public QuestionReceiveHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new QuestionReceiveHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

/*
 * Fills the reply list on a personal consultation question detail screen. onBind takes the reply
 * text from each BodyBean and reads the expert nested in it for name, major illness and avatar.
 * The avatar is fetched through the ImageLoaderPresenter instance obtained with the stored
 * context.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.QuestionReceiveAnswerListHolder;
import com.eltera.qingwenzhen.bean.QuestionReceiveAnswerListBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Describe : 个人问诊 - 问题详情界面 回复列表 adapter
 */

public class QuestionReceiveAnswerListAdapter
		extends BaseMyAdapter<QuestionReceiveAnswerListBean.BodyBean, QuestionReceiveAnswerListHolder> {

	private Context context;

	public QuestionReceiveAnswerListAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Full width and content height are set explicitly because inflating with a null root
		// leaves the row without its layout's root size.
		View view = LayoutInflater.from(context).inflate(R.layout.item_question_receive_answer_list, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, QuestionReceiveAnswerListBean.BodyBean itemData, View itemView,
			QuestionReceiveAnswerListHolder mViewHolder) {
		// Name, major illness and avatar all come from getExpert(), which is called afresh for
		// each field.
		mViewHolder.tvName.setText(itemData.getExpert().getRealName());
		mViewHolder.tvZhuzhi.setText(itemData.getExpert().getMajorIll());
		mViewHolder.tvContent.setText(itemData.getAnswserTxt());

		// The image loader is obtained on each bind through getInstance with the adapter's
		// context; the two trailing flags are passed to its load call as they stand.
		ImageLoaderPresenter.getInstance(context)
				.load(itemData.getExpert().getAvator(), mViewHolder.imvAvatar, true, true);
	}

	@Override
	public QuestionReceiveAnswerListHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new QuestionReceiveAnswerListHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

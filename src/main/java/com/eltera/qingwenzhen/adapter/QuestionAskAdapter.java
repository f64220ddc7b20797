/*
 * An adapter for a list of asked questions, using the received-question layout and holder. onBind
 * shows the question text and time, then a status label, colour and icon based on answerStatus.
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
import com.eltera.qingwenzhen.bean.QuestionAskBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

public class QuestionAskAdapter extends BaseMyAdapter<QuestionAskBean.BodyBean, QuestionReceiveHolder> {

    private Context context;

    public QuestionAskAdapter(Context c, List list) {
        super(c, list);
        context = c;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // Inflated without a parent, so full width and wrap-content height are set as layout
        // params here.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_question_receive, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, QuestionAskBean.BodyBean bean, View itemView, QuestionReceiveHolder holder) {
        // Request text and time are shown as the bean stores them, without formatting.
        holder.tvQuestion.setText(bean.getRequestTxt());
        holder.tvTime.setText(bean.getRequestTime());

        // Only 1 counts as answered; 0 or any other value shows the unanswered state. Each branch
        // sets text, colour and icon together, so a reused row never mixes states from an earlier
        // bind.
        if (bean.getAnswerStatus() == 1){
            holder.tvState.setText("已回复");
            holder.tvState.setTextColor(Color.parseColor("#00bc9c"));
            holder.imvState.setImageResource(R.drawable.question_reply);
        }else {
            holder.tvState.setText("未回复");
            holder.tvState.setTextColor(Color.parseColor("#999999"));
            holder.imvState.setImageResource(R.drawable.question_reply_gray);
        }
    }

    @Override
    public QuestionReceiveHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new QuestionReceiveHolder(itemView, itemRootView, onRecyclerViewItemClickListener);
    }
}

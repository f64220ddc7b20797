/*
 * Finds the question, time and state views of one row in a list of received questions for an
 * adapter to fill. State is shown through both an image and a text view. The adapter sets both,
 * and both lookups happen once at construction.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class QuestionReceiveHolder extends BaseViewHolder {

    public TextView tvQuestion;
    public TextView tvTime;
    public ImageView imvState;
    public TextView tvState;

    /**
     * All four ids must be in the row layout; findViewById returns null for a missing one.
     */
    private void assignViews(View rootView) {
        tvQuestion = (TextView) rootView.findViewById(R.id.tv_question);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        imvState = (ImageView) rootView.findViewById(R.id.imv_state);
        tvState = (TextView) rootView.findViewById(R.id.tv_state);
    }

    /**
     * rootView is searched only here, so the holder is reused without looking the views up again.
     */
    public QuestionReceiveHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}

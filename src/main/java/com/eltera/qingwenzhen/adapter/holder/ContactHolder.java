/*
 * Finds the views of a contact row and makes tapping tvZixun run an OnZixunNowClickListener built
 * from the given activity. Each holder owns one listener for its whole life. Holders are reused
 * across rows, so the adapter must call updateExpertId on every bind, or a tap acts on the ids of
 * an earlier row.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.util.OnZixunNowClickListener;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class ContactHolder extends BaseViewHolder {
    public ImageView imvAvatar;
    public TextView tvName;
    public TextView tvLastSend;
    public TextView tvZimu;
    public TextView tvZixun;
    private BaseActivity activity;
    private OnZixunNowClickListener listener;

    private void assignViews(View rootView) {
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvLastSend = (TextView) rootView.findViewById(R.id.tv_last_send);
        tvZimu = (TextView) rootView.findViewById(R.id.tv_zimu);
        tvZixun = (TextView) rootView.findViewById(R.id.tv_zixun);
    }

    /**
     * assignViews must run before the click listener is attached, or tvZixun is still null at that
     * point.
     */
    public ContactHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, BaseActivity activity) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        this.activity = activity;
        assignViews(rootView);
        listener = new OnZixunNowClickListener(activity);
        tvZixun.setOnClickListener(listener);
    }

    /**
     * The ids are passed on to the listener. The constructor always creates the listener, so the
     * null check passes for every constructed holder.
     */
    public void updateExpertId(String id, String huanxinId) {
        if (listener != null) {
            listener.updateExpertId(id, huanxinId);
        }
    }
}

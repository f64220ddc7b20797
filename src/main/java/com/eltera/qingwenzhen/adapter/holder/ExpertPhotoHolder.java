/*
 * Finds a photo view and a delete icon, and makes tapping the icon post a DelMyPostSendPicEvent
 * with the stored position on the default EventBus. The position comes only from updatePos, so the
 * binding code must call it for every row. A tap before any call posts -1.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.eltera.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;

public class ExpertPhotoHolder extends BaseViewHolder {

    public ImageView imv_photo;
    public ImageView imv_del;
    private OnDelClickListener listener;
    /**
     * Stays at -1 until updatePos is called.
     */
    private int pos = -1;

    private void assignViews(View rootView) {
        imv_photo = (ImageView) rootView.findViewById(R.id.imv_photo);
        imv_del = (ImageView) rootView.findViewById(R.id.imv_del);
    }

    public ExpertPhotoHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
        listener = new OnDelClickListener();
        imv_del.setOnClickListener(listener);
    }

    /**
     * An inner class so it can read the holder's current pos at click time, not a copy taken at
     * creation.
     */
    class OnDelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is attached only to imv_del, so this check matches every click it
            // receives.
            if (v.getId() == R.id.imv_del) {
                EventBus.getDefault().post(new DelMyPostSendPicEvent(pos));
            }
        }
    }

    /**
     * Call this on each bind; a reused holder would otherwise post the position of a row it no
     * longer shows.
     */
    public void updatePos(int pos) {
        this.pos = pos;
    }
}

/*
 * Fills the rows of a personal medical record list. Each row shows hospital, office, note and
 * time, a photo grid built from the record's attachment URLs, and a flag that marks the first row
 * as new. Tapping a photo opens PhotoViewActivity on the record's whole attachment list at the
 * tapped index.
 */
package com.eltera.qingwenzhen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.UserFileHolder;
import com.eltera.qingwenzhen.bean.UserFileListBean;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

/**
 * Describe : 个人病历 - 病历列表
 */

public class UserFileAdapter extends BaseMyAdapter<UserFileListBean.BodyBean, UserFileHolder> {

	/**
	 * Held as an Activity, since it serves as the inflater context, the context of the nested grid
	 * and the context of the photo Intent.
	 */
	private Activity context;

	public UserFileAdapter(Activity c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_userfile, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, UserFileListBean.BodyBean itemData, View itemView, UserFileHolder mViewHolder) {
		mViewHolder.tvName.setText(itemData.getHospital());
		mViewHolder.tvMenzhen.setText(itemData.getHospitalOffice());
		mViewHolder.tvContent.setText(itemData.getDiseaseNote());
		mViewHolder.tvTime.setText(itemData.getDiseaseTime());

		// A null or empty attachment list empties the photo grid, so a recycled row shows no
		// photos of the record it showed before.
		if (itemData.getAttach() != null && itemData.getAttach().size() > 0) {
			// The span count equals the number of attachments, so all photos sit in one row; three
			// attachments give three columns.
			mViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, itemData.getAttach().size()));
			// A fresh photo adapter is made on each bind and is given the record's attachment list
			// directly.
			UserFilePhotoAdapter adapter = new UserFilePhotoAdapter(context, itemData.getAttach());
			adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// The listener's position is the tapped photo's index in the nested grid, not
					// the record row's position, which it shadows.
					Intent in_photo = new Intent(context, PhotoViewActivity.class);
					//要传入的都是网络图片的url
					in_photo.putStringArrayListExtra("urlsOrPaths", itemData.getAttach());
					in_photo.putExtra("isCanbeDel", false);
					in_photo.putExtra("isLocialFile", false);//false -- 网络图片
					in_photo.putExtra("pos", position);
					UIUtils.startActivity(in_photo);
				}
			});
			mViewHolder.recyclerView.setAdapter(adapter);
		} else {
			mViewHolder.recyclerView.setAdapter(null);
		}
		// Only the row at position 0 gets the new flag and every later row gets the old one, so
		// the flag follows list order rather than any field of the record.
		if (position == 0) {
			mViewHolder.imv_flag.setImageResource(R.drawable.userfile_flag_new);
		} else {
			mViewHolder.imv_flag.setImageResource(R.drawable.userfile_flag_old);
		}
	}


	@Override
	public UserFileHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new UserFileHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

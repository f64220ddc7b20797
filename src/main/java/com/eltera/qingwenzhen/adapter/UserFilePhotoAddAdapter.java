/*
 * Binds the photos picked while editing a medical record. Every item string is passed to the image
 * loader with the photo size dimension as both width and height. No marker strings are handled
 * here, unlike the grid adapter for saved records.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.UserFilePhotoHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

/**
 * Describe : 个人病历-编辑病历 - 图片选择
 */

public class UserFilePhotoAddAdapter extends BaseMyAdapter<String, UserFilePhotoHolder> {

	private Context context;

	public UserFilePhotoAddAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Full width and content height are set because a null root drops the layout's own root
		// size.
		View view = LayoutInflater.from(context).inflate(R.layout.item_userfile_photo, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onBind(int position, String itemData, View itemView, UserFilePhotoHolder mViewHolder) {
		// Each string goes to the loader as is, with no http check, and the dimension is read
		// twice per bind, once for width and once for height. The boolean flags differ from those
		// in UserFilePhotoAdapter and are passed through unchanged.
		ImageLoaderPresenter.getInstance(context).load(itemData, true, mViewHolder.imv_photo, false, false, true,
				UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile),
				UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile), false);
	}


	@Override
	public UserFilePhotoHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new UserFilePhotoHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

/*
 * Binds each photo slot of a record's photo grid from a string. A string starting with http is
 * loaded as a network image at a fixed square size read once in the constructor; the markers
 * IMAGES_HAS and IMAGES_HASNOT pick a local drawable instead.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.UserFilePhotoHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

/**
 * Describe : 个人病历 - gridview - recyclerview
 */

public class UserFilePhotoAdapter extends BaseMyAdapter<String, UserFilePhotoHolder> {

	private Context context;
	/**
	 * Read once from the photo size dimension and used as both width and height of each loaded
	 * image.
	 */
	private int width = 0;
	public static final String IMAGES_HAS = "has";
	public static final String IMAGES_HASNOT = "hasnot";

	public UserFilePhotoAdapter(Context c, List d) {
		super(c, d);
		this.context = c;
		width = UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile);
	}

	@Override
	public View getItemView(ViewGroup parent) {
		// Returned without explicit layout params, unlike the other list adapters.
		return LayoutInflater.from(context).inflate(R.layout.item_userfile_photo, null);
	}

	@Override
	public void onBind(int position, String itemData, View itemView, UserFilePhotoHolder mViewHolder) {
		// The prefix check also matches https URLs. A string that is neither a URL nor one of the
		// two markers leaves the image view as it was.
		if (itemData.startsWith("http")) {//是网络图片的url
			ImageLoaderPresenter.getInstance(context).load(itemData, false, mViewHolder.imv_photo, false, true, true, width, width, true);
		} else if (itemData.equals(IMAGES_HAS)) {//表示有照片
			mViewHolder.imv_photo.setImageResource(R.drawable.expert_photo_has);
		} else if (itemData.equals(IMAGES_HASNOT)) {//表示没有照片
			mViewHolder.imv_photo.setImageResource(R.drawable.expert_photo_no);
		}
	}


	@Override
	public UserFilePhotoHolder getHolder(View itemView, View mainLayoutView,
			OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
		return new UserFilePhotoHolder(itemView, mainLayoutView, onRecyclerViewItemClickListener);
	}
}

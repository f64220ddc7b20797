/*
 * An adapter for a contact list grouped by initial letter. onBind fills in the name, specialty
 * text and avatar, then shows the letter header only on the first row of each letter group.
 * getSectionForPosition turns a row's sortLetters into the code of its first character.
 * getPositionForSection scans from the top for the first row whose uppercased first letter has
 * that code. This relies on the rows being sorted so that equal letters sit next to each other.
 */
package com.eltera.qingwenzhen.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.ContactHolder;
import com.eltera.qingwenzhen.bean.WenzhenBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

public class ContactAdapter extends BaseMyAdapter<WenzhenBean.BodyBean, ContactHolder> implements SectionIndexer {
    private BaseActivity context;
    private List<WenzhenBean.BodyBean> list;

    public ContactAdapter(BaseActivity c, List list) {
        super(c, list);
        context = c;
        this.list = list;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // Inflated without a parent, so the layout params are set by hand to fill the width.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_contact, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, WenzhenBean.BodyBean bean, View itemView, ContactHolder holder) {
        holder.tvName.setText(bean.getRealName());
        holder.tvLastSend.setText("主治：" + bean.getMajorIll());

        // Example: sortLetters A, A, B at rows 0 to 2. Row 1 has section 65 and the first row with
        // A is 0, so its header is hidden. Row 2 has section 66, first found at row 2, so the
        // header B shows.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            holder.tvZimu.setVisibility(View.VISIBLE);
            holder.tvZimu.setText(bean.getSortLetters());
        } else
            holder.tvZimu.setVisibility(View.GONE);

        holder.updateExpertId(bean.getUid(), bean.getRealName());
        Log.d("lrmnet", "name=" + bean.getRealName() + ",url=" + bean.getAvator());
        ImageLoaderPresenter.getInstance(context).load(bean.getAvator(), holder.imvAvatar, true, false);
    }

    @Override
    public ContactHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new ContactHolder(itemView, itemRootView, onRecyclerViewItemClickListener, context);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        try {
            // A null or empty sortLetters throws here, is caught, and gives -1. No char equals -1,
            // so the scan then never matches a row and that row's header stays hidden.
            return list.get(position).getSortLetters().charAt(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = list.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}

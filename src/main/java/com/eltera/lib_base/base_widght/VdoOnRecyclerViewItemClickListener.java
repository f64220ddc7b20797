/*
 * A click listener whose handlers do nothing, except that onItemLongClick returns true; subclasses
 * override only the callbacks they use.
 */
package com.eltera.lib_base.base_widght;

import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class VdoOnRecyclerViewItemClickListener implements OnRecyclerViewItemClickListener {
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return true;
    }
}

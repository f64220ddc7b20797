// Stand-in for cn.lightsky.infiniteindicator.page.OnPageClickListener (InfiniteIndicator library,
// not served by any registry).
package cn.lightsky.infiniteindicator.page;

public interface OnPageClickListener {
    /**
     * @param position the page's index in the list given to addPages
     */
    void onPageClick(int position, Page page);
}

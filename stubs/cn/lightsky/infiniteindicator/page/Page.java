// Stand-in for cn.lightsky.infiniteindicator.page.Page (InfiniteIndicator library, not served by
// any registry): one page of the carousel, its image source and its click listener.
package cn.lightsky.infiniteindicator.page;

public class Page {
    public final String data;
    public final Object res;
    public final OnPageClickListener onPageClickListener;

    public Page(String data, Object res, OnPageClickListener listener) {
        this.data = data;
        this.res = res;
        this.onPageClickListener = listener;
    }
}

/*
 * Shows a swipeable set of images, given as URLs or local paths in the launching Intent, with an
 * optional delete button. initEvent reads the extras and builds an adapter that creates a
 * PhotoView for each page and loads the image into it. A page-change listener keeps the
 * "current/total" title in step. Deleting posts the current index on the default EventBus, removes
 * that entry and refreshes the pager, and removing the last image closes the screen. Tapping an
 * image or the left title button also closes it.
 */
package com.eltera.qingwenzhen.ui.base;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.eltera.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:图片浏览，可选删除
 */
public class PhotoViewActivity extends BaseGeneralActivity {

    /**
     * Intent extra keys the caller must use: the string ArrayList, the starting index and the two
     * flags. Both flags default to false when absent.
     */
    public static final String TAG = "urlsOrPaths";
    public static final String TAGPOSITION = "pos";
    public static final String TAGISCANBEDEL = "isCanbeDel";
    public static final String TAGISLOCIALFILE = "isLocialFile";

    /**
     * Replaced in initEvent by the Intent's list, which is null when the extra is missing;
     * initEvent stops early on null or empty.
     */
    private List<String> listUrlOrPath = new ArrayList<>();
    private int pos=0;//显示的是第几个
    private int startPos=0;//开始时候需要显示的第几个

    private boolean isCanbeDel=false;
    private boolean isLocialFile=false;

    public static final String EXTRA_CURRENT_ALBUM_POSITION = "extra_current_item_position";
    public static final String EXTRA_STARTING_ALBUM_POSITION = "extra_starting_item_position";

    @Bind(R.id.layout_title_left)
    ImageView   layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView    layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView    layoutTitleRight;

    @Bind(R.id.viewpager)
    ViewPager   mPager;

    @Override
    public void initView() {
        setContentView(R.layout.vdo_activity_photoview);
    }

    @Override
    public void init() {
        // With a null or empty list, initEvent returns before updateTitle, so this text is never
        // replaced there: no images.
        layoutTitle.setText("0/0");
        layoutTitleRight.setText("删除");
    }

    @Override
    public void initEvent() {

        Intent   getIntent=getIntent();
        listUrlOrPath=getIntent.getStringArrayListExtra(TAG);
        pos=getIntent.getIntExtra(TAGPOSITION,0);
        startPos=pos;
        isCanbeDel=getIntent.getBooleanExtra(TAGISCANBEDEL,false);
        isLocialFile=getIntent.getBooleanExtra(TAGISLOCIALFILE,false);
        if(listUrlOrPath==null||listUrlOrPath.size()<=0)return;

        //是否显示删除按钮
        if(isCanbeDel){
            layoutTitleRight.setVisibility(View.VISIBLE);
        }else {
            layoutTitleRight.setVisibility(View.GONE);
        }

        // The page gap is 15 dp in pixels. At density 2.0 it is 30 px, and at 1.5 the cast
        // truncates 22.5 to 22.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        PagerAdapter pagerAdapter=new PagerAdapter() {
            @Override
            public int getCount() {
                return listUrlOrPath.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself, so an identity check is enough.
                return view==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView   photoView=new PhotoView(PhotoViewActivity.this);
                // Transition names exist only from API 21 (Lollipop), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    photoView.setTransitionName("share_photoview");
                }
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.CENTER);
                MyLog.d("lrmnet","photoview 加载 "+listUrlOrPath.get(position));
                ImageLoaderPresenter.getInstance(PhotoViewActivity.this).load(listUrlOrPath.get(position),isLocialFile,
                        photoView,false,false,true,0,0,true);
                /**
                 * 点击图片关闭
                 */
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // The adapter must add the view to the container itself; the pager only keeps the
                // returned object.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page reports POSITION_NONE, so notifyDataSetChanged drops and rebuilds all
                // pages. After a deletion the pages then match the shortened list instead of still
                // showing the removed image.
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MyLog.d("onPageSelected "+position);
                pos=position;
                updateTitle();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager clamps a start index past the end to the last page. The page listener fires
        // only when the index changes, so for index 0 the explicit updateTitle sets the first
        // title.
        mPager.setCurrentItem(pos);
        updateTitle();
    }

    private void updateTitle(){
        // Reads the pager's current item rather than pos. For example, 4 images showing index 1
        // gives "2/4".
        layoutTitle.setText((mPager.getCurrentItem()+1)+"/"+listUrlOrPath.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the VM for a garbage collection once the screen and its loaded images are released;
        // the VM may ignore the request.
        System.gc();
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                if(isCanbeDel){
                    // The event carries the index before removal, so subscribers get the position
                    // of the image being deleted.
                    EventBus.getDefault().post(new DelMyPostSendPicEvent(mPager.getCurrentItem()));
                    // Removes by position. The pager then clamps its current item: with 3 images
                    // on index 2, one deletion leaves 2 images on index 1, and the title reads
                    // "2/2".
                    listUrlOrPath.remove(mPager.getCurrentItem());
                    mPager.getAdapter().notifyDataSetChanged();
                    if(listUrlOrPath.size()==0){
                        finishAndAnimation();
                    }else {
                        updateTitle();
                    }
                }
                break;
        }
    }
}

/*
 * Home tab offering a keyword search box and a "nearby" entry in the title bar. newInstance
 * records the tab label, and getSuccessfulView supplies the layout. initEvent, which needs the
 * ButterKnife fields already bound, styles the title bar, schedules a delayed show call and
 * chooses the background image. onClick, wired by the generated binder, turns a non-blank keyword
 * into a SearchResultActivity launch and the title's right item into a NearbyActivity launch.
 */
package com.eltera.qingwenzhen.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.ui.NearbyActivity;
import com.eltera.qingwenzhen.ui.SearchResultActivity;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class MainSearchFragment extends BaseMainFragment {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.tv_search)
    Button tvSearch;
    @Bind(R.id.view_root)
    RelativeLayout viewRoot;
    @Bind(R.id.imv_bg)
    ImageView imv_bg;

    /**
     * The label goes into mContent directly and also into the arguments bundle under
     * "BaseFragment", because Android restores arguments when it recreates a fragment but does not
     * restore plain fields.
     */
    public static BaseMainFragment newInstance(String content) {
        MainSearchFragment fragment = new MainSearchFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied here.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_search, null);
    }

    @Override
    public void initEvent() {
        init();

        //延时加载
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                // Runs once RxJavaUtil's delay has elapsed, so the call to show comes after the
                // rest of initEvent has finished.
                MainSearchFragment.this.show(6);
            }
        });

        //图片设置
        String path_ad = (String) SharedPreferencesUtil.getParam(getContext(), "ad",
                "ad_main", "");
        // The preference defaults to "", so with no stored path, or with a path whose file is
        // gone, the bundled bg_search drawable is used instead.
        if (StringUtils.isNotEmpty(path_ad) && FileUtil.isFileExists(path_ad)) {
            ImageLoaderPresenter.getInstance(getContext()).load(path_ad, true, imv_bg, false, true, true, 0, 0, false, false);
        } else {
            imv_bg.setBackgroundResource(R.drawable.bg_search);
        }
    }

    private void init() {
        //显示隐藏
        layoutTitleLeft.setVisibility(View.INVISIBLE);

        //标题文字颜色及背景色
        layoutTitle.setText("YiYi");
        layoutTitle.setTextColor(Color.parseColor("#444444"));
        layoutTitleRight.setText("附近");
        layoutTitleRight.setTextColor(Color.parseColor("#444444"));
        // Alpha 00 makes the title bar fully transparent, so the background image shows behind it.
        viewRootTitle.setBackgroundColor(Color.parseColor("#00000000"));

        //附近的图标设置
        Drawable drawableLeft = getResources().getDrawable(R.drawable.nearby);
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them here
        // the icon would be drawn with zero size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        layoutTitleRight.setCompoundDrawables(drawableLeft, null, null, null);
        // The 7dp gap is converted to pixels before it is used as the icon-to-text padding.
        layoutTitleRight.setCompoundDrawablePadding(UIUtils.dip2px(7));

        //触摸键盘自动收起
        if (viewRoot != null) {
            // Touching the root hides the soft keyboard, and returning false leaves the touch
            // unconsumed so other handling still sees it. A RuntimeException from hiding is
            // printed rather than crashing the screen.
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    @OnClick({R.id.tv_search, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // getSearchContent trims the text, so an empty or whitespace-only box opens
                // nothing. For example, "  flu " is sent as "flu".
                if (StringUtils.isNotEmpty(this.getSearchContent())) {
                    //跳转到搜索结果
                    Intent in_result = new Intent(getActivity(), SearchResultActivity.class);
                    in_result.putExtra("keyWord", getSearchContent());
                    startActivity(in_result);
                }
                break;
            case R.id.layout_title_right:
                //附近
                Intent in_near = new Intent(getActivity(), NearbyActivity.class);
                startActivity(in_near);
                break;
        }
    }

    /**
     * Reads the box afresh on each call, which is why onClick calls it twice.
     */
    private String getSearchContent() {
        return edtSearch.getText().toString().trim();
    }

}

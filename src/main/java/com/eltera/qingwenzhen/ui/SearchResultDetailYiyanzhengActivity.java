/*
 * Shows one expert's answer to a question, with an advertising carousel above it. initEvent seeds
 * the carousel with four local pages, asks ADPresenter for ads, and fills the text views from the
 * launching Intent. It also registers the expert's name and avatar under their chat username
 * inside an RxJavaUtil callback. ADView later swaps the carousel pages for the returned ads, and
 * listAd, kept in step with those pages, lets onPageClick open the clicked ad's link in
 * H5Activity. The title icons share or close the screen, the consult text opens a chat with the
 * expert, and the carousel runs only between onResume and onPause.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.loader.ImageLoader;
import cn.lightsky.infiniteindicator.page.OnPageClickListener;
import cn.lightsky.infiniteindicator.page.Page;

import com.hyphenate.easeui.utils.UserNameAvatarUtil;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.H5Activity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.ADBean;
import com.eltera.qingwenzhen.bean.QuestionInfoBean;
import com.eltera.qingwenzhen.huanxin.ChatActivity;
import com.eltera.qingwenzhen.mvp.presenter.ADPresenter;
import com.eltera.qingwenzhen.mvp.presenter.QuestionInfoPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.ZixunNowUtil;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultDetailYiyanzhengActivity extends BaseGeneralActivity implements
        ViewPager.OnPageChangeListener, OnPageClickListener {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.view_lunbo)
    InfiniteIndicator viewLunbo;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_zixun)
    TextView tv_zixun;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_zhuzhi)
    TextView tvZhuzhi;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.activity_question_info)
    LinearLayout activityQuestionInfo;
    /**
     * 轮播图的页面
     */
    private ArrayList<Page> pageViews = new ArrayList<>();
    /**
     * Ads in the same order as their carousel pages. onPageClick indexes into this list by page
     * position, and it stays empty until ads arrive.
     */
    private List<ADBean.BodyBean> listAd = new ArrayList<>();
    private QuestionInfoPresenter questionInfoPresenter;
    /**
     * Expert uid taken from the Intent. It becomes null when that extra is missing, which the
     * consult click checks before calling zixun.
     */
    private String expertUid = "";
    /**
     * The currently shown question and answer texts, which the share action forwards.
     * QuestionInfoView can overwrite them.
     */
    String question = "";
    String answer = "";
    private ADPresenter adPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_searchresult_detail_yiyanzheng);

    }

    @Override
    public void init() {
        layoutTitle.setText("专家观点");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setImageResource(R.drawable.share);
    }

    @Override
    public void initEvent() {
        // Seeding pageViews before addPages gives the carousel four pages to show until ADView
        // supplies ads.
        initData();

        viewLunbo.setImageLoader(new UILoader());
        viewLunbo.addPages(pageViews);
        viewLunbo.setPosition(InfiniteIndicator.IndicatorPosition.Right_Bottom);
        // 设置页面切换监听
        viewLunbo.setOnPageChangeListener(this);

        // 获取广告
        adPresenter = new ADPresenter(new ADView());
        // Without a connection no ad request is made, so the seeded pages stay in place and clicks
        // on them open nothing.
        if (NetCheckUtil.isNetworkConnected(this)) {
            // 获取广告
            adPresenter.receiveData(1, "3");
        } else {
            UIUtils.showToastSafe("网络错误");
        }

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and setText with null leaves the view
        // empty.
        question = intent.getStringExtra("question");
        answer = intent.getStringExtra("answer");
        String avatar = intent.getStringExtra("avatar");
        final String name = intent.getStringExtra("name");
        String zhuzhi = intent.getStringExtra("zhuzhi");
        expertUid = intent.getStringExtra("expertUid");

        tvQuestion.setText(question);
        tvAnswer.setText(answer);
        tvName.setText(name);
        tvZhuzhi.setText(zhuzhi);
        // The avatar is loaded only when a non-empty path was passed, so imvAvatar keeps its
        // layout image otherwise.
        if (StringUtils.isNotEmpty(avatar)) {
            ImageLoaderPresenter.getInstance(this).load(avatar, imvAvatar, true, true);
        }

        // A final copy that the anonymous callback below can read.
        final String finalAvatar = avatar;
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                // The chat-username lookup and the nickname/avatar save both run in onBackGround.
                // A RuntimeException here is printed and swallowed, so it never reaches
                // onLoadError.
                try {
                    String imUid = HuanxinUtil.getImUsername(expertUid);
                    if (StringUtils.isNotEmpty(imUid)) {
                        UserNameAvatarUtil.setNicknameAndAvatar(SearchResultDetailYiyanzhengActivity.this, imUid, name, finalAvatar, null,
                                null, null);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onLoadOver(Void aViod) {
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Pages named A to D with an empty resource path, shown until ads replace them.
        pageViews.add(new Page("A ", "", this));
        pageViews.add(new Page("B ", "", this));
        pageViews.add(new Page("C ", "", this));
        pageViews.add(new Page("D ", "", this));
    }

    /**
     * 轮播图图片加载器
     */
    class UILoader implements ImageLoader {
        @Override
        public void initLoader(Context context) {

        }

        @Override
        public void load(Context context, ImageView targetView, Object res) {
            // res is the page's resource, passed on as a string path.
            ImageLoaderPresenter.getInstance(context).load(res.toString(), targetView, false, true);
        }
    }

    @OnClick({R.id.imv_avatar, R.id.tv_name, R.id.tv_zixun, R.id.layout_title_right, R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right:
                // Sharing is skipped only when both texts are empty. With just an answer, for
                // example, the share screen still opens and receives an empty or null question.
                if (TextUtils.isEmpty(question) && TextUtils.isEmpty(answer)) {
                    return;
                }
                Intent in = new Intent(SearchResultDetailYiyanzhengActivity.this, QinpengShareActivity.class);
                in.putExtra("question", question);
                in.putExtra("answer", answer);
                startActivity(in);
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_zixun:
                // 咨询
                if (StringUtils.isNotEmpty(expertUid)) {
                    zixun(expertUid);
                }
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageClick(int position, Page page) {
        // Positions beyond the ad list are ignored. While the four seeded pages are showing,
        // listAd is empty and every click does nothing; once two ads have loaded, positions 0 and
        // 1 open their links.
        if (position < listAd.size()) {
            Intent in_h5 = new Intent(SearchResultDetailYiyanzhengActivity.this, H5Activity.class);
            in_h5.putExtra("url", listAd.get(position).getHref());
            in_h5.putExtra("title", listAd.get(position).getTitle());
            startActivity(in_h5);
        }
    }

    /**
     * 咨询
     *
     * @param uid
     */
    private void zixun(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Prefixing "" turns the current user's uid into a string so it can be compared with the
        // expert uid. When the expert is the current user, no chat is opened.
        String myUid = "" + UserUtil.getUid(this);
        if (!uid.equals(myUid)) {
            String imUid = HuanxinUtil.getImUsername(uid);

            // An empty chat username means no chat account was found for the expert, so nothing
            // happens and the current expert is not saved.
            if (!TextUtils.isEmpty(imUid)) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", imUid);
                intent.putExtra("name", tvName.getText().toString().trim());
                startActivity(intent);

                // 保存当前正在和哪位专家聊天
                ZixunNowUtil.saveZixunNowExpertUid(uid);
            }

        }
    }


    class QuestionInfoView implements UniversalView<QuestionInfoBean> {

        @Override
        public void showData(int page, QuestionInfoBean data) {
            // Ignores empty responses, and ignores responses that arrive while the activity is
            // finishing, so views are not touched as the screen closes.
            if (null == data || null == data.getBody() || isFinishing()) {
                return;
            }
            QuestionInfoBean.BodyBean bodyBean = data.getBody();
            question = bodyBean.getRequestTxt();
            tvQuestion.setText(question);
            // Only the first answer is shown. With no answers the question text is updated, but
            // the previous answer and expert details stay on screen.
            if (bodyBean.getAnswer() == null || bodyBean.getAnswer().size() <= 0) {
                return;
            }
            QuestionInfoBean.BodyBean.AnswerBean answerBean = bodyBean.getAnswer().get(0);
            if (answerBean != null) {
                answer = answerBean.getAnswserTxt();
                tvAnswer.setText(answer);
            } else {
                return;
            }

            QuestionInfoBean.BodyBean.AnswerBean.ExpertBean expertBean = answerBean.getExpert();
            // Name, specialty and avatar are refreshed only when the first answer carries an
            // expert. The avatar is reloaded only when its path is non-empty.
            if (expertBean != null) {
                String avatar = expertBean.getAvator();
                String name = expertBean.getRealName();
                String zhuzhi = expertBean.getMajorIll();
                // 设置用户信息
                tvName.setText(name);
                tvZhuzhi.setText(zhuzhi);
                if (StringUtils.isNotEmpty(avatar)) {
                    ImageLoaderPresenter.getInstance(SearchResultDetailYiyanzhengActivity.this).load(avatar, imvAvatar, true, true);
                }
            }
        }

        @Override
        public void showError(String error) {
            // Errors go to the base activity's netRequestError.
            netRequestError(error, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel advances only while the screen is in the foreground.
        viewLunbo.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewLunbo.stop();
    }

    class ADView implements UniversalView<ADBean> {

        @Override
        public void showData(int page, ADBean data) {
            // An empty or failed ad result returns before anything is cleared, so the pages and
            // listAd never fall out of step.
            if (data == null || data.getBody() == null || data.getBody().size() == 0 || isFinishing()) {
                return;
            }

            //刷新
            pageViews.clear();
            // Both lists are rebuilt from the same body, so page i and listAd.get(i) always
            // describe the same ad.
            listAd.clear();
            listAd.addAll(data.getBody());
            for (ADBean.BodyBean bean : data.getBody()) {
                // The page name is the bean's index as text, for example "0" for the first ad.
                // indexOf returns the first equal element, so equal beans would share a name.
                pageViews.add(new Page((data.getBody().indexOf(bean) + ""), bean.getResPath(), SearchResultDetailYiyanzhengActivity.this));
            }
            viewLunbo.addPages(pageViews);

        }

        /**
         * Ad errors are ignored, and the carousel keeps whatever pages it already had.
         */
        @Override
        public void showError(String error) {

        }
    }
}

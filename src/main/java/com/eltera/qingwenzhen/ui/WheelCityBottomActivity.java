/*
 * Bottom sheet that lets the user pick a province, city and district from three linked wheels and
 * returns them joined as one string. init starts a background parse of the city JSON into list_all
 * and list_sheng. When loading ends, onLoadOver fills the city and district lists for the first
 * province and wires listeners, so turning a wheel reloads the wheels below it through loadShi and
 * loadQu. Confirming puts getSelecetdName in the result under "name" with code 3; cancel, back and
 * a touch close the screen.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.CityBean;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.CityUtil;
import com.eltera.qingwenzhen.widght.WheelView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelCityBottomActivity extends BaseGeneralActivity {

    @Bind(R.id.wheel_sheng)
    WheelView wheelView_sheng;
    @Bind(R.id.wheel_shi)
    WheelView wheelView_shi;
    @Bind(R.id.wheel_qu)
    WheelView wheelView_qu;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Full parsed province entries. loadShi and loadQu search this list by key instead of keeping
     * separate maps, so it must be filled before either runs.
     */
    private List<CityBean.PlistBean.DictBeanXXX.DictBeanXX> list_all = new ArrayList<>();
    /**
     * Province names in JSON order. The province wheel shows this list.
     */
    private List<String> list_sheng = new ArrayList<>();
    /**
     * City names of one province, rebuilt by loadShi on each province change. The city wheel is
     * handed this same list object.
     */
    private List<String> list_shi = new ArrayList<>();
    /**
     * District names of one city, rebuilt by loadQu. The district wheel is handed this same list
     * object.
     */
    private List<String> list_qu = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_city_bottom);
    }

    @Override
    public void init() {
        //加载城市json到内存
        initData();

        // Each wheel gets a third of the screen width less UIUtils.dip2px(20). For example, with a
        // 1080 px screen and dip2px(20) returning 60, (1080 - 60) / 3 = 340 px per wheel. This
        // runs while initData is still loading in the background.
        int width = UIUtils.getScreenWidth(this) - UIUtils.dip2px(20);
        // One params object is shared by all three wheels, so they all get the same width and fill
        // the parent's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        wheelView_sheng.setLayoutParams(params);
        wheelView_shi.setLayoutParams(params);
        wheelView_qu.setLayoutParams(params);
    }

    private void initData() {
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                // Clearing first keeps a repeated load from appending a second copy of the data.
                list_all.clear();
                list_sheng.clear();
                list_shi.clear();
                list_qu.clear();

                try {
                    String json = CityUtil.getJsonCityJson();
                    Gson gson = new Gson();
                    CityBean cityBean = gson.fromJson(json, CityBean.class);

                    // Only the province level is stored here. The nested city and district loops
                    // below only log, and the city and district lists are built on demand from
                    // list_all.
                    List<CityBean.PlistBean.DictBeanXXX.DictBeanXX> dictList = cityBean.getPlist().getDict().getDict();
                    if (dictList != null) {
                        list_all.addAll(dictList);

                        for (CityBean.PlistBean.DictBeanXXX.DictBeanXX b : dictList) {
                            if (b != null) {
                                String sheng = b.getKey();
                                MyLog.d("省=" + sheng);
                                list_sheng.add(sheng);

                                //拿出市
                                List<CityBean.PlistBean.DictBeanXXX.DictBeanXX.DictBeanX.DictBean> dictBeanList = b.getDict().getDict();
                                if (dictBeanList != null) {
                                    for (CityBean.PlistBean.DictBeanXXX.DictBeanXX.DictBeanX.DictBean dictBean : dictBeanList) {
                                        if (dictBean != null) {
                                            String shi = dictBean.getKey();
                                            MyLog.d("市=" + shi);
                                            //拿出区县
                                            List<String> stringList = dictBean.getArray().getString();
                                            if (stringList != null) {
                                                for (String quxian : stringList) {
                                                    MyLog.d("区县=" + quxian);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                } catch (RuntimeException e) {
                    // A RuntimeException from reading or parsing, including a null along the
                    // getPlist().getDict() chain, is printed and the method still returns null.
                    // The lists keep whatever was added before the failure.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onLoadOver(Void aVoid) {
                // loadShi must run first: loadQu takes its city from list_shi.get(0), which exists
                // only after loadShi has filled list_shi for the first province.
                loadShi(list_sheng.get(0));
                loadQu(list_sheng.get(0), list_shi.get(0));

                wheelView_sheng.setOffset(2);
                wheelView_sheng.setItems(list_sheng);
                wheelView_sheng.setSeletion(0);
                wheelView_sheng.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        MyLog.d("sheng selectedIndex: " + selectedIndex + ", item: " + item);

                        // A province change rebuilds list_shi and resets the city wheel to its
                        // first entry. It then loads the districts of that first city, so all
                        // three wheels stay consistent with each other.
                        loadShi(item);
                        wheelView_shi.setItems(list_shi);
                        wheelView_shi.setSeletion(0);

                        loadQu(item, list_shi.get(0));
                        wheelView_qu.setItems(list_qu);
                        wheelView_qu.setSeletion(0);

                    }
                });

                wheelView_shi.setOffset(2);
                wheelView_shi.setItems(list_shi);
                wheelView_shi.setSeletion(0);
                wheelView_shi.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        MyLog.d("shi selectedIndex: " + selectedIndex + ", item: " + item);

                        // The province is read from the province wheel's current item, because
                        // this listener only receives the city.
                        loadQu(wheelView_sheng.getSeletedItem(), item);
                        wheelView_qu.setItems(list_qu);
                        wheelView_qu.setSeletion(0);
                    }
                });
                wheelView_qu.setOffset(2);
                wheelView_qu.setItems(list_qu);
                wheelView_qu.setSeletion(0);
                // A district change updates nothing else; the value is read only when the user
                // confirms.
                wheelView_qu.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        MyLog.d("qu selectedIndex: " + selectedIndex + ", item: " + item);
                    }
                });


            }

            // No wheel is filled on error, since only onLoadOver sets items.
            @Override
            public void onLoadError(Throwable e) {

            }
        });

    }

    //根据省加载市数据
    private void loadShi(String sheng) {
        // An empty province name returns at once, leaving list_shi unchanged rather than cleared.
        if (TextUtils.isEmpty(sheng)) {
            return;
        }
        list_shi.clear();
        // Linear search by key: the first province with an equal key wins and the method returns.
        // If none matches, list_shi stays empty, and so does the city wheel that shows it.
        for (CityBean.PlistBean.DictBeanXXX.DictBeanXX b : list_all) {
            if (b != null) {
                String tempSheng = b.getKey();

                if (sheng.equals(tempSheng)) {

                    //拿出市
                    List<CityBean.PlistBean.DictBeanXXX.DictBeanXX.DictBeanX.DictBean> dictBeanList = b.getDict().getDict();
                    if (dictBeanList != null) {
                        for (CityBean.PlistBean.DictBeanXXX.DictBeanXX.DictBeanX.DictBean dictBean : dictBeanList) {
                            if (dictBean != null) {
                                String shi = dictBean.getKey();
                                list_shi.add(shi);
                            }
                        }
                    }

                    return;
                }
            }
        }
    }

    //根据市加载区县数据
    private void loadQu(String sheng, String shi) {
        // An empty province or city returns at once, leaving list_qu unchanged.
        if (TextUtils.isEmpty(sheng) || TextUtils.isEmpty(shi)) {
            return;
        }

        list_qu.clear();
        for (CityBean.PlistBean.DictBeanXXX.DictBeanXX b : list_all) {
            if (b != null) {
                String tempSheng = b.getKey();

                // Finds the province first, then the city within it. The inner return stops at the
                // first matching city. The outer return stops after the matching province even
                // when no city matched, which leaves list_qu empty.
                if (sheng.equals(tempSheng)) {

                    //拿出市
                    List<CityBean.PlistBean.DictBeanXXX.DictBeanXX.DictBeanX.DictBean> dictBeanList = b.getDict().getDict();
                    if (dictBeanList != null) {
                        for (CityBean.PlistBean.DictBeanXXX.DictBeanXX.DictBeanX.DictBean dictBean : dictBeanList) {
                            if (dictBean != null) {
                                String tempShi = dictBean.getKey();
                                if (shi.equals(tempShi)) {

                                    List<String> stringList = dictBean.getArray().getString();
                                    if (stringList != null) {
                                        for (String quxian : stringList) {
                                            list_qu.add(quxian);
                                        }
                                    }

                                    return;
                                }
                            }
                        }

                    }

                    return;
                }
            }
        }
    }

    /**
     * Joins province, city and district with no separator; for example, items A, B and C give
     * "ABC". StringBuffer.append writes a null item as the text "null".
     */
    private String getSelecetdName() {
        String sheng = wheelView_sheng.getSeletedItem();
        String shi = wheelView_shi.getSeletedItem();
        String qu = wheelView_qu.getSeletedItem();

        StringBuffer sb = new StringBuffer();
        sb.append(sheng);
        sb.append(shi);
        sb.append(qu);

        return sb.toString();
    }

    /**
     * Alternative view callback that puts the given list on the province wheel and list_shi on the
     * city wheel. A province selection here only moves the city wheel back to index 0, without
     * calling loadShi.
     */
    class MyCityView implements UniversalView<List<String>> {

        @Override
        public void showData(int page, List<String> data) {
            // Null or empty data leaves the wheels as they are.
            if (data != null && data.size() != 0) {
                wheelView_sheng.setOffset(2);
                wheelView_sheng.setItems(data);
                wheelView_sheng.setSeletion(0);
                wheelView_sheng.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        MyLog.d("selectedIndex: " + selectedIndex + ", item: " + item);

                        wheelView_shi.setSeletion(0);
                    }
                });

                wheelView_shi.setOffset(2);
                wheelView_shi.setItems(list_shi);
                wheelView_shi.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        MyLog.d("selectedIndex: " + selectedIndex + ", item: " + item);
                    }
                });

            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;
            // The result is returned only when checkName passes. Code 3 differs from the 4 and 5
            // used by the other pickers here.
            case R.id.tv_ok:
                if (checkName()) {
                    Intent intent = new Intent();
                    intent.putExtra("name", getSelecetdName());
                    setResult(3, intent);
                    finishAndAnimationFromTop();
                }
                break;
        }
    }

    /**
     * Returns false only for an empty joined name. Because null items become "null", that happens
     * only when all three selected items are empty strings.
     */
    private boolean checkName() {
        if (TextUtils.isEmpty(getSelecetdName())) {
            return false;
        }

        return true;
    }

    /**
     * Back uses the same animated close as cancel and sets no result.
     */
    @Override
    public void onBackPressed() {
        finishAndAnimationFromTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches no child view consumed. So a touch outside the
        // wheels and buttons closes the sheet with a plain finish, without the top animation.
        finish();
        return super.onTouchEvent(event);
    }


}

/*
 * Main screen with four tabs on a ViewPager, whose tab labels are recolored whenever the selected
 * page changes. initEvent builds the pages, registers itself as the unread-message listener,
 * starts chat connection monitoring and the version check, and begins location tracking. The
 * unread dot on the record tab is refreshed in onResume and whenever a new chat message arrives.
 * Each location fix is converted to Baidu coordinates and stored on the application object, and an
 * upload to the server is attempted while no earlier upload is pending or has succeeded. onDestroy
 * stops location updates and clears the unread listener only if it is still this screen's.
 */
package com.eltera.qingwenzhen.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.MyApplication;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.LocationBean;
import com.eltera.qingwenzhen.bean.NotifyLocationBean;
import com.eltera.qingwenzhen.eventbus.IMNewMsgUnReadNumEvent;
import com.eltera.qingwenzhen.fragment.FragmentFactory;
import com.eltera.qingwenzhen.mvp.presenter.LocationPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.CheckVersionUtil;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.IMUnreadMsgNumListener;
import com.eltera.qingwenzhen.util.PositionCountUtil;
import com.hyphenate.chat.EMClient;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页面：搜索、问诊、记录、我的四个标签；启动版本检测、环信连接监听和定位
 */
public class MainActivity extends BaseGeneralActivity {

    /**
     * Must match the number of entries in list_title and list_fragment; it also sets the offscreen
     * page limit.
     */
    private static final int NUM_MAINFRAGMENT = 4;
    private static final int REQUESTCODE_LOCATION = 100;
    /**
     * 60 * 1000 = 60000 ms, so a provider reports at most about once a minute.
     */
    private static final long LOCATION_MIN_TIME = 60 * 1000;     // 位置更新最小间隔(毫秒)
    private static final float LOCATION_MIN_DISTANCE = 100;      // 位置更新最小距离(米)

    private ViewPager viewPager;
    private TextView[] tvTabs;
    private View viewPointJilu;

    /**
     * 顺序与FragmentFactory的TAB_MAIN_*一致
     */
    private List<String> list_title = Arrays.asList("搜索", "问诊", "记录", "我的");
    /**
     * Filled in initEvent in the same order as list_title.
     */
    private List<Fragment> list_fragment = new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;

    private LocationManager locationManager;
    private MyLocationListener locationListener;
    private LocationPresenter locationPresenter;
    /**
     * Kept so that onDestroy can tell whether the shared holder still points to this screen's
     * listener.
     */
    private IMUnreadMsgNumListener.IMUnreadMsgNumListenerInterface unreadMsgNumListener;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void init() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPointJilu = findViewById(R.id.view_point_jilu);
        tvTabs = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_search),
                (TextView) findViewById(R.id.tv_tab_wenzhen),
                (TextView) findViewById(R.id.tv_tab_jilu),
                (TextView) findViewById(R.id.tv_tab_mine)};
        int[] tabIds = {R.id.rel_tab_search, R.id.rel_tab_wenzhen, R.id.rel_tab_jilu, R.id.rel_tab_mine};
        for (int i = 0; i < tabIds.length; i++) {
            // A final copy per loop pass, so each tab's click handler moves to its own page.
            final int position = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching without animation; the tab color is updated by the page-change
                    // listener, not here.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_MAIN_SEARCH, true));
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_MAIN_WENZHEN, true));
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_MAIN_JILU, true));
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_MAIN_MINE, true));

        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list_title, list_fragment);
        viewPager.setAdapter(fragmentPagerAdapter);
        // 四个页面都保留，切换时不重新加载
        viewPager.setOffscreenPageLimit(NUM_MAINFRAGMENT - 1);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Colors the first tab directly, since the page-change listener does not fire for the
        // initial page.
        selectTab(0);

        // 收到新消息时刷新记录标签的未读提示（在环信的线程回调）
        unreadMsgNumListener = new IMUnreadMsgNumListener.IMUnreadMsgNumListenerInterface() {
            @Override
            public void refreshIMUnreadmsgNum() {
                // Called from the chat SDK's thread, so the view change and the event post are
                // moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUnreadMsgNum();
                        EventBus.getDefault().post(new IMNewMsgUnReadNumEvent());
                    }
                });
            }
        };
        // The holder keeps one listener, so a later registration replaces this one.
        IMUnreadMsgNumListener.setListenerInterface(unreadMsgNumListener);

        HuanxinUtil.listenerState();

        CheckVersionUtil.checkVersion(false);

        locationPresenter = new LocationPresenter(new MyLocationView());
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up messages read while away, for example in ChatActivity, which marks its
        // conversation read.
        refreshUnreadMsgNum();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tvTabs.length; i++) {
            // The tab at position gets the primary color and all others gray.
            tvTabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.text_gray));
        }
    }

    /**
     * 记录标签：有未读消息时显示红点
     */
    private void refreshUnreadMsgNum() {
        // Guards calls made before init has found the view.
        if (viewPointJilu == null)
            return;
        int num = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        // INVISIBLE rather than GONE, so the dot keeps its space and the tab layout does not
        // shift.
        viewPointJilu.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 定位
    ///////////////////////////////////////////////////////////////////////////

    private void startLocation() {
        // Without permission it requests it and stops; onRequestPermissionsResult calls this
        // method again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUESTCODE_LOCATION);
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new MyLocationListener();
        List<String> providers = locationManager.getAllProviders();
        Location lastLocation = null;
        // GPS is tried first and then network; providers absent on the device are skipped.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider))
                continue;
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                // 取最新的一个
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
                // Updates are requested from every available provider, not only the one that
                // supplied the last fix.
                locationManager.requestLocationUpdates(provider, LOCATION_MIN_TIME, LOCATION_MIN_DISTANCE, locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // Uses the cached fix straight away instead of waiting for the first update.
        if (lastLocation != null) {
            onLocation(lastLocation);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked before retrying.
        if (requestCode == REQUESTCODE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * GPS坐标转为百度坐标后保存，登录后上传一次当前位置
     */
    private void onLocation(Location location) {
        // Raw GPS coordinates are converted to Baidu coordinates before they are stored or
        // uploaded.
        LatLng latLng = PositionCountUtil.switchGPS2BaiduPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        MyApplication myApp = (MyApplication) MyApplication.getInstance();
        myApp.setLocationBean(new LocationBean(latLng.longitude, latLng.latitude));
        // Uploads only when no upload is pending or done, a user is logged in and the network is
        // connected; otherwise the fix is only stored.
        if (!myApp.isNotifyServiceLocation() && UserUtil.isLogin(this) && NetCheckUtil.isNetworkConnected(this)) {
            // 请求前置为true，避免重复上传；失败后重置
            myApp.setNotifyServiceLocation(true);
            // Uses request code 1 with the user's uid as a string.
            locationPresenter.receiveData(1, "" + UserUtil.getUid(this));
        }
    }

    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null)
                onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    class MyLocationView implements UniversalView<NotifyLocationBean> {
        @Override
        public void showData(int page, NotifyLocationBean data) {
            // Only logs; the flag stays true, so this application object uploads no further
            // locations.
            MyLog.d("位置上传成功");
        }

        @Override
        public void showError(String error) {
            MyLog.e("位置上传失败 " + error);
            ((MyApplication) MyApplication.getInstance()).setNotifyServiceLocation(false);
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
            // Called for both swipes and tab clicks, so the tab colors always follow the page.
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationManager is null when permission was never granted, and then nothing was
        // registered.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Clears the shared holder only if it still points to this screen's listener, leaving a
        // listener registered later in place.
        if (IMUnreadMsgNumListener.getListenerInterface() == unreadMsgNumListener) {
            IMUnreadMsgNumListener.setListenerInterface(null);
        }
    }
}

/*
 * Maps tab position constants to new fragment instances for the main tabs, the nearby screens, the
 * two search result lists and the login and register screens. createFragment builds each fragment
 * through the matching newInstance call. When caching is requested and the parent tag is empty, it
 * also records that fragment in a static map keyed by position. clearFragment empties that map.
 * Because the map is static, its entries live as long as the class until clearFragment runs.
 */
package com.eltera.qingwenzhen.fragment;

import android.text.TextUtils;

import com.eltera.lib_base.base_ui.BaseMainFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    public static final int TAB_MAIN_SEARCH = 0;        // 搜索
    public static final int TAB_MAIN_WENZHEN = 1;       // 问诊
    public static final int TAB_MAIN_JILU = 2;          // 记录
    public static final int TAB_MAIN_MINE = 3;          // 我的

    public static final int TAB_NEARBY_HOSPITAL = 4;    // 附近医院
    public static final int TAB_NEARBY_PEOPLE = 5;      // 附近的人

    public static final int TAB_SEARCH_RESULT_YIYANZHENG = 6;   // 已验证
    public static final int TAB_SEARCH_RESULT_WEIYANZHENG = 7;  // 未验证

    public static final int TAB_LOGIN = 8;  // 登录
    public static final int TAB_REGISTER = 9;  // 注册

    /**
     * Shared by every caller. A HashMap is not synchronized, so calls from more than one thread
     * need outside locking.
     */
    private static Map<Integer, BaseMainFragment> mFragmentMap = new HashMap<>();

    public static void clearFragment() {
        if (mFragmentMap != null)
            mFragmentMap.clear();
    }


    /**
     * 初始化的时候创建需要的fragment
     */
    public static BaseMainFragment createFragment(int position, boolean isCache) {
        // Passes an empty parent tag, so calling this with isCache true always stores the result
        // in the map.
        return createFragment(position, isCache, "");
    }

    public static BaseMainFragment createFragment(int position,
                                                  boolean isCache, String mParentTag, Object... args) {
        // Nothing sets this to true, so the switch below runs on every call and each call returns
        // a new instance.
        boolean isOnCache = false;

        BaseMainFragment fragment = null;

        if (isCache && TextUtils.isEmpty(mParentTag)) {
        }
        if (!isOnCache) {
            // A position outside 0 to 9 matches no case, so fragment stays null and null is
            // returned.
            switch (position) {
                case TAB_MAIN_SEARCH:
                    fragment = MainSearchFragment.newInstance("search");
                    break;
                case TAB_MAIN_WENZHEN:
                    fragment = MainWenzhenFragment.newInstance("wenzhen");
                    break;
                case TAB_MAIN_JILU:
                    fragment = MainConversationFragment.newInstance("jilu");
                    break;
                case TAB_MAIN_MINE:
                    fragment = MainMineFragment.newInstance("mine");
                    break;
                case TAB_NEARBY_HOSPITAL:
                    fragment = NearbyHospitalFragment.newInstance("hospital");
                    break;
                case TAB_NEARBY_PEOPLE:
                    fragment = NearbyPersonFragment.newInstance("people");
                    break;
                case TAB_SEARCH_RESULT_YIYANZHENG:
                    fragment = SearchResultYiyanzhengFragment.newInstance("yiyanzheng");
                    break;
                case TAB_SEARCH_RESULT_WEIYANZHENG:
                    fragment = SearchResultWeiyanzhengFragment.newInstance("weiyanzheng");
                    break;
                case TAB_LOGIN:
                    fragment = LoginFragment.newInstance("login");
                    break;
                case TAB_REGISTER:
                    fragment = RegisterFragment.newInstance("register");
                    break;
            }
            // put replaces any earlier fragment stored at the same position. For an unknown
            // position it stores a null value. This method never reads args.
            if (isCache && TextUtils.isEmpty(mParentTag)) {
                mFragmentMap.put(position, fragment);
            }
        }
        return fragment;
    }
}

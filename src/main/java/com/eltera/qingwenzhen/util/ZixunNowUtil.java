/*
 * Keeps two parallel comma-terminated lists per logged-in user. The "zixun_expert_uid" file holds
 * expert uids, and the "zixun_expert_imid" file holds the IM usernames derived from them by
 * HuanxinUtil.getImUsername, both keyed by the current user's uid. saveZixunNowExpertUid appends
 * to both lists in the same call, so entry i of one list pairs with entry i of the other.
 * isTheUserAExpert relies on that pairing to map a chat username back to an expert uid.
 */
package com.eltera.qingwenzhen.util;

import android.text.TextUtils;
import android.util.Log;

import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ZixunNowUtil {

    /**
     * Appends without checking for duplicates. For example, stored "12," plus expertUid "34"
     * becomes "12,34,", and a repeat save appends "34," again.
     */
    public static void saveZixunNowExpertUid(String expertUid)
    {
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try
                {
                    // The preference key is the current user's uid, so each account sees only the
                    // experts it saved itself.
                    String uids = (String) SharedPreferencesUtil.getParam(UIUtils.getContext() , "zixun_expert_uid" , UserUtil.getUid(UIUtils.getContext())+"" , "") ;
                    SharedPreferencesUtil.setParam(UIUtils.getContext() , "zixun_expert_uid" , UserUtil.getUid(UIUtils.getContext())+"" , uids+expertUid+",") ;

                    String imid = HuanxinUtil.getImUsername(expertUid) ;
                    String imids = (String) SharedPreferencesUtil.getParam(UIUtils.getContext() , "zixun_expert_imid" , UserUtil.getUid(UIUtils.getContext())+"" , "") ;
                    SharedPreferencesUtil.setParam(UIUtils.getContext() , "zixun_expert_imid" , UserUtil.getUid(UIUtils.getContext())+"" , imids+imid+",") ;

                }catch (RuntimeException e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void aVoid) {

            }

            @Override
            public void onLoadError(Throwable e) {

            }
        });
    }

    /**
     * 是不是咨询中专家,是的返回他的id
     */
    public static String isTheUserAExpert(String toChatUsername)
    {
        // Null or empty input returns "" without reading preferences.
        if (TextUtils.isEmpty(toChatUsername))
        {
            return "" ;
        }

        List<String> zixunNowExpertIMIds = readZixunNowExpertIMId() ;
        if (zixunNowExpertIMIds!=null)
        {
            if (zixunNowExpertIMIds.contains(toChatUsername))
            {
                // indexOf returns the first match. For example, with imids [a, b] and uids [12,
                // 34], "b" gives index 1, which yields uid "34".
                int index = zixunNowExpertIMIds.indexOf(toChatUsername) ;

                List<String> uids = readZixunNowExpertUid() ;
                if (uids!=null&&uids.size()>0)
                {
                    if (index<uids.size())
                    {
                        String uid = uids.get(index) ;
                        if (StringUtils.isNotEmpty(uid))
                        {
                            // Re-derives the IM name from the uid at that index and returns the
                            // uid only if it matches, so a misaligned pair yields "".
                            if (HuanxinUtil.getImUsername(uid).equals(toChatUsername))
                            {
                                return uid ;
                            }
                        }
                    }
                }
            }
        }

        return "" ;
    }

    /**
     * Reads the IM-username list: it strips one trailing comma and splits on commas. An empty
     * stored value yields a one-element list holding "", and any runtime error returns whatever
     * was collected so far.
     */
    private static List<String> readZixunNowExpertIMId()
    {
        List<String> expertList = new ArrayList<>();

        try
        {
            String saved = (String) SharedPreferencesUtil.getParam(UIUtils.getContext() , "zixun_expert_imid" , UserUtil.getUid(UIUtils.getContext())+"" , "") ;
            Log.d("lrm" , "old blacklist="+saved) ;
            // For example, "a,b," becomes "a,b" and then [a, b].
            if (StringUtils.isNotEmpty(saved)&&(saved.lastIndexOf(",")==saved.length()-1))
            {
                saved = saved.substring(0 , saved.length()-1) ;
            }

            Log.d("lrm" , "blacklist="+saved) ;

            String[] savedArr = saved.split(",")  ;
            for (String name:savedArr)
            {
                expertList.add(name) ;
            }

        }catch (RuntimeException e)
        {
            e.printStackTrace();
        }

        return expertList;
    }

    /**
     * Same parsing as readZixunNowExpertIMId, applied to the uid list; isTheUserAExpert indexes it
     * in parallel with that list.
     */
    private static List<String> readZixunNowExpertUid()
    {
        List<String> expertList = new ArrayList<>();

        try
        {
            String saved = (String) SharedPreferencesUtil.getParam(UIUtils.getContext() , "zixun_expert_uid" , UserUtil.getUid(UIUtils.getContext())+"" , "") ;
            Log.d("lrm" , "old blacklist="+saved) ;
            if (StringUtils.isNotEmpty(saved)&&(saved.lastIndexOf(",")==saved.length()-1))
            {
                saved = saved.substring(0 , saved.length()-1) ;
            }

            Log.d("lrm" , "blacklist="+saved) ;

            String[] savedArr = saved.split(",")  ;
            for (String name:savedArr)
            {
                expertList.add(name) ;
            }

        }catch (RuntimeException e)
        {
            e.printStackTrace();
        }

        return expertList;
    }

}

/*
 * Launches activities of other installed apps through five static variants that differ in how the
 * target is found. The target comes from a PackageManager query for launcher activities, an
 * explicit package and class name, the package's launch intent, or a given ComponentName with an
 * optional extra. Each returns a boolean flag; most catch failures, and some show a short Toast.
 */
package com.eltera.lib_base.base_utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.List;

public class StartOtherAppUtil {

    /**
     * 启动一个App
     */
    @Deprecated
    public static boolean startOtherApp(Context context,String packagename){
        boolean result=false;

        // A null context or a null or empty package name skips everything and returns false.
        if (packagename!=null && !packagename.equals("") &&
                context!=null){

            PackageInfo packageinfo = null;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which leads to the not-installed toast and false.
                packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
                if (packageinfo==null){
                    MyLog.d("tiaoshi5","packageInfo==null");
                }else{
                    MyLog.d("tiaoshi5","packageInfo!=null");
                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.setData(Uri.parse("app://"+packagename+"/"));
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageinfo.packageName);
                    MyLog.d("tiaoshi5","packageInfo.packageName="+packageinfo.packageName);

                    List<ResolveInfo> resolveinfoList = context.getPackageManager()
                            .queryIntentActivities(resolveIntent, 0);
                    MyLog.d("tiaoshi5","resolveInfoList.size()="+resolveinfoList.size());
                    // No match shows an update-prompt toast and returns false before any launch.
                    if (resolveinfoList.size()<=0){
                        showTextToast(context,"请把笨鸟雅思口语更新至最新版");
                        return result;
                    }

                    ResolveInfo resolveinfo = resolveinfoList.iterator().next();

                    if (resolveinfo != null) {
                        String packageNameReal = resolveinfo.activityInfo.packageName;
                        String className = resolveinfo.activityInfo.name;

                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName componentName = new ComponentName(
                                packageNameReal,
                                className);
                        intent1.setComponent(componentName);
                        context.startActivity(intent1);

                    }
                }
                // Reached whenever getPackageInfo returned without throwing and nothing later
                // threw, including the branch where packageinfo was null.
                result=true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                showTextToast(context,"您尚未安装笨鸟雅思口语应用，快去各大市场下载吧！");

            }catch (RuntimeException e){
                e.printStackTrace();
                showTextToast(context,"启动失败");
            }
        }

        return result;
    }


    /**
     * 启动一个App
     */
    @Deprecated
    public static boolean startOtherApp2(Context context,String packagename){
        boolean result=false;

        if (context!=null && packagename!=null && !packagename.equals("")){

            PackageInfo packageinfo = null;
            try{
                // A missing package is swallowed here, leaving packageinfo null so the method
                // returns false without a toast.
                try {
                    packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (packageinfo!=null) {

                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageinfo.packageName);

                    List<ResolveInfo> resolveinfoList = context.getPackageManager()
                            .queryIntentActivities(resolveIntent, 0);

                    // An empty match list makes next() throw NoSuchElementException, which the
                    // outer catch turns into a false result.
                    ResolveInfo resolveinfo = resolveinfoList.iterator().next();
                    if (resolveinfo != null) {
                        String packageNameReal = resolveinfo.activityInfo.packageName;
                        String className = resolveinfo.activityInfo.name;

                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName componentName = new ComponentName(
                                packageNameReal,
                                className);
                        intent1.setComponent(componentName);
                        context.startActivity(intent1);
                        // Set only after startActivity returns, so true means the launch was
                        // actually issued.
                        result=true;
                    }
                }
            }catch (RuntimeException e){
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 启动一个App
     */
    @Deprecated
    public static boolean startOtherApp3(Context context,String packagename,String className){
        boolean result=false;

        // Launches a known package and class directly with no PackageManager lookup. A missing
        // activity throws a RuntimeException, which is caught and yields false.
        if (context!=null && packagename!=null && className!=null){
            try{
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName componentName = new ComponentName(packagename,className);
                intent1.setComponent(componentName);
                context.startActivity(intent1);
                result=true;
            }catch (RuntimeException e){
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean startOtherApp4(Context context,String packagename) {
        // context must be non-null, and exceptions from startActivity are not caught here.
        PackageManager manager = context.getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage(packagename);
        boolean result=false;
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher entry, which yields false.
        if (launchIntent!=null) {
            context.startActivity(launchIntent);
            result=true;
        }

        return result;
    }


    /**
     * 打开界面
     */
    public static boolean startOtherApp5(Context context,ComponentName componentName,String toBox){
        boolean result=false;

        // A null componentName returns false without any toast.
        if (componentName!=null){

            PackageInfo packageinfo = null;
            try {
                // Used only as an installation check; a missing package shows a toast and returns
                // false.
                packageinfo = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(context, "没有安装", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return result;
            }

            try {
                Intent i = new Intent();
                // NEW_TASK lets the activity start even when context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setComponent(componentName);
                // The "flag" extra is added only for a non-null toBox, so the target sees no
                // extras otherwise.
                if (toBox!=null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("flag", toBox);
                    i.putExtras(mBundle);
                }
                context.startActivity(i);
                result=true;
            } catch (Exception e) {
                Toast.makeText(context, "启动异常", Toast.LENGTH_SHORT).show();
                return result;
            }

        }

        return result;
    }

    /**
     * Shows text as a short Toast on the given context.
     */
    private static void showTextToast(Context context,String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }
}

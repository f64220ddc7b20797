/*
 * Runs work through RxJava 1 on Android threads: a delayed main-thread callback, a background task
 * whose result or error returns on the main thread, and a helper that wraps a callback as an
 * Observable for mergeAsk to combine. Every result callback is delivered on
 * AndroidSchedulers.mainThread(), and background work runs on Schedulers.newThread().
 * getObservable and mergeAsk work together: sources built by the former signal completion, and the
 * latter waits for that before calling mergeCallBack.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxJavaUtil {

    /**
     * Delay in milliseconds used by the one-argument delayLoad.
     */
    private static final int DEFAULTMILLISECONDS=500;

    public interface RxCallBack{
        public void loadOver();
    }

    public static void delayLoad(final RxCallBack callBack){
        delayLoad(DEFAULTMILLISECONDS,callBack);
    }

    public static void delayLoad(int milliSeconds,final RxCallBack callBack){
        // The timer emits one Long after milliSeconds on the main-thread scheduler, and map
        // invokes loadOver on that emission. For example, delayLoad(cb) calls cb.loadOver() about
        // 500 ms later on the UI thread.
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        callBack.loadOver();
                        // The null value is discarded; map is used only for its side effect of
                        // calling loadOver.
                        return null;
                    }
                })
                .subscribe();
    }


    /**
     * onBackGround runs off the UI thread; its value goes to onLoadOver, or its failure to
     * onLoadError, on the main thread.
     */
    public interface RxThreadLoadCallBack<T2>{

        public T2 onBackGround();

        public void onLoadOver(T2 t2);

        public void onLoadError(Throwable e);
    }

    /**
     * 无返回值的rxjava线程加载
     * @param callBack
     */
    public static void threadLoadNoReturn(final RxThreadLoadCallBack<Void> callBack){
        // The source emits no items, only completion, so onNext below is not reached. Whatever
        // onBackGround returns is ignored, and onLoadOver always receives null.
        Observable.create(new Observable.OnSubscribe<Object>() {
                              @Override
                              public void call(Subscriber<? super Object> subscriber) {
                                  if (callBack!=null) {
                                      callBack.onBackGround();
                                  }
                                  // Completion is signalled only after onBackGround returns
                                  // normally, so onLoadOver runs strictly after the background
                                  // work.
                                  subscriber.onCompleted();
                              }
                          }
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        MyLog.d("onCompleted() called with: ");
                        if (callBack!=null) {
                            callBack.onLoadOver(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.d("onError() called with: e = [" + e + "]");
                        if (callBack!=null) {
                            callBack.onLoadError(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        MyLog.d("onNext() called with: o = [" + o + "]");
                    }
                });

    }

    /**
     * @param callBack callBack.onBackGround()运行在新线程，callBack.onLoadOver(result)运行在ui线程
     */
    public static <T1,T2> void threadLoad(T1 t1,final RxThreadLoadCallBack<T2> callBack){
        // t1 only triggers the map. Its value is never passed to onBackGround, so callers read
        // their input from the enclosing scope, as testThreadLoad does.
        Observable.just(t1)
                .map(new Func1<T1, T2>() {
                    @Override
                    public T2 call(T1 t1) {
                        if (callBack!=null) {
                            // An exception thrown here is caught by the map operator and delivered
                            // to onLoadError on the main thread. With a null callback, null flows
                            // downstream and nothing is notified.
                            return callBack.onBackGround();
                        }else{
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T2>() {
                    @Override
                    public void call(T2 t2) {
                        if (callBack!=null) {
                            callBack.onLoadOver(t2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (callBack!=null) {
                            callBack.onLoadError(e);
                        }
                    }
                });

    }

    /**
     * Decodes a bitmap from a file under the external root on a background thread and logs it.
     * decodeFile yields null when the file cannot be decoded, so onLoadOver may receive null.
     */
    private void testThreadLoad(){
        final String filePath= StorageUtil.getExternalRootPath()+"/test1.jpg";
        threadLoad(filePath, new RxThreadLoadCallBack<Bitmap>() {
            @Override
            public Bitmap onBackGround() {
                return BitmapFactory.decodeFile(filePath);
            }

            @Override
            public void onLoadOver(Bitmap bitmap) {
                MyLog.d("onLoadOver() called with: bitmap = [" + bitmap + "]");
            }

            @Override
            public void onLoadError(Throwable e) {
                MyLog.d("onLoadError() called with: e = [" + e + "]");
            }
        });
    }

    public static interface GetObservableCallBack{
        public void callBack(Subscriber<? super Object> subscriber);
    }

    /**
     * callBack receives the subscriber and may emit onNext or onError itself. When needCompleted
     * is true, onCompleted follows as soon as callBack returns, so any emission must happen
     * synchronously inside it. A callback that finishes asynchronously should pass false and
     * complete the subscriber itself.
     */
    public static Observable getObservable(final GetObservableCallBack callBack,
                                           final boolean needCompleted){
        return Observable.create(
                new Observable.OnSubscribe<Object>() {

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {

                        if (callBack!=null) {
                            callBack.callBack(subscriber);
                        }

                        if (needCompleted) {
                            subscriber.onCompleted();
                        }

                    }
                });
    }

    /**
     * No subscribeOn is applied, so sources are subscribed on the calling thread and only the
     * callbacks move to the main thread. Completion arrives after every source completes; one
     * source erroring ends the merge with mergeError. For example, two sources from
     * getObservable(cb, true) yield one mergeCallBack, while a source that never completes leaves
     * both callbacks uncalled.
     */
    public static void mergeAsk(final MergeCallBack mergeCallBack,Observable<Object>... observables){
        Observable.merge(observables)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        MyLog.d("lrmnet","merge onCompleted() called with: ");
                        mergeCallBack.mergeCallBack();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.e("lrmnet","merge onError() called with: e = [" + e + "]"+MyLog.printSimpleBaseInfo());
                        mergeCallBack.mergeError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Emitted items are only logged and are not passed to MergeCallBack.
                        MyLog.e("lrmnet","merge onNext() called with: o = [" + o + "]"+MyLog.printSimpleBaseInfo());
                    }
                });
    }

    /**
     * For one mergeAsk call, at most one of these two methods runs, per the Rx rule that a
     * subscriber terminates once.
     */
    public interface MergeCallBack{
        public void mergeCallBack();
        public void mergeError();
    }
}

/*
 * Downloads an APK on a worker thread through DownLoadUtil and shows a progress notification. A
 * Timer posts progress messages every 500 ms to a Handler that reads downLoadUtil's counters. On a
 * complete download, the Handler checks that the file's package name and signatures match the
 * installed app. It then makes the notification open the system installer on tap. Errors from the
 * downloader arrive through the callback and stop the timer and remove the notification.
 */
package com.eltera.qingwenzhen.util.updateApk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateApkThread extends Thread {
	/**
	 * A single notification ID is used for every notify and cancel, so each update replaces the
	 * previous one.
	 */
	private final int notificationID = 1;
	/**
	 * Message codes for the Handler: progress tick, success and error.
	 */
	private final int updateProgress = 1;
	private final int downloadSuccess = 2;
	private final int downloadError = 3;
	private NotificationManager notificationManager;
	private RemoteViews notificationViews;
	private Notification notification;
	private String downloadUrl;
	private File saveFile;
	private Context context;
	private String fileName;

	private Timer timer;
	private TimerTask task;

private DownLoadUtil downLoadUtil;
	
	public UpdateApkThread(String downloadUrl , String fileLocation , String fileName, Context context) {
		this.downloadUrl = downloadUrl;
		this.saveFile = new File(fileLocation);
		this.context = context;
		this.fileName = fileName;
	}
	
	@Override
	public void run() {
		super.run();
		try {
			initNofication() ;
			handlerTask() ;
			
			downLoadUtil = new DownLoadUtil();
			// Success is posted only when the returned size equals getRealSize and is nonzero;
			// other outcomes send no message from here.
			int downSize = downLoadUtil.downloadUpdateFile(downloadUrl , saveFile,this.fileName, callback);
			if ((downSize == downLoadUtil.getRealSize()) && (downSize != 0)) {
				handler.sendEmptyMessage(downloadSuccess);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initNofication() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.push;
		notification.tickerText = "下载中";
		notificationViews = new RemoteViews(context.getPackageName(),
				R.layout.down_notification);
		notificationViews.setImageViewResource(R.id.download_icon,
				R.mipmap.ic_launcher);
	}
	
	/**
	 * Returns true only when the archive parses, carries at least one signature, declares this
	 * app's package name, and has a signature array equal to the installed app's. A missing
	 * installed package gives false.
	 */
	private boolean isSignedLikeThisApp(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void handlerTask() {
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(updateProgress);
			}
		};
		// The first tick comes after 500 ms and then one every 500 ms, until success or error
		// cancels the timer.
		timer.schedule(task, 500, 500);
	}
	
	/**
	 * The Handler binds to the looper of the thread that constructs this object, so messages are
	 * handled there rather than on the download thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == updateProgress) {
				try {
					int fileSize = downLoadUtil.getRealSize();
					int totalReadSize = downLoadUtil.getTotalSize();
					// For example, 2,500,000 bytes read of 10,000,000 shows "25.00" and sets the
					// bar to 25; nothing is shown until at least one byte has been read.
					if (totalReadSize > 0) {
						float progress = 100 * (float) totalReadSize
								/ (float) fileSize;
						DecimalFormat df = new DecimalFormat("0.00");
						String showProgress = df.format((float) progress);
						notificationViews.setTextViewText(R.id.progressTv,
								"已下载" + showProgress + "%");
						notificationViews.setProgressBar(R.id.progressBar, 100,
								(int) progress, false);
						notification.contentView = notificationViews;
						notificationManager.notify(notificationID, notification);
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			} else if (msg.what == downloadSuccess) {
				try {
					notificationViews.setTextViewText(R.id.progressTv, "下载完成");
					notificationViews.setProgressBar(R.id.progressBar, 100, 100,
							false);
					notification.contentView = notificationViews;
					notification.tickerText = "下载完成";
					notificationManager.notify(notificationID, notification);

					// Stopping the timer first keeps later progress ticks from overwriting the
					// completed notification.
					if (timer!=null&&task!=null)
					{
						timer.cancel();
						task.cancel();
						timer = null ;
						task = null ;
					}

					// 下载完成后点击安装
					notificationManager.cancelAll();
					Uri uri = null;
					MyLog.d("lrm" , "下载更新saveFile="+saveFile+",fileName="+fileName) ;
					File apkFile = new File(saveFile + "/" + fileName);
					// A file that fails the package-name and signature check is deleted, and no
					// install notification is posted.
					if (!isSignedLikeThisApp(apkFile)) {
						Log.e("lrm", "下载失败");
						apkFile.delete();
						return;
					}
					uri = Uri.fromFile(apkFile);

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri,
							"application/vnd.android.package-archive");

					// Tapping the notification opens the downloaded file with the package-archive
					// MIME type, and FLAG_AUTO_CANCEL removes the notification after the tap.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							UpdateApkThread.this.context, 0, intent, 0);

					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.contentIntent = pendingIntent;

					notification.contentView.setTextViewText(R.id.progressTv,
							"下载完成，点击安装");
					notificationManager.notify(notificationID, notification);

				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			} else if(msg.what == downloadError) {
				Log.e("lrm", "下载失败");
				if(timer!=null&&task!=null)
				{
					timer.cancel();
					task.cancel();
					timer = null;
					task = null;
				}
				// Only this thread's notification is removed on error, unlike the cancelAll used
				// on success.
				notificationManager.cancel(notificationID);
			}
		}

	};

	/**
	 * Routes downloader failures to the Handler, so cleanup runs on the Handler's thread.
	 */
	DownloadFileCallback callback = new DownloadFileCallback() {
		
		@Override
		public void downloadError(String error) {
			handler.sendEmptyMessage(downloadError);
		}
	};
}

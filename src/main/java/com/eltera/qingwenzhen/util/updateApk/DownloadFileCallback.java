/*
 * Lets the downloader report a failure message, which UpdateApkThread turns into a downloadError
 * message.
 */
package com.eltera.qingwenzhen.util.updateApk;

public interface DownloadFileCallback {
	
	void downloadError(String error);
}

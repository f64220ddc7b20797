/*
 * Streams an HTTP resource into a file while another thread polls the volatile realSize and
 * totalSize to show progress. A non-200 status is reported through the callback and returns 0. Any
 * exception is reported, then rethrown. The connection is disconnected in every case.
 */
package com.eltera.qingwenzhen.util.updateApk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download of one file into saveDir/fileName; UpdateApkThread polls the sizes.
 */
public class DownLoadUtil {
	private volatile int realSize;
	private volatile int totalSize;

	public int downloadUpdateFile(String url, File saveDir, String fileName, DownloadFileCallback cb) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				cb.downloadError("http " + conn.getResponseCode());
				return 0;
			}
			// getContentLength returns -1 when the server sends no length.
			realSize = conn.getContentLength();
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(new File(saveDir, fileName));
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					// Updated after each write, so a poller sees the bytes already on disk.
					totalSize += len;
				}
			} finally {
				out.close();
				in.close();
			}
			// The value returned is the count of bytes written.
			return totalSize;
		} catch (Exception e) {
			// The exception message passed to the callback can be null.
			cb.downloadError(e.getMessage());
			throw e;
		} finally {
			conn.disconnect();
		}
	}

	public int getRealSize() {
		return realSize;
	}

	public int getTotalSize() {
		return totalSize;
	}
}

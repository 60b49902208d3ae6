/*
 * Keeps the zipped HTML/JS bundle extracted under the app's files directory and replaces it when
 * the saved config names a different MD5. When no stored html path exists on disk,
 * checkInitlocalJs extracts the zip bundled in assets into lecloud/js and records its path and MD5
 * through LeConfigSaveHelper. checkUpgrade compares the MD5 in the saved config with the stored
 * one. On a mismatch, upgradeJs downloads the new zip into lecloud/jstmp, verifies it, unzips it
 * and swaps that directory in. unZip serves both routes and returns where lecloudMobileSdk.html
 * was written.
 */
package com.lecloud.js.config;

import android.content.Context;
import android.text.TextUtils;

import com.lecloud.js.config.model.LeConfig;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.LeMd5Util;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LeJsUpgradeManager {

	static final String TAG = LeJsUpgradeManager.class.getSimpleName();

	private final static String JS_ASSET_FILE = "lecloud/js/lecloudMobileSdk.zip";

	private final static String JS_NAME = "lecloudMobileSdk.html";

	private final static String JS_TMP_PATH = "lecloud/jstmp/";
	private final static String JS_TMP_ZIP_PATH = JS_TMP_PATH + "js.zip";

	private final static String JS_PATH = "/lecloud/js/";

	private static Object lock = new Object();// 多个线程同时判断 只能一个进入构造 js缓存目录

	public static void checkUpgrade(Context context) {
		LeConfigSaveHelper saveHelper = new LeConfigSaveHelper(context);
		LeConfig config = saveHelper.getConfig();
		if (config == null || config.getJsModel() == null) {
			return;
		}

		String localMd5 = config.getJsModel().getMd5();
		String url = config.getJsModel().getUrl();
		checkInitlocalJs(context);

		// localMd5 holds the MD5 from the saved config. The comparison ignores case, so ABC1 and
		// abc1 count as equal and skip the download.
		if (localMd5 != null && !localMd5.equalsIgnoreCase(LeConfigSaveHelper.getLocalJsMd5(context))) {
			upgradeJs(context, url, localMd5);
		}
	}

	private static void upgradeJs(final Context context, String url, final String localMd5) {
		HttpUtils http = new HttpUtils();
		File jsZip = new File(context.getFilesDir(), JS_TMP_ZIP_PATH);
		// Clears the whole jstmp directory, not just an old zip, so leftovers from an earlier
		// attempt are not swapped in with the new files.
		FileHelper.deleteDir(jsZip.getParentFile());

		http.download(url, jsZip.getAbsolutePath(), new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> info) {

				final File f = info.result;
				String md5 = LeMd5Util.getFileMD5(f.getAbsolutePath());
				// A download whose MD5 differs from the configured one is dropped. The installed
				// bundle and stored MD5 stay unchanged, so the next checkUpgrade tries again.
				if (f.exists() && localMd5 != null && localMd5.equalsIgnoreCase(md5)) {
					String jsUnzipPath = unZip(f, f.getParent());
					try {
						FileHelper.deleteDir(f);
					} catch (Exception e) {
					}
					// Only a bundle containing lecloudMobileSdk.html at its root replaces the live
					// directory.
					if (!TextUtils.isEmpty(jsUnzipPath) && new File(jsUnzipPath).exists()) {

						File fjsDir = new File(context.getFilesDir(), JS_PATH);

						FileHelper.deleteDir(fjsDir);

						File tmpDir = new File(context.getFilesDir(), JS_TMP_PATH);
						tmpDir.renameTo(fjsDir);

						// The html path was recorded under jstmp; swapping the directory prefix
						// points it at the same file after the rename, e.g.
						// files/lecloud/jstmp/lecloudMobileSdk.html becomes
						// files/lecloud/js/lecloudMobileSdk.html.
						jsUnzipPath = jsUnzipPath.replace(tmpDir.getAbsolutePath(), fjsDir.getAbsolutePath());

						LeConfigSaveHelper.setLocalJsPath(context, jsUnzipPath);
						LeConfigSaveHelper.setLocalJsMd5(context, localMd5);
						FileHelper.deleteDir(tmpDir);
						LeLog.d(TAG, "upgrade js ok, new js md5:" + localMd5);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LeLog.ePrint(TAG, "download new js error " + msg, error);
			}
		});

	}

	public static void checkInitlocalJs(Context context) {
		synchronized (lock) {// 多个线程同时判断 只能一个进入构造 js缓存目录
			String oldLocalJsPath = LeConfigSaveHelper.getLocalJsPath(context);
			// Extraction runs on first use or whenever the stored html file is gone. An existing
			// file is kept even if its MD5 is stale, because checkUpgrade handles that case.
			if (oldLocalJsPath == null || new File(oldLocalJsPath) == null || !new File(oldLocalJsPath).exists()) {
				try {
					// unZip needs a File, so the asset is first copied to the same relative path
					// under the files directory.
					String zipPath = copyBigDataToSD(context, JS_ASSET_FILE, JS_ASSET_FILE);
					String newLocalJsPath = unZip(new File(zipPath), new File(context.getFilesDir(), JS_PATH).getAbsolutePath());
					LeConfigSaveHelper.setLocalJsMd5(context, LeMd5Util.getFileMD5(zipPath));
					LeConfigSaveHelper.setLocalJsPath(context, newLocalJsPath);
					FileHelper.deleteDir(new File(zipPath));
					LeLog.d(TAG, "copy local asset js ok");
				} catch (Exception e) {
					LeLog.ePrint(TAG, "copy local asset js error \n To 开发者： 如果第一次集成sdk 请检查asset资源是否拷贝 ", e);
				}
			}
		}
	}

	private static String copyBigDataToSD(Context context, String assetsPath, String strOutFileName) throws IOException {
		File file = new File(context.getFilesDir(), strOutFileName);
		if (file.exists()) {
			file.delete();
		}
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		file.createNewFile();
		OutputStream myOutput = new FileOutputStream(file);

		InputStream myInput = null;
		try {
			myInput = context.getAssets().open(assetsPath);

			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			// Copies the asset in 1024-byte chunks until read reports the end with -1.
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			myOutput.flush();
		} finally {
			if (myInput != null) {
				myInput.close();
			}
			myOutput.close();
		}
		return file.getAbsolutePath();
	}

	public static String unZip(File zipFile, String path) {
		String jsUnzipPath = null;
		try {
			ZipInputStream Zin = new ZipInputStream(new FileInputStream(zipFile));// 输入源zip路径
			BufferedInputStream Bin = new BufferedInputStream(Zin);
			String Parent = path; // 输出路径（文件夹目录）
			File Fout = null;
			ZipEntry entry;
			try {
				while ((entry = Zin.getNextEntry()) != null) {
					if (entry.isDirectory()) {
						continue;
					}
					Fout = new File(Parent, entry.getName());
					// 跳过会写到输出目录之外的条目
					if (!Fout.getCanonicalPath().startsWith(new File(Parent).getCanonicalPath() + File.separator)) {
						continue;
					}
					if (!Fout.exists()) {
						(new File(Fout.getParent())).mkdirs();
					}
					// Only an entry named exactly lecloudMobileSdk.html, that is, one at the zip's
					// root, sets the returned path. If the zip has no such entry, the method
					// returns null.
					if (JS_NAME.equals(entry.getName())) {
						jsUnzipPath = Fout.getPath();
					}
					FileOutputStream out = new FileOutputStream(Fout);
					BufferedOutputStream Bout = new BufferedOutputStream(out);
					int b;
					// Bin wraps Zin, whose reads return -1 at the end of the current entry, so
					// this loop copies one entry per pass of the outer loop.
					while ((b = Bin.read()) != -1) {
						Bout.write(b);
					}
					Bout.close();
					out.close();
				}
				Bin.close();
				Zin.close();
				return jsUnzipPath;
			} catch (IOException e) {
				e.printStackTrace();
				// On an I/O error, the path found so far, possibly null, is returned, and files
				// already written stay on disk.
				return jsUnzipPath;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return jsUnzipPath;

		}
	}
}

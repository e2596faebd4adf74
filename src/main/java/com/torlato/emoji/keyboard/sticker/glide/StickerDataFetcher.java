/*
 * Opens a stream onto an asset file bundled inside another installed app, so Glide can decode it
 * as a sticker image. loadData builds a context for the target package, opens the asset by its
 * relative path and keeps the stream in a field so cleanup can close it once Glide is done. getId
 * joins package and path into the key that identifies the image.
 */
package com.torlato.emoji.keyboard.sticker.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.glide
 *
 */
public class StickerDataFetcher implements DataFetcher<InputStream> {

	private Context context;

	private String packageName;

	private String fileName;

	private InputStream mInputStream;

	private static final String TAG = StickerDataFetcher.class.getSimpleName();

	public StickerDataFetcher(Context context, StickerModel model) {
		this(context,model.packageName,model.fileName);
	}


	public StickerDataFetcher(Context context, String packageName, String fileName) {
		super();
		this.context = context;
		this.packageName = packageName;
		this.fileName = fileName;
	}

	/**
	 * 功能描述:加载资源
	 * @param priority 优先级
	 * @return InputStream
	 * @throws Exception
	 */
	@Override
	public InputStream loadData(Priority priority) throws Exception {
		// 加载 assets目录下的资源
		this.mInputStream = fetchStream(context, packageName, fileName);
		return mInputStream;
	}

	@Override
	public void cleanup() {
		// The field is null if loadData never ran or the package was not found.
		if(mInputStream != null){
			try {
				this.mInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				// Cleared even when close fails, so a repeated cleanup does not try to close the
				// same stream again.
				this.mInputStream = null;
			}
		}
	}

	/**
	 * 功能描述: 获取唯一ID
	 * @return packageName:fileName
	 */
	@Override
	public String getId() {
		// For example, package "com.a.b" and file "pack/1.png" give "com.a.b:pack/1.png", so the
		// same path in two packages gets distinct keys.
		return packageName + ":" + fileName;
	}

	@Override
	public void cancel() {
		// 不支持取消
	}

	/**
	 * 功能描述:根据参数 加载sticker资源  这是核心代码
	 * @param context context
	 * @param packageName 包名
	 * @param fileName sticker资源路径
	 * @return 输入流
	 */
	private InputStream fetchStream(Context context, String packageName, String fileName) throws IOException {
		InputStream inputStream = null;
		try {
			// createPackageContext throws NameNotFoundException when the package is not installed.
			Context stickerContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			if(stickerContext != null){
				AssetManager assetManager = stickerContext.getAssets();
				inputStream = assetManager.open(fileName);
			}
		}
		catch (PackageManager.NameNotFoundException ex) {
			// This case is logged and not rethrown, so loadData returns null instead of failing
			// with an exception.
			Log.e(TAG,"given package name cannot be found!");
		}
		catch (IOException ex) {
			// file not found: handed on, so Glide reports the load as failed.
			throw ex;
		}
		return inputStream;
	}

}

package com.torlato.emoji.keyboard.sticker.glide;

import android.content.Context;

import com.a.a.f.a;
import com.a.a.g_2;
import com.a.a.h_2;

import java.io.InputStream;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.glide
 *  Glide生命周期
 */
public class StickerStreamModule implements a {
	
	/**
	 * 初始化配置信息
	 * @param context context
	 * @param builder h_2
	 */
	@Override
	public void applyOptions(Context context, h_2 builder) {
		
	}

	/**
	 * 注册
	 * @param context context
	 * @param glide glide
	 */
	@Override
	public void registerComponents(Context context, g_2 glide) {
		// Routes StickerModel requests to the sticker loader, with results delivered as an
		// InputStream.
		glide.a(StickerModel.class, InputStream.class, new StickerStreamLoader.Factory());
	}
    
}

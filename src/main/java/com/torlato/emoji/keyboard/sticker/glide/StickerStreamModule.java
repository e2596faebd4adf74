package com.torlato.emoji.keyboard.sticker.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.glide
 *  Glide生命周期
 */
public class StickerStreamModule implements GlideModule {
	
	/**
	 * 初始化配置信息
	 * @param context context
	 * @param builder GlideBuilder
	 */
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		
	}

	/**
	 * 注册
	 * @param context context
	 * @param glide glide
	 */
	@Override
	public void registerComponents(Context context, Glide glide) {
		// Routes StickerModel requests to the sticker loader, with results delivered as an
		// InputStream.
		glide.register(StickerModel.class, InputStream.class, new StickerStreamLoader.Factory());
	}
    
}

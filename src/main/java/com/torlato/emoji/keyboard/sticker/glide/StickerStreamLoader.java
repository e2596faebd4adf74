/*
 * Plugs StickerModel into Glide's stream loading. The Factory, once registered with Glide, builds
 * the loader. For each request the loader hands back a new StickerDataFetcher, which opens the
 * asset. Width and height are ignored because the asset is read as stored.
 */
package com.torlato.emoji.keyboard.sticker.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.glide
 *
 */
class StickerStreamLoader implements StreamModelLoader<StickerModel> {
	
	private Context context;

	public StickerStreamLoader(Context context) {
		// The application context is kept so that a loader built from an activity does not hold on
		// to that activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 获取数据加载器
	 * @param width 宽度
	 * @param height 高度
	 * @return DataFetcher
	 */
	@Override
	public DataFetcher<InputStream> getResourceFetcher(StickerModel model, int width, int height) {
		// Each request gets its own fetcher because a fetcher keeps its own open stream until
		// cleanup.
		return new StickerDataFetcher(context,model);
	}

	
	/**
	 * 
	 * packageName: com.torlato.emoji.keyboard.sticker.glide
	 *
	 */
	public static class Factory implements ModelLoaderFactory<StickerModel, InputStream> {

		@Override
		public ModelLoader<StickerModel, InputStream> build(Context context, 
				                                  GenericLoaderFactory multiFactory) {
			return new StickerStreamLoader(context);
		}

		@Override
		public void teardown() {}

	}

}

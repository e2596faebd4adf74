package com.torlato.emoji.keyboard.sticker.glide;

import android.content.Context;

import com.a.a.d.a.c;
import com.a.a.d.c.b.d;
import com.a.a.d.c.l;
import com.a.a.d.c.m;

import java.io.InputStream;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.glide
 *
 */
class StickerStreamLoader implements d<StickerModel> {
	
	private Context context;

	public StickerStreamLoader(Context context) {
		// The application context is kept instead of the caller's, so the loader does not hold
		// onto a shorter-lived context.
		this.context = context.getApplicationContext();
	}

	/**
	 * 获取数据加载器
	 * @param widht 宽度
	 * @param height 高度
	 * @return DataFetcher
	 */
	@Override
	public c<InputStream> getResourceFetcher(StickerModel model, int widht, int height) {
		// Width and height are ignored. Every request streams the full asset file.
		return new StickerDataFetcher(context,model);
	}

	
	/**
	 * 
	 * packageName: com.torlato.emoji.keyboard.sticker.glide
	 *
	 */
	public static class Factory implements m<StickerModel, InputStream> {

		@Override
		public l<StickerModel, InputStream> build(Context context, 
				                                  com.a.a.d.c.c multiFactory) {
			// Every build returns a fresh loader that shares no state, so teardown has nothing to
			// release.
			return new StickerStreamLoader(context);
		}

		@Override
		public void teardown() {}

	}

}

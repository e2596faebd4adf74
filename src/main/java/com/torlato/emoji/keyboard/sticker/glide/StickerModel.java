/*
 * Names a sticker asset: the package that holds it, and its path in the assets, built as
 * directory, separator, file name.
 */
package com.torlato.emoji.keyboard.sticker.glide;

import java.io.File;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.glide
 *
 */
public class StickerModel {
	
	public String packageName;
	
	public String fileName;
	
	public StickerModel(String appId, String directory,String fileName) {
		super();
		this.packageName = appId;
		this.fileName = directory + File.separator + fileName;
	}

}

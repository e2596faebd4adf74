package com.torlato.emoji.keyboard.sticker.entity;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.entity
 *
 */
public class StickerList {
    
    /* 元素Name:logo_list */
    private StickerInfo logo_list;

	/**
	 * 功能描述: getter
	 * @return logo_list
	 */
	public StickerInfo getLogo_list() {
		// Despite its name, this holds a single StickerInfo, not a collection.
		return logo_list;
	}
	
	/**
	 * 功能描述: setter method
	 * @param logo_list sticker
	 */
	public void setLogo_list(StickerInfo logo_list) {
		this.logo_list = logo_list;
	}

	/**
	 * A no-argument constructor is kept so JSON parsing can build the object and then call the
	 * setter.
	 */
	public StickerList() {
		super();
	}

	/**
	 * 创建一个新的实例 StickerList.
	 * @param sticker 网络Logo对象
	 */
	public StickerList(StickerInfo sticker) {
		this.logo_list = sticker;
	}


    
	@Override
	public String toString() {
		return "StickerList{" +
				"logo_list=" + logo_list +
				'}';
	}
}

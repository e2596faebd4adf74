package com.torlato.emoji.keyboard.sticker.entity;

/**
 * packageName: com.torlato.emoji.keyboard.sticker.entity
 *
 */
public class StickerInfo {
	
    /** json中 package_name */
	private String package_name;
	
    /** json中 play_url */
	private String play_url;
	
    /**json中 icon_url */
	private String icon_url;

	/**
	 * 功能描述: 
	 * @return packName
	 */
	public String getPackage_name() {
		// Field names use the underscore form of the JSON keys, so the getter and setter names
		// follow that form too.
		return package_name;
	}

	
	
	/**
	 * 功能描述: 只用于解析json
	 * @param package_name packName
	 */
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}



	/**
	 * 功能描述: getPlay_url
	 * @return playUrl
	 */
	public String getPlay_url() {
		return play_url;
	}

	
	
	/**
	 * 功能描述: 
	 * @param play_url playUrl
	 */
	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}



	/**
	 * 功能描述: 获取iconUrl
	 * @return iconUrl
	 */
	public String getIcon_url() {
		return icon_url;
	}

	
	
	/**
	 * 功能描述: 设置iconUrl
	 * @param icon_url Sticker图标网络地址
	 */
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}



	/**
	 * A no-argument constructor is kept for JSON parsing, which fills the fields through the
	 * setters.
	 */
	public StickerInfo() {
		super();
	}



	/**
	 * 创建一个新的实例 StickerInfo.
	 * @param packageName 包名
	 * @param playUrl 下载地址
	 */
	public StickerInfo(String packageName, String playUrl, String icon_url) {
		// Parameters are taken in the order package name, play URL, icon URL.
		this.package_name = packageName;
		this.play_url = playUrl;
		this.icon_url = icon_url;
	}

    
	@Override
	public String toString() {
		return "StickerInfo{" +
				"package_name='" + package_name + '\'' +
				", play_url='" + play_url + '\'' +
				", icon_url='" + icon_url + '\'' +
				'}';
	}
}

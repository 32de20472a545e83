/*
 * One home-page banner entry, holding an id, a flag, a name and an image path, all kept as
 * strings. Each field has a plain getter and setter.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class FirstPageBannerItem implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized banners loadable across builds while the fields
	 * stay compatible. Changing it makes older serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 4743969033391972591L;
	private String flagImg;
	private String id;
	private String nameImg;
	private String pathImg;
	
	public String getFlagImg() {
		return flagImg;
	}
	public String getId() {
		return id;
	}
	public String getNameImg() {
		return nameImg;
	}
	public String getPathImg() {
		return pathImg;
	}
	public void setFlagImg(String flagImg) {
		this.flagImg = flagImg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNameImg(String nameImg) {
		this.nameImg = nameImg;
	}
	public void setPathImg(String pathImg) {
		this.pathImg = pathImg;
	}
	
}

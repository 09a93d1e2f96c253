/*
 * Keeps feed values in parallel lists. Every setter appends instead of replacing, so the n-th
 * entries of title, pubDate, description and picture belong to the same item. NewsXMLHandler fills
 * one holder for a whole feed, while NewsRowAdapter reads only entry 0 of each list and so needs
 * one holder per row.
 */
package com.lanrano;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a parsed feed, one list each; a single item holds one value in every list.
 */
public class NewsGetterSetters {

	private List<String> title = new ArrayList<String>();
	private List<String> pubDate = new ArrayList<String>();
	private List<String> description = new ArrayList<String>();
	private List<String> picture = new ArrayList<String>();
	private List<String> pictureBig = new ArrayList<String>();

	/**
	 * Returns the field itself, so a caller's changes show in this holder.
	 */
	public List<String> getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title.add(title);
	}

	public List<String> getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate.add(pubDate);
	}

	public List<String> getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description.add(description);
	}

	public List<String> getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture.add(picture);
	}

	public void setPictureBig(String pictureBig) {
		this.pictureBig.add(pictureBig);
	}
}

/*
 * Fills the static sitesList, which is replaced at each document start, with the title, pubDate
 * and description of every item. inItem opens at an item start tag and closes at its end tag, so
 * the channel's own title is skipped. text holds the characters since the latest start tag and is
 * read at each end tag.
 */
package com.lanrano;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the title, pubDate and description of every item of an RSS 2.0 feed into sitesList,
 * which each parsed document replaces with a new holder.
 */
public class NewsXMLHandler extends DefaultHandler {

	public static NewsGetterSetters sitesList = null;

	private boolean inItem = false;
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() {
		sitesList = new NewsGetterSetters();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (qName.equals("item")) {
			inItem = true;
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// An element's text may come in several pieces.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (!inItem) {
			return;
		}
		// For example, the pieces "Cover ", "&" and " one" of Cover &amp; one join and trim to
		// "Cover & one".
		String value = text.toString().trim();
		if (qName.equals("title")) {
			sitesList.setTitle(value);
		} else if (qName.equals("pubDate")) {
			sitesList.setPubDate(value);
		} else if (qName.equals("description")) {
			sitesList.setDescription(value);
		} else if (qName.equals("item")) {
			inItem = false;
		}
	}
}

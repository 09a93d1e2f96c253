package com.lanrano;

/**
 * The element type of MainActivity.arrayOfList.
 */
public class NewsItem {
}

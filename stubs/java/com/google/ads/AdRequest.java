// Stand-in for the ad request of Google's old ad SDK: it carries nothing and is sent nowhere.
package com.google.ads;

/**
 * The SDK's request holds targeting options such as keywords; this one has none.
 */
public class AdRequest {
}

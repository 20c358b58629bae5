// Stand-in for the StartApp SDK's ad type, handed to display listeners.
package com.startapp.android.publish.adsCommon;

public class Ad {
}

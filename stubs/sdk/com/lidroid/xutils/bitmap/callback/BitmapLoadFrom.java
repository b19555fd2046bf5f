// Stand-in for xUtils' BitmapLoadFrom: where a shown image came from. This replacement keeps no
// cache, so every image comes from its URI.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	URI
}

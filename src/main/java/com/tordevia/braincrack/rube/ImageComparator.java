/*
 * Orders images ascending by their integer "Index" custom property. An image without one counts as
 * 0, and that 0 is written into its properties, so every image passed in needs non-null
 * properties.
 */
package com.tordevia.braincrack.rube;

import java.util.Comparator;

/**
 * Image comparator
 */
public class ImageComparator implements Comparator<ImageData> {

	@Override
	public int compare(ImageData o1, ImageData o2) {
		if (o1.getProperties().get("Index") == null) { // Index 0 for the rest images
			o1.getProperties().put("Index", 0);
		}
		if (o2.getProperties().get("Index") == null) {
			o2.getProperties().put("Index", 0);
		}
		if (o1.getProperties().get("Index", Integer.class) > o2.getProperties().get("Index", Integer.class)) {
			return 1;
		} else {
			if (o1.getProperties().get("Index", Integer.class) < o2.getProperties().get("Index", Integer.class)) {
				return -1;
			} else {
				return 0;
			}
		}
	}

}

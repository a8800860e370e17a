package com.tordevia.braincrack.rube;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Image placement read from scene data. The corners feed Drawer.
 */
public class ImageData implements ImageInterface, Drawer.ImageVertex {
	String name;

	String file;

	float opacity;

	float scale;

	float angle;

	int bodyIndex;

	boolean flipX;

	float centerX, centerY;
	// center of this image

	/** x of corners of image */
	float[] cornerX;

	/** y of corners of image */
	float[] cornerY;

	CustomProperties properties;

	String filename;

	/**
	 * Used by Drawer when no region is passed to draw.
	 */
	public TextureRegion region;

	/**
	 * Drawer may lower the alpha in place.
	 */
	Color color;

	public String getName() {
		return name;
	}

	public String getFile() {
		return file;
	}

	@Override
	public String getFilename() {
		return filename;
	}

	/**
	 * @return the centerX
	 */
	public float getCenterX() {
		return centerX;
	}

	/**
	 * @return the centerY
	 */
	public float getCenterY() {
		return centerY;
	}

	/**
	 * Writes into the given vector and returns it.
	 */
	public Vector2 getCenter(Vector2 center) {
		return center.set(centerX, centerY);
	}

	/**
	 * @return the scale
	 */
	public float getScale() {
		return scale;
	}

	/**
	 * @return the opacity
	 */
	@Override
	public float getOpacity() {
		return opacity;
	}

	/**
	 * @return the angle
	 */
	public float getAngle() {
		return angle;
	}

	/**
	 * @return the cornerX
	 */
	@Override
	public float[] getCornerX() {
		return cornerX;
	}

	/**
	 * @return the cornerY
	 */
	@Override
	public float[] getCornerY() {
		return cornerY;
	}

	/**
	 * @return the bodyIndex
	 */
	@Override
	public int getBodyIndex() {
		return bodyIndex;
	}

	/**
	 * @return the flipX
	 */
	@Override
	public boolean getFlipX() {
		return flipX;
	}

	/**
	 * @param scale
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	@Override
	public String name() {
		return getFilename();
	}

	/**
	 * Must run before getFilename or name return a non-null value.
	 */
	public void cacheFileName() {
		filename = getFileName(file);
	}

	/**
	 * remove extensions, remove path
	 * 
	 * @param file
	 * @return
	 */
	public static String getFileName(String file) {
		// Only '/' counts as a separator. For example, "a/b/c.png" gives "c", "a.b/c" gives "c"
		// and "file" gives "file".
		if (file == null) {
			return null;
		}
		final char UNIX_SEPARATOR = '/';
		final char UNIX_EXT_SEPARATOR = '.';
		int dotPosition = file.lastIndexOf(UNIX_EXT_SEPARATOR);

		int index = file.lastIndexOf(UNIX_SEPARATOR);
		if (index < 0)
			index = 0;
		else
			index++;

		return file.substring(index, dotPosition < index ? file.length() : dotPosition);
	}

	/**
	 * @param properties
	 *            the properties to set
	 */
	public void setProperties(CustomProperties properties) {
		this.properties = properties;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Prints every value from 0 to 255 that does not survive the /255 then ×255 round trip.
		for (int i = 0; i < 256; i++) {
			if (i != Math.round(i / 255f * 255f)) {
				System.out.println("not equal when i=" + i);
			}
		}
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @param cornerX
	 *            the cornerX to set
	 */
	public void setCornerX(float[] cornerX) {
		this.cornerX = cornerX;
	}

	/**
	 * @param cornerY
	 *            the cornerY to set
	 */
	public void setCornerY(float[] cornerY) {
		this.cornerY = cornerY;
	}

	/**
	 * @return the properties
	 */
	public CustomProperties getProperties() {
		return properties;
	}
	
	

	/**
	 * Corner arrays are shared. Properties are copied one level, so the stored values are shared.
	 * region and color are left null. properties must be non-null.
	 */
	@Override
	public ImageData clone() {
		ImageData d = new ImageData();
		d.name = name;
		d.file = file;
		d.opacity = opacity;
		d.scale = scale;
		d.angle = angle;
		d.bodyIndex = bodyIndex;
		d.flipX = flipX;
		d.centerX = centerX;
		d.centerY = centerY;
		d.cornerX = cornerX;
		d.cornerY = cornerY;
		CustomProperties pro = new CustomProperties();
		pro.getProp().putAll(properties.getProp());
		d.properties = pro;
		d.filename = filename;
		return d;
	}

	

}

/*
 * Draws one loaded image at its Box2D body's position. The constructor reads the image's Index
 * property and seeds a cached position from the body. Each draw call refreshes that cache when the
 * body is awake, sets the batch tint and passes the body, image data, region and position to a
 * Drawer. The region is supplied later through setRegion.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class ImageUtils {
	protected Body body;
	boolean needOutline;
	ImageData data;
	protected boolean hasRegion=false;
	TextureRegion region;
	/**
	 * Default tint; setColor replaces it, and draw applies it to the batch on every call.
	 */
	private Color color = Color.WHITE;
	int imageIndex;
	protected boolean visible=true;
	Vector2 position = new Vector2();

	public ImageUtils(Body body, ImageData data) {
		this.body = body;
		this.data = data;
		// A missing Index property gives index 0; otherwise the value is read as an Integer.
		if (data.getProperties().get("Index") == null) {
			imageIndex = 0;
		} else {
			imageIndex = data.getProperties().get("Index", Integer.class);
		}
		// Seeding here lets a body that is already asleep still draw in place; a null body keeps
		// the origin.
		if(body!=null)position.set(body.getPosition());
	}

	public void draw(final Drawer drawer, final Batch batch) {
		if (!visible ) return;
		// A sleeping body does not move, so its last cached position is reused rather than queried
		// again.
		if (body != null && body.isAwake()) position.set(body.getPosition());
		batch.setColor(color);
		drawer.draw(batch,body, data, region,position.x,position.y);
	}

	public Body getBody() {return body;}

	public ImageData getData() {return data;}

	public int getImageIndex() {return imageIndex;}

	public String getName() {return data.getFilename();	}

	public TextureRegion getRegion() {return region;}

	public boolean isHasRegion() {return hasRegion; }
	
	public void setColor(Color color) {this.color = color;}
	
	public void setNeedOutline(boolean needOutline) {this.needOutline = needOutline;}
	
	public void setRegion(TextureRegion region) {this.region = region;}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}

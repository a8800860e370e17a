/*
 * Holds an entire loaded scene: world settings, bodies, images, joints and world custom
 * properties. JsonLoader fills it through setters and append calls, in JSON order for bodies and
 * joints and in sorted order for images. copy builds a second world that shares the same body and
 * image objects.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class WorldData {
	  Array<BodyData> bodyData = new Array<BodyData>();
	  /**
	   * Final, so gravity is changed in place with set rather than replaced.
	   */
	  public final Vector2 gravity = new Vector2();
	  Array<ImageData> imageData = new Array<ImageData>();
	  public  boolean allowSleep;
	  public  boolean autoClearForces; 
	  public int  positionIterations;
	  public int velocityIterations;
	  Array<JointData> jointData = new Array<JointData>();
	  CustomProperties properties;

	public WorldData() {
	}

	/**
	 * Returns the same array as getBodyData, and likewise getJointList with getJointData and
	 * getImageList with getImageData.
	 */
	public Array<BodyData> getBodyList() {return bodyData;}
	
	public Array<JointData> getJointList() {return jointData; }
	
	public Array<ImageData> getImageList() {return imageData;}
	
	public CustomProperties getProperties(){ return properties;}

	public void setAllowSleep( boolean allowSleep) {this.allowSleep = allowSleep;}
	
	public void setAutoClearForces(boolean autoClearForces) {this.autoClearForces = autoClearForces;}

	public Vector2 getGravity() {return gravity;}

	public boolean isAllowSleep() {return allowSleep;}

	public boolean isAutoClearForces() {return autoClearForces;	}

	public int getPositionIterations() {return positionIterations;	}

	public void setPositionIterations(  int positionIterations) {this.positionIterations = positionIterations; }

	public int getVelocityIterations() {return velocityIterations; }

	public void setVelocityIterations( int velocityIterations) {this.velocityIterations = velocityIterations; }

	public Array<BodyData> getBodyData() {return bodyData;	}

	/**
	 * Replaces the array itself, so later append calls add to the new array, not the old one.
	 */
	public void setBodyData(Array<BodyData> bodyData) {this.bodyData = bodyData;}

	public Array<JointData> getJointData() {return jointData;}

	public void setJointData(Array<JointData> jointData) {this.jointData = jointData;}

	public Array<ImageData> getImageData() {return imageData;}

	public void setImageData(Array<ImageData> imageData) {this.imageData = imageData;}
	
	/**
	 * Appends keep insertion order and return this for chaining.
	 */
	public WorldData appendBody(BodyData body) {
		this.bodyData.add(body); 
		return this;
	     }
	
	public WorldData appendJoint(JointData joint) {
		this.jointData.add(joint); 
		return this;
	     }
	
	 public WorldData appendImage(ImageData image) {
		this.imageData.add(image); 
		return this;
	     }
	 
	 public void setProperties(CustomProperties customProp) {
		properties = customProp;	
		}
	
	/**
	 * The new body and image arrays hold the same element objects, so changing a body in one world
	 * changes it in the other. Joints are not carried over, so the copy's joint list starts empty.
	 * Properties must be set before calling, since their map entries are copied into a fresh
	 * CustomProperties.
	 */
	public WorldData copy( ) {
		WorldData worldData = new WorldData();
		worldData.getBodyData().addAll(bodyData);
		worldData.getImageData().addAll(imageData);
		worldData.properties = new CustomProperties();
		worldData.properties.getProp().putAll(properties.getProp());
		worldData.allowSleep = allowSleep;
		worldData.autoClearForces = autoClearForces;
		worldData.positionIterations = positionIterations;
		worldData.velocityIterations = velocityIterations;
		worldData.gravity.set(gravity);
		return worldData; 
	     }
}

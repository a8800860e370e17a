/*
 * String constants for joint type names and joint setting keys. Most setting values equal keys
 * that JsonLoader stores in JointData, so they can be passed to is or getFloat.
 */
package com.tordevia.braincrack.rube;

public class Tags {
	    public static final String JOINT_TYPE_DISTANCE  = "distance";
	    public static final String JOINT_TYPE_REVOLUTE  = "revolute";
		public static final String FREQUENCY = "frequency";
		public static final String DAMPING_RATIO = "dampingRatio";
		public static final String ENABLE_MOTOR = "enableMotor";
		public static final String LOWER_LIMIT = "lowerLimit";
		public static final String UPPER_LIMIT = "upperLimit";
		public static final String ENABLE_LIMIT = "enableLimit";
		public static final String MAX_FORCE = "maxForce";
		public static final String MAX_TORCH = "maxTorch";
		public static final String LENGTH = "length";
		public static final String COLLIDE_CONNECTED= "collideConnected";
}

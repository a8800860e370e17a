/*
 * Read-only view of a placed image's file, owning body index, corners, opacity and flip.
 */
package com.tordevia.braincrack.rube;

public interface ImageInterface {
   /*
    * Get filename */
    public String getFilename();
   public int getBodyIndex();
   public float[] getCornerX();
   public float[] getCornerY();
   public float getOpacity();
   public boolean getFlipX();
   
}

/*
 * Base type for fixture shapes parsed by JsonLoader, with Circle, Polygon and Chain variants. Each
 * variant keeps its geometry in the form read from JSON: parallel x and y vertex arrays, or a
 * radius and center.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.math.Vector2;

public class ShapeData {

    public static class Circle extends ShapeData {
        public float radius;
        /**
         * Final and starts at the origin, so a circle without a center in JSON is centered at (0,
         * 0).
         */
        public final Vector2 center = new Vector2();
        
    }
    
    public static class Polygon extends ShapeData {
        /**
         * Parallel arrays, so vertex i is (vertices_x[i], vertices_y[i]). Both are null when the
         * JSON had no vertices.
         */
        float[] vertices_x;
        float[] vertices_y;
        public float[] getVerticesX() {
			return vertices_x;
		} 
        public float[] getVerticesY() {
			return vertices_y;
		}
    }

    public static class Chain extends ShapeData {
        float[] vertices_x;
        float[] vertices_y;
        /**
         * Both stay null unless set, and hasNextVertex/hasPrevVertex report exactly that null
         * check.
         */
        Vector2 nextVertex;
        Vector2 prevVertex;

        public Chain() {}

        public void setNextVertex(final Vector2 nextVertex) {
            // The first call allocates an owned vector and later calls overwrite it, so the
            // argument is never kept.
            if (this.nextVertex == null) {
                this.nextVertex = new Vector2();
            }
            this.nextVertex.set(nextVertex);
        }

        public void setPrevVertex(final Vector2 prevVertex) {
            if (this.prevVertex == null) {
                this.prevVertex = new Vector2();
            }
            this.prevVertex.set(prevVertex);
        }

        public boolean hasNextVertex() {
            return nextVertex != null;
        }

        public boolean hasPrevVertex() {
            return prevVertex != null;
        }

        public Vector2 getNextVertex() {
            return nextVertex;
        }

        public Vector2 getPrevVertex() {
            return prevVertex;
        }

        public float[] getVerticesX() {
            return vertices_x;
        }

        public float[] getVerticesY() {
            return vertices_y;
        }
    }
}

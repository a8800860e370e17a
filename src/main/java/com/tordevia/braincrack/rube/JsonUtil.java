/*
 * Converts a JSON array node into a float array in element order.
 */
package com.tordevia.braincrack.rube;

import com.badlogic.gdx.utils.JsonValue;

public class JsonUtil {
    public static float[] asFloatArray (final JsonValue val) {
        // A non-array node, including a single number, throws and the message names its actual
        // type.
        if (val.type() != JsonValue.ValueType.array) {
            throw new IllegalStateException("Value is not an array: " + val.type());
        }
        // size is the child count, so [1, 2.5] fills exactly {1f, 2.5f}.
        float[] result = new float[val.size];
        int i = 0;
        for (JsonValue child = val.child; child != null; child = child.next, ++i) {
            result[i] = child.asFloat();
        }
        return result;
    }
}

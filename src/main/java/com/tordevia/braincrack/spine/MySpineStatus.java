/*
 * Builds a Skeleton, an AnimationStateData and an AnimationState from one SkeletonData and exposes
 * them as public fields. MySpineActor and MySpineGroup can then take their skeleton and state from
 * this single object.
 */
package com.tordevia.braincrack.spine;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class MySpineStatus extends AnimationState {
    public Skeleton skeleton;
    public SkeletonData skeletondata;
    public AnimationStateData animationStateData;
    public AnimationState animationState;

    public MySpineStatus(SkeletonData skeletondata) {
        skeleton = new Skeleton(skeletondata);
        this.skeletondata = skeletondata;
        animationStateData = new AnimationStateData(skeletondata);
        animationState = new AnimationState(animationStateData);
    }
}

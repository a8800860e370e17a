/*
 * A scene2d Group that holds a single MySpineActor and passes renderer, skeleton, animation state,
 * animation and clip calls to it. The constructor that takes SkeletonData also registers an
 * adapter on the actor's AnimationState. On a completion event, that adapter calls the current
 * AnimationCompleteListener, if one is set, and then clears it.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public class MySpineGroup extends Group {
    protected MySpineActor actor;
    /**
     * One-shot callback, cleared after its first call, so it must be set again for each completion
     * to be reported. Only the SkeletonData constructor wires it up.
     */
    public AnimationCompleteListener listener;

    public MySpineGroup(SkeletonRenderer renderer, Skeleton skeleton, AnimationState state) {
        actor = new MySpineActor(renderer, skeleton, state);
        this.addActor(actor);
    }

    public MySpineGroup(SkeletonRenderer renderer, SkeletonData skeletonData) {
        actor = new MySpineActor(renderer, skeletonData);
        this.addActor(actor);

        // The completion listener fires once and is then cleared
        actor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Any completion on any track triggers this, including each loop of a looping
                // animation.
                if (listener != null) {
                    listener.complete();
                    listener = null;
                }
            }
        });
    }

    public MySpineGroup(SkeletonRenderer renderer, MySpineStatus spineStatus) {
        actor = new MySpineActor(renderer, spineStatus);
        this.addActor(actor);
    }

    public void setListener(AnimationCompleteListener listener) {
        this.listener = listener;
    }

    public SkeletonRenderer getRenderer() {
        return actor.getRenderer();
    }

    public void setRenderer(SkeletonRenderer render) {
        actor.setRenderer(render);
    }

    public Skeleton getSkeleton() {
        return actor.getSkeleton();
    }

    public void setSkeleton(Skeleton skeleton) {
        actor.setSkeleton(skeleton);
    }

    public AnimationState getAnimationState() {
        return actor.getAnimationState();
    }

    public void setAnimation(String animationName) {
        actor.setAnimation(animationName, true, 0);
    }

    public void setAnimation(String animationName, boolean loop) {
        actor.setAnimation(animationName, loop, 0);
    }

    public void setAnimation(String animationName, boolean loop, int trackIndex) {
        actor.setAnimation(animationName, loop, trackIndex);
    }

    public void setAnimationState(AnimationState state) {
        // The completion adapter stays on the state it was added to, so a replaced state reports
        // no completions to `listener`.
        actor.setAnimationState(state);
    }

    public void setClip(boolean clip) {
        actor.setClip(clip);
    }

    /**
     * Writes directly into the actor's lists without a touch ratio, skipping bones already
     * registered.
     */
    public void addBoneClickListener(String bone, ClickListener clickListener) {
        for (int i = 0; i < actor.boneClick.size(); i++)
            if (actor.boneClick.get(i).equals(bone))
                return;

        actor.boneClick.add(bone);
        actor.boneClickListeners.add(clickListener);
    }

    public interface AnimationCompleteListener {
        void complete();
    }
}

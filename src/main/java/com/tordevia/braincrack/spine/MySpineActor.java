/*
 * A scene2d actor that animates and renders a Spine Skeleton through an AnimationState. act
 * advances and applies the animation with the actor's scale folded into the root bone for that
 * step. draw places the skeleton with its origin at the actor's horizontal centre and bottom edge,
 * updates the world transform and renders, optionally clipped. For bone clicks, bone names and
 * listeners sit in parallel lists. hit tests each registered bone's region-attachment box and
 * stores the matching index in focusBoneIndex, and boneClickForwarder relays input to the listener
 * at that index. hit uses the world transform computed by the most recent draw.
 */
package com.tordevia.braincrack.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import java.util.ArrayList;
import java.util.HashMap;

public class MySpineActor extends Actor {
    protected SkeletonRenderer renderer;
    protected Skeleton skeleton;
    protected AnimationState state;
    protected boolean clip;
    /**
     * Entry i pairs with entry i of boneClickListeners; both add methods append to both lists
     * together, keeping the lengths equal.
     */
    public ArrayList<String> boneClick = new ArrayList<>();
    public ArrayList<ClickListener> boneClickListeners = new ArrayList<>();
    /**
     * Optional per-bone multipliers for the size of the hit box, keyed by bone name.
     */
    private HashMap<String, Vector2> boneTouchScale = new HashMap<>();

    public MySpineActor() {
    }

    public MySpineActor(SkeletonRenderer render, Skeleton skeleton, AnimationState state) {
        this.renderer = render;
        this.skeleton = skeleton;
        this.state = state;

        // Only the constructors with arguments register the forwarder; the no-argument constructor
        // also leaves skeleton and state null.
        this.addListener(boneClickForwarder);
    }

    public MySpineActor(SkeletonRenderer render, SkeletonData skeletonData) {
        this.renderer = render;
        skeleton = new Skeleton(skeletonData);
        state = new AnimationState(new AnimationStateData(skeletonData));

        this.addListener(boneClickForwarder);
    }

    public MySpineActor(SkeletonRenderer render, MySpineStatus spineStatus) {
        this.renderer = render;
        skeleton = spineStatus.skeleton;
        state = spineStatus.animationState;

        this.addListener(boneClickForwarder);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Temporarily apply the actor's scale to the root bone while the animation is applied
        float rootScaleX = skeleton.getData().findBone("root").getScaleX();
        float rootScaleY = skeleton.getData().findBone("root").getScaleY();
        skeleton.getData().findBone("root").setScale(getScaleX() * rootScaleX, getScaleY() * rootScaleY);

        state.update(delta);
        state.apply(skeleton);

        skeleton.getData().findBone("root").setScale(rootScaleX, rootScaleY);
    }

    public void addBoneClickListener(String bone, Vector2 touchRatio, ClickListener clickListener) {
        // A bone that is already registered is ignored, and the first listener and ratio stay in
        // place.
        for (int i = 0; i < boneClick.size(); i++)
            if (boneClick.get(i).equals(bone))
                return;

        boneTouchScale.put(bone, touchRatio);

        boneClick.add(bone);
        boneClickListeners.add(clickListener);
    }

    /**
     * Registers without a ratio, so hit tests use the attachment's plain bounding box.
     */
    public void addBoneClickListener(String bone, ClickListener clickListener) {
        for (int i = 0; i < boneClick.size(); i++)
            if (boneClick.get(i).equals(bone))
                return;

        boneClick.add(bone);
        boneClickListeners.add(clickListener);
    }

    public void clearBoneClickListeners() {
        boneClick.clear();
        boneClickListeners.clear();
        boneTouchScale.clear();
    }

    /**
     * Scratch objects reused on every hit test to avoid allocation.
     */
    private Rectangle boundBox = new Rectangle();
    /**
     * Index into boneClick of the bone found by the last hit, or -1 when none matched.
     */
    public int focusBoneIndex = -1;
    public Vector2 touchTemp = new Vector2();

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) return null;
        Array<Slot> slots = skeleton.getSlots();
        // Reset on each test, so a miss disables forwarding until the next hit.
        focusBoneIndex = -1;

        for (int i = 0; i < boneClick.size(); i++) {
            String boneName = boneClick.get(i);

            Bone bone = skeleton.findBone(boneName);
            RegionAttachment regionAttachment = null;

            // If several slots on this bone hold region attachments, the last one in slot order is
            // used; bones showing only other attachment types are skipped.
            for (int ii = 0, n = slots.size; ii < n; ii++) {
                Slot slot = slots.get(ii);

                if (slot.getBone() != bone) continue;

                if (slot.getAttachment() == null) continue;

                if (slot.getAttachment() instanceof RegionAttachment)
                    regionAttachment = (RegionAttachment) slot.getAttachment();
            }

            if (regionAttachment == null) continue;

            // Writes the four world-space corners as x,y pairs into the eight-float scratch array.
            regionAttachment.computeWorldVertices(bone, vertices, 0, 2);
            getBoundingRectangle(vertices, boundBox);
            // Subtracting the actor position brings the box into the same local frame as the hit
            // coordinates.
            boundBox.x -= getX();
            boundBox.y -= getY();

            if (boneTouchScale.containsKey(boneName)) {
                Vector2 scaleXY = boneTouchScale.get(boneName);

                // The box grows or shrinks about its centre. For example, a 40x20 box with ratio
                // (1.5, 2) becomes 60x40, and x and y each move by -10.
                float w = boundBox.getWidth() * scaleXY.x;
                float h = boundBox.getHeight() * scaleXY.y;
                boundBox.set(boundBox.x - (w - boundBox.getWidth()) / 2, boundBox.y - (h - boundBox.getHeight()) / 2, w, h);
            }

            // Bones are tested in registration order, and the first box containing the point wins.
            if (boundBox.contains(touchTemp.set(x, y))) {
                focusBoneIndex = i;

                return this;
            }
        }

        // With no bone hit, the actor's own bounds decide.
        return super.hit(x, y, touchable);
    }

    /**
     * Expects a non-empty array of x,y pairs and writes the axis-aligned box around them into
     * `rectangle`.
     */
    public static void getBoundingRectangle(float[] vertices, Rectangle rectangle) {
        float minX = vertices[0];
        float minY = vertices[1];
        float maxX = vertices[0];
        float maxY = vertices[1];

        int n = vertices.length;
        for (int i = 2; i < n; i += 2) {
            if (minX > vertices[i]) minX = vertices[i];
            if (minY > vertices[i + 1]) minY = vertices[i + 1];

            if (maxX < vertices[i]) maxX = vertices[i];
            if (maxY < vertices[i + 1]) maxY = vertices[i + 1];
        }

        rectangle.x = minX;
        rectangle.y = minY;
        rectangle.width = maxX - minX;
        rectangle.height = maxY - minY;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = skeleton.getColor();
        float oldAlpha = color.a;
        // The skeleton's alpha is multiplied by the parent alpha only for this draw and restored
        // at the end, so it does not shrink on every frame.
        skeleton.getColor().a *= parentAlpha;

        // The renderer may switch blend modes per slot, so the batch's blend functions are saved
        // here and restored after rendering.
        int batchBlendSrc = batch.getBlendSrcFunc();
        int batchBlendDst = batch.getBlendDstFunc();

        skeleton.setPosition(getX() + getWidth() / 2, getY());

        skeleton.updateWorldTransform();

        if (clip) {
            // Flushing before clipBegin keeps earlier batched sprites outside the clip. The second
            // flush sends the skeleton's vertices while the scissor is still active.
            batch.flush();
            clipBegin();

            // The PolygonSpriteBatch overload is used whenever the batch allows it.
            if (batch instanceof PolygonSpriteBatch)
                renderer.draw((PolygonSpriteBatch) batch, skeleton);
            else
                renderer.draw(batch, skeleton);

            batch.flush();
            clipEnd();
        } else {
            if (batch instanceof PolygonSpriteBatch)
                renderer.draw((PolygonSpriteBatch) batch, skeleton);
            else
                renderer.draw(batch, skeleton);
        }

        batch.setBlendFunction(batchBlendSrc, batchBlendDst);

        color.a = oldAlpha;
    }

    public SkeletonRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(SkeletonRenderer render) {
        this.renderer = render;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public void setSkeleton(Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    public AnimationState getAnimationState() {
        return state;
    }

    public void setAnimationState(AnimationState state) {
        this.state = state;
    }

    public void setAnimation(String animationName) {
        setAnimation(animationName, true, 0);
    }

    public void setAnimation(String animationName, boolean loop) {
        setAnimation(animationName, loop, 0);
    }

    public void setAnimation(String animationName, boolean loop, int trackIndex) {
        // Replaces whatever is playing on that track.
        state.setAnimation(trackIndex, animationName, loop);
    }

    public void setClip(boolean clip) {
        this.clip = clip;
    }

    public void setSpeed(float speed) {
        // A time scale applied by the AnimationState to the delta it receives in act.
        state.setTimeScale(speed);
    }

    /**
     * Four corners of a region attachment, as x,y pairs.
     */
    private float[] vertices = new float[8];

    // Forwards input to the listener of the bone found by the last hit()
    private ClickListener boneClickForwarder = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Forwarding happens only when the last hit matched a bone whose index still fits the
            // listener list.
            if (focusBoneIndex >= 0 && focusBoneIndex < boneClickListeners.size()) {
                ClickListener clickListener = boneClickListeners.get(focusBoneIndex);

                if (clickListener != null) clickListener.clicked(event, x, y);
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (focusBoneIndex >= 0 && focusBoneIndex < boneClickListeners.size()) {
                ClickListener clickListener = boneClickListeners.get(focusBoneIndex);

                if (clickListener != null) clickListener.touchDown(event, x, y, pointer, button);

                // Returning true only for a bone hit means that only then does this forwarder keep
                // receiving events for the press, such as touchUp.
                return true;
            }

            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (focusBoneIndex >= 0 && focusBoneIndex < boneClickListeners.size()) {
                ClickListener clickListener = boneClickListeners.get(focusBoneIndex);

                if (clickListener != null) clickListener.touchUp(event, x, y, pointer, button);
            }
        }
    };
}

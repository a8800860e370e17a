/*
 * Actor that loads a particle effect from an internal file and an atlas, advances and draws it on
 * each draw call, and takes itself off its parent once the effect is complete.
 */
package com.tordevia.braincrack.brain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CommonParticleEffect extends Actor {
    ParticleEffect effect;
    public CommonParticleEffect(String effectPath, TextureAtlas textureAtlas) {
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal(effectPath), textureAtlas);
    }
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        effect.setPosition(x,y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // remove() does not end this call, so the finished effect is still updated and drawn one
        // last time.
        if(effect.isComplete()){
            remove();
        }
        effect.update(Gdx.graphics.getDeltaTime());
        effect.draw(batch);
    }
}

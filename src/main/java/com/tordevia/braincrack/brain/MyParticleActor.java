/*
 * Wraps a particle effect in a scene2d actor. The constructors take or load the effect, and
 * start() shows the actor and restarts the effect. Each frame, act() centres the effect on the
 * actor's bounds and advances it while the actor is visible. draw() renders the effect and then
 * puts the batch's blend function back; dispose() releases the effect and must be called by the
 * owner.
 */
package com.tordevia.braincrack.brain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyParticleActor extends Actor {
	
	/**
	 * start() checks this for null, but act, draw and dispose use it without a check, so it must
	 * be set before the actor is on a stage.
	 */
	public ParticleEffect particleEffect = null;	
	
	public void setParticleEffect(ParticleEffect particleEffect){
		this.particleEffect = particleEffect;
	}
	
	public ParticleEffect getParticleEffect(){
		return this.particleEffect;
	}
	
	public MyParticleActor(ParticleEffect particleEffect) {		
		this.particleEffect = particleEffect;		
	}		
	
	/**
	 * Loads the effect file from internal storage and takes its images from the atlas, with
	 * imagesDir as the prefix.
	 */
	public MyParticleActor(String effectFile, TextureAtlas atlas,String imagesDir) {
		this.particleEffect = new ParticleEffect();
		this.particleEffect.load(Gdx.files.internal(effectFile), atlas, imagesDir);
	}
	
	/**
	 * emitterName must name an emitter in the effect. Size comes from its largest X/Y scale high
	 * values: X high 40..60 gives width 60. A Y high of 0 falls back to the width, giving a
	 * square.
	 */
	public MyParticleActor(ParticleEffect particleEffect,String emitterName){
		this.particleEffect = particleEffect;
		ParticleEmitter emitter = this.particleEffect.findEmitter(emitterName);
		float width = 0;
		float height = 0;
		width = emitter.getXScale().getHighMax();
		width = Math.max(width, emitter.getXScale().getHighMin());
		height = emitter.getYScale().getHighMax();
		height = Math.max(height, emitter.getYScale().getHighMin());
		if (height == 0){
			height = width;
		}
		this.setSize(width, height);
	}
	
	/**
	 * Unlike the atlas constructor, this one reads the images as separate files from an internal
	 * directory.
	 */
	public MyParticleActor(String effectFile,String imagesDir){
		this.particleEffect = new ParticleEffect();
		this.particleEffect.load(Gdx.files.internal(effectFile), Gdx.files.internal(imagesDir));
		
	}
	
	
	public void start(){
		// act only advances the effect while the actor is visible, so start has to show it again
		// after it was hidden.
		setVisible(true);
		if (particleEffect != null){
			particleEffect.start();
		}				
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
		if (isVisible()){
			// Centres the effect on the actor: at (100, 50) with size 60x40, the effect is placed
			// at (130, 70).
			particleEffect.setPosition(getX()+getWidth()/2, getY()+getHeight()/2);
			particleEffect.update(delta);					
		}		
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Emitters may switch the batch's blend function while drawing, so the current functions
		// are saved and restored to keep later actors' blending unchanged.
		int dst = batch.getBlendDstFunc();
		int src = batch.getBlendSrcFunc();		
		particleEffect.draw(batch);
		batch.setBlendFunction(src, dst);		
	}
	
	
	public void dispose(){
		particleEffect.dispose();
	}
	
	
}

/*
 * Queues the game's audio files on the AssetManager, plays the loaded sounds by index, and streams
 * the background track as Music. The constructor stores the manager in a static field so
 * Instance() can build the singleton later. getSound collects the loaded sounds into a list on its
 * first call. Setting index 1 gates sound effects, and setting index 0 gates resuming the music.
 * pause, resume and dispose act on every collected sound and on the music.
 */
package com.tordevia.braincrack.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class MusicAsset {

    public boolean isInit = false;
    private String[] musicName = new String[]{
            "music/button.ogg",
            "music/hint.ogg",
            "music/error.ogg",
            "music/win.ogg",
            "music/invalid.ogg",
            "music/music.ogg",
            "music/mine.ogg",
            "music/no.ogg",
            "music/idontneed.mp3",
            "music/stupid.mp3",
            "music/trap.mp3",
            "music/omg.mp3",
            "music/hehe.ogg",
            "music/dog.ogg",
            "music/wow.ogg",
            "music/ninja.mp3",

    };
    private Music music;
    private ArrayList<Sound> sounds;
    private static AssetManager assetManager;
    private static MusicAsset instance;

    public static MusicAsset Instance(){
        if (instance == null && assetManager != null) {
            instance = new MusicAsset(assetManager);
        }
        return instance;
    }
    public MusicAsset(AssetManager assetManager) {
        sounds = new ArrayList<Sound>();
        MusicAsset.assetManager = assetManager;
    }

    private void initSound() {
        // The loop stops before the last entry, which getMusic streams instead. Entries that are
        // not loaded are skipped, which shifts the list positions. For example, if entry 2 is
        // missing, getSound(2) plays entry 3.
        for (int i = 0; i < musicName.length - 1; i++) {
            if (assetManager.isLoaded(musicName[i])) {
                sounds.add(assetManager.get(musicName[i], Sound.class));
            }
        }
    }



    public void loadAssets() {
        for (int i = 0; i < musicName.length; i++) {
            // Paths that are already loaded are not queued again.
            if(!assetManager.isLoaded(musicName[i])){
                assetManager.load(musicName[i],Sound.class);
            }

        }
    }

    public void getMusic(boolean on) {
        if (music == null) {
            // Streamed separately from the Sound copy queued in loadAssets. It is created on first
            // call and reused after that.
            music = Gdx.audio.newMusic(Gdx.files.internal(musicName[15]));
        }
        if (on) {
            music.setLooping(true);
            music.setVolume(1);
            music.play();
        } else {
            music.pause();
        }

    }

    public void getSound(int i){
        if (SettingData.getSetting(1)) {
            // The list is filled only once. A sound that finishes loading after the first getSound
            // call is never added.
            if (!isInit){
                initSound();
                isInit = true;
            }
            // The index refers to the collected list, not musicName. An index past the end of the
            // list throws IndexOutOfBoundsException.
            sounds.get(i).play(1.0f);
        }
    }

    public void resume(){
        // Sounds resume whatever the sound setting is. Only the music checks setting 0.
        if (!sounds.isEmpty()){
            for (Sound sound : sounds){
                sound.resume();
            }
        }
        if (SettingData.getSetting(0)) {
            if(music != null){
                music.play();
            }
        }
    }

    public void pause(){
        for (Sound sound : sounds){
            if(sound != null) {
                sound.pause();
            }
        }
        if(music != null) {
            music.pause();
        }
    }

    public void dispose() {
        if(music != null) music.dispose();
        for (Sound sound : sounds) {
            if (sound != null) {
                sound.dispose();
            }
        }
        // Clearing instance leaves the static assetManager in place, so Instance() can create a
        // fresh object later.
        instance = null;
    }

}

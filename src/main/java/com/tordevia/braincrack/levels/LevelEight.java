/*
 * Defines levels 141 through 160 as a LevelManager subclass. Each of the twenty private level_
 * methods only writes one debug line through Log.d under the inherited TAG, so none of them finds
 * actors, adds listeners or sets pass conditions. The constructor hands the game, screen and asset
 * references straight to LevelManager without using them here.
 */
package com.tordevia.braincrack.levels;

import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.utils.Log;

public class LevelEight extends LevelManager {
    /**
     * No checks are done; all three arguments go directly to the base constructor, which owns them
     * from then on.
     */
    public LevelEight(MainGame game, GameScreen gamescreen, Asset asset) {
        super(game, gamescreen, asset);
    }

    /**
     * Logging is this method's whole effect; it reads and changes no state, so calling it again is
     * harmless.
     */
    private void level_141() {
        Log.d(TAG, "initUi level_121");
    }

    private void level_142() {
        Log.d(TAG, "initUi level_122");

    }

    private void level_143() {
        Log.d(TAG, "initUi level_123");

    }

    private void level_144() {
        Log.d(TAG, "initUi level_124");
    }

    private void level_145() {
        Log.d(TAG, "initUi level_125");

    }

    private void level_146() {
        Log.d(TAG, "initUi level_126");

    }

    private void level_147() {
        Log.d(TAG, "initUi level_127");


    }


    private void level_148() {
        Log.d(TAG, "initUi level_128");

    }

    private void level_149() {
        Log.d(TAG, "initUi level_129");


    }

    private void level_150() {
        Log.d(TAG, "initUi level_130");

    }

    private void level_151() {
        Log.d(TAG, "initUi level_131");

    }

    private void level_152() {
        Log.d(TAG, "initUi level_132");

    }

    private void level_153() {
        Log.d(TAG, "initUi level_133");


    }

    private void level_154() {
        Log.d(TAG, "initUi level_134");

    }

    private void level_155() {
        Log.d(TAG, "initUi level_135");

    }

    private void level_156() {
        Log.d(TAG, "initUi level_136");

    }

    private void level_157() {
        Log.d(TAG, "initUi level_137");

    }

    private void level_158() {
        Log.d(TAG, "initUi level_138");

    }

    private void level_159() {
        Log.d(TAG, "initUi level_139");

    }

    private void level_160() {
        Log.d(TAG, "initUi level_140");

    }
}

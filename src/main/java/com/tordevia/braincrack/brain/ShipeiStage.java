package com.tordevia.braincrack.brain;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The stage on the adapted (适配) viewport.
 */
public class ShipeiStage extends Stage {
    public ShipeiStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }
}

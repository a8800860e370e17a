package finnstr.libgdx.liquidfun;

/**
 * Stand-in for liquidfun's ParticleContact, which no registry serves: the levels keep only the type in the
 * parameters of their contact callbacks, and gdx-box2d does the physics.
 */
public class ParticleContact {
}

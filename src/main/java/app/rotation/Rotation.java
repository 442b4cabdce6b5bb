package app.rotation;

/**
 * {@link Enum} that 4 position that use by image rotation.
 */
public enum Rotation {
    /**
     * Constants are ordered by angle, each a further 90 degrees.
     */
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}

package unnamed;

/**
 * Placeholder for the bitmap font and transition type that Window and GameCanvas hold. Nothing
 * creates one, so it is never active.
 */
public final class BitmapFont {
	public boolean isActive() {
		return false;
	}
}

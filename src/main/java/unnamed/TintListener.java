package unnamed;

/** Listener a ViewTintHelper may hold; nothing is called on it. */
public interface TintListener {
}

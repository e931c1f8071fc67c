package unnamed;

/** Whatever hands out key-set views over its map; the views ask nothing of it. */
public interface KeySetOwner {
}

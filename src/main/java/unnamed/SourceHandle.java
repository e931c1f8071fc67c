package unnamed;

/** Marker for handles on record sources. */
public interface SourceHandle {
}

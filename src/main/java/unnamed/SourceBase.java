package unnamed;

/** Marker for record sources. */
public interface SourceBase {
}

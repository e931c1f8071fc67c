/*
 * Declares an abstract class that implements SourceHandle and adds no fields or methods.
 */
package unnamed;

public abstract class BaseRecordSource implements SourceHandle {}

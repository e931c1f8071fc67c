/*
 * Token kinds, of which TYPE is the only one defined.
 */
package unnamed;

public enum TokenKind {
    TYPE
}

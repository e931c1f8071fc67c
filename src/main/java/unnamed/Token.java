/*
 * Stateless token where every instance equals every other Token and all share the hash code of
 * TokenKind.TYPE. clone makes a shallow copy through Object.clone.
 */
package unnamed;

public final class Token implements Cloneable {
    @Override
    public final Token clone() {
        try {
            return (Token) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean isSameType(Object obj) {
        return obj instanceof Token;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Token) && isSameType(obj);
    }

    @Override
    public final int hashCode() {
        return TokenKind.TYPE.hashCode();
    }
}

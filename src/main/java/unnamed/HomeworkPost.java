/*
 * An immutable row value; all three strings are fixed at construction.
 */
package unnamed;

/** One row of the homework list; status is the post's type, or "Sending..." until the server has it. */
public final class HomeworkPost {
    public final String id, text, status;

    public HomeworkPost(String id, String text, String status) {
        this.id = id;
        this.text = text;
        this.status = status;
    }
}

package unnamed;

/** Layout parameters a RowState holds; its callers read nothing from them. */
public class RowLayoutParams {
}

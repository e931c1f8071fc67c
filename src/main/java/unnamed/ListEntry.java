package unnamed;

/** An entry of an EntryList; its callers read nothing from it. */
public class ListEntry {
}

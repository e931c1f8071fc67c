/*
 * Fixed cell data; record is null for days with no entry and for blank cells.
 */
package unnamed;

/** One calendar cell: its day number ("" for a blank cell) and that day's record or null. */
public final class CalendarDay {
    public final String day;
    public final AttendanceRecord record;

    public CalendarDay(String day, AttendanceRecord record) {
        this.day = day;
        this.record = record;
    }
}

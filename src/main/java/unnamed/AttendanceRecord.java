/*
 * Fixed attendance facts plus one mutable field, pairedTime, which is filled in later; the
 * calendar shows "-" while it is null.
 */
package unnamed;

/** One attendance entry of a student's history; pairedTime is the leave time paired with the day's record. */
public final class AttendanceRecord {
    public final String status, date, time, teacher;
    public String pairedTime;

    public AttendanceRecord(String status, String date, String time, String teacher) {
        this.status = status;
        this.date = date;
        this.time = time;
        this.teacher = teacher;
    }
}

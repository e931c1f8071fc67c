package unnamed;

import android.view.View;

public final class ActivityStudentProfileBinding {
    public View root, studentImage, mainContentContainer, calendarList, shimmerContainer, monthToggleGroup, toolbar,
            classSectionRollText, studentIdText, studentNameText, totalAbsentText, totalPresentText;

    public ActivityStudentProfileBinding(int type) {
    }
}

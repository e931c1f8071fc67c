/*
 * Immutable holder for the scanner screen's views, filled once through the constructor and read
 * through its public final fields by the scanner listeners.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** The views of activity_qr_scanner. */
public final class ScannerViews {
    public final RelativeLayout root, scannerContainer;
    /**
     * The camera preview that decodes barcodes.
     */
    public final DecoratedBarcodeView barcodeScannerView;
    public final Button openSettingsButton, setStatusButton;
    public final LinearLayout permissionDeniedContainer;
    /**
     * Shows the status chosen from the list dialog; SubmitListener sends its lowercased text as
     * the status.
     */
    public final TextView selectedStatusText;
    /**
     * When checked, SubmitListener replaces the current time with the stored default time for
     * present and leave.
     */
    public final SwitchCompat timeToggleSwitch;

    /**
     * The parameter order differs from the field order. Assignments match by name, so callers must
     * follow this parameter list and not the field declarations.
     */
    public ScannerViews(RelativeLayout root, DecoratedBarcodeView barcodeScannerView, Button openSettingsButton,
            LinearLayout permissionDeniedContainer, RelativeLayout scannerContainer, TextView selectedStatusText,
            Button setStatusButton, SwitchCompat timeToggleSwitch) {
        this.root = root;
        this.barcodeScannerView = barcodeScannerView;
        this.openSettingsButton = openSettingsButton;
        this.permissionDeniedContainer = permissionDeniedContainer;
        this.scannerContainer = scannerContainer;
        this.selectedStatusText = selectedStatusText;
        this.setStatusButton = setStatusButton;
        this.timeToggleSwitch = timeToggleSwitch;
    }
}

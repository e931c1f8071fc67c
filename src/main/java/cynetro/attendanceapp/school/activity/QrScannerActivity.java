/*
 * Runs the camera scanner for attendance. onCreate binds the scanner screen, sets up its two
 * buttons and attaches a continuous decode callback. It then either shows the scanner if camera
 * permission is held or asks for it through permissionLauncher. The launcher is created in the
 * constructor, and its result goes to an ActivityListener that holds this activity. onResume shows
 * and resumes the scanner whenever permission is granted, and onPause pauses it. showConfirmDialog
 * asks the user to confirm a student's IDs before SubmitListener receives them.
 */
package cynetro.attendanceapp.school.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import unnamed.ActivityListener;
import unnamed.AlertBuilder;
import unnamed.BaseActivity;
import unnamed.CancelListener;
import unnamed.Connectivity;
import unnamed.DecodeCallback;
import unnamed.DismissListener;
import unnamed.EdgeToEdge;
import unnamed.InsetsListener;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScanResultHandler;
import unnamed.ScannerClickListener;
import unnamed.ScannerViews;
import unnamed.SubmitListener;
import unnamed.ViewFinder;

public class QrScannerActivity extends BaseActivity {
    public String lastScanned = null;
    public boolean scanHandled = false;
    public ScannerViews binding;
    /**
     * Final and set in the constructor, so it exists before onCreate can call launch on it.
     */
    public final ResultLauncher permissionLauncher;

    public QrScannerActivity() {
        ResultContract contract = new ResultContract(3);
        // The ActivityListener given here holds this activity and receives the permission
        // request's result.
        permissionLauncher = registerForResult(new ActivityListener(25, this), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(R.layout.activity_qr_scanner, null, false);
        // Bind the layout's views; a missing one fails with a NullPointerException
        int missingId;
        bind:
        {
            // Every one of the seven lookups keeps its view, and all of them go into ScannerViews.
            missingId = R.id.barcodeScannerView;
            DecoratedBarcodeView barcodeScannerView = (DecoratedBarcodeView) ViewFinder.find(root, R.id.barcodeScannerView);
            if (barcodeScannerView == null) break bind;
            missingId = R.id.openSettingsButton;
            Button openSettingsButton = (Button) ViewFinder.find(root, R.id.openSettingsButton);
            if (openSettingsButton == null) break bind;
            missingId = R.id.permissionDeniedContainer;
            LinearLayout permissionDeniedContainer = (LinearLayout) ViewFinder.find(root, R.id.permissionDeniedContainer);
            if (permissionDeniedContainer == null) break bind;
            missingId = R.id.scannerContainer;
            RelativeLayout scannerContainer = (RelativeLayout) ViewFinder.find(root, R.id.scannerContainer);
            if (scannerContainer == null) break bind;
            missingId = R.id.selectedStatusText;
            TextView selectedStatusText = (TextView) ViewFinder.find(root, R.id.selectedStatusText);
            if (selectedStatusText == null) break bind;
            missingId = R.id.setStatusButton;
            Button setStatusButton = (Button) ViewFinder.find(root, R.id.setStatusButton);
            if (setStatusButton == null) break bind;
            missingId = R.id.timeToggleSwitch;
            SwitchCompat timeToggleSwitch = (SwitchCompat) ViewFinder.find(root, R.id.timeToggleSwitch);
            if (timeToggleSwitch == null) break bind;

            // The root is cast to RelativeLayout only after every lookup has passed.
            RelativeLayout rootLayout = (RelativeLayout) root;
            binding = new ScannerViews(rootLayout, barcodeScannerView, openSettingsButton, permissionDeniedContainer,
                    scannerContainer, selectedStatusText, setStatusButton, timeToggleSwitch);
            setContentView(rootLayout);
            RelativeLayout bindingRoot = binding.root;
            InsetsListener insetsListener = new InsetsListener(17);
            bindingRoot.setOnApplyWindowInsetsListener(insetsListener);
            // When offline this only warns; the buttons, decode callback and scanner are still set up.
            if (!Connectivity.isOnline(this)) {
                Toast.makeText(QrScannerActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                Connectivity.showDialog(QrScannerActivity.this, "No internet connection", "Please check your internet connection and try again.");
            }

            // Both buttons share ScannerClickListener, told apart by the number passed along with
            // this activity.
            binding.setStatusButton.setOnClickListener(new ScannerClickListener(this, 0));
            binding.openSettingsButton.setOnClickListener(new ScannerClickListener(this, 1));

            // Attach the decode callback to the scanner
            DecoratedBarcodeView scannerView = binding.barcodeScannerView;
            // ScanResultHandler gets this activity and is wrapped, together with the scanner view,
            // by DecodeCallback.
            ScanResultHandler resultHandler = new ScanResultHandler(9, this);
            BarcodeView barcodeView = scannerView.getBarcodeView();
            DecodeCallback decodeCallback = new DecodeCallback(scannerView, resultHandler, 22, false);
            // decodeContinuous keeps delivering results rather than stopping after the first. It
            // is attached before the permission check, so decoding is ready whether the scanner
            // resumes here or in onResume.
            barcodeView.decodeContinuous(decodeCallback);
            // Check camera permission
            if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                binding.permissionDeniedContainer.setVisibility(View.GONE);
                binding.scannerContainer.setVisibility(View.VISIBLE);
                // On a fresh start with permission, onResume runs right after onCreate and calls
                // resume on the scanner again.
                binding.barcodeScannerView.resume();
                return;
            }
            // Launch permission request
            permissionLauncher.launch("android.permission.CAMERA");
            return;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checking on every resume means a permission granted while the activity was away is
        // picked up when it returns.
        if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            binding.permissionDeniedContainer.setVisibility(View.GONE);
            binding.scannerContainer.setVisibility(View.VISIBLE);
            binding.barcodeScannerView.resume(); // Start the scanner
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing happens unconditionally, even when permission was never granted and the scanner
        // never resumed.
        binding.barcodeScannerView.pause(); // Stop the scanner
    }



    /**
     * Builds a dialog with the three values. For studentId "S1", classId "C2" and section "A", the
     * message reads "Student ID: S1", a newline, then "Class ID: C2 (Section: A)".
     */
    public final void showConfirmDialog(String studentId, String classId, String section) {

        AlertBuilder builder = new AlertBuilder(this, 0).setTitle("Confirm Attendance");
        String message = "Student ID: " + studentId +
                "\nClass ID: " + classId +
                " (Section: " + section + ")";
        builder.params.message = message;
        builder.params.cancelable = false;
        // Submit passes all three values to SubmitListener; the negative button and the cancel
        // listener each receive this activity.
        builder.setPositiveButton("Submit", new SubmitListener(this, studentId, classId, section));
        builder.setNegativeButton(new DismissListener(this, 1));
        builder.params.onCancelListener = new CancelListener(0, this);
        builder.show();
    }

    public static final int DEFAULT_VALUE = 0;
}

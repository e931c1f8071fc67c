/*
 * Passes each decoded barcode's text straight to the handler; the view, type and single arguments
 * are not kept.
 */
package unnamed;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** Hands each decoded text to the scan handler (the library calls it on the main thread). */
public final class DecodeCallback implements BarcodeCallback {
    public final ScanResultHandler handler;

    public DecodeCallback(DecoratedBarcodeView view, ScanResultHandler handler, int type, boolean single) {
        this.handler = handler;
    }

    /**
     * There is no duplicate filtering here, so repeated scans of one code each reach the handler.
     */
    @Override
    public final void barcodeResult(BarcodeResult result) {
        handler.onScan(result.getText());
    }
}

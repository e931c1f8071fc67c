/*
 * Binds a contract and a handler to a request code. launch sends type 3 through
 * requestPermissions, with the input as the only permission name. Every other type goes through
 * startActivityForResult with the contract's intent. Both paths carry requestCode so the answer
 * can be paired with this launcher.
 */
package unnamed;

/** Starts its contract's intent or permission request; BaseActivity hands the answer to handler. */
public class ResultLauncher {
    public final BaseActivity activity;
    public final ResultContract contract;
    public final ResultContract.Handler handler;
    public final int requestCode;

    public ResultLauncher(BaseActivity activity, ResultContract contract, ResultContract.Handler handler, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.handler = handler;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        if (contract.type == 3) {
            // For type 3 the input must be a String permission name; any other input type throws
            // ClassCastException.
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}

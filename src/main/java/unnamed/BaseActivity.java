/*
 * Every screen inherits night-mode setup before creation and a small result-launcher registry.
 * registerForResult gives each launcher its list index as request code. Activity results and
 * permission answers with that code are routed back to the launcher's handler, and a permission
 * answer arrives as a Boolean that is true only when the first result is granted.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/** Base of every screen: fragment manager holder, result launchers and action bar. */
public class BaseActivity extends Activity {

    public static class AppContainer {
        public final AppComponent component;

        public AppContainer(AppComponent component) {
            this.component = component;
        }
    }

    public final AppContainer appContainer = new AppContainer(new AppComponent(getFragmentManager()));
    // Stands in for androidx's LifecycleRegistry: the activity whose lifecycle pages follow.
    public final Activity lifecycleRegistry = this;
    // A launcher's index is its request code.
    public final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the night mode is in place when the activity is
        // created.
        AppBootstrap.apply(this);
        super.onCreate(savedInstanceState);
    }

    public ResultLauncher registerForResult(ResultContract.Handler handler, ResultContract contract) {
        ResultLauncher launcher = new ResultLauncher(this, contract, handler, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes beyond the list are ignored; launchers are never removed, so an index stays valid
        // for the activity's life.
        if (requestCode < launchers.size()) {
            ResultLauncher launcher = launchers.get(requestCode);
            launcher.handler.onResult(launcher.contract.parseResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode < launchers.size()) {
            // A result of 0 is PERMISSION_GRANTED; an empty array counts as denied.
            launchers.get(requestCode).handler.onResult(grantResults.length > 0 && grantResults[0] == 0);
        }
    }

    public ActionBarCompat getActionBarCompat() {
        ActionBar actionBar = getActionBar();
        // Null when the theme has no action bar.
        return actionBar == null ? null : new ActionBarCompat(actionBar);
    }
}

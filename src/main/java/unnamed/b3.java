package unnamed;

public class b3 extends ResultLauncher {
    public b3(BaseActivity activity, ResultContract contract, ResultContract.Handler handler, int requestCode) {
        super(activity, contract, handler, requestCode);
    }

    public void I(String input) {
        launch(input);
    }
}

package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.g;

/**
 * Base of the app's screens: the toolbar title, the interstitial shown between jobs, the storage
 * permission, alert dialogs that answer through onDialogConfirm and onDialogCancel, and the removal
 * of finished worker fragments.
 */
public abstract class BaseActivity extends AppCompatActivity implements ApkListAdapter.SelectionListener {
    private g interstitial;

    public abstract String getTitleText();

    /**
     * How often the update check runs, in milliseconds.
     */
    protected abstract long getUpdateInterval();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateAlarmScheduler.updateIntervalMillis = getUpdateInterval();
    }

    /**
     * Runs once the toolbar is the action bar: titles it and asks for the first interstitial.
     */
    protected void initCommon() {
        setTitle(getTitleText());
        interstitial = new g(this);
        refreshState();
    }

    /**
     * Shows the interstitial when one is loaded; true when it was shown.
     */
    public boolean handleResult(boolean isIntermediate) {
        if (interstitial.a()) {
            interstitial.b();
            return true;
        }
        return false;
    }

    /**
     * Asks for a new interstitial unless one is loaded already.
     */
    protected void refreshState() {
        if (!interstitial.a()) {
            interstitial.a(((BaseApplication) getApplication()).buildAdRequest());
        }
    }

    protected boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes to onRequestPermissionsResult with this request code.
     */
    protected void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    protected boolean shouldShowRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void showAlertDialog(int requestCode, String title, String message) {
        showAlertDialog(requestCode, title, message, true);
    }

    /**
     * OK answers through onDialogConfirm; Cancel, shown only withCancel, and Back answer through
     * onDialogCancel. A null title shows none.
     */
    protected void showAlertDialog(int requestCode, String title, String message, boolean withCancel) {
        Bundle args = new Bundle();
        args.putInt(AlertDialogFragment.REQUEST_CODE, requestCode);
        args.putString(AlertDialogFragment.TITLE, title);
        args.putString(AlertDialogFragment.MESSAGE, message);
        args.putBoolean(AlertDialogFragment.WITH_CANCEL, withCancel);
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(args);
        showDialogFragment(dialog);
    }

    /**
     * Allows state loss, since a worker may finish while the screen is in the background.
     */
    protected void showDialogFragment(DialogFragment dialog) {
        getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getName())
                .commitAllowingStateLoss();
    }

    protected void removeWorkerFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The user pressed OK on the dialog shown with this request code.
     */
    public void onDialogConfirm(int requestCode, boolean confirmed, Bundle data) {
    }

    /**
     * The user pressed Cancel (cancelled false) or Back (cancelled true).
     */
    public void onDialogCancel(int requestCode, boolean cancelled, Bundle data) {
    }

    /**
     * The menu may depend on the selection.
     */
    @Override
    public void onSelectionChanged() {
        supportInvalidateOptionsMenu();
    }

    /**
     * The dialog of showAlertDialog; the fragment manager rebuilds it from its arguments.
     */
    public static class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
        static final String REQUEST_CODE = "REQUEST_CODE";
        static final String TITLE = "TITLE";
        static final String MESSAGE = "MESSAGE";
        static final String WITH_CANCEL = "WITH_CANCEL";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString(TITLE))
                    .setMessage(getArguments().getString(MESSAGE))
                    .setPositiveButton(android.R.string.ok, this);
            if (getArguments().getBoolean(WITH_CANCEL)) {
                builder.setNegativeButton(android.R.string.cancel, this);
            }
            return builder.create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int requestCode = getArguments().getInt(REQUEST_CODE);
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ((BaseActivity) getActivity()).onDialogConfirm(requestCode, true, getArguments());
            } else {
                ((BaseActivity) getActivity()).onDialogCancel(requestCode, false, getArguments());
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            ((BaseActivity) getActivity()).onDialogCancel(getArguments().getInt(REQUEST_CODE), true,
                    getArguments());
        }
    }
}

/*
 * Dialog that lets the user pick how apps are shared and whether the file extension is changed,
 * preselected from the default shared preferences. OK writes the choice back and reports the
 * chosen method to the hosting activity, which must implement SharingMethodListener; cancel
 * changes nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import br.com.solvenex.android.shareapps.R;

public class SharingMethodDialog extends DialogFragment {
    /**
     * Set in onAttach and null after onDetach.
     */
    private SharingMethodListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host that implements the listener is accepted; any other activity makes attaching
        // throw, so the OK handler always has a host to report to while attached.
        if (activity instanceof SharingMethodListener) {
            this.listener = (SharingMethodListener) activity;
            return;
        }
        throw new IllegalStateException("Activity must implement fragment's callbacks.");
    }

    public AlertDialog createDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_sharing_method, null);
        RadioGroup sharingGroup = (RadioGroup) rootView.findViewById(R.id.rg_sharing_method);
        CheckBox fileExtensionBox = (CheckBox) rootView.findViewById(R.id.cb_sharing_change_file_extension);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to the device APK option when nothing is stored; a stored value matching no
        // option leaves every radio button unchecked.
        checkSharingMethod(sharingGroup, sharedPreferences.getString("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD", "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK"));
        // The extension flag defaults to unchecked when nothing is stored.
        fileExtensionBox.setChecked(sharedPreferences.getBoolean("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", false));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sharing_method_title);
        builder.setView(rootView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Preferences are committed before the listener is told, so the new values are
                // already stored when onSharingMethodChanged runs.
                SharingMethodListener.SharingMethod method = SharingMethodDialog.this.saveSharingMethod(sharingGroup, fileExtensionBox);
                SharingMethodDialog.this.listener.onSharingMethodChanged(method);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity; onAttach sets it
        // again.
        this.listener = null;
    }

    /**
     * Checks the button whose preference string equals sharingMethod exactly; any other string
     * checks nothing.
     */
    private void checkSharingMethod(RadioGroup sharingGroup, String sharingMethod) {
        if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK".equals(sharingMethod)) {
            sharingGroup.check(R.id.rb_sharing_method_google_play);
        } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK".equals(sharingMethod)) {
            sharingGroup.check(R.id.rb_sharing_method_device_apk);
        } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.BOTH".equals(sharingMethod)) {
            sharingGroup.check(R.id.rb_sharing_method_both);
        }
    }

    private SharingMethodListener.SharingMethod saveSharingMethod(RadioGroup sharingGroup, CheckBox fileExtensionBox) {
        // Returned when no button is checked; in that case no method string is written, but the
        // extension flag still is.
        SharingMethodListener.SharingMethod sharingMethod = SharingMethodListener.SharingMethod.BOTH;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        if (sharingGroup.getCheckedRadioButtonId() == R.id.rb_sharing_method_google_play) {
            sharingMethod = SharingMethodListener.SharingMethod.GOOGLE_PLAY_LINK;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD", "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK");
        } else if (sharingGroup.getCheckedRadioButtonId() == R.id.rb_sharing_method_device_apk) {
            sharingMethod = SharingMethodListener.SharingMethod.DEVICE_APK;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD", "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.DEVICE_APK");
        } else if (sharingGroup.getCheckedRadioButtonId() == R.id.rb_sharing_method_both) {
            sharingMethod = SharingMethodListener.SharingMethod.BOTH;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD", "br.com.solvenex.android.shareapps.PREFERENCE_SHARING_METHOD.BOTH");
        }
        editor.putBoolean("br.com.solvenex.android.shareapps.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", fileExtensionBox.isChecked());
        // commit writes synchronously on the calling thread, which here is the UI thread running
        // the click handler, and its boolean result is ignored.
        editor.commit();
        return sharingMethod;
    }

    public interface SharingMethodListener {
        void onSharingMethodChanged(SharingMethod method);

        /**
         * Each constant maps one to one to a stored preference string, as saveSharingMethod shows.
         */
        enum SharingMethod {
            GOOGLE_PLAY_LINK,
            DEVICE_APK,
            BOTH
        }
    }
}

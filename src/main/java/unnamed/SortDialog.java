/*
 * Dialog for choosing the list's sort key (name, size or modified) and direction (ascending or
 * descending), preselected from the default shared preferences. On OK the two choices are saved in
 * separate commits and passed together to the host activity, which must implement SortListener;
 * cancel leaves the preferences untouched.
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
import android.widget.RadioGroup;

import br.com.solvenex.android.shareapps.R;

public class SortDialog extends DialogFragment {
    /**
     * Set in onAttach and null after onDetach.
     */
    private SortListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity without SortListener throws, so only such hosts can show this
        // dialog.
        if (activity instanceof SortListener) {
            this.listener = (SortListener) activity;
            return;
        }
        throw new IllegalStateException("Activity must implement fragment's callbacks.");
    }

    public AlertDialog createDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_sort_list, null);
        RadioGroup sortByGroup = (RadioGroup) rootView.findViewById(R.id.rg_sort_by);
        RadioGroup sortOrderGroup = (RadioGroup) rootView.findViewById(R.id.rg_sort_order);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Missing preferences default to sorting by name in ascending order; a stored value
        // matching no option leaves that group unchecked.
        String sortBy = sharedPreferences.getString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME");
        String sortOrder = sharedPreferences.getString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC");
        checkSortBy(sortByGroup, sortBy);
        checkSortOrder(sortOrderGroup, sortOrder);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sort_title);
        builder.setView(rootView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Both values are saved and committed before onSortChanged runs; each save opens
                // its own editor, so two separate writes happen.
                SortListener.SortBy sortBy = SortDialog.this.saveSortBy(sortByGroup);
                SortListener.SortOrder sortOrder = SortDialog.this.saveSortOrder(sortOrderGroup);
                SortDialog.this.listener.onSortChanged(sortBy, sortOrder);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached activity is no longer referenced; onAttach assigns it again.
        this.listener = null;
    }

    /**
     * Checks the button whose preference string equals sortBy exactly; any other string checks
     * nothing.
     */
    private void checkSortBy(RadioGroup sortByGroup, String sortBy) {
        if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME".equals(sortBy)) {
            sortByGroup.check(R.id.rb_sort_name);
        } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.SIZE".equals(sortBy)) {
            sortByGroup.check(R.id.rb_sort_size);
        } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.MODIFIED".equals(sortBy)) {
            sortByGroup.check(R.id.rb_sort_modified);
        }
    }

    /**
     * Same matching as checkSortBy: only exact ASC or DESC strings check a button.
     */
    private void checkSortOrder(RadioGroup sortOrderGroup, String sortOrder) {
        if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC".equals(sortOrder)) {
            sortOrderGroup.check(R.id.rb_sort_asc);
        } else if ("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.DESC".equals(sortOrder)) {
            sortOrderGroup.check(R.id.rb_sort_desc);
        }
    }

    private SortListener.SortBy saveSortBy(RadioGroup sortByGroup) {
        // NAME is returned when no button is checked, and then nothing is written, so the stored
        // key keeps its old value; commit still runs with an empty edit.
        SortListener.SortBy sortBy = SortListener.SortBy.NAME;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        if (sortByGroup.getCheckedRadioButtonId() == R.id.rb_sort_name) {
            sortBy = SortListener.SortBy.NAME;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.NAME");
        } else if (sortByGroup.getCheckedRadioButtonId() == R.id.rb_sort_size) {
            sortBy = SortListener.SortBy.SIZE;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.SIZE");
        } else if (sortByGroup.getCheckedRadioButtonId() == R.id.rb_sort_modified) {
            sortBy = SortListener.SortBy.MODIFIED;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_BY.MODIFIED");
        }
        editor.commit();
        return sortBy;
    }

    private SortListener.SortOrder saveSortOrder(RadioGroup sortOrderGroup) {
        // ASC is returned for an unchecked group without writing; for example, when the stored
        // value matched no option, the preference keeps that value while the listener gets ASC.
        SortListener.SortOrder sortOrder = SortListener.SortOrder.ASC;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        if (sortOrderGroup.getCheckedRadioButtonId() == R.id.rb_sort_asc) {
            sortOrder = SortListener.SortOrder.ASC;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.ASC");
        } else if (sortOrderGroup.getCheckedRadioButtonId() == R.id.rb_sort_desc) {
            sortOrder = SortListener.SortOrder.DESC;
            editor.putString("br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE", "br.com.solvenex.android.shareapps.PREFERENCE_SORT_TYPE.DESC");
        }
        // commit is synchronous on the UI thread, and its success flag is ignored.
        editor.commit();
        return sortOrder;
    }

    public interface SortListener {
        void onSortChanged(SortBy sortBy, SortOrder sortOrder);

        /**
         * Each constant corresponds to one stored preference string, following the mapping in
         * saveSortOrder.
         */
        enum SortOrder {
            ASC,
            DESC
        }

        /**
         * Each constant corresponds to one stored preference string, following the mapping in
         * saveSortBy.
         */
        enum SortBy {
            NAME,
            SIZE,
            MODIFIED
        }
    }
}

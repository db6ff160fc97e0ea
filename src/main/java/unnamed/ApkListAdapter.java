/*
 * Backs a RecyclerView with a list of ApkInfo items, showing each item's number, label, version,
 * size, file name and date. New data enters through filterApks, which keeps only matching items
 * and passes them to updateApks. updateApks reconciles the current list through removals,
 * insertions and moves, so the view gets item-level notifications. A click flips the item's
 * checked flag and tells the selection listener; toggleSelectAll does the same for the whole list.
 * Missing icons are loaded by a LoadIconTask when a holder is attached to the window.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import br.com.solvenex.android.shareapps.R;

/**
 * RecyclerView adapter for the APK list. Each item's selection is kept in ApkInfo.checked.
 */
public class ApkListAdapter extends RecyclerView.Adapter<ApkViewHolder> {

    private final String TAG = ApkListAdapter.class.getSimpleName();
    /**
     * Held weakly, so get() can return null once the map is no longer strongly referenced
     * elsewhere, and that null is then passed on to LoadIconTask.
     */
    private WeakReference<HashMap<String, Drawable>> iconCache;
    private DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
    private List<ApkInfo> apks;
    private SelectionListener selectionListener;
    private Drawable defaultIcon;
    /**
     * Null until setContextMenuListener is called. Only holders created after that call receive
     * the listener, since it is applied in the holder's constructor.
     */
    private WeakReference<View.OnCreateContextMenuListener> contextMenuListener;
    private boolean selectable;

    public interface SelectionListener {
        public void onSelectionChanged();
    }

    public ApkListAdapter(Context context, HashMap<String, Drawable> iconCache) {
        defaultIcon = context.getResources().getDrawable(R.drawable.ic_launcher);
        apks = new ArrayList<ApkInfo>();
        this.iconCache = new WeakReference<HashMap<String, Drawable>>(iconCache);
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override

    public ApkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apk_list_item,
                        viewGroup,
                        false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set in bindHolder, so the click acts on the item last bound to this
                // view. indexOf finds it by identity because ApkInfo does not override equals.
                ApkInfo apk = (ApkInfo) view.getTag();
                apk.setChecked(!apk.isChecked());
                notifyItemChanged(apks.indexOf(apk));

                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });

        return new ApkViewHolder(itemView,
                contextMenuListener != null ? contextMenuListener.get() : null);
    }

    @Override
    public void onViewAttachedToWindow(ApkViewHolder holder) {
        bindIcon(holder);
    }

    @Override
    public void onBindViewHolder(ApkViewHolder apkViewHolder, int position) {
        bindHolder(apkViewHolder, position);
    }

    public void bindIcon(ApkViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ApkInfo apk = holder.apk;

        if (apk != null) {
            if (apk.getIcon() == null) {
                // A load still pending from an earlier attach is cancelled, without interrupting
                // it, before a new one starts.
                if (holder.iconTask != null) {
                    holder.iconTask.cancel(false);
                }

                holder.iconTask = new LoadIconTask(holder.itemView.getContext(),
                        iconCache.get(),
                        holder,
                        apk,
                        defaultIcon);

                // Before Honeycomb, execute already runs tasks in parallel. From Honeycomb on it
                // is serial, so the thread pool executor lets several icons load at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    holder.iconTask.execute();
                } else {
                    holder.iconTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                BackgroundHelper.applyBackground(apk, holder, defaultIcon);
            }
        }
    }

    public void bindHolder(ApkViewHolder holder, final int position) {
        final ApkInfo apk = apks.get(position);

        holder.apk = apk;
        holder.position = position;
        holder.menu.reset();
        holder.icon.setAnimation(null);
        // Numbering is 1-based, so position 2 with label Foo and version "1.2" shows "3. Foo 1.2".
        // A null version adds nothing.
        holder.label.setText((position + 1) + ". " + apk.getLabel()
                + (apk.getVersionName() != null ? " " + apk.getVersionName() : ""));
        holder.size.setText(StorageUtils.formatSize(apk.getFileSize(), false));
        holder.fileName.setText(apk.getFileName());
        holder.date.setText(dateFormat.format(new Date(apk.getLastModified())));
        // The view's selected state mirrors checked, matching the click toggle.
        holder.itemView.setSelected(apk.isChecked());
        holder.itemView.setTag(apk);
    }

    @Override
    public int getItemCount() {
        return apks.size();
    }

    public void setApks(List<ApkInfo> apks) {
        // An empty filter matches every item with a non-null label or apk name, since any string
        // contains "". System apps are still dropped unless the adapter is selectable.
        filterApks(apks, "");
        // Rebinds every row so the numbers in the labels follow the new positions.
        notifyItemRangeChanged(0, this.apks.size());
    }

    public List<ApkInfo> getApks() {
        return apks;
    }

    public List<ApkInfo> getSelectedApks() {
        List<ApkInfo> selectedApks = new ArrayList<ApkInfo>();

        for (ApkInfo apk : apks) {
            if (apk.isChecked()) {
                selectedApks.add(apk);
            }
        }

        return selectedApks;
    }

    public boolean hasDuplicateFileNames() {
        boolean result = false;
        List<String> fileNames = new ArrayList<String>();

        for (ApkInfo apkInfo : apks) {
            // Compares only the last path segment, so /a/x.apk and /b/x.apk count as duplicates.
            File file = new File(apkInfo.getPath());

            if (fileNames.contains(file.getName())) {
                result = true;
                break;
            }

            fileNames.add(file.getName());
        }

        return result;
    }

    public void sortApks(Comparator<ApkInfo> comparator) {
        Collections.sort(apks, comparator);
        notifyDataSetChanged();
    }

    public void updateApks(List<ApkInfo> list) {
        // The order matters. Removals first leave only items present in list, so each insertion
        // index in addNew is within bounds; reorder then moves items into list order. For example,
        // [A, B, C] updated with [C, A, D] becomes [A, C], then [A, C, D], then [C, A, D].
        // Membership uses equals, which ApkInfo does not override, so only the same instances
        // count as present.
        removeMissing(list);
        addNew(list);
        reorder(list);
    }

    private void removeMissing(List<ApkInfo> list) {
        // Walks backwards so that removing an item does not shift the indices still to be checked.
        for (int i = apks.size() - 1; i >= 0; i--) {
            if (!list.contains(apks.get(i))) {
                removeApk(i);
            }
        }
    }

    private void addNew(List<ApkInfo> list) {
        int size = list.size();

        for (int i = 0; i < size; i++) {
            ApkInfo apk = list.get(i);

            if (!apks.contains(apk)) {
                insertApk(i, apk);
            }
        }
    }

    private void reorder(List<ApkInfo> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ApkInfo app = list.get(i);
            int index = apks.indexOf(app);

            if (index >= 0) {
                if (index != i) {
                    moveApk(index, i);
                }
            }
        }
    }

    public ApkInfo removeApk(int index) {
        ApkInfo apk = apks.remove(index);
        notifyItemRemoved(index);

        return apk;
    }

    public void insertApk(int index, ApkInfo apk) {
        apks.add(index, apk);
        notifyItemInserted(index);
    }

    public void moveApk(int fromIndex, int toIndex) {
        ApkInfo apk = apks.remove(fromIndex);
        apks.add(toIndex, apk);
        notifyItemMoved(fromIndex, toIndex);
    }

    public void filterApks(List<ApkInfo> allApps, final String filterText) {
        // The filter text must not be null. Lowercasing uses the default locale on both sides of
        // the comparison.
        String lowerCase = filterText.toLowerCase();
        List<ApkInfo> result = new ArrayList<ApkInfo>();

        for (ApkInfo apk : allApps) {
            if (apk != null) {
                // Unless selectable, system apps are hidden. An APK matches if its
                // label or apk name contains the text, ignoring case.
                if ((isSelectable() || !apk.isSystemApp()) && ((apk.getLabel() != null
                        && apk.getLabel()
                        .toLowerCase()
                        .contains(lowerCase)) || (apk.getApkName() != null
                        && apk.getApkName().toLowerCase().contains(lowerCase)))) {
                    result.add(apk);
                }
            }
        }

        updateApks(result);
    }

    public void toggleSelectAll() {
        // Determine new selection state. If all items are selected then deselect
        // all. Select all otherwise.
        boolean select = true;
        int selected = 0;

        for (ApkInfo apk : apks) {
            if (apk.isChecked()) {
                selected++;
            }
        }

        // With 3 of 5 checked, all are selected; with 5 of 5, all are cleared. With an empty list
        // 0 is not below 0, so nothing is selected and only the listener fires.
        if (selected < apks.size()) {
            select = true;
        } else {
            select = false;
        }

        for (ApkInfo apk : apks) {
            apk.setChecked(select);
        }

        // Update state
        notifyItemRangeChanged(0, this.apks.size());

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setContextMenuListener(View.OnCreateContextMenuListener contextMenuListener) {
        this.contextMenuListener =
                new WeakReference<View.OnCreateContextMenuListener>(contextMenuListener);
    }
}

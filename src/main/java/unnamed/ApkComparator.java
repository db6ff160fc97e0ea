/*
 * Orders ApkInfo items by one of three fields (label, file size or file modification time),
 * ascending or descending. compare delegates to compareApps, which picks a helper by the current
 * sort field. Each helper applies the sort order itself, by swapping or negating its comparison,
 * so the final result is never reversed afterwards. Field and order can be changed through the
 * setters and are read again on every comparison.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.Comparator;

public class ApkComparator implements Comparator<ApkInfo> {

    private SortField sortField;
    private SortOrder sortOrder;

    @Override
    public int compare(ApkInfo lhs, ApkInfo rhs) {
        return compareApps(lhs, rhs);
    }

    public enum SortOrder {
        ASC, DESC
    }

    public enum SortField {
        LABEL, APK_SIZE, APK_LAST_MODIFIED
    }

    public ApkComparator() {
        this(SortField.LABEL, SortOrder.ASC);
    }

    public ApkComparator(SortField sortField, SortOrder sortOrder) {
        setSortField(sortField);
        setSortOrder(sortOrder);
    }

    public int compareApps(ApkInfo lhs, ApkInfo rhs) {
        int result = 0;

        if (SortField.LABEL.equals(getSortField())) {
            result = compareByLabel(lhs, rhs);
        } else if (SortField.APK_SIZE.equals(getSortField())) {
            result = compareBySize(lhs, rhs);
        } else if (SortField.APK_LAST_MODIFIED.equals(getSortField())) {
            // The long difference is reduced to its sign: 5000 minus 3000 gives 2000 and so 1.
            // Equal times fall back to label order.
            long compare = compareByLastModified(lhs, rhs);

            if (compare == 0) {
                result = compareByLabel(lhs, rhs);
            } else if (compare > 0) {
                result = 1;
            } else if (compare < 0) {
                result = -1;
            }
        }

        return result;
    }

    public SortField getSortField() {
        return sortField;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Compares lowercased labels first. Only when they match ignoring case does it use the
     * case-sensitive comparison, so "Abc" sorts before "abc" in ascending order because 'A'
     * precedes 'a'.
     */
    @SuppressLint("DefaultLocale") private int compareByLabel(ApkInfo lhs, ApkInfo rhs) {
        int result = 0;
        String lhsLabelLC = lhs.getLabel().toLowerCase();
        String rhsLabelLC = rhs.getLabel().toLowerCase();

        if (lhsLabelLC.equals(rhsLabelLC)) {
            result = SortOrder.ASC.equals(getSortOrder()) ? lhs.getLabel()
                    .compareTo(rhs.getLabel()) : -lhs.getLabel().compareTo(rhs.getLabel());
        } else {
            result = SortOrder.ASC.equals(getSortOrder()) ? lhsLabelLC
                    .compareTo(rhsLabelLC) : -lhsLabelLC.compareTo(rhsLabelLC);
        }

        return result;
    }

    private long compareByLastModified(ApkInfo lhs, ApkInfo rhs) {
        if (SortOrder.ASC.equals(getSortOrder())) {
            return lhs.getLastModified() - rhs.getLastModified();
        } else {
            return rhs.getLastModified() - lhs.getLastModified();
        }
    }

    private int compareBySize(ApkInfo lhs, ApkInfo rhs) {
        if (SortOrder.ASC.equals(getSortOrder())) {
            return (int)(lhs.getFileSize() - rhs.getFileSize() );
        } else {
            return (int)(rhs.getFileSize() - lhs.getFileSize() );
        }
    }
}

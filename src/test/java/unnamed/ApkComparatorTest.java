/*
 * Checks that sorting by APK_LAST_MODIFIED orders by file modification time, with equal times
 * ordered by label, and that DESC reverses the whole ASC order.
 */
package unnamed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ApkComparatorTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ApkInfo apk(String label, long modified) throws Exception {
        File file = temp.newFile(label + ".apk");
        file.setLastModified(modified);
        return new ApkInfo(label, null, file.getPath());
    }

    @Test
    public void byDateOrdersOldestFirstAndTiesGoByLabel() throws Exception {
        ApkInfo notes = apk("Notes", 2000000000000L);
        ApkInfo maps = apk("maps", 1000000000000L);
        ApkInfo clock = apk("Clock", 2000000000000L);
        List<ApkInfo> apks = Arrays.asList(notes, maps, clock);

        // Maps (1,000,000,000,000 ms) comes first; Clock and Notes tie at 2,000,000,000,000 ms and
        // go by label. DESC reverses this order, ties included.
        apks.sort(new ApkComparator(ApkComparator.SortField.APK_LAST_MODIFIED, ApkComparator.SortOrder.ASC));
        assertEquals(Arrays.asList(maps, clock, notes), apks);

        apks.sort(new ApkComparator(ApkComparator.SortField.APK_LAST_MODIFIED, ApkComparator.SortOrder.DESC));
        assertEquals(Arrays.asList(notes, clock, maps), apks);
    }
}

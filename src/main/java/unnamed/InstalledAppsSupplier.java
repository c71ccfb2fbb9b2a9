/*
 * Lists installed applications as InstalledApp records by package name, using the PackageManager
 * held in the given Dispatcher3's target. Mode 0 returns every installed package. Any other mode
 * first keeps only the applications whose sourceDir passes StringsKt.x with "/system/", then maps
 * those. Each invoke queries the PackageManager again.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class InstalledAppsSupplier extends LambdaBase implements Function0 {
    /**
     * Selects the branch in invoke: 0 for all apps, any other value for the filtered list.
     */
    public final int mode;
    public final Dispatcher3 $packageManagerHolder;

    public InstalledAppsSupplier(Dispatcher3 packageManagerHolder, int mode) {
        super(0);
        this.mode = mode;
        this.$packageManagerHolder = packageManagerHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PackageManager packageManager = (PackageManager) this.$packageManagerHolder.target;
                // Flag 128 is PackageManager.GET_META_DATA, so each ApplicationInfo comes with its
                // meta-data bundle.
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
                // Presized from the source list, with 10 as the fallback argument to
                // CollectionUtils.collectionSizeOrDefault.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(installedApplications, 10));
                for (ApplicationInfo applicationInfo : installedApplications) {
                    String packageName = applicationInfo.packageName;
                    arrayList.add(new InstalledApp(packageName));
                }
                return arrayList;
            default:
                PackageManager packageManager2 = (PackageManager) this.$packageManagerHolder.target;
                List<ApplicationInfo> installedApplications2 = packageManager2.getInstalledApplications(128);
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : installedApplications2) {
                    ApplicationInfo applicationInfo2 = (ApplicationInfo) obj;
                    String sourceDir = applicationInfo2.sourceDir;
                    // false is passed straight to StringsKt.x; entries for which it returns false
                    // are dropped.
                    if (StringsKt.x(sourceDir, "/system/", false)) {
                        arrayList2.add(obj);
                    }
                }
                // Second pass maps the kept entries to InstalledApp in their original order.
                ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    ApplicationInfo applicationInfo3 = (ApplicationInfo) it.next();
                    String packageName2 = applicationInfo3.packageName;
                    arrayList3.add(new InstalledApp(packageName2));
                }
                return arrayList3;
        }
    }
}

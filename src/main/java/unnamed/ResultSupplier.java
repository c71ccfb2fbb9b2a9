/*
 * Lazily builds one of three wrapped string values from a shared ProviderHolder, with the branch
 * picked by the class id given at construction. Each branch runs its call through TimeoutUtil with
 * a time limit and replaces an eh5 result with an empty string before wrapping it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier extends v83 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ProviderHolder f$0;

    public /* synthetic */ ResultSupplier(ProviderHolder providerHolder, int classId) {
        super(0);
        this.$r8$classId = classId;
        this.f$0 = providerHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 read the first or second ValueProvider with a limit of 1000. Any other id
        // reads the ItemCache with a limit of 3000.
        switch (this.$r8$classId) {
            case 0:
                ValueProvider firstProvider = (ValueProvider) this.f$0.firstProvider;
                Object result0 = TimeoutUtil.runWithTimeout(1000L, new ValueProviderCall(0, firstProvider));
                // a failed call yields an empty string
                return new FirstValue((String) (result0 instanceof eh5 ? "" : result0));
            case 1:
                ValueProvider secondProvider = (ValueProvider) this.f$0.secondProvider;
                Object result1 = TimeoutUtil.runWithTimeout(1000L, new ValueProviderCall(7, secondProvider));
                String str1 = (String) (result1 instanceof eh5 ? "" : result1);
                // Unlike case 0, a null result here also becomes an empty string, so SecondValue
                // never receives null.
                if (str1 == null) {
                    str1 = "";
                }
                return new SecondValue(str1);
            default:
                ItemCache itemCache = (ItemCache) this.f$0.itemCache;
                Object result2 = TimeoutUtil.runWithTimeout(3000L, new ItemCacheCall(7, itemCache));
                String str = null;
                if (!(result2 instanceof eh5)) {
                    str = (String) result2;
                }
                // A null result or an eh5 result both end up as an empty string in CachedValue.
                if (str == null) {
                    str = "";
                }
                return new CachedValue(str);
        }
    }
}

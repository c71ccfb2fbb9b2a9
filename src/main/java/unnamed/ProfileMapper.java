/*
 * Packs many small callbacks into one Function1, and caseId picks which one invoke runs. Most
 * cases return Unit. Others pass a Profile through, read one field from a phone, email or
 * call-status response, clear a user's avatar, or test for null. One case checks that a profile
 * has a name and logs its fields when it does not. Unmatched ids take a string path that builds a
 * list.
 */
package unnamed;

import com.brirelor.wakiex.data.model.ConfirmedEmailResponse;
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse;
import com.brirelor.wakiex.data.model.DirectCallStatusResponse;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Group of lambdas; {@link #caseId} selects which body runs. */
public final class ProfileMapper implements Function1 {
    public final int caseId;

    public ProfileMapper(int caseId) {
        this.caseId = caseId;
    }

    /**
     * The presenter is ignored, and this always uses case 3, which returns Unit.
     */
    public ProfileMapper(ProfilePresenter profilePresenter) {
        this.caseId = 3;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        // z never changes, so case 23 yields true for a non-null argument and false for null.
        boolean z = true;
        Unit unit = null;
        switch (i) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Unlike the cases around it, case 15 returns null, not Unit.
                return null;
            // Cases 16, 21 and 24 return the argument cast to Profile, and any other type throws
            // ClassCastException.
            case 16: {
                Profile profile = (Profile) obj;
                return profile;
            }
            case 17: {
                // The cast sits outside the try, so a wrong type throws straight out. A null name,
                // or any Throwable from getName, goes to the logging path.
                NanoUser nanoUser = (Profile) obj;
                try {
                    if (nanoUser.getName() == null) {
                        throw new IllegalStateException();
                    }
                } catch (Throwable th) {
                    // Log every readable field of the incomplete profile
                    ClassRef classRef = ClassRefs.classRefOf(nanoUser.getClass());
                    Field[] declaredFields = ClassRefUtils.javaClassOf(classRef).getDeclaredFields();
                    ArrayList arrayList = new ArrayList();
                    for (Field field : declaredFields) {
                        // This lets private fields be read. A field whose read throws becomes a
                        // ResultFailure and is then dropped.
                        field.setAccessible(true);
                        Object fieldText;
                        try {
                            fieldText = field.getName() + "=" + field.get(nanoUser);
                        } catch (Throwable fieldError) {
                            fieldText = new ResultFailure(fieldError);
                        }
                        // Failed reads become null and are skipped, so the list holds only
                        // readable fields as name=value; a field id holding 7 gives id=7.
                        if (fieldText instanceof ResultFailure) {
                            fieldText = null;
                        }
                        String str = (String) fieldText;
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                    DebugLog.error("getCloudProfile returned profile with empty fields: ".concat(classRef.displayName() + "(" + CollectionsKt.D(arrayList, null, null, null, null, 63) + ")"), th);
                    // unit is still null here, so a failed check returns null while a passing one
                    // returns Unit.INSTANCE.
                    return unit;
                }
                unit = Unit.INSTANCE;
                return unit;
            }
            case 18:
                return ((ConfirmedPhoneResponse) obj).getPhone();
            case 19:
                return ((DirectCallStatusResponse) obj).getStatus();
            case 20:
                return ((ConfirmedEmailResponse) obj).getEmail();
            case 21: {
                Profile profile = (Profile) obj;
                return profile;
            }
            case 22: {
                User user = (Profile) obj;
                // This changes the passed user in place, and the result is always Unit.
                user.clearAvatar();
                return Unit.INSTANCE;
            }
            case 23:
                if (obj != null) {
                    return Boolean.valueOf(z);
                }
                return Boolean.valueOf(!z);
            case 24: {
                Profile profile = (Profile) obj;
                return profile;
            }
            default:
                // This branch is reached for caseId 25 or above and for any negative id, and obj
                // must be a String.
                String str2 = (String) obj;
                // StringsKt.K is given the string with a single newline separator.
                Iterable lines = StringsKt.K(str2, new String[]{"\n"}, 0, 6);
                ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(lines, 10));
                Iterator it = lines.iterator();
                while (it.hasNext()) {
                    // Each element goes through StringsKt.Q and toString, and the elements keep
                    // their order.
                    arrayList2.add(StringsKt.Q((String) it.next()).toString());
                }
                return arrayList2;
        }
    }
}

/*
 * Acts as the Parcelable.Creator for many types at once, with kind choosing which type is rebuilt
 * and which array type is allocated. Most kinds read fields in a fixed sequence that must mirror
 * how the object was written, either inline or by passing the Parcel to the type's constructor.
 * Kind 0 instead reads a marked, bounded block of tagged fields. Kinds 13, 25 and 26 set defaults
 * and then read a value over each one.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brirelor.wakiex.domain.model.users.User;

import java.util.ArrayList;
import java.util.Locale;

public final class ParcelCreators implements Parcelable.Creator {
  /**
   * INSTANCE is the kind-0 creator; every other kind needs its own instance.
   */
  public static final ParcelCreators INSTANCE = new ParcelCreators(0);

  /**
   * kind selects the type in both createFromParcel and newArray, so the two switches must stay
   * aligned; any value outside 0 to 28 falls to the bundle type.
   */
  public final int kind;

  public ParcelCreators(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    Object obj;
    switch (kind) {
      case 0: {
        int position = in.dataPosition();
        if (in.readInt() != -204102970) {
          // No header marker: rewind and fall back to the default instance.
          in.setDataPosition(position - 4);
          obj = ParcelWrapper.DEFAULT;
        } else {
          // validateHeader returns the end position of the block, and the loop reads field headers
          // until the data position reaches it.
          int end = ParcelReader.validateHeader(in);
          ParcelPayload fromLatest = null;
          boolean custom = false;
          while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The low 16 bits of each header pick the field id, and the full header int is passed
            // to the readers; for example, a header of 0x00050001 selects field 1.
            switch ('\uffff' & readInt) {
              case 1:
                fromLatest = (ParcelPayload) ParcelReader.createParcelable(in, readInt, ParcelPayload.CREATOR);
                break;
              case 2:
                custom = ParcelReader.readBoolean(in, readInt);
                break;
              default:
                // Field ids this reader does not know are skipped, so they do not stop the fields
                // that follow from being read.
                ParcelReader.skipField(in, readInt);
                break;
            }
          }
          ParcelReader.ensureAtEnd(in, end);
          // A field missing from the block keeps its start value: a null payload and false.
          obj = new ParcelWrapper(fromLatest, custom);
        }
        break;
      }
      case 1:
        obj = new AppSessionConfig(in);
        break;
      case 2: {
        ParcelIntBox box = new ParcelIntBox();
        box.value = in.readInt();
        obj = box;
        break;
      }
      case 3: {
        int resultCode = in.readInt();
        // A leading int marks whether an Intent follows: 0 gives null and reads nothing more; any
        // other value reads the Intent.
        Intent intent = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
        obj = new ActivityResultData(intent, resultCode);
        break;
      }
      case 4: {
        // The User is read with AiTalkData's class loader before the text string, matching the
        // write order.
        User user = (User) in.readParcelable(AiTalkData.class.getClassLoader());
        String text = in.readString();
        obj = new AiTalkData(user, text);
        break;
      }
      case 5:
        obj = new ParcelableItemA(in);
        break;
      case 6:
        obj = new ParcelableItemB(in);
        break;
      case 7: {
        ParcelableFlagItem item = new ParcelableFlagItem(in);
        // The flag byte is read after whatever the constructor consumes, and any nonzero byte
        // means true.
        item.flag = in.readByte() != 0;
        obj = item;
        break;
      }
      case 8:
        obj = new ParcelableItemC(in);
        break;
      case 9:
        obj = new ParcelableItemD(in);
        break;
      case 10:
        obj = new ParcelableItemE(in);
        break;
      case 11:
        obj = new androidx.fragment.app.b(in);
        break;
      case 12:
        obj = new ParcelableItemF(in);
        break;
      case 13: {
        // Each default set here (alpha, number, the two max values and isVisible) is overwritten
        // by a read below, so the parcel decides every final value.
        BadgeState state = new BadgeState(0);
        state.alpha = 255;
        state.number = -2;
        state.maxCharacterCount = -2;
        state.maxNumber = -2;
        state.isVisible = Boolean.TRUE;
        state.badgeResId = in.readInt();
        // readSerializable can return null, so these Integer fields can stay null when no value
        // was written.
        state.backgroundColor = (Integer) in.readSerializable();
        state.badgeTextColor = (Integer) in.readSerializable();
        state.badgeTextAppearanceResId = (Integer) in.readSerializable();
        state.badgeShapeAppearanceResId = (Integer) in.readSerializable();
        state.badgeShapeAppearanceOverlayResId = (Integer) in.readSerializable();
        state.badgeWithTextShapeAppearanceResId = (Integer) in.readSerializable();
        state.badgeWithTextShapeAppearanceOverlayResId = (Integer) in.readSerializable();
        state.alpha = in.readInt();
        state.text = in.readString();
        state.number = in.readInt();
        state.maxCharacterCount = in.readInt();
        state.maxNumber = in.readInt();
        state.contentDescriptionForText = in.readString();
        state.contentDescriptionNumberless = in.readString();
        state.contentDescriptionQuantityStrings = in.readInt();
        state.badgeGravity = (Integer) in.readSerializable();
        state.badgeHorizontalPadding = (Integer) in.readSerializable();
        state.badgeVerticalPadding = (Integer) in.readSerializable();
        state.horizontalOffsetWithoutText = (Integer) in.readSerializable();
        state.verticalOffsetWithoutText = (Integer) in.readSerializable();
        state.horizontalOffsetWithText = (Integer) in.readSerializable();
        state.verticalOffsetWithText = (Integer) in.readSerializable();
        state.largeFontVerticalOffsetAdjustment = (Integer) in.readSerializable();
        state.additionalHorizontalOffset = (Integer) in.readSerializable();
        state.additionalVerticalOffset = (Integer) in.readSerializable();
        state.isVisible = (Boolean) in.readSerializable();
        state.numberLocale = (Locale) in.readSerializable();
        state.autoAdjustToBounds = (Boolean) in.readSerializable();
        state.extraOffset = (Integer) in.readSerializable();
        obj = state;
        break;
      }
      case 14: {
        // Three entries and a long are read in stream order, but the constructor takes the long
        // before the third entry.
        ParcelableEntry first = (ParcelableEntry) in.readParcelable(ParcelableEntry.class.getClassLoader());
        ParcelableEntry second = (ParcelableEntry) in.readParcelable(ParcelableEntry.class.getClassLoader());
        ParcelableEntry third = (ParcelableEntry) in.readParcelable(ParcelableEntry.class.getClassLoader());
        ParcelableLong longValue = (ParcelableLong) in.readParcelable(ParcelableLong.class.getClassLoader());
        int extra = in.readInt();
        obj = new ParcelableQuad(first, second, longValue, third, extra);
        break;
      }
      case 15:
        obj = new ParcelableItemG(in);
        break;
      case 16:
        obj = new ParcelableItemH(in);
        break;
      case 17:
        obj = new ParcelableItemI(in);
        break;
      case 18: {
        Uri originalUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        Uri uri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        Exception error = (Exception) in.readSerializable();
        // createFloatArray reads a length prefix and returns null when the written array was null.
        float[] cropPoints = in.createFloatArray();
        Rect cropRect = (Rect) in.readParcelable(Rect.class.getClassLoader());
        Rect wholeImageRect = (Rect) in.readParcelable(Rect.class.getClassLoader());
        int rotation = in.readInt();
        int sampleSize = in.readInt();
        obj = new CropImageResult(originalUri, uri, error, cropPoints, cropRect, wholeImageRect, rotation, sampleSize);
        break;
      }
      // Nullable Integers in this call are each preceded by a presence int: 0 yields null and
      // reads no value, and any other value reads the int that follows.
      case 19:
        // Arguments are evaluated left to right, so they are read in constructor order.
        obj = new PickerState(
            in.readInt() != 0,
            in.readInt() != 0,
            PickerShape.valueOf(in.readString()),
            PickerCornerShape.valueOf(in.readString()),
            in.readFloat(),
            in.readFloat(),
            in.readFloat(),
            PickerGuidelines.valueOf(in.readString()),
            PickerScaleType.valueOf(in.readString()),
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt(),
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt(),
            in.readFloat(),
            in.readInt() != 0,
            in.readInt(),
            in.readInt(),
            in.readFloat(),
            in.readInt(),
            in.readFloat(),
            in.readFloat(),
            in.readFloat(),
            in.readInt(),
            in.readInt(),
            in.readFloat(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
            in.readInt(),
            in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
            (Uri) in.readParcelable(PickerState.class.getClassLoader()),
            Bitmap.CompressFormat.valueOf(in.readString()),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            PickerResizeOption.valueOf(in.readString()),
            in.readInt() != 0,
            (Rect) in.readParcelable(PickerState.class.getClassLoader()),
            in.readInt(),
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt() != 0,
            in.readInt(),
            in.readInt() != 0,
            in.readInt() != 0,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
            in.readInt(),
            in.readInt() != 0,
            in.readInt() != 0,
            in.readString(),
            in.createStringArrayList(),
            in.readFloat(),
            in.readInt(),
            in.readString(),
            in.readInt(),
            in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
            in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
            in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
            in.readInt() == 0 ? null : Integer.valueOf(in.readInt()));
        break;
      case 20:
        obj = new ParcelableItemJ(in);
        break;
      case 21:
        obj = new ParcelableLong(in.readLong());
        break;
      case 22: {
        ParcelableRecord record = new ParcelableRecord();
        record.id = in.readString();
        record.name = in.readString();
        record.value = in.readString();
        record.createdAt = in.readLong();
        record.updatedAt = in.readLong();
        obj = record;
        break;
      }
      case 23:
        obj = new ParcelableItemK(in);
        break;
      case 24:
        // Three ints and four strings come from the parcel; the last three arguments are fixed at
        // null, null and false and are not read.
        obj = new ParcelableItemL(in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readString(),
            in.readString(), in.readString(), null, null, false);
        break;
      case 25: {
        // Each default assigned here, order included, is replaced by a read below, so these values
        // last only until the reads that follow them.
        ConstraintParams params = new ConstraintParams(0, 0);
        params.order = 1;
        params.flexGrow = 0.0F;
        params.flexShrink = 1.0F;
        params.alignSelf = -1;
        params.flexBasisPercent = -1.0F;
        params.minWidth = -1;
        params.minHeight = -1;
        params.maxWidth = 16777215;
        params.maxHeight = 16777215;
        params.order = in.readInt();
        params.flexGrow = in.readFloat();
        params.flexShrink = in.readFloat();
        params.alignSelf = in.readInt();
        params.flexBasisPercent = in.readFloat();
        params.minWidth = in.readInt();
        params.minHeight = in.readInt();
        params.maxWidth = in.readInt();
        params.maxHeight = in.readInt();
        params.wrapBefore = in.readByte() != 0;
        params.bottomMargin = in.readInt();
        params.leftMargin = in.readInt();
        params.rightMargin = in.readInt();
        params.topMargin = in.readInt();
        // Height is read before width, so the writer must write them in that order.
        params.height = in.readInt();
        params.width = in.readInt();
        obj = params;
        break;
      }
      case 26: {
        // Follows case 25's layout without the order field; again, every default set here is
        // replaced by a later read.
        FlexParams params = new FlexParams(-2, -2);
        params.flexGrow = 0.0F;
        params.flexShrink = 1.0F;
        params.alignSelf = -1;
        params.flexBasisPercent = -1.0F;
        params.maxWidth = 16777215;
        params.maxHeight = 16777215;
        params.flexGrow = in.readFloat();
        params.flexShrink = in.readFloat();
        params.alignSelf = in.readInt();
        params.flexBasisPercent = in.readFloat();
        params.minWidth = in.readInt();
        params.minHeight = in.readInt();
        params.maxWidth = in.readInt();
        params.maxHeight = in.readInt();
        params.wrapBefore = in.readByte() != 0;
        params.bottomMargin = in.readInt();
        params.leftMargin = in.readInt();
        params.rightMargin = in.readInt();
        params.topMargin = in.readInt();
        params.height = in.readInt();
        params.width = in.readInt();
        obj = params;
        break;
      }
      case 27: {
        ParcelableIntPair pair = new ParcelableIntPair();
        pair.first = in.readInt();
        pair.second = in.readInt();
        obj = pair;
        break;
      }
      case 28: {
        StringIntPair pair = new StringIntPair();
        pair.key = in.readString();
        pair.value = in.readInt();
        obj = pair;
        break;
      }
      // Any kind above 28 builds a ParcelableBundle. The lists set before reading are replaced by
      // the parcel's lists, and the typed lists use the same element types as kinds 11, 12 and 28.
      default: {
        ParcelableBundle bundle = new ParcelableBundle();
        bundle.primaryId = null;
        bundle.stateKeys = new ArrayList<>();
        bundle.states = new ArrayList<>();
        bundle.activeIds = in.createStringArrayList();
        bundle.addedIds = in.createStringArrayList();
        bundle.backStack = in.createTypedArray(androidx.fragment.app.b.CREATOR);
        bundle.backStackIndex = in.readInt();
        bundle.primaryId = in.readString();
        bundle.stateKeys = in.createStringArrayList();
        bundle.states = in.createTypedArrayList(ParcelableItemF.CREATOR);
        bundle.launchedItems = in.createTypedArrayList(StringIntPair.CREATOR);
        obj = bundle;
        break;
      }
    }
    return obj;
  }

  @Override
  public final Object[] newArray(int size) {
    Object[] result;
    switch (kind) {
      case 0:
        result = new ParcelWrapper[size];
        break;
      case 1:
        result = new AppSessionConfig[size];
        break;
      case 2:
        result = new ParcelIntBox[size];
        break;
      case 3:
        result = new ActivityResultData[size];
        break;
      case 4:
        result = new AiTalkData[size];
        break;
      case 5:
        result = new ParcelableItemA[size];
        break;
      case 6:
        result = new ParcelableItemB[size];
        break;
      case 7:
        result = new ParcelableFlagItem[size];
        break;
      case 8:
        result = new ParcelableItemC[size];
        break;
      case 9:
        result = new ParcelableItemD[size];
        break;
      case 10:
        result = new ParcelableItemE[size];
        break;
      case 11:
        result = new androidx.fragment.app.b[size];
        break;
      case 12:
        result = new ParcelableItemF[size];
        break;
      case 13:
        result = new BadgeState[size];
        break;
      case 14:
        result = new ParcelableQuad[size];
        break;
      case 15:
        result = new ParcelableItemG[size];
        break;
      case 16:
        result = new ParcelableItemH[size];
        break;
      case 17:
        result = new ParcelableItemI[size];
        break;
      case 18:
        result = new CropImageResult[size];
        break;
      case 19:
        result = new PickerState[size];
        break;
      case 20:
        result = new ParcelableItemJ[size];
        break;
      case 21:
        result = new ParcelableLong[size];
        break;
      case 22:
        result = new ParcelableRecord[size];
        break;
      case 23:
        result = new ParcelableItemK[size];
        break;
      case 24:
        result = new ParcelableItemL[size];
        break;
      case 25:
        result = new ConstraintParams[size];
        break;
      case 26:
        result = new FlexParams[size];
        break;
      case 27:
        result = new ParcelableIntPair[size];
        break;
      case 28:
        result = new StringIntPair[size];
        break;
      default:
        result = new ParcelableBundle[size];
        break;
    }
    return result;
  }
}

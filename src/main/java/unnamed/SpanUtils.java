/*
 * UI text helpers built on Android spans: attaching images to text, italicizing and coloring
 * marked passages, coloring names by role, joining language lists and abbreviating counts. Two
 * markup forms exist: highlightStars pairs bare '*' characters, while colorMarkup and imageMarkup
 * rely on escaped "\*...\*" pairs that applyMarkupSpans strips out while shifting span positions
 * to match. Colors, drawables and strings all come from the Context passed in.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import androidx.core.content.res.ResourcesCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.air.UserAirRole;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SpanUtils {
   /**
    * Keeps at most one decimal, so 1.5 prints as "1.5" and 2.0 as "2".
    */
   public static final DecimalFormat decimalFormat = new DecimalFormat("#.#");
   /**
    * Matches a literal backslash-star, lazily captures the shortest text up to the next
    * backslash-star, so "\*hi\*" captures "hi".
    */
   public static final Pattern escapedStarPattern = Pattern.compile("\\\\\\*(.+?)\\\\\\*");

   /**
    * A SpannableStringBuilder input is modified in place and returned; any other input is copied
    * first.
    */
   public static final SpannableStringBuilder appendDrawable(CharSequence $this$appendDrawable, Drawable icon) {
      SpannableStringBuilder result;
      if ($this$appendDrawable instanceof SpannableStringBuilder) {
         result = (SpannableStringBuilder) $this$appendDrawable;
         appendDrawableSpan(result, icon);
      } else {
         result = new SpannableStringBuilder($this$appendDrawable);
         appendDrawableSpan(result, icon);
      }

      return result;
   }

   public static final void appendDrawableSpan(SpannableStringBuilder $this$appendDrawableSpan, Drawable icon) {
      // Bounds must be set to the intrinsic size or the image span has nothing to draw.
      icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
      // Appends a space and a placeholder character; only the placeholder is covered by the image,
      // so the space separates it from the text.
      $this$appendDrawableSpan.append(" W");
      // Alignment 2 is ALIGN_CENTER, which needs API 29, otherwise 1 (ALIGN_BASELINE); flag 17 is
      // SPAN_INCLUSIVE_EXCLUSIVE.
      $this$appendDrawableSpan.setSpan(new ImageSpan(icon, Build.VERSION.SDK_INT >= 29 ? 2 : 1), $this$appendDrawableSpan.length() - 1, $this$appendDrawableSpan.length(), 17);
   }

   public static final SpannableStringBuilder prependDrawable(CharSequence $this$prependDrawable, Drawable icon) {
      // The first character is drawn as the icon with ALIGN_BOTTOM, and the two spaces separate it
      // from the text.
      SpannableStringBuilder builder = new SpannableStringBuilder("1  ").append($this$prependDrawable);
      builder.setSpan(new ImageSpan(icon, 0), 0, 1, 17);
      return builder;
   }

   /**
    * null stays null and empty becomes ""; otherwise only the first character is upper-cased,
    * using the default locale.
    */
   public static final String capitalize(String $this$capitalize) {
      String result;
      if ($this$capitalize == null) {
         result = null;
      } else if ($this$capitalize.length() == 1) {
         result = $this$capitalize.toUpperCase();
      } else if ($this$capitalize.length() > 1) {
         result = ($this$capitalize.substring(0, 1).toUpperCase()) + ($this$capitalize.substring(1));
      } else {
         result = "";
      }

      return result;
   }

   /**
    * Odd stars open and even stars close a passage; for "a *b* c" the span is set on [2,4), which
    * after both stars are deleted covers only "b". An unmatched last star gets no span but is
    * still removed. With highlight false the text is returned unchanged.
    */
   public static final CharSequence highlightStars(Context $this$highlightStars, String text, boolean highlight, boolean dark) {
      if (highlight) {
         SpannableStringBuilder span = new SpannableStringBuilder(text);
         int startPos = -1;
         int pos = 0;

         int len;
         for(len = span.length(); pos < len; ++pos) {
            if (span.charAt(pos) == '*') {
               if (startPos == -1) {
                  startPos = pos;
               } else {
                  // Style 2 is italic; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                  span.setSpan(new StyleSpan(2), startPos, pos, 33);
                  Resources resources = $this$highlightStars.getResources();
                  // The dark flag selects the dark variant of the tertiary text color.
                  int colorRes = dark ? R.color.text_tertiary_dark : R.color.text_tertiary;
                  int color = ResourcesCompat.getColor(resources, colorRes, (Resources.Theme)null);
                  span.setSpan(new ForegroundColorSpan(color), startPos, pos, 33);
                  startPos = -1;
               }
            }
         }

         // Remove the markers from the end so earlier indexes stay valid
         for(pos = span.length() - 1; pos >= 0; --pos) {
            if (span.charAt(pos) == '*') {
               span.delete(pos, pos + 1);
            }
         }

         return (CharSequence)span;
      } else {
         return (CharSequence)text;
      }
   }

   /**
    * Priority is ADMIN, then LEADER, then the moderator flag, then GUEST; any other role without
    * the flag returns the original text uncopied.
    */
   public static final CharSequence colorByRole(Context $this$colorByRole, CharSequence text, UserAirRole airRole, boolean isModerator) {
      int color;
      if (airRole == UserAirRole.ADMIN) {
         color = $this$colorByRole.getColor(R.color.air_role_admin);
      } else if (airRole == UserAirRole.LEADER) {
         color = $this$colorByRole.getColor(R.color.air_role_leader);
      } else if (isModerator) {
         color = $this$colorByRole.getColor(R.color.air_role_mod);
      } else {
         if (airRole != UserAirRole.GUEST) {
            return text;
         }
         color = $this$colorByRole.getColor(R.color.air_role_guest);
      }

      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      // The color span covers the whole text.
      builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), 17);
      return builder;
   }

   public static final SpannableString colorMarkup(int color, String text) {
      // Every "\*...\*" passage gets the given color and loses its markers.
      return applyMarkupSpans(text, escapedStarPattern, new CharacterStyle[]{new ForegroundColorSpan(color)});
   }

   public static final SpannableString imageMarkup(Context context, String text, int drawableResId, int verticalAlignment) {
      Resources resources = context.getResources();
      Drawable image = ResourcesCompat.getDrawable(resources, drawableResId, (Resources.Theme)null);
      image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
      // One drawable is shared, but applyMarkupSpans creates a separate ImageSpan for each marked
      // passage, which replaces that passage's characters on screen.
      return applyMarkupSpans(text, escapedStarPattern, new CharacterStyle[]{new ImageSpan(image, verticalAlignment)});
   }

   /**
    * Joins at most shortCount titles; with 4 languages and shortCount 2 the result is "A, B"
    * passed to the many-format with 2 remaining, while 3 languages and shortCount 3 give "A, B"
    * plus the "and" string plus "C".
    */
   public static final String formatLanguages(Context context, ArrayList languages, boolean shortVersion, int shortCount) {
      StringBuilder builder = new StringBuilder();
      int i = 0;

      for(int len = languages.size(); i < len && i < shortCount; ++i) {
         if (builder.length() > 0) {
            // The "and" string is used only before the list's real last element, so it never
            // appears when the list is cut short.
            if (i == languages.size() - 1) {
               builder.append(context.getString(R.string.profile_languages_and));
            } else {
               builder.append(", ");
            }
         }

         builder.append(((UserLanguage)languages.get(i)).getTitle());
         // The native marker is added only in the short version.
         if (shortVersion && ((UserLanguage)languages.get(i)).getLevel() == UserLanguageLevel.NATIVE) {
            builder.append(' ');
            builder.append(context.getString(R.string.profile_languages_highlight_native));
         }
      }

      String joined = builder.toString();
      String result;
      if (languages.size() > shortCount) {
         result = context.getString(R.string.profile_languages_many, joined, languages.size() - shortCount);
      } else {
         result = joined;
      }

      return result;
   }

   public static final SpannableString applyMarkupSpans(String markupText, Pattern pattern, CharacterStyle... spans) {
      // Spans are positioned in the stripped text, but matching runs on the original so the
      // markers can still be found.
      SpannableString markup = new SpannableString((CharSequence)markupText.replace("\\*", ""));
      Matcher matcher = pattern.matcher(markupText);

      // Each earlier marker removed from the text shifts the span positions by two characters
      int redundantLength;
      for(redundantLength = 0; matcher.find(); redundantLength += 2) {
         for (CharacterStyle span : spans) {
            CharacterStyle style;
            // Clickable spans are reused as is, images are rebuilt with the same drawable and
            // alignment, and other styles are wrapped so each match gets its own span object,
            // since setting the same object again would move it.
            if (span instanceof ClickableSpan) {
               style = span;
            } else if (span instanceof ImageSpan) {
               style = new ImageSpan(((ImageSpan) span).getDrawable(), ((ImageSpan) span).getVerticalAlignment());
            } else {
               style = CharacterStyle.wrap(span);
            }

            int start = matcher.start(1);
            // Match k (counting from 0) has redundantLength 2k, so shift is 4k+2: 4 characters per
            // earlier pair plus this opening marker; in "x \*a\* \*b\*" the second capture at 10
            // lands at 4 in "x a b".
            int shift = (redundantLength + 1) * 2;
            markup.setSpan(style, start - shift, matcher.end(1) - shift, 33);
         }
      }

      return markup;
   }

   /**
    * Examples: 999 gives "999"; 1550 gives 15/10.0 = "1.5"; 25000 gives "25"; 2,345,678 gives
    * 23/10.0 = "2.3"; 50,000,000 gives "50"; anything from one billion up is capped at "999" with
    * the megas format.
    */
   public static final String formatCount(Context context, long count) {
      String result;
      NumberFormat format = decimalFormat;
      if (count < 1000L) {
         result = String.valueOf(count);
      } else if (count < 10000L) {
         // Dividing by 100 first truncates to one decimal before formatting, so 1599 shows as 1.5,
         // not 1.6.
         result = context.getString(R.string.kilos_fmt, format.format(count / 100L / 10.0F));
      } else if (count < 1000000L) {
         result = context.getString(R.string.kilos_fmt, String.valueOf(count / 1000L));
      } else if (count < 10000000L) {
         result = context.getString(R.string.megas_fmt, format.format(count / 100000L / 10.0));
      } else if (count < 1000000000L) {
         result = context.getString(R.string.megas_fmt, String.valueOf(count / 1000000L));
      } else {
         result = context.getString(R.string.megas_fmt, "999");
      }

      return result;
   }

   public static final String formatBadgeCount(int count) {
      String result;
      // Anything above 99 shows as "99+".
      if (count <= 99) {
         result = String.valueOf(count);
      } else {
         Locale locale = Locale.US;
         result = "99+";
      }

      return result;
   }
}

/*
 * Per-tick callback that refreshes a countdown label on a FeedTabFragment from a Long tick
 * counter. Kind 0 drives the limited-offer timer, and any other kind drives the special-offer
 * timer; the two branches run the same steps on different owner fields. Each tick computes the
 * whole seconds left until the offer time. Under a minute it shows seconds; otherwise it shows
 * hours and minutes and hides one character on even ticks. When the time reaches zero it clears
 * the offer time on the owner.
 */
package unnamed;

import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CountdownTickHandler implements Function1 {
   /**
    * kind selects the branch in invoke; the owner supplies both the offer time and the view to
    * update.
    */
   public CountdownTickHandler(FeedTabFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object t) {
      switch(this.kind) {
         case 0: {
            ViewDelegate timeViewDelegate = this.owner.limitedOfferTimeViewDelegate;
            Long t1 = (Long)t;
            Time limitedOfferTime = this.owner.limitedOfferTime;
            // A null offer time gives millis 0, so the difference is negative and clamps to 0
            // below. The zero check then clears the offer on the same tick.
            long millis = limitedOfferTime != null ? limitedOfferTime.toMillis(false) : 0L;
            // Integer division truncates, so 59,999 ms left gives 59 s and a past deadline gives
            // 0.
            long timeLeftSec = Math.max((millis - System.currentTimeMillis())/ 1000L, 0L);
            TextView timeView;
            if (timeLeftSec < 60L) {
               timeView = (TextView) timeViewDelegate.getValue(FeedTabFragment.DELEGATED_PROPERTIES[4], this.owner);
               Locale locale = Locale.getDefault();
               StringUtils.setFormattedText(new Object[]{ timeLeftSec}, 1, locale, "", timeView);
            } else {
               Locale locale = Locale.getDefault();
               Object[] args = new Object[2];
               // Example: 3725 s gives 62 minutes, so args become 1 hour and 2 minutes.
               long minutesLeft = timeLeftSec / 60L;
               args[0] = minutesLeft / 60L;
               args[1] = minutesLeft % 60L;
               CharSequence formattedTimeString = String.format(locale, "", Arrays.copyOf(args, 2));
               timeView = (TextView) timeViewDelegate.getValue(FeedTabFragment.DELEGATED_PROPERTIES[4], this.owner);
               // blink the separator on every other tick
               if (t1 % 2 == 0L) {
                  SpannableString spannable = new SpannableString(formattedTimeString);
                  // StringsKt.C returns the index of the character to hide; the span then covers
                  // that single character.
                  int index = StringsKt.C(spannable, "", 0, false, 6);
                  // Colour 0 is fully transparent ARGB, so the character is hidden but keeps its
                  // width. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
                  spannable.setSpan(new ForegroundColorSpan(0), index, index + 1, 18);
                  formattedTimeString = spannable;
               }

               timeView.setText(formattedTimeString);
            }

            if (timeLeftSec == 0L) {
                this.owner.setLimitedOfferTime(null);
            }
            break;
         }
         default: {
            Long tick = (Long)t;
            Time specialOfferTime = this.owner.specialOfferTime;
            long specialOfferTimeMillis = specialOfferTime != null ? specialOfferTime.toMillis(false) : 0L;
            // Same clamping as the limited-offer branch: a null or past time yields 0 seconds.
            long specialOfferTimeSecLeft = Math.max((specialOfferTimeMillis - System.currentTimeMillis())/1000L, 0L);
            TextView specialOfferTimeView;
            if (specialOfferTimeSecLeft < 60L) {
               specialOfferTimeView = this.owner.getSpecialOfferTimeView2();
               Locale locale = Locale.getDefault();
               StringUtils.setFormattedText(new Object[]{ specialOfferTimeSecLeft}, 1, locale, "", specialOfferTimeView);
            } else {
               Locale locale = Locale.getDefault();
               Object[] args = new Object[2];
               long minutesLeft = specialOfferTimeSecLeft / 60L;
               args[0] = minutesLeft / 60L;
               args[1] = minutesLeft % 60L;
               CharSequence formattedSpecialOfferTimeString = String.format(locale, "", Arrays.copyOf(args, 2));
               specialOfferTimeView = this.owner.getSpecialOfferTimeView2();
               // An even tick number hides the character and an odd one shows it, so the character
               // blinks once per two ticks.
               if (tick.longValue() % 2L == 0L) {
                  SpannableString spannable = new SpannableString(formattedSpecialOfferTimeString);
                  int index = StringsKt.C(spannable, "", 0, false, 6);
                  spannable.setSpan(new ForegroundColorSpan(0), index, index + 1, 18);
                  formattedSpecialOfferTimeString = spannable;
               }

               specialOfferTimeView.setText(formattedSpecialOfferTimeString);
            }

            if (specialOfferTimeSecLeft == 0L) {
               // Zero seconds left clears the special offer by passing false and null to the
               // owner.
               this.owner.setSpecialOfferTime(false, null);
            }
            break;
         }
      }

      return Unit.INSTANCE;
   }

   public final int kind;
   public final FeedTabFragment owner;
}

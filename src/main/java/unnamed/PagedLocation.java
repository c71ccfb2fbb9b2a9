/*
 * Path segment made of an optional qualifier, a page and a segment. It formats as the qualifier
 * text, then the page and segment when they are non-zero, and cloning deep-copies the qualifier.
 */
package unnamed;

public final class PagedLocation extends PathPart {

   public int page;

   public int segment;

   public Qualifier base;

   @Override
   public final String formatPath() {
      Qualifier base = this.base;
      String qualifierString;
      // A null base gives an empty qualifier, so the result may begin directly with the separator.
      if (base != null) {
         qualifierString = base.toText();
         // strip the enclosing quote characters
         if (Qualifier.isQuoted(qualifierString)) {
            qualifierString = qualifierString.substring(1, qualifierString.length() - 1);
         }
      } else {
         qualifierString = "";
      }

      // The segment is written only when page is also non-zero. A zero page drops both numbers,
      // even if segment is set.
      if (this.page != 0 && this.segment != 0) {
         return TextBuilders.concat(qualifierString, "/").append(this.page).append("/").append(this.segment).toString();
      }
      if (this.page != 0) {
         return TextBuilders.concat(qualifierString, "/").append(this.page).toString();
      }
      return qualifierString;
   }

   @Override
   public final Object clone() {
      PagedLocation pagedLocation = (PagedLocation) super.clone();
      Qualifier base = this.base;
      if (base != null) {
         // The qualifier is cloned too, so changes to a copy's base do not affect the original.
         pagedLocation.base = (Qualifier) base.clone();
      }

      return pagedLocation;
   }

}

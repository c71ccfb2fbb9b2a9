/*
 * Collects the twelve parts of a shape appearance: four corner treatments, four edges and four
 * corner sizes. It then copies them into a new ShapeAppearance.
 */
package unnamed;

public final class ShapeAppearanceHolder {
   public EmojiUtils topLeftCorner;
   public EmojiUtils topRightCorner;
   public EmojiUtils bottomLeftCorner;
   public EmojiUtils bottomRightCorner;
   public CornerSize topEdge;
   public CornerSize rightEdge;
   public CornerSize bottomEdge;
   public CornerSize leftEdge;
   public MultiTypeHandler topLeftCornerSize;
   public MultiTypeHandler topRightCornerSize;
   public MultiTypeHandler bottomLeftCornerSize;
   public MultiTypeHandler bottomRightCornerSize;

   /**
    * Defaults: each corner is a RoundedCornerTreatment(6), each edge a FixedCornerSize of 0, and
    * each corner size a MultiTypeHandler(0), with every field getting its own object.
    */
   public ShapeAppearanceHolder() {
      this.topLeftCorner = new RoundedCornerTreatment(6);
      this.topRightCorner = new RoundedCornerTreatment(6);
      this.bottomLeftCorner = new RoundedCornerTreatment(6);
      this.bottomRightCorner = new RoundedCornerTreatment(6);
      this.topEdge = new FixedCornerSize(0.0F);
      this.rightEdge = new FixedCornerSize(0.0F);
      this.bottomEdge = new FixedCornerSize(0.0F);
      this.leftEdge = new FixedCornerSize(0.0F);
      this.topLeftCornerSize = new MultiTypeHandler(0);
      this.topRightCornerSize = new MultiTypeHandler(0);
      this.bottomLeftCornerSize = new MultiTypeHandler(0);
      this.bottomRightCornerSize = new MultiTypeHandler(0);
   }

   /**
    * Copies references, not objects, so the model and this holder share the same corner, edge and
    * size instances until a field here is reassigned. A holder built with the marker constructor
    * passes its nulls through.
    */
   public final ShapeAppearance toBuilder() {
      ShapeAppearance model = new ShapeAppearance(0);
      model.topLeftCorner = this.topLeftCorner;
      model.topRightCorner = this.topRightCorner;
      model.bottomLeftCorner = this.bottomLeftCorner;
      model.bottomRightCorner = this.bottomRightCorner;
      model.topEdge = this.topEdge;
      model.rightEdge = this.rightEdge;
      model.bottomEdge = this.bottomEdge;
      model.leftEdge = this.leftEdge;
      model.topLeftCornerSize = this.topLeftCornerSize;
      model.topRightCornerSize = this.topRightCornerSize;
      model.bottomLeftCornerSize = this.bottomLeftCornerSize;
      model.bottomRightCornerSize = this.bottomRightCornerSize;
      return model;
   }

   // Leaves every field unset.
   public ShapeAppearanceHolder(int marker) {
   }
}

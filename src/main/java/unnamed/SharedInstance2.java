package unnamed;

public final class SharedInstance2 extends ExtrasBase {
   public static final SharedInstance2 INSTANCE;

   static {
      INSTANCE = new SharedInstance2();
   }
}

package unnamed;

public final class BooleanBox {
  public final boolean value;
  
  public BooleanBox(boolean paramBoolean) {
    this.value = paramBoolean;
  }
}

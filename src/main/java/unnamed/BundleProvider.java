/*
 * Supplies share bundles built from a ComplexColor's id and a ShareLinkContent, switching on kind;
 * in both methods every kind reaches the same helper call.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class BundleProvider implements BundleParametersProvider {
  public final int kind;
  @Nullable
  public final ShareLinkContent args;
  @Nullable
  public final ComplexColor source;

  public BundleProvider(@Nullable ComplexColor source, @Nullable ShareLinkContent args, int kind) {
    this.kind = kind;
    this.source = source;
    this.args = args;
  }

  @Override
  public Bundle getExtras() {
    switch (kind) {
      case 0: {
        // source.getId() is dereferenced here, so source must be non-null when a bundle is
        // requested.
        return SdkHelper.buildShareBundle(source.getId(), args);
      }
      default: {
        return SdkHelper.buildShareBundle(source.getId(), args);
      }
    }
  }

  @Override
  public Bundle getParameters() {
    switch (kind) {
      case 0: {
        return ShareParamsFactory.create(source.getId(), args);
      }
      default: {
        return ShareParamsFactory.create(source.getId(), args);
      }
    }
  }

}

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
        final Bundle linkParams = SdkHelper.buildShareBundle(source.getId(), args);
        return linkParams;
      }
      default: {
        final Bundle videoParams = SdkHelper.buildShareBundle(source.getId(), args);
        return videoParams;
      }
    }
  }

  @Override
  public Bundle getParameters() {
    switch (kind) {
      case 0: {
        final Bundle linkParams = ShareParamsFactory.create(source.getId(), args);
        return linkParams;
      }
      default: {
        final Bundle videoParams = ShareParamsFactory.create(source.getId(), args);
        return videoParams;
      }
    }
  }

}
